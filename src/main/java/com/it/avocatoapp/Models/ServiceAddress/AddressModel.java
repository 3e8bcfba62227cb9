/*
 * One service address as decoded by Gson, with its nested option list. Java serialization of an
 * instance also serializes that list, so OptionModel must be Serializable too or writing fails.
 */
package com.it.avocatoapp.Models.ServiceAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressModel implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * JSON keys differ from the Java names here (service_id against serviceId), so renaming a JSON
     * key means editing the annotation, not the field.
     */
    @SerializedName("service_id")
    @Expose
    private int serviceId;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Null, not an empty list, when the reply has no "options" key.
     */
    @SerializedName("options")
    @Expose
    private List<OptionModel> options;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<OptionModel> getOptions() {
        return options;
    }
}
