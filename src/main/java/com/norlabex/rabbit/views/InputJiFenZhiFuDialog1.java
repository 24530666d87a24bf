/*
 * Abstract dialog with a confirm and a cancel button. Each click calls the matching subclass hook,
 * setNum1 for confirm and setNum for cancel, and then dismisses.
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
 * 支付方式
 *
 */
public abstract class InputJiFenZhiFuDialog1 extends BaseDialog {


    protected InputJiFenZhiFuDialog1(@NonNull Context context) {
        super(context);
    }

    public InputJiFenZhiFuDialog1(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_jifenzhifu1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Both buttons close the dialog, but only after the hook returns, so an exception thrown in a
     * hook leaves the dialog open.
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
