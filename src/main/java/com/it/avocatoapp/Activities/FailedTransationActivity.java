/*
 * Shows a long toast saying the payment failed and closes at once, so the previous screen comes
 * back.
 */
package com.it.avocatoapp.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.it.avocatoapp.R;

/**
 * Opened when an online payment was not made: says so and returns.
 */
public class FailedTransationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, R.string.payment_failed, Toast.LENGTH_LONG).show();
        // Since no layout is set and finish() runs in onCreate, the screen never appears on its
        // own.
        finish();
    }
}
