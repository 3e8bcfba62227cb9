package com.it.avocatoapp.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static final String[] IMAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * True when the device runs a newer version than the one given, where permissions are asked at
     * run time.
     */
    public static boolean canMakeSmores(int version) {
        return Build.VERSION.SDK_INT > version;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
