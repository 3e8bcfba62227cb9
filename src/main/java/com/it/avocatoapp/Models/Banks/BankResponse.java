/*
 * Reads the response's "data" array as a list of BankModel, alongside BaseResponse's fields,
 * keeping the JSON order.
 */
package com.it.avocatoapp.Models.Banks;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

import java.util.List;

public class BankResponse extends BaseResponse {
    @SerializedName("data")
    private List<BankModel> data;

    public List<BankModel> getData() {
        return data;
    }
}
