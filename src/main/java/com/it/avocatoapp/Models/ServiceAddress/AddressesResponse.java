/*
 * Reply for the service-address lookup; the "data" array becomes AddressModel items, which getData
 * returns directly.
 */
package com.it.avocatoapp.Models.ServiceAddress;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

import java.util.List;

public class AddressesResponse extends BaseResponse {
    @SerializedName("data")
    private List<AddressModel> data;

    public List<AddressModel> getData() {
        return data;
    }
}
