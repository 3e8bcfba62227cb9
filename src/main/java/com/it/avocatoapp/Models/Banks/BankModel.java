/*
 * Gson-mapped bank account entry holding an image string, a name, an account number, an IBAN and a
 * numeric id.
 */
package com.it.avocatoapp.Models.Banks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * It is Serializable and has no setters, so it is filled by Gson and then passed on whole as a
 * read-only value.
 */
public class BankModel implements Serializable {
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The account number is kept as a string, so leading zeros and long values survive.
     */
    @SerializedName("account_number")
    @Expose
    private String account_number;
    @SerializedName("iban")
    @Expose
    private String iban;
    /**
     * This is a primitive int, so a missing "id" key leaves it at 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;

    public String getIban() {
        return iban;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getId() {
        return id;
    }
}
