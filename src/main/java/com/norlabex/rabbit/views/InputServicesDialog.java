/*
 * Abstract dialog that handles a single button, cancel, which closes the dialog and then calls the
 * subclass hook setNum.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

public abstract class InputServicesDialog extends BaseDialog {


    protected InputServicesDialog(@NonNull Context context) {
        super(context);
    }

    public InputServicesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_services;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @OnClick({ R.id.cancel })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Unlike in the two-button dialogs, dismiss comes before the hook, so setNum runs
                // after the dismissal has been requested.
                dismiss();
                setNum();

                break;
        }
    }

    protected abstract void setNum();


}
