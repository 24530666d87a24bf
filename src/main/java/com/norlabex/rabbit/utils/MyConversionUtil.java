package com.norlabex.rabbit.utils;

import com.norlabex.rabbit.views.emoji.FaceConversionUtil;

/**
 * The expression converter the video comments use: the same emoji table as FaceConversionUtil.
 */
public class MyConversionUtil extends FaceConversionUtil {

    private static MyConversionUtil sInstance;

    private MyConversionUtil() {
    }

    public static synchronized MyConversionUtil getInstace() {
        if (sInstance == null) {
            sInstance = new MyConversionUtil();
        }
        return sInstance;
    }
}
