/*
 * Gson-mapped holder for two text fields read from the JSON keys "scientific" and "about".
 */
package com.it.avocatoapp.Models.About;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * It has getters only, so its values come solely from deserialization.
 */
public class AboutModel implements Serializable {
    @SerializedName("scientific")
    @Expose
    private String scientific;
    @SerializedName("about")
    @Expose
    private String about;

    public String getScientific() {
        return scientific;
    }

    public String getAbout() {
        return about;
    }
}
