/*
 * Static helpers: an error-level log line under one tag, a connectivity check, and a toast that
 * turns a failed request's throwable into a message for the user.
 */
package com.it.avocatoapp.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.it.avocatoapp.R;

import java.io.IOException;

public class Util {

    public static void onPrintLog(Object o) {
        Log.e("avocato", String.valueOf(o));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Tells the user why a request failed: no connection, or the error's own message.
     */
    public static void handleException(Context context, Throwable t) {
        // A null context shows nothing instead of throwing.
        if (context == null) {
            return;
        }
        // Any IOException shows the localized no-internet text; any other throwable shows its own
        // message, which may be null.
        String msg = t instanceof IOException ? context.getString(R.string.no_internet) : t.getMessage();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
