package com.norlabex.rabbit.views;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The purchase notice of the material screens: the same one-button dialog as OneBtnFatDialog.
 */
public abstract class OneBtnFatDialog1 extends OneBtnFatDialog {

    public OneBtnFatDialog1(@NonNull Context context, String content, String btnContent) {
        super(context, content, btnContent);
    }
}
