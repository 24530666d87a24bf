package com.norlabex.rabbit.views;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The purchase notice of the material shop: a OneBtnFatDialog that only its button or icon
 * closes, not a tap outside or Back.
 */
public abstract class OneBtnFatDialog1 extends OneBtnFatDialog {

    public OneBtnFatDialog1(@NonNull Context context, String content, String btnContent) {
        super(context, content, btnContent);
        setCancelable(false);
    }
}
