/*
 * Reply type shared by login, verify, checkCode and the password calls; its "data" object decodes
 * into a UserModel.
 */
package com.it.avocatoapp.Models.Register;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

public class VerifyResponse extends BaseResponse {
    @SerializedName("data")
    UserModel data;

    public UserModel getData() {
        return data;
    }
}
