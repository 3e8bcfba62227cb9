/*
 * Sets up every screen in a fixed order inside onCreate. First it records the screen as the front
 * activity and creates the preferences and toaster. Then it applies the full-screen and
 * hidden-keyboard options, sets the layout, enables the up arrow and binds views, and finally runs
 * init(). It also owns a single lazily created progress dialog that fragments show and hide
 * through BaseFragment.
 */
package com.it.avocatoapp.Base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.it.avocatoapp.R;
import com.it.avocatoapp.Utils.GlobalPreferences;
import com.it.avocatoapp.Utils.Toaster;

/**
 * Base of every screen: sets the layout, binds its views and calls init().
 */
public abstract class ParentActivity extends AppCompatActivity {

    /**
     * The screen in front, read by MainActivity's static title and menu handling.
     */
    public static AppCompatActivity activity;
    /**
     * Static and replaced in each screen's onCreate, so code that reads it gets the newest
     * screen's instance.
     */
    public static GlobalPreferences globalPreferences;
    protected Toaster toaster;
    /**
     * Created on the first showProgress() and reused after that.
     */
    ProgressDialog progressDialog;

    protected abstract int getLayoutResource();

    protected abstract boolean isFullScreen();

    protected abstract void init();

    protected abstract boolean isEnableBack();

    protected abstract boolean hideInputeType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again in onResume, so returning to an earlier screen makes it the front one again.
        activity = this;
        globalPreferences = new GlobalPreferences(this);
        toaster = new Toaster(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hideInputeType()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // ButterKnife.bind below needs the inflated views, so the layout must be set first.
        setContentView(getLayoutResource());
        // getSupportActionBar() is null when the theme has no action bar, hence the check.
        if (isEnableBack() && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);
        // init() runs last, so subclasses can rely on bound views, preferences and toaster.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            // Not cancelable, so the back key cannot dismiss it. Each showProgress() needs a
            // matching hideProgress().
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Calling this when nothing is showing, or before any dialog exists, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
