/*
 * A two-button confirm dialog whose body is a default question or the text given to the second
 * constructor. Subclasses supply the two abstract callbacks, and onClick runs the one for the
 * tapped button and then dismisses.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

/**
 * Asks to confirm an action, such as a delete or a purchase. Confirm calls setNum1 and cancel
 * calls setNum, each before the dialog closes.
 */
public abstract class InputDeleDialog extends BaseDialog {

    @BindView(R.id.text2)
    TextView text2;
    private String content = "确定要删除吗？";

    /**
     * Asks whether to delete.
     */
    public InputDeleDialog(@NonNull Context context) {
        super(context);
    }

    public InputDeleDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_dele;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A null or empty content, which the second constructor allows, keeps whatever text the
        // layout gives text2.
        if (!TextUtils.isEmpty(content)) {
            text2.setText(content);
        }
    }

    @OnClick({R.id.confirmBtn, R.id.cancel})
    public void onClick(View view) {
        // Any other id does nothing. For both buttons the callback runs before dismiss, so it
        // still sees the dialog open.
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

    /**
     * Cancel.
     */
    protected abstract void setNum();

    /**
     * Confirm.
     */
    protected abstract void setNum1();
}
