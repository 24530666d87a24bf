/*
 * Bottom sheet dialog that lets the user type a comment for the item given by the sp_id argument
 * and sends it with the speedComment API when the keyboard's send action fires. The hosting
 * context must implement OnCommentSuccessListener; onAttach stores it, onDetach clears it, and a
 * successful send calls it before the dialog dismisses itself. A code-1 response shows the server
 * message, a network error shows a retry toast, and an empty entry shows a warning toast.
 */
package com.norlabex.rabbit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.InputTools;

import java.util.HashMap;
import java.util.Map;

import me.shaohui.bottomdialog.BaseBottomDialog;

import rx.Subscriber;

public class ProCommentBottomDialog extends BaseBottomDialog {
    private OnCommentSuccessListener mListener;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_pro_comment_bottom;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bindView(View v) {
        // Both the dialog window and the host activity window resize for the soft keyboard, so the
        // input row stays visible above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle arguments = getArguments();
        // getArguments() is read without a null check, so arguments must be set; a missing sp_id
        // becomes 0 and is still sent.
        int sp_id = arguments.getInt("sp_id", 0);
        EditText sendEt = v.findViewById(R.id.sendEt);
        InputTools.KeyBoard(sendEt, "open");
        sendEt.setOnEditorActionListener((v1, actionId, event) -> {

            // Only the send action is handled; any other editor action falls straight through to
            // return false.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Trimming makes a whitespace-only entry count as empty.
                String content = sendEt.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("sp_id", sp_id);
                    params.put("content", content);

                    ApiClient.getApi().speedComment(params).subscribe(new Subscriber<BaseResponse<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowMessage.showToast(getContext(), "评论失败，请重试");
                        }

                        @Override
                        public void onNext(BaseResponse<String> stringBaseResponse) {
                            // A code of 1 is treated as failure and leaves the dialog open for
                            // another try; any other code counts as success.
                            if (stringBaseResponse.getCode() == 1) {
                                ShowMessage.showToast(getContext(), stringBaseResponse.getMsg());
                            } else {
                                onCommentSuccess();
                                dismiss();
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast(getContext(), "不能输入为空得评论");
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

    }

    public interface OnCommentSuccessListener {
        void onCommentSuccess();
    }

    public void onCommentSuccess() {
        if (mListener != null)
            mListener.onCommentSuccess();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here means a host without the callback crashes at attach time rather than
        // silently losing the success notice.
        if (context instanceof OnCommentSuccessListener)
            mListener = (OnCommentSuccessListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement OnCommentSuccessListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a response arriving after detach does not call into the old host.
        mListener = null;
    }
}
