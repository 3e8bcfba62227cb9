/*
 * Gson-mapped rule entry inside a case, holding the rule text and an int id that defaults to 0
 * when absent.
 */
package com.it.avocatoapp.Models.Case;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RuleModel implements Serializable {
    @SerializedName("rule")
    @Expose
    private String rule;
    @SerializedName("id")
    @Expose
    private int id;

    public String getRule() {
        return rule;
    }

    public int getId() {
        return id;
    }
}
