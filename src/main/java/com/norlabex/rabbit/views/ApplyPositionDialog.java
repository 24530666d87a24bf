/*
 * Collects a name, mobile number, gender and free text in a dialog, and hands them to the subclass
 * through submit once they pass validation. initViews pre-fills the mobile field from the session
 * user. onClick validates and submits on confirm. The two gender labels toggle the shared sex
 * field (0 none, 1 man, 2 woman) by hiding one another.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.Session;
import com.jianke.ui.window.BaseDialog;

public abstract class ApplyPositionDialog extends BaseDialog {

    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.sex_man)
    TextView sex_man;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.sex_woman)
    TextView sex_woman;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.lineRl)
    LinearLayout lineRl;
    private UserInfo mUserInfo;
    /**
     * Gender code read by the confirm check and passed to submit. 0 means none is chosen and
     * blocks submission, 1 is set by sex_man and 2 by sex_woman.
     */
    private int sex=0;

    protected ApplyPositionDialog(@NonNull Context context) {
        super(context);
    }

    public ApplyPositionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // If the session has no user info, the mobile field stays empty for manual entry.
        mUserInfo = Session.getSession().getUserInfo();
        if (mUserInfo!=null){
            mobileEt.setText(mUserInfo.getMobile());
            // Moves the cursor to the end of the pre-filled number, so further typing appends to
            // it.
            mobileEt.setSelection(mobileEt.getText().length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_apply_position;
    }

    @OnClick({R.id.cancel, R.id.confirmBtn,R.id.sex_woman,R.id.sex_man,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn://提交
                String content=contentEt.getText().toString();
                String mobile=mobileEt.getText().toString();
                String name=nameEt.getText().toString();

                // Checks run in this order: name, mobile presence, mobile format, gender. The
                // first failure shows its toast and returns, leaving the dialog open. The content
                // text is never checked and may be empty.
                if (TextUtils.isEmpty(name)) {
                    ShowMessage.showToast(mContext,"请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ShowMessage.showToast(mContext,"请输入手机号");
                    return;
                }else {
                    // The whole string must match: 11 digits that start with one of the listed
                    // prefixes. For example, "13812345678" passes as 138 plus eight digits, while
                    // "12812345678" or any ten-digit number fails.
                    if (!mobile.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
                        ShowMessage.showToast(mContext,"请输入正确的手机号");
                        return;
                    }
                }

                if (sex==0) {
                    ShowMessage.showToast(mContext,"请选择性别");
                    return;
                }

                // Submit runs before the keyboard is hidden and the dialog dismissed, so the
                // subclass gets the values before the dialog closes.
                submit(mobile,name,content,sex);
                Utils.hideKeyBoard(mContext,contentEt);
                dismiss();
                break;
            case R.id.cancel:
                Utils.hideKeyBoard(mContext,contentEt);
                dismiss();
                break;
            case R.id.sex_woman:
                // If sex_man is GONE, woman is the current choice, so this tap deselects it: both
                // labels show again and sex returns to 0. Otherwise the man label is hidden, sexTv
                // is shown and sex becomes 2.
                if (sex_man.getVisibility()==View.GONE){
                    sex_man.setVisibility(View.VISIBLE);
                    sexTv.setVisibility(View.GONE);
                    sex=0;
                }else {
                    sexTv.setVisibility(View.VISIBLE);
                    sex_man.setVisibility(View.GONE);
                    sex=2;
                }
                break;
            case R.id.sex_man:
                // If sex_woman is GONE, man is the current choice, so this tap deselects it and
                // restores the 180 px right margin that spaces the two labels. Otherwise woman is
                // hidden, the margin drops to 0 so the man label sits alone, and sex becomes 1.
                if (sex_woman.getVisibility()==View.GONE){//男
                    sex_woman.setVisibility(View.VISIBLE);
                    sexTv.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) sex_man.getLayoutParams();
                    layoutParams.setMargins(0,0,180,0);
                    sex_man.setLayoutParams(layoutParams);
                    sex=0;
                }else {
                    sexTv.setVisibility(View.VISIBLE);
                    sex_woman.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) sex_man.getLayoutParams();
                    layoutParams.setMargins(0,0,0,0);
                    sex_man.setLayoutParams(layoutParams);
                    sex=1;
                }
                break;

        }
    }

    /**
     * Called only after every check passes, with the untrimmed field text and sex as 1 or 2.
     */
    protected abstract void submit(String phoneNum,String fitstName,String content,int sex);     //提交
}
