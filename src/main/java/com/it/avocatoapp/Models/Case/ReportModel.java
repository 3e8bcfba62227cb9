/*
 * Gson-mapped report entry within a case, holding the report text, an attachment string, two date
 * strings, an import_req string and an int id. It has getters only, so every value is set by
 * deserialization.
 */
package com.it.avocatoapp.Models.Case;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportModel implements Serializable {
    @SerializedName("attach")
    @Expose
    private String attach;
    @SerializedName("report")
    @Expose
    private String report;
    /**
     * Both issue dates stay in whatever string format the JSON carries, because nothing here
     * parses them.
     */
    @SerializedName("issue_date_next")
    @Expose
    private String issue_date_next;
    @SerializedName("import_req")
    @Expose
    private String import_req;
    @SerializedName("issue_date")
    @Expose
    private String issue_date;
    /**
     * This is a primitive int, so a missing "id" key reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    public String getImport_req() {
        return import_req;
    }

    public String getIssue_date_next() {
        return issue_date_next;
    }

    public String getAttach() {
        return attach;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getReport() {
        return report;
    }

    public int getId() {
        return id;
    }
}
