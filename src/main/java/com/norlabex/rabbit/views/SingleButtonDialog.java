/*
 * A base dialog with one title line and one OK button; each subclass supplies ok(). The
 * constructor keeps the string, initViews puts it in titleTV, and a tap on okBT closes the dialog
 * and then calls ok.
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

public abstract class SingleButtonDialog extends BaseDialog {

    @BindView(R.id.titleTV)
    TextView titleTV;

    /**
     * Shown as it is in titleTV; a null value leaves the title empty.
     */
    String mobile;

    protected SingleButtonDialog(@NonNull Context context, String mobile) {
        super(context);
        this.mobile = mobile;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV.setText(mobile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_single_button_dialog;
    }

    @OnClick(R.id.okBT)
    public void onClick(View view) {
        // dismiss runs before ok, so ok runs after the dialog has been asked to close.
        if (view.getId() == R.id.okBT) {
            dismiss();
            ok();
        }
    }

    protected abstract void ok();
}
