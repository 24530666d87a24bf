package com.norlabex.rabbit.views;

import android.content.Context;

/**
 * Flags kept in the "config" preferences, such as whether a guide was already shown.
 */
public class SharePreUtil {

    private static final String FILE_NAME = "config";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
