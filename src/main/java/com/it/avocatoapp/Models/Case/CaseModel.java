/*
 * Gson-mapped case record with money amounts, a description, a notification text and an
 * office-paid flag. It also holds nested lists of reports, rules, sessions, times and attachments,
 * and Gson decodes each list into its own model class in one pass. All getters are read-only, so
 * the whole tree comes from one JSON object. Java serialization of a CaseModel works only if every
 * nested element type is Serializable too.
 */
package com.it.avocatoapp.Models.Case;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CaseModel implements Serializable {
    /**
     * The amounts rest, price and paid stay as raw strings, so any arithmetic on them needs
     * parsing by the caller first.
     */
    @SerializedName("rest")
    @Expose
    private String rest;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("paid")
    @Expose
    private String paid;
    @SerializedName("notification")
    @Expose
    private String notification;
    /**
     * This is a boxed Boolean, so it stays null when "is_office_paid" is absent and must be
     * null-checked before it is unboxed.
     */
    @SerializedName("is_office_paid")
    @Expose
    private Boolean is_office_paid;
    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * This is a primitive int, so it defaults to 0 when "id" is missing.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Each list field is null, not empty, when its key is absent from the JSON.
     */
    @SerializedName("reports")
    @Expose
    private List<ReportModel> reports;
    /**
     * The keys "times" and "sessions" both decode into SessionModel lists but are kept as separate
     * fields.
     */
    @SerializedName("times")
    @Expose
    private List<SessionModel> times;
    @SerializedName("rules")
    @Expose
    private List<RuleModel> rules;
    @SerializedName("sessions")
    @Expose
    private List<SessionModel> sessions;
    /**
     * The keys "files" and "images" both decode into ImagesModel lists, one per key.
     */
    @SerializedName("files")
    @Expose
    private List<ImagesModel> files;
    @SerializedName("images")
    @Expose
    private List<ImagesModel> images;

    public List<ImagesModel> getFiles() {
        return files;
    }

    public List<ImagesModel> getImages() {
        return images;
    }

    public List<SessionModel> getSessions() {
        return sessions;
    }

    public List<RuleModel> getRules() {
        return rules;
    }

    public List<SessionModel> getTimes() {
        return times;
    }

    public List<ReportModel> getReports() {
        return reports;
    }

    public String getRest() {
        return rest;
    }

    public String getPrice() {
        return price;
    }

    public String getPaid() {
        return paid;
    }

    public String getDesc() {
        return desc;
    }

    public String getNotification() {
        return notification;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public Boolean getIs_office_paid() {
        return is_office_paid;
    }
}
