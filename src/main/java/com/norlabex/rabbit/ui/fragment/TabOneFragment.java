/*
 * Collects a demand title and a verified mobile number and submits them through addDemand. For a
 * logged-in user, checkLogin prefills a masked number. Otherwise the user opens a dialog with
 * MessageCode, requests a code through getMsgCode and confirms it through CheckMobileExist, which
 * stores the number in mMobile. The publish button validates with JudgeIsExit before calling
 * PublishDemand. A Handler runs a once-per-second countdown on the dialog's code button, sharing
 * countTime and mDialogBtnMsg with getMsgCode, and onDestroy clears its pending messages and any
 * open dialogs.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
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
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.MyOrderListActivity;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.norlabex.rabbit.views.PublishDemandDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class TabOneFragment extends BaseFragment {

    @BindView(R.id.edit_name)
    EditText Nameedit;
    @BindView(R.id.edit_phone)
    EditText Phoneedit;
    @BindView(R.id.update_phone)
    TextView Phoneupdate;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private OneBtnFatDialog mDialog;
    private String mName, mPhone;
    /**
     * This is the number that publishing sends. It is set only by checkLogin from the logged-in
     * user or by CheckMobileExist after verification, never by typing in the phone field.
     */
    private String mMobile;
    private AlertDialog mDialog1;
    /**
     * Seconds left before the code button is enabled again. It is reset to 60 both when a code is
     * sent and when the countdown ends.
     */
    private int countTime = 60;
    private PublishDemandDialog mDemandDialog;

    private static final int MSG_TIME_COUNT = 0x1;
    /**
     * Each MSG_TIME_COUNT message decrements countTime, and while the count stays above zero it
     * shows the count on mDialogBtnMsg and reposts itself one second later.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIME_COUNT) {
                countTime--;
                // Sending a code starts at 60 and the first tick comes after 1 s, so the button
                // shows 59 down to 1. The 60th tick reaches zero, restores the label, enables the
                // button and resets countTime to 60.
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



    private String mEd_phone;
    private String mEd_msgcode;
    /**
     * This is the button of the most recently opened code dialog. MessageCode reassigns it on
     * every call, so the countdown always writes to the newest dialog's button.
     */
    private Button mDialogBtnMsg;

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        checkLogin();
        // Posts the string "gson" on the default EventBus when scrolling down and "visible" when
        // scrolling up, and posts nothing when the position is unchanged. Reaching the top or the
        // bottom is only logged.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    EventBus.getDefault().post("gson");
                    Log.e("=====", "下滑");
                }
                if (scrollY < oldScrollY) {
                    Log.e("=====", "上滑");
                    EventBus.getDefault().post("visible");
                }

                if (scrollY == 0) {
                    Log.e("=====", "滑倒顶部");
                }

                // The bottom is reached when scrollY equals the content height minus the viewport
                // height, for example 1800 − 600 = 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.e("=====", "滑倒底部");
                }
            }
        });
    }

    @OnClick({R.id.publishBtn, R.id.update_phone, R.id.edit_phone})
    public void OnClick(View v) {
        // Publishing stops when JudgeIsExit reports invalid input. Tapping the phone field opens
        // the code dialog only while the field is empty, so a prefilled or verified number does
        // not reopen it.
        switch (v.getId()) {
            case R.id.publishBtn://确认发布
                if (JudgeIsExit())
                    return;
                PublishDemand();
                break;
            case R.id.update_phone://获取验证码
                MessageCode();
                break;
            case R.id.edit_phone:
                if (Phoneedit.getText().toString().equals("")) {
                    MessageCode();
                }
                break;
        }
    }

    private void PublishDemand() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mMobile);
        // The title is the untrimmed text of the name field, while JudgeIsExit checks a trimmed
        // copy.
        params.put("title", Nameedit.getText().toString());

        ApiClient.getApi().addDemand(params)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                        if (ProgressUtils.isShow())
                            ProgressUtils.dismiss();
                        ShowMessage.showToast(mActivity, "发布失败，请检查网络");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        int code = response.getCode();
                        if (ProgressUtils.isShow())
                            ProgressUtils.dismiss();
                        // Only code 0 counts as success, and any other code shows the server's
                        // message as a toast.
                        if (code == 0) {
                            mDialog = new OneBtnFatDialog(mActivity, "您的需求已经发布成功了，平台客服会尽快联系您确认详细需求", "查看订单") {
                                @Override
                                protected void onGo() {
                                    // For a logged-in user, the dialog button opens the order list
                                    // for all service types and finishes the host activity.
                                    // Otherwise it only closes the dialog.
                                    UserLogin login = mSesson.getUserLogin();
                                    if (login != null) {
                                        MyOrderListActivity.startOrderaListActivity(mContext, null, ServiceType.ALL);
                                        getActivity().finish();
                                    } else dismiss();
                                }

                                @Override
                                protected void onClose() {
                                    dismiss();
                                }
                            };
                            mDialog.show();
                        } else {
                            ShowMessage.showToast(mActivity, response.getMsg());
                        }

                    }
                });
    }

    /**
     * Returns true when the input is invalid, after showing a toast, so callers must stop on true.
     * The checks run in order: an empty title, a missing mMobile, then the phone pattern.
     */
    private boolean JudgeIsExit() {
        mName = Nameedit.getText().toString().trim();
        mPhone = Phoneedit.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ShowMessage.showToast(mActivity, "请输入您的需求");
            return true;
        } else if (TextUtils.isEmpty(mMobile)) {
            ShowMessage.showToast(mActivity, "请输入手机号");
            return true;
        } else if (!mMobile.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
            ShowMessage.showToast(mActivity, "请输入正确的手机号");
            return true;
        }
        return false;
    }

    private void MessageCode() {
        // Each call builds a new dialog and overwrites mDialog1, so onDestroy and CheckMobileExist
        // dismiss only the latest one.
        mDialog1 = new AlertDialog.Builder(mActivity).create();
        // The window background is transparent, so only the inflated layout shows.
        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = View.inflate(mActivity, R.layout.dialog_alterphone, null);
        mDialog1.setView(inflate);
        mDialog1.show();
        final EditText edit_code = (EditText) inflate.findViewById(R.id.dialog_msgcode);
        final EditText edit_phone = (EditText) inflate.findViewById(R.id.dialog_phone);
        Button getcode = (Button) inflate.findViewById(R.id.dialog_btn_msgcode);
        inflate.findViewById(R.id.image_del_dialog).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog1.isShowing()) {
                            mDialog1.dismiss();
                        }
                    }
                });
        mDialogBtnMsg = (Button) inflate.findViewById(R.id.dialog_btn_msgcode);
        //get code
        inflate.findViewById(R.id.dialog_btn_msgcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEd_phone = edit_phone.getText().toString().trim();
                // A code is requested only for a number that matches the same pattern JudgeIsExit
                // uses.
                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mActivity, "请输入手机号");
                } else if (!mEd_phone.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
                    ShowMessage.showToast(mActivity, "请输入正确的手机号");
                } else {
                    // getcode and mDialogBtnMsg are the same button of this dialog: getMsgCode
                    // disables it and the handler then counts down on it.
                    getMsgCode(mEd_phone, handler1, getcode);
                }
            }
        });

        inflate.findViewById(R.id.btn_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEd_phone = edit_phone.getText().toString().trim();
                        mEd_msgcode = edit_code.getText().toString().trim();
                        // Confirming requires both the phone and the code, and the pair is sent to
                        // CheckMobileExist.
                        if (TextUtils.isEmpty(mEd_phone)) {
                            ShowMessage.showToast(mActivity, getResources().getString(R.string.input_mobile));
                        } else if (TextUtils.isEmpty(mEd_msgcode)) {
                            ShowMessage.showToast(mActivity, getResources().getString(R.string.input_code));
                        } else {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("mobile", mEd_phone);
                            params.put("code", mEd_msgcode);
                            CheckMobileExist(params);
                        }
                    }
                }
        );
    }

    /**
     * Errors show a toast. On code 0 the dialog closes, and the verified number becomes mMobile and
     * is shown unmasked in the field.
     */
    private void CheckMobileExist(HashMap<String, Object> params) {
        ApiClient.getApi().checkMobileExist(params).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mActivity, "验证失败，请检查网络");
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // A non-zero code leaves the dialog open and mMobile unchanged.
                if (baseResponse.getCode()==0){
                    ToastUtil.show(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT);
                    if (mDialog1 != null && mDialog1.isShowing()) {
                        mDialog1.dismiss();
                    }
                    // mEd_phone holds the number read by the dialog's last click, normally the
                    // confirm click that sent this request.
                    mMobile=mEd_phone;
                    Phoneedit.setText(mEd_phone);
                }else {
                    ToastUtil.show(mActivity, baseResponse.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_one;
    }

    private void checkLogin() {
        UserLogin userLogin = mSesson.getUserLogin();
        if (userLogin != null) {
            mMobile = userLogin.getMobile();
            // The full number stays in mMobile while the field shows the first three characters,
            // four asterisks and everything from index 7 on, so "13812345678" becomes
            // "138****5678". substring needs at least seven characters.
            String ph = mMobile.substring(0, 3) + "****" + mMobile.substring(7, mMobile.length());
            Phoneedit.setText(ph);
        }
    }

    // Current time in milliseconds, used as the request timestamp for signing
    public static synchronized String getAuth() {
        long nowTimeStr = System.currentTimeMillis();
        return nowTimeStr + "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDemandDialog != null && mDemandDialog.isShowing())
            mDemandDialog.dismiss();
        // Removing every message stops the countdown from writing to the button after the fragment
        // is destroyed.
        handler1.removeCallbacksAndMessages(null);
        if (mDialog1 != null && mDialog1.isShowing())
            mDialog1.dismiss();
    }

    private void getMsgCode(String phone, Handler handler, Button btn) {
        // The same auth string goes into the "time" parameter and into the signature, and type 2
        // appears in both, so changing one requires changing the other.
        String auth = getAuth();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", 2);
        params.put("time", auth);
        // The signature is SHA1.encode of a query string built from the key, mobile, time and
        // type, then passed through MD5Utils.encode and upper-cased.
        String sign = SHA1.encode("key=YOUR_APP_KEY&mobile=" + phone + "&time=" + auth + "&type=2");
        String sign_encode = MD5Utils.encode(sign).toUpperCase();
        params.put("sign", sign_encode);

        ApiClient.getApi().getCode(params).subscribe(response -> {
            // A null response does nothing, and a non-zero code shows the server's message without
            // starting the countdown.
            if (response != null) {
                if (response.getCode() == 0) {
                    ShowMessage.showToast(mActivity, getString(R.string.send_code_success));
                    // Dropping pending ticks first keeps a countdown that is already running from
                    // doubling up when another code is sent.
                    handler.removeMessages(MSG_TIME_COUNT);
                    countTime = 60;
                    btn.setEnabled(false);
                    btn.setText(String.valueOf(countTime));
                    handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                } else {
                    ShowMessage.showToast(mActivity, response.getMsg());
                }
            }
        }, t -> {
            // A failed request shows a generic failure toast and leaves the button enabled.
            ShowMessage.showToast(mActivity, getString(R.string.send_code_failed));
        });
    }

}
