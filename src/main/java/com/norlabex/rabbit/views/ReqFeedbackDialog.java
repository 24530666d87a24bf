/*
 * A feedback form dialog with three text fields, a close icon and a submit button. Closing and a
 * successful submit both hide the keyboard before dismissing; submit also hands the trimmed field
 * values to the subclass.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

/**
 * Leaves a note for the platform: phone, name and message. Submit needs a phone and a name, then
 * hands the three to submit (in that order) and closes the dialog.
 */
public abstract class ReqFeedbackDialog extends BaseDialog {

    public ReqFeedbackDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_req_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        EditText mobileEt = findViewById(R.id.feedbackMobileEt);
        EditText nameEt = findViewById(R.id.feedbackNameEt);
        EditText contentEt = findViewById(R.id.feedbackContentEt);
        findViewById(R.id.feedbackCloseIv).setOnClickListener(v -> {
            Utils.hideKeyBoard(mContext, contentEt);
            dismiss();
        });
        findViewById(R.id.feedbackSubmitBtn).setOnClickListener(v -> {
            // Values are trimmed, so input of only spaces counts as empty. Content is never
            // checked and may be empty.
            String mobile = mobileEt.getText().toString().trim();
            String name = nameEt.getText().toString().trim();
            String content = contentEt.getText().toString().trim();
            // Phone is checked before name, so with both missing only the phone prompt shows, and
            // the dialog stays open for another try.
            if (TextUtils.isEmpty(mobile)) {
                ShowMessage.showToast(mContext, "请输入联系电话");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                ShowMessage.showToast(mContext, "请输入您的姓名");
                return;
            }
            // The subclass's submit runs first, while the dialog is still showing.
            submit(mobile, name, content);
            Utils.hideKeyBoard(mContext, contentEt);
            dismiss();
        });
    }

    protected abstract void submit(String mobile, String name, String content);
}
