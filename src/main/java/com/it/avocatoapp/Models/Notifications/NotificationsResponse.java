/*
 * Gson envelope for the notification list: the reply's "data" array becomes NotificationModel
 * items, and getData returns that list field itself, without copying it.
 */
package com.it.avocatoapp.Models.Notifications;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

import java.util.List;

public class NotificationsResponse extends BaseResponse {
    @SerializedName("data")
    List<NotificationModel> data;

    public List<NotificationModel> getData() {
        return data;
    }
}
