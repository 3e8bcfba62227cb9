/*
 * Reads the response's "data" object as a single CaseModel, alongside BaseResponse's fields.
 */
package com.it.avocatoapp.Models.Case;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

public class CaseResponse extends BaseResponse {
    @SerializedName("data")
    private CaseModel data;

    public CaseModel getData() {
        return data;
    }
}
