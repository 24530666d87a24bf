package com.norlabex.rabbit.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.norlabex.rabbit.ui.activity.PhotoShowActivity;

/**
 * Bridge the pages' injected script calls ("imagelistener") when an image is tapped: the image
 * opens full-screen.
 */
public class MJavascriptInterface {

    private final Context context;

    public MJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String img) {
        if (img == null || img.length() == 0) {
            return;
        }
        PhotoShowActivity.startPhotoShowActivity(context, img);
    }
}
