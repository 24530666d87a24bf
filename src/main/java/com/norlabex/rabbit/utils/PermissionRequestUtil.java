package com.norlabex.rabbit.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: ask for what is missing, and turn the grant results into one yes or no for
 * the asking screen.
 */
public class PermissionRequestUtil {

    /**
     * True when every permission is already granted (always below Android 6). Otherwise asks for
     * the missing ones under requestCode and returns false; the answer reaches the activity's
     * onRequestPermissionsResult.
     */
    public static boolean judgePermissionOver23(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * Tells the listener whether all of the requested permissions were granted.
     */
    public static void solvePermissionRequest(PermissionRequestListener listener, int requestCode, int[] grantResults) {
        boolean success = grantResults != null && grantResults.length > 0;
        if (success) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    success = false;
                    break;
                }
            }
        }
        listener.onPermissionReqResult(requestCode, success);
    }

    public interface PermissionRequestListener {
        void onPermissionReqResult(int requestCode, boolean success);
    }
}
