package com.it.avocatoapp.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.it.avocatoapp.Models.Register.UserModel;

/**
 * The app's saved settings: language, the signed-in user and the push token.
 */
public class GlobalPreferences {

    private final SharedPreferences preferences;

    public GlobalPreferences(Context context) {
        preferences = context.getSharedPreferences("avocato", Context.MODE_PRIVATE);
    }

    /**
     * "ar" or "en"; sent with every request as the lang header.
     */
    public String getLanguage() {
        return preferences.getString("lang", "ar");
    }

    public void setLanguage(String language) {
        preferences.edit().putString("lang", language).apply();
    }

    public boolean getLoginStatus() {
        return preferences.getBoolean("login", false);
    }

    public void setLoginStatus(boolean status) {
        preferences.edit().putBoolean("login", status).apply();
    }

    public UserModel getUserData() {
        return new Gson().fromJson(preferences.getString("user", null), UserModel.class);
    }

    public void setUserData(UserModel user) {
        preferences.edit().putString("user", new Gson().toJson(user)).apply();
    }

    public String getDeviceToken() {
        return preferences.getString("device_token", "");
    }

    public void setDeviceToken(String token) {
        preferences.edit().putString("device_token", token).apply();
    }

    /**
     * Sign-out: forgets the user, keeps the language and the push token.
     */
    public void logout() {
        preferences.edit().remove("user").remove("login").apply();
    }
}
