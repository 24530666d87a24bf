package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

/**
 * A message with one button and a close icon. The button calls onGo; the icon calls onClose and
 * then closes the dialog. onGo closes it itself if it should close.
 */
public abstract class OneBtnFatDialog extends BaseDialog {

    private final String content;
    private final String btnContent;

    public OneBtnFatDialog(@NonNull Context context, String content, String btnContent) {
        super(context);
        this.content = content;
        this.btnContent = btnContent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_btn_fat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        TextView contentTv = findViewById(R.id.oneBtnContentTv);
        Button confirmBtn = findViewById(R.id.oneBtnConfirmBtn);
        ImageView closeIv = findViewById(R.id.oneBtnCloseIv);
        contentTv.setText(content);
        confirmBtn.setText(btnContent);
        confirmBtn.setOnClickListener(v -> onGo());
        closeIv.setOnClickListener(v -> {
            onClose();
            dismiss();
        });
    }

    protected abstract void onGo();

    protected abstract void onClose();
}
