/*
 * Defines a payment-success dialog that uses the dialog_pay_success layout and routes its two
 * buttons through onClick; subclasses decide what each button does by implementing onGo and
 * finishs.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

public abstract class PaySuccessDialog extends BaseDialog{
    protected PaySuccessDialog(@NonNull Context context) {
        super(context);
    }


    public PaySuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
    /**
     * Both branches run the subclass hook first and then dismiss, so the hook runs while the
     * dialog is still showing.
     */
    @OnClick({R.id.confirmBtn,R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.confirmBtn:
                onGo();
                dismiss();
                break;
            case R.id.cancel:
                finishs();
                dismiss();
                break;
        }
    }
    public abstract void onGo();
    public abstract void finishs();
}
