// Replacement of the jianke utils library's ToastUtil for running here: shows a Toast.
package cn.jianke.api.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }
}
