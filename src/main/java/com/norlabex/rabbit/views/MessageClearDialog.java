/*
 * Confirmation dialog on BaseDialog showing the dialog_message_clear layout with cancel and
 * confirm buttons. Both buttons go through onClick, which the ButterKnife binding wires up. Cancel
 * only dismisses. Confirm first calls the listener set through setCancelMessage, if there is one,
 * and then dismisses.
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

public class MessageClearDialog extends BaseDialog {

    /**
     * Assigned by the ButterKnife binding and set back to null when it unbinds.
     */
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;

    /**
     * Optional; while null, confirm just closes the dialog.
     */
    private onClearMessage listener;


    public MessageClearDialog(@NonNull Context context) {
        super( context );
    }

    public MessageClearDialog(@NonNull Context context, int themeResId) {
        super( context, themeResId );
    }


    @OnClick({R.id.cancel, R.id.confirmBtn})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirmBtn:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onClearMessage();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message_clear;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setCancelMessage(onClearMessage listener){
        this.listener = listener;
    }

    public interface onClearMessage{
        void onClearMessage();
    }
}
