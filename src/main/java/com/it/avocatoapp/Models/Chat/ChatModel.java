/*
 * Gson-mapped chat thread holding an id, the issue title and a list of MsgModel entries kept in
 * the JSON array's order.
 */
package com.it.avocatoapp.Models.Chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatModel implements Serializable {

    /**
     * The list is null when "messages" is missing from the JSON.
     */
    @SerializedName("messages")
    @Expose
    private List<MsgModel> messages;
    @SerializedName("issue_title")
    @Expose
    private String issue_title;
    @SerializedName("id")
    @Expose
    private int id;

    public List<MsgModel> getMessages() {
        return messages;
    }

    public String getIssue_title() {
        return issue_title;
    }

    public int getId() {
        return id;
    }
}
