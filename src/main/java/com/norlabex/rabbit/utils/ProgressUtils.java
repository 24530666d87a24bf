package com.norlabex.rabbit.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared, non-cancelable progress dialog. show replaces a dialog still showing, so dismiss
 * always closes the latest one.
 */
public class ProgressUtils {

    private static ProgressDialog sDialog;

    public static void show(Context context) {
        show(context, "正在加载");
    }

    public static void show(Context context, String message) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        sDialog = new ProgressDialog(context);
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.setMessage(message);
        sDialog.show();
    }

    public static boolean isShow() {
        return sDialog != null && sDialog.isShowing();
    }

    public static void dismiss() {
        if (sDialog != null) {
            try {
                if (sDialog.isShowing()) {
                    sDialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // The window the dialog belonged to is already gone.
            }
            sDialog = null;
        }
    }
}
