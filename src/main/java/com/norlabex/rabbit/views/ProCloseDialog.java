/*
 * Shows a small dialog with a confirm button and a close icon, using the layout from getLayoutId,
 * with views and clicks wired through Butter Knife annotations. Confirm runs the optional listener
 * and then dismisses, while the close icon only dismisses.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

public class ProCloseDialog extends BaseDialog {

    @BindView(R.id.confirmBtn)
    TextView confirmBtn;
    @BindView(R.id.closeIv)
    ImageView closeIv;

    /**
     * Stays null when the context-only or theme constructor is used, so confirm then just
     * dismisses.
     */
    private OnConfirmBtnClickListener listener;

    public ProCloseDialog(@NonNull Context context) {
        super(context);
    }

    public ProCloseDialog(@NonNull Context context, OnConfirmBtnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public ProCloseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_close_pro;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @OnClick({R.id.confirmBtn, R.id.closeIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn:
                // The callback fires before dismiss(), so it runs while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onConfirmBtnClick();
                }
                dismiss();
                break;
            case R.id.closeIv:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnConfirmBtnClickListener {
        void onConfirmBtnClick();
    }
}
