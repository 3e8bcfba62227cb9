/*
 * Chat message decoded from JSON by Gson, plus a Bitmap that no JSON key fills and that is set
 * only in code through setBitmap. Unlike the other models it has a setter for every field, so a
 * message can also be put together locally field by field. The sender details nest as a
 * SenderModel under "sender_data".
 */
package com.it.avocatoapp.Models.Chat;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MsgModel implements Serializable {
    /**
     * Android's Bitmap does not implement Serializable, so Java serialization of a MsgModel with a
     * non-null bitmap throws NotSerializableException.
     */
    Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @SerializedName("sender_data")
    @Expose
    private SenderModel sender_data;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    /**
     * The msg_type and msg_position fields are free strings, and this class does not restrict
     * their values.
     */
    @SerializedName("msg_type")
    @Expose
    private String msg_type;
    @SerializedName("msg_position")
    @Expose
    private String msg_position;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is a primitive int, so it is 0 until it is set by the JSON or by setId.
     */
    @SerializedName("id")
    @Expose
    private int id;

    public void setSender_data(SenderModel sender_data) {
        this.sender_data = sender_data;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_position(String msg_position) {
        this.msg_position = msg_position;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SenderModel getSender_data() {
        return sender_data;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_position() {
        return msg_position;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public int getId() {
        return id;
    }
}
