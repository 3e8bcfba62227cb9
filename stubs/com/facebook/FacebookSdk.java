// Stand-in for the Facebook SDK (a sign-in and ad SDK, not rebuilt): it only keeps the application
// context that the app hands it at start and PayFragment reads back.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Gives null before sdkInitialize, unlike the Facebook SDK, which throws.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
