package com.it.avocatoapp.Network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. The system property "avocato.endpoint" replaces Urls.ENDPOINT, so that
 * runs and tests reach a server on this machine.
 */
public class RetroWeb {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String endpoint = System.getProperty("avocato.endpoint", Urls.ENDPOINT);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(endpoint)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(endpoint)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
