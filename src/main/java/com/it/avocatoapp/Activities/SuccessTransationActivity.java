/*
 * Stores the incoming "ref" extra in the "telr" preferences and closes at once, without showing a
 * layout.
 */
package com.it.avocatoapp.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

/**
 * After an authorised payment: keeps its "ref" for PayFragment, which records it on resume.
 */
public class SuccessTransationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commit() writes synchronously, so the value is saved before finish(). A missing extra
        // puts null, which removes any earlier ref.
        FacebookSdk.getApplicationContext().getSharedPreferences("telr", Context.MODE_PRIVATE).edit().putString("ref", getIntent().getStringExtra("ref")).commit();
        finish();
    }
}
