package com.norlabex.rabbit.utils;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
