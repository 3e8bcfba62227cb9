/*
 * Reads the response's "data" object as a single ChatModel, alongside BaseResponse's fields.
 */
package com.it.avocatoapp.Models.Chat;

import com.google.gson.annotations.SerializedName;
import com.it.avocatoapp.Models.BaseResponse;

public class ChatResponse extends BaseResponse {
    @SerializedName("data")
    private ChatModel data;

    public ChatModel getData() {
        return data;
    }
}
