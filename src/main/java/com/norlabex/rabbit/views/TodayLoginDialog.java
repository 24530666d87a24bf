/*
 * A dialog showing the points earned, for example money "5" gives "积分+5", that closes only through
 * closeIv.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

public class TodayLoginDialog extends BaseDialog {

    @BindView(R.id.count)
    TextView count;
    private Context context;
    private final String money;

    public TodayLoginDialog(@NonNull Context context, String money) {
        super(context);
        this.context=context;
        this.money = money;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // If money is null, the count view keeps its text from the layout.
        if(money!=null){
            count.setText("积分+"+money);
        }
        // With cancelable off, Back and taps outside do not close the dialog, so closeIv is the
        // only way to close it.
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_today_login;
    }
    @OnClick({
            R.id.closeIv,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeIv:
                dismiss();
                 break;
        }
    }
}
