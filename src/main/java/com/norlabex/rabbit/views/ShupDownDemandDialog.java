/*
 * Asks whether to close a demand. Its two layout buttons are bound with @OnClick, and each runs a
 * subclass callback before dismissing: setNum1 for confirm, setNum for cancel.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

/**
 * Asks whether to close a demand. Confirm calls setNum1 and cancel calls setNum, each before the
 * dialog closes.
 */
public abstract class ShupDownDemandDialog extends BaseDialog {

    public ShupDownDemandDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shut_down_demand;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * Any other id reaching this handler does nothing; each callback runs before dismiss, so it
     * still sees the dialog open.
     */
    @OnClick({R.id.confirmBtn, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn:
                setNum1();
                dismiss();
                break;
            case R.id.cancel:
                setNum();
                dismiss();
                break;
        }
    }

    protected abstract void setNum();

    protected abstract void setNum1();
}
