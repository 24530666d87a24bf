/*
 * Shows short messages in a custom toast layout placed near the center of the screen. Each
 * showText overload calls showToast. showToast builds a new toast through initToast and shows it
 * only if building worked; type is passed along but nothing reads it. The latest toast and its
 * text view are kept in static fields and replaced on each call.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norlabex.rabbit.R;

public class ToastUtils extends Toast {

    private final static int TYPE_TRUE = 0;
    private final static int TYPE_FALSE = 1;

    /**
     * Holds the latest toast, or null if the last inflate failed; each call replaces it and does
     * not cancel the one before.
     */
    private static ToastUtils toast = null;
    private static TextView sToast_text;

    private ToastUtils(Context context) {
        super(context);
    }

    /**
     * 显示toast
     */
    public static void showText(Context context, CharSequence str) {
        showToast(context, str, ToastUtils.TYPE_TRUE);
    }

    /**
     * 显示toast，isTrue未使用
     */
    public static void showText(Context context, CharSequence str, boolean isTrue) {
        showToast(context, str, ToastUtils.TYPE_TRUE);
    }

    /**
     * 显示toast，type和isTrue未使用
     */
    public static void showText(Context context, CharSequence str, int type, boolean isTrue) {
        showToast(context, str, type);
    }

    /**
     * 显示toast，type未使用
     */
    public static void showText(Context context, CharSequence str, int type) {
        showToast(context, str, type);
    }

    private static void showToast(Context context, CharSequence str, int type) {
        initToast(context, str);
        // initToast sets toast to null on any exception, so in that case nothing is shown.
        if (toast != null) {
            toast.show();
        }
    }

    private static void initToast(Context context, CharSequence str) {
        try {
            // A new toast is made on each call, so repeated messages queue up as separate toasts.
            toast = new ToastUtils(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.toast_layout, null);
            sToast_text = (TextView) view.findViewById(R.id.toast_text);
            sToast_text.setText(str);

            toast.setView(view);
            // Centered with a y offset of 70 pixels, so it sits a little below the middle.
            toast.setGravity(Gravity.CENTER, 0, 70);
        }catch (Exception e){
            toast = null;
            e.printStackTrace();
        }

    }
}
