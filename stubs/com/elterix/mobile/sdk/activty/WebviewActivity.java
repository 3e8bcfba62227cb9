package com.elterix.mobile.sdk.activty;

// SKELETON: to be written for real.
public class WebviewActivity extends android.app.Activity {
}
