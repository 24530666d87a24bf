// Replacement of textbannerlibrary's DisplayUtils for running here: the dp to px helper the shop tab calls.
package com.superluo.textbannerlibrary.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
