/*
 * Holds one notification that Gson fills from the JSON keys named in each @SerializedName. It is
 * Serializable, so whole instances can go through Java serialization.
 */
package com.it.avocatoapp.Models.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationModel implements Serializable {
    @SerializedName("logo")
    @Expose
    private String logo;

    /**
     * issue_id and id are int, so a missing or null JSON value leaves 0, not null.
     */
    @SerializedName("issue_id")
    @Expose
    private int issue_id;

    @SerializedName("issue_name")
    @Expose
    private String issue_name;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Kept as the raw string; no date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String created_at;

    public String getCreated_at() {
        return created_at;
    }

    public String getBody() {
        return body;
    }

    public int getIssue_id() {
        return issue_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getIssue_name() {
        return issue_name;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
