/*
 * Bottom sheet with two payment buttons and a close button. Each payment tap calls the matching
 * listener, if one is registered, and then dismisses the sheet. The close button only dismisses.
 * Listeners live in fields that are read at click time, so they can be set at any point before the
 * user taps.
 */
package com.norlabex.rabbit.views;

import android.view.View;
import android.widget.TextView;

import com.norlabex.rabbit.R;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class ChoosePayDialog extends BaseBottomDialog {


    @Override
    public void bindView(View v) {
        TextView textView = v.findViewById(R.id.closeTv);
        textView.setOnClickListener(view -> {
            dismiss();
        });

        // With no listener set, this tap, like the one below, only closes the sheet.
        v.findViewById(R.id.AliPayTv).setOnClickListener(view -> {
            if (onAliPayBtnClickListener != null) {
                onAliPayBtnClickListener.onAliPayBtnClick();
            }
            dismiss();
        });

        v.findViewById(R.id.WxPayTv).setOnClickListener(view -> {
            if (onWxPayBtnClickListener != null) {
                onWxPayBtnClickListener.onWxPayBtnClick();
            }
            dismiss();
        });
    }

    private OnWxPayBtnClickListener onWxPayBtnClickListener;
    private OnAliPayBtnClickListener onAliPayBtnClickListener;

    public void setOnWxPayBtnClickListener(OnWxPayBtnClickListener onWxPayBtnClickListener) {
        this.onWxPayBtnClickListener = onWxPayBtnClickListener;
    }

    public void setOnAliPayBtnClickListener(OnAliPayBtnClickListener onAliPayBtnClickListener) {
        this.onAliPayBtnClickListener = onAliPayBtnClickListener;
    }

    @Override
    public int getLayoutRes() {
        // The layout must define closeTv, AliPayTv and WxPayTv, because bindView calls
        // setOnClickListener on each lookup without a null check.
        return R.layout.dialog_choose_pay;
    }

    public interface OnWxPayBtnClickListener {
        void onWxPayBtnClick();
    }

    public interface OnAliPayBtnClickListener {
        void onAliPayBtnClick();
    }
}
