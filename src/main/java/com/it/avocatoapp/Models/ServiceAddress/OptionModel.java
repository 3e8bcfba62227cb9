package com.it.avocatoapp.Models.ServiceAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionModel implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("text")
    @Expose
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
