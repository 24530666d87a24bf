// Replacement of the jianke utils library's LogUtils for running here: writes to Logcat.
package cn.jianke.api.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(Object message) {
        Log.i(TAG, String.valueOf(message));
    }
}
