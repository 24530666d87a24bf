package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

/**
 * Asks to confirm a step on a taken demand. Confirm calls onclick and closes the dialog; cancel
 * only closes it.
 */
public abstract class RobberyDemandDialog extends BaseDialog {

    private final String content;

    public RobberyDemandDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_robbery_demand;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.robberyContentTv)).setText(content);
        findViewById(R.id.robberyConfirmBtn).setOnClickListener(v -> {
            onclick();
            dismiss();
        });
        findViewById(R.id.robberyCancelBtn).setOnClickListener(v -> dismiss());
    }

    protected abstract void onclick();
}
