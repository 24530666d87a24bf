// Replacement of the jianke utils library's ShowMessage for running here: shows a short Toast.
package cn.jianke.api.utils;

import android.content.Context;
import android.widget.Toast;

public class ShowMessage {

    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
