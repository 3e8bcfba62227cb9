/*
 * Gson envelope for the nationality list; the reply's "data" array fills the list and the rest
 * comes from BaseResponse.
 */
package com.it.avocatoapp.Models.Nationality;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

import java.util.List;

public class NationalityResponse extends BaseResponse {
    @SerializedName("data")
    List<NationalityModel> data;

    /**
     * Returns null when the reply has no "data" key, because Gson leaves the field unset.
     */
    public List<NationalityModel> getData() {
        return data;
    }
}
