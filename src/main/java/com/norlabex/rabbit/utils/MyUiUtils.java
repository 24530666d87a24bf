/*
 * Static UI helpers used across screens: dp-to-pixel conversion, a confirm-then-dial dialog, time
 * formatting, dimming the window behind a popup, badge counts, opening login, mobile-number
 * checking and live grouping of a typed number. They share no state. Methods that start an
 * activity add NEW_TASK when the context given is not an Activity.
 */
package com.norlabex.rabbit.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small UI helpers shared by the screens.
 */
public class MyUiUtils {

    /**
     * Eleven digits, with a first digit of 1 and a second digit from 3 to 9.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static int dip2Px(int dp) {
        // Uses the system display density, not a context. Adding 0.5 before truncating rounds
        // positive results to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Asks before opening the dialler with the number filled in. An empty number does nothing.
     */
    public static void showCallDialog(final String phone, final Context context) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("拨打电话：" + phone)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("拨打", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    // Starting an activity from a non-Activity context requires a new task.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .show();
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatMusicTime(long millis) {
        // Negative input is clamped to zero. For 3725000 ms the seconds are 3725, giving 1 hour, 2
        // minutes and 5 seconds, which prints as "1:02:05".
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * Dims the activity's window behind a popup: 1 restores it.
     */
    public static void setPopupWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The dim flag is set only while alpha is below 1, so passing 1 also switches the dimming
        // off.
        if (alpha < 1f) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changed attributes apply only once they are set back on the window.
        activity.getWindow().setAttributes(params);
    }

    /**
     * Shows a count on a badge view: hidden for nothing or 0, "99+" above 99.
     */
    public static void setBadgeView(Context context, String number, TextView badgeView) {
        int count;
        try {
            count = Integer.parseInt(number.trim());
        } catch (RuntimeException e) {
            count = 0;
        }
        if (count <= 0) {
            badgeView.setVisibility(View.GONE);
            return;
        }
        badgeView.setVisibility(View.VISIBLE);
        // Example: 150 shows "99+" and 7 shows "7".
        badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * Called when the backend says the login has expired: opens the login screen. It is named by
     * class name, so this helper builds without the login screen.
     */
    public static void IsLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.norlabex.rabbit.ui.activity.LoginActivity");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isChinaPhoneLegal(String phone) {
        // Spaces or a country prefix make the match fail, so strip the spaces from formatted input
        // before checking it.
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    /**
     * Groups a mobile number as it is typed, "138 0013 8000"; read it back without the spaces.
     */
    public static void formatPhoneInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            // Set while this watcher rewrites the text, because s.replace fires afterTextChanged
            // again.
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Spaces go before the 4th and 8th digits: "13800138000" becomes "138 0013
                    // 8000".
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                // Replacing only when the text changed prevents an endless chain of edits.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }
}
