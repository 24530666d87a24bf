// Replacement of the jianke UI library's UiUtils for running here: dp to px.
package com.jianke.ui;

import android.content.Context;

public class UiUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
