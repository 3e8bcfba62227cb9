/*
 * Reads the response's "data" object as one AboutModel, alongside whatever BaseResponse declares.
 */
package com.it.avocatoapp.Models.About;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

public class AboutResponse extends BaseResponse {
    @SerializedName("data")
     private AboutModel data;

    public AboutModel getData() {
        return data;
    }
}
