/*
 * Signup reply whose "data" object decodes into a CodeModel; getData returns null when the reply
 * omits it.
 */
package com.it.avocatoapp.Models.Register;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

public class RegisterResponse extends BaseResponse {
    @SerializedName("data")
    CodeModel data;

    public CodeModel getData() {
        return data;
    }
}
