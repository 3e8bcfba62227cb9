/*
 * Shows short toasts through the application context, so a kept Toaster never holds on to the
 * activity it was built from.
 */
package com.it.avocatoapp.Utils;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    private final Context context;

    public Toaster(Context context) {
        this.context = context.getApplicationContext();
    }

    public void makeToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
