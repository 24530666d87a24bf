/*
 * Dialog on BaseDialog showing the dialog_message_read layout. Cancel dismisses. Confirm calls the
 * OnConfirmBtnClickListener, if one is set, and then dismisses. The listener can come from the
 * two-argument constructor or from setOnCloseListener, and whichever is set last is the one used.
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

public class MessageDialog extends BaseDialog {

    @BindView(R.id.confirmBtn)
    TextView confirmBtn;

    /**
     * Stays null with the one-argument or theme constructors until setOnCloseListener is called.
     */
    private OnConfirmBtnClickListener listener;

    public MessageDialog(@NonNull Context context) {
        super( context );
    }

    public MessageDialog(@NonNull Context context, OnConfirmBtnClickListener listener) {
        super( context );
        this.listener = listener;
    }


    public MessageDialog(@NonNull Context context, int themeResId) {
        super( context, themeResId );
    }

    @OnClick({R.id.cancel, R.id.confirmBtn})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirmBtn:
                // With no listener, confirm behaves exactly like cancel.
                if (listener != null) {
                    listener.onConfirmBtnClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message_read;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Sets the listener that runs on confirm, not on cancel; null stops the callback.
     */
    public void setOnCloseListener(OnConfirmBtnClickListener listener){
        this.listener = listener;
    }

    public interface OnConfirmBtnClickListener {
        void onConfirmBtnClick();
    }

}
