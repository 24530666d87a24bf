/*
 * Shows a dialog for publishing a demand (a short text request) tied to a verified mobile number.
 * initViews fills the phone field with the logged-in user's masked number and optionally prefills
 * the demand title and a text label. The publish button validates the input and sends addDemand.
 * Tapping update_phone, or tapping the empty phone field, opens a second dialog where the user
 * requests a signed SMS code (with a one-second countdown driven by handler1) and then confirms
 * the number through checkMobileExist. mMobile always holds the unmasked number that gets sent,
 * while Phoneedit1 may only show a masked copy; the subclass hooks onclose and ondismiss run when
 * the success dialog closes.
 */
package com.norlabex.rabbit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ServiceType;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.MyOrderListActivity;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.jianke.ui.window.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public abstract class PublishDemandDialog extends BaseDialog {
    /**
     * The only message code handler1 reacts to; each one it receives is one countdown tick.
     */
    private static final int MSG_TIME_COUNT = 1;
    @BindView(R.id.edit_name) EditText Nameedit1;
    @BindView(R.id.edit_phone) EditText Phoneedit1;
    @BindView(R.id.text1) TextView text1;
    /**
     * The phone number and code last read from the verification dialog; mEd_phone becomes mMobile
     * only after the server accepts the pair.
     */
    private String mEd_phone;
    private String mEd_msgcode;
    private OneBtnFatDialog mDialog;
    private UserInfo mUserInfo;
    private UserLogin userLogin;
    private AlertDialog mDialog1;
    private Button mDialogBtnMsg;
    /**
     * mMobile is the number actually published; mName and mPhone are refilled by each JudgeIsExit
     * call, and mPhone is just the field text, which may be masked.
     */
    private String mMobile, mName, mPhone;
    /**
     * Seconds left before another code can be requested; it returns to 60 when the countdown ends.
     */
    private int countTime = 60;
    private String text;
    private String title;

    /**
     * With this constructor userLogin, title and text stay null, so no number is prefilled and the
     * user must verify one first.
     */
    public PublishDemandDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public PublishDemandDialog(@NonNull Context context,UserInfo mUserInfo,UserLogin userLogin,String title,String text){
        super(context);
        this.mUserInfo=mUserInfo;
        this.userLogin=userLogin;
        this.title=title;
        this.text=text;

    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_publish_demand;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Runs before the title and text are applied, so that a logged-in user's mobile is already
        // in mMobile before any publish.
        checkLogin();
        if(title!=null){
            Nameedit1.setText(title);
        }
        if(text!=null){
            text1.setText(text);
        }
        setCanceledOnTouchOutside(true);
    }
    /**
     * Subclass hooks: onclose runs after the order list is opened for a logged-in user, and
     * ondismiss runs on every other way the success dialog closes.
     */
    public abstract void onclose();
    public abstract void ondismiss();
    @OnClick({R.id.edit_phone, R.id.update_phone, R.id.publishBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publishBtn:
                if (!JudgeIsExit()) {
                    PublishDemand();
                }
                break;
            case R.id.update_phone:
                MessageCode();
                break;
            // Tapping the phone field opens verification only while the field is empty; once a
            // number is shown, changing it goes through update_phone.
            case R.id.edit_phone:
                if (Phoneedit1.getText().toString().equals("")) {
                    MessageCode();
                }
                break;
        }
    }

    /**
     * Sends mMobile rather than the phone field text, because the field may hold the masked form
     * of the number.
     */
    private void PublishDemand() {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile",mMobile);
        Log.e("手机号",mMobile);
        param.put("title",Nameedit1.getText().toString());
        ApiClient.getApi().addDemand(param)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error",e.toString());
                        ShowMessage.showToast(mContext, "发布失败，请重试");
                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        int code = stringBaseResponse.getCode();
                        // Hides a progress indicator if some other code left one showing; nothing
                        // in this dialog opens one.
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                        // Code 0 means the demand was accepted; any other code shows the server's
                        // message as a toast.
                        if (code==0){
                            mDialog=new OneBtnFatDialog(mContext,"您的需求已经发布成功了，平台客服会尽快联系您确认详细需求","查看订单") {
                                @Override
                                protected void onGo() {
                                    // Only a logged-in user is sent to the order list (all service
                                    // types); without a login the dialog just closes through
                                    // ondismiss.
                                    if(userLogin!=null){
                                        MyOrderListActivity.startOrderaListActivity(mContext, null, ServiceType.ALL);
                                        this.dismiss();
                                        onclose();
                                    }else{
                                        this.dismiss();
                                        ondismiss();
                                    }

                                }

                                @Override
                                protected void onClose() {
                                    this.dismiss();
                                    ondismiss();

                                }
                            };
                            mDialog.show();
                        }else{
                            ShowMessage.showToast(mContext, stringBaseResponse.getMsg());
                        }
                    }
                });
    }
    /**
     * Countdown: getMsgCode shows 60 and posts the first tick; ticks then show 59, 58 … 1 one
     * second apart, and the tick that brings countTime to 0 re-enables the button, restores its
     * label and resets countTime to 60.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIME_COUNT) {
                countTime--;
                if (countTime > 0) {
                    mDialogBtnMsg.setText(String.valueOf(countTime));
                    handler1.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                } else {
                    mDialogBtnMsg.setText("获取验证码");
                    mDialogBtnMsg.setEnabled(true);
                    countTime = 60;
                }
            }
        }
    };


    /**
     * Current epoch milliseconds as a decimal string; it is sent as the time parameter and also
     * signed.
     */
    public static synchronized String getAuth() {
        long millis = System.currentTimeMillis();
        return millis + "";
    }

    /**
     * 检测用户输入的信息
     * @return
     */
    private boolean JudgeIsExit() {
        mName = Nameedit1.getText().toString().trim();
        mPhone = Phoneedit1.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ShowMessage.showToast(mContext, "请输入您的需求");
            return true;
        }
        if (TextUtils.isEmpty(mMobile)) {
            ShowMessage.showToast(mContext, "请输入手机号");
            return true;
        }
        // Accepts exactly 11 characters: a listed prefix followed by 8 digits. For example
        // "13812345678" passes, while "12012345678" fails because 12 is not a listed prefix.
        if (!mMobile.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
            ShowMessage.showToast(mContext, "请输入正确的手机号");
            return true;
        }
        return false;
    }
    /**
     * Builds a new verification dialog on every call; the fields and buttons are looked up in its
     * freshly inflated layout.
     */
    private void MessageCode() {
        mDialog1 = new AlertDialog.Builder(mContext).create();
        // A transparent window background lets the inflated layout draw its own background.
        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = View.inflate(mContext, R.layout.dialog_alterphone, null);
        mDialog1.setView(inflate);
        mDialog1.show();

        final EditText msgCode = (EditText) inflate.findViewById(R.id.dialog_msgcode);
        final EditText phone = (EditText) inflate.findViewById(R.id.dialog_phone);
        final Button time = (Button) inflate.findViewById(R.id.dialog_btn_msgcode);

        //关闭弹窗
        inflate.findViewById(R.id.image_del_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog1.isShowing()) {
                    mDialog1.dismiss();
                }
            }
        });

        // handler1 always writes to mDialogBtnMsg, so this points it at the newest dialog's
        // button; older dialogs stop being updated.
        mDialogBtnMsg = (Button) inflate.findViewById(R.id.dialog_btn_msgcode);
        // If a countdown from an earlier dialog is still running, the new button starts out
        // disabled and showing the remaining seconds.
        if (handler1.hasMessages(MSG_TIME_COUNT)) {
            mDialogBtnMsg.setEnabled(false);
            mDialogBtnMsg.setText(String.valueOf(countTime));
        }
        inflate.findViewById(R.id.dialog_btn_msgcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the number against the same pattern JudgeIsExit uses before any code is
                // requested.
                mEd_phone = phone.getText().toString().trim();
                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mContext, "请输入手机号");
                } else if (!mEd_phone.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
                    ShowMessage.showToast(mContext,  "请输入正确的手机号");
                } else {
                    getMsgCode(mEd_phone, handler1, time);
                }
            }
        });
        // Confirming needs both a phone number and a code; the server then decides whether the
        // pair is valid.
        inflate.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEd_phone = phone.getText().toString().trim();
                mEd_msgcode = msgCode.getText().toString().trim();
                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mContext, mContext.getResources().getString(R.string.input_mobile));
                    return;
                } else if (TextUtils.isEmpty(mEd_msgcode)) {
                    ShowMessage.showToast(mContext, mContext.getResources().getString(R.string.input_code));
                    return;
                }
                HashMap<String, Object> param = new HashMap<>();
                param.put("mobile", mEd_phone);
                param.put("code", mEd_msgcode);
                CheckMobileExist(param);
            }

        });

    }
    /**
     * On code 0 it closes the verification dialog, adopts the entered number as mMobile and shows
     * it unmasked in the phone field; other codes only show the server message.
     */
    private void CheckMobileExist(HashMap<String, Object> param) {

        ApiClient.getApi()
                .checkMobileExist(param)
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, "验证失败，请重试");
                    }
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse .getCode()== 0){
                            ToastUtil.show(mContext, baseResponse.getMsg(), Toast.LENGTH_SHORT);
                            if (mDialog1 != null && mDialog1.isShowing()) {
                                mDialog1.dismiss();
                            }
                            mMobile=mEd_phone;
                            Phoneedit1.setText(mEd_phone);
                        }else{
                            ToastUtil.show(mContext, baseResponse.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }
    /**
     * Masks digits four to seven of the login mobile, for example "13812345678" becomes
     * "138****5678"; the mobile needs at least 7 characters for the substrings.
     */
    private void checkLogin() {
        if (userLogin != null) {
            mMobile = userLogin.getMobile();

            // 隐藏手机号中间四位
            String startMobile = mMobile.substring(0, 3);
            String lastMobile = mMobile.substring(7, mMobile.length());
            StringBuilder mobile = new StringBuilder();
            mobile.append(startMobile).append("****").append(lastMobile);
            Phoneedit1.setText(mobile);
        }
    }
    /**
     * The request carries mobile, type, time and sign. The server can only match the signature if
     * type and time here are the same values that were signed.
     */
    private void getMsgCode(final String phone, final Handler handler1, final Button time) {
        String auth = getAuth();
        String sign;

        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("type", 2);
        param.put("time", auth);
        // The signed text lists key, mobile, time and type in this fixed order; changing the order
        // or any value changes the signature.
        StringBuilder sb = new StringBuilder();
        sb.append("key=").append("YOUR_SIGN_KEY");
        sb.append("&").append("mobile=").append(phone);
        sb.append("&").append("time=").append(auth);
        sb.append("&").append("type=").append(2);
        // The signature is the SHA-1 of that text, then MD5 of the result, in uppercase.
        sign = SHA1.encode(sb.toString());
        sign = MD5Utils.encode(sign).toUpperCase();
        param.put("sign", sign);
        ApiClient.getApi().getCode(param)
                .subscribe(response -> {
                            if (response != null) {
                                if (response.getCode() == 0) {
                                    ShowMessage.showToast(mContext, mContext.getString(R.string.send_code_success));
                                    // The button is disabled and the countdown starts only after
                                    // the server reports the code as sent.
                                    time.setEnabled(false);
                                    time.setText(String.valueOf(countTime));
                                    handler1.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                                } else {
                                    ShowMessage.showToast(mContext, response.getMsg());
                                }
                            }
                        }
                        , e -> ShowMessage.showToast(mContext, mContext.getString(R.string.send_code_failed)));

    }
}
