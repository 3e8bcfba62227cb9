/*
 * Gson-mapped attachment entry with a "file" string, an "img" string and an int id. CaseModel uses
 * this one type for both its files list and its images list, so in any entry either string may be
 * null.
 */
package com.it.avocatoapp.Models.Case;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImagesModel implements Serializable {
    @SerializedName("file")
    @Expose
    private String file;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("id")
    @Expose
    private int id;

    public String getFile() {
        return file;
    }

    public String getImg() {
        return img;
    }

    public int getId() {
        return id;
    }
}
