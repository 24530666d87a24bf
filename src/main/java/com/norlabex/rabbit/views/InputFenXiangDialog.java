/*
 * Abstract dialog with a confirm and a cancel button whose onClick passes the choice to a subclass
 * hook and then dismisses, so each subclass decides what each answer does. Confirm calls setNum1
 * and cancel calls setNum, and the hook runs before dismiss.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

public abstract class InputFenXiangDialog extends BaseDialog {


    protected InputFenXiangDialog(@NonNull Context context) {
        super(context);
    }

    public InputFenXiangDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_fenxiang;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @OnClick({ R.id.confirmBtn, R.id.cancel })
    public void onClick(View view) {
        // An id other than the two bound buttons falls through the switch and leaves the dialog
        // open.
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
