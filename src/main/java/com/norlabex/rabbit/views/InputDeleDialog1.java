package com.norlabex.rabbit.views;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Asks to confirm accepting a finished service order: InputDeleDialog with that question.
 */
public abstract class InputDeleDialog1 extends InputDeleDialog {

    public InputDeleDialog1(@NonNull Context context) {
        super(context, "确定验收吗？");
    }
}
