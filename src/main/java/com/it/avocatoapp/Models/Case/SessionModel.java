package com.it.avocatoapp.Models.Case;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SessionModel implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("day")
    @Expose
    private String day;

    @SerializedName("date")
    @Expose
    private String date;

    public int getId() {
        return id;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }
}
