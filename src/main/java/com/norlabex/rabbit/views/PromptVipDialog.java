/*
 * Abstract non-cancelable dialog that, once its views are set up, loads VIP description text from
 * the vipDesc API into two title views and closes only through its finsh button. Subclasses must
 * supply ok(Dialog).
 */
package com.norlabex.rabbit.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.VipBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.jianke.ui.window.BaseDialog;

import rx.Subscriber;

public abstract class PromptVipDialog extends BaseDialog {
    private Context context;

    public PromptVipDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    public abstract void ok(Dialog dialog);

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_signin;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With cancel turned off, back presses and outside taps do not close it, leaving the finsh
        // button as the way out.
        setCancelable(false);
        TextView viewById = findViewById(R.id.tv_title);
        TextView tv_title1 = findViewById(R.id.tv_title1);
        // The titles keep their layout text until this response arrives; an error leaves them
        // unchanged and shows nothing.
        ApiClient.getApi().vipDesc().subscribe(new Subscriber<VipBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VipBean vipBean) {
                // On code 0 the data list must hold at least two items or get(1) throws; the first
                // goes to tv_title and the second to tv_title1.
                if (vipBean.getCode() == 0) {
                    viewById.setText("" + vipBean.getData().get(0));
                    tv_title1.setText("" + vipBean.getData().get(1));
                } else {
                    ShowMessage.showToast(mContext, vipBean.getMsg());
                }
            }
        });
    }

    @OnClick(R.id.finsh)
    public void onClick(View view) {
        if (view.getId() == R.id.finsh) {
            dismiss();
        }
    }

}
