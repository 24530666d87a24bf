/*
 * Shows a contact phone and a shop name and collects feedback text. Subclasses decide what to do
 * with the text by implementing submit, and both buttons hide the keyboard and close the dialog.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.R;
import com.jianke.ui.window.BaseDialog;

public abstract class FoodFeedbackDialog extends BaseDialog{

    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.feedbackEt)
    EditText feedbackEt;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;
    @BindView(R.id.closeIv)
    ImageView closeIv;
    private String phone;
    private String name;

    /**
     * The phone and name given here are the ones initViews displays; the themed constructor leaves
     * both fields unset.
     */
    protected FoodFeedbackDialog(@NonNull Context context, String phone, String name) {
        super(context);
        this.phone = phone;
        this.name = name;
    }

    public FoodFeedbackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Needs phoneTv and nameTv to be bound to their layout views before this runs.
        phoneTv.setText("联系电话：" + phone);
        nameTv.setText("商家名称：" + name);
    }

    @OnClick({R.id.confirmBtn,R.id.closeIv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.closeIv:
                Utils.hideKeyBoard(mContext, feedbackEt);
                dismiss();
                break;
            case R.id.confirmBtn:
                String feedback = feedbackEt.getText().toString();
                // Empty text skips submit but the dialog still closes. Text made only of spaces is
                // not empty and is passed on.
                if(!TextUtils.isEmpty(feedback)){
                    submit(feedback);
                }
                Utils.hideKeyBoard(mContext, feedbackEt);
                dismiss();
                break;
        }
    }

    /**
     * Called only with non-empty text, before the dialog is dismissed.
     */
    protected abstract void submit(String feedback);

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_food_feedback;
    }
}
