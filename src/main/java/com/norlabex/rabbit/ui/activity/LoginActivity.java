/*
 * Signs a user in with a mobile number and an SMS verification code, then loads follow-up data
 * into the shared session. getCode and login each build a parameter map and add a "sign" value:
 * uppercase MD5 of the SHA1 of a key=value string whose keys are in alphabetical order. Both use
 * the time string captured once in initViews. A successful code request starts a Handler countdown
 * that shares countTime with getCode. A successful login stores the UserLogin, chains getUserInfo
 * into getIntegral, reports the push id and signs into ChatClient, then finishes or shows the
 * certification dialog based on getIs_prove.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.Logger;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.hyphenate.chat.ChatClient;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class LoginActivity extends BaseActivity {

    /**
     * The only message "what" the handler acts on; any other value is ignored.
     */
    private static final int MSG_TIME_COUNT = 1;
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /**
     * Seconds left before another code can be requested. getCode shows it, the handler decrements
     * it, and the handler resets it to 60 when it reaches zero.
     */
    private int countTime = 60;

    @BindView(R.id.iv_mobile)
    ImageView ivMobile;
    @BindView(R.id.et_mobile)
    EditText mMobileEt;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText mCodeEt;
    @BindView(R.id.tv_get_code)
    TextView getCodeTv;
    @BindView(R.id.loginIv)
    TextView loginIv;
    @BindView(R.id.acceptTv)
    TextView acceptTv;
    @BindView(R.id.relaRl)
    RelativeLayout relaRl;
    /**
     * Agreement checkbox state. It starts ticked, flips on each acceptTv click, and login sends it
     * as is_strategy 1 or 0.
     */
    private boolean isAccept = true;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.parentRl)
    RelativeLayout parentRl;
    @BindView(R.id.lineView)
    View lineView;
    private IWXAPI api;
    /**
     * Millisecond timestamp string from getAuth, set once in initViews. Both request maps and both
     * signed strings use it as "time".
     */
    private String time;
    /**
     * Numeric copy of isAccept that login writes, so the signed string carries the same
     * is_strategy value as the map.
     */
    private int strategyFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginreuse;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIME_COUNT) {
                countTime--;
                if (countTime > 0) {
                    getCodeTv.setText(String.valueOf(countTime));
                    handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                } else {
                    getCodeTv.setText("获取验证码");
                    getCodeTv.setEnabled(true);
                    countTime = 60;
                }
            }
        }
    };

    /**
     * Starts the screen as a plain startActivity from any Context; no request code is passed.
     */
    public static void startLoginActivity(Context mContext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * time must be set here before any click, because getCode and login both put it in their map
     * and signature.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        lineView.setVisibility(View.GONE);
        StatusBarUtil.setColor(LoginActivity.this, getResources().getColor(R.color.white), 0);
        titlebarLl.setBackgroundColor(getResources().getColor(R.color.transparent));

               registToWx();

        Glide.with(LoginActivity.this).load(R.mipmap.img_head).into(iv_img);

        time = getAuth();
    }


    /**
     * Creates the IWXAPI client and registers the app id with it, keeping it in api.
     */
    private void registToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }


    /**
     * A single handler for all bound clicks; acceptTv toggles isAccept and swaps the left drawable
     * so the icon matches the new state.
     */
    @OnClick({R.id.backIV, R.id.tv_get_code, R.id.loginIv, R.id.acceptTv, R.id.relaRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.loginIv:
                login();
                break;
            case R.id.acceptTv:
                isAccept = !isAccept;
                acceptTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(isAccept ? R.mipmap.icon_checked_yellow : R.mipmap.icon_check_gray), null, null, null);
                break;
            case R.id.relaRl:
                WebViewActivity.showH5(mContext, "http://admin.example/w/strategy");
                break;
        }
    }

    /**
     * Validates the inputs, builds and signs the login map, and on a result runs the whole
     * post-login sequence.
     */
    private void login() {
        String mobile = mMobileEt.getText().toString();

        String code = mCodeEt.getText().toString();
        // The mobile check comes before the code check; each shows its own toast and returns
        // before any request is sent.
        if (TextUtils.isEmpty(mobile)) {
            ShowMessage.showToast(this, getResources().getString(R.string.input_mobile));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ShowMessage.showToast(this, getResources().getString(R.string.input_code));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // is_strategy and strategyFlag are set together so the map value and the signed value
        // always match.
        if (isAccept) {
            map.put("is_strategy", 1);
            strategyFlag = 1;
        } else {
            map.put("is_strategy", 0);
            strategyFlag = 0;
        }
        map.put("time", time);

        // The keys are concatenated in alphabetical order, with the secret key placed between
        // is_strategy and mobile. For code 1234 with the box ticked this gives
        // "code=1234&is_strategy=1&key=" + SIGN_KEY + "&mobile=" + mobile + "&time=" + time.
        String sb = "code" + "=" + code +
                "&is_strategy" + "=" + strategyFlag +
                "&key" + "=" + SIGN_KEY +
                "&mobile" + "=" + mobile +
                "&time" + "=" + time;

        // The string is hashed with SHA1 first, then MD5 is taken of that result and upper-cased.
        // The sign value itself is not part of the signed string.
        String sign = MD5Utils.encode(SHA1.encode(sb)).toUpperCase();
        map.put("sign", sign);

        // ApiClient::map turns the raw response into a UserLogin; any failure reaches onError and
        // is shown as a toast of its message.
        ApiClient.getApi().login(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<UserLogin>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(LoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UserLogin userLogin) {
                        Log.e("qweq", "onNext: "+userLogin.toString() );

                        // The mobile is set before the session stores the login. getUserInfo and
                        // uploadJpushId are started without waiting for each other, and RESULT_OK
                        // is set before the screen can finish.
                        if (null != userLogin) {
                            userLogin.setMobile(mobile);
                            mSession.setUserLogin(userLogin);
                            getUserInfo();

                            //上报jpushid
                            uploadJpushId();

                            setResult(Activity.RESULT_OK);

                            // The ChatClient account uses the mobile number as its user name.
                            // Registration success leads to login, and error code 203 takes the
                            // same login path; other errors and both login outcomes only log or do
                            // nothing.
                            ChatClient.getInstance().register(userLogin.getMobile(),"123",new com.hyphenate.helpdesk.callback.Callback(){
                                @Override
                                public void onSuccess() {
                                Log.e("aaa", "onSuccess2: "+userLogin.getMobile() );
                                    ChatClient.getInstance().login(userLogin.getMobile(),"123", new com.hyphenate.helpdesk.callback.Callback() {
                                        @Override
                                        public void onSuccess() {
                                        Log.e("aaa", "onSuccess3: "+userLogin.getMobile());
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });

                                }
                                @Override
                                public void onError(int code, String error) {
                                    if (code == 203) {
                                        ChatClient.getInstance().login(userLogin.getMobile(),"123", new com.hyphenate.helpdesk.callback.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.e("aaa", "onSuccess3: "+userLogin.getMobile());
                                            }

                                            @Override
                                            public void onError(int i, String s) {

                                            }

                                            @Override
                                            public void onProgress(int i, String s) {

                                            }
                                        });
                                    }
                                }
                                @Override
                                public void onProgress(int i, String s) {

                                }
                });


                            // This check runs as soon as the chat registration is issued, not
                            // after it completes. An is_prove value of 1 finishes at once; any
                            // other value shows ProvePop, whose every choice also finishes.
                            if (userLogin.getIs_prove() == 1) {
                                ShowMessage.showToast(LoginActivity.this, "登录成功");
                                finish();
                            } else {
                                LoginActivity.this.ProvePop();
                            }
                        }
                    }
                });
    }

    /**
     * Each of the three dialog actions finishes this screen; onGo first opens
     * EnterpriseCertificationActivity. The dialog is kept in mDialog so onDestroy can dismiss it.
     */
    private void ProvePop() {
        mDialog = new TwoBtnFatDialog(mContext, "为了更好地为您提供企业服务，请您认证公司信息及姓名", "不了", "去认证") {
            @Override
            protected void onGo() {
                //去认证
                EnterpriseCertificationActivity.startApplyProviderActivity(mContext);
                LoginActivity.this.finish();
            }

            @Override
            protected void onLeft() {
                LoginActivity.this.finish();
            }

            @Override
            protected void onClose() {
                LoginActivity.this.finish();
            }
        };
        mDialog.show();
    }

    /**
     * Sends the JPush registration id under "id". Errors are ignored and success is only logged.
     */
    private void uploadJpushId() {
        final String regId = JPushInterface.getRegistrationID(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", regId);
        ApiClient.getApi().jpushReport(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                Logger.d("MyReceiver", "[MyReceiver] 上报极光id成功," + regId);
            }
        });
    }


    /**
     * Only code 0 is handled: it stores the UserInfo, starts getIntegral, then broadcasts
     * "com.norlabex.message" with the unread flag as "isread". Other codes and errors are only
     * logged or dropped.
     */
    private void getUserInfo() {
        ApiClient.getApi().userInfo()
                .subscribe(new Subscriber<BaseResponse<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("hbc", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfo> baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            Log.e("hbc", "onNext: " + baseResponse);
                            UserInfo userInfo = baseResponse.getData();
                            mSession.setUserInfo(userInfo);
                            getIntegral();


                            Intent intent = new Intent("com.norlabex.message");
                            intent.putExtra("isread", userInfo.getHas_unread_msg());
                            sendBroadcast(intent);

                        }
                    }
                });
    }


    /**
     * Code 0 stores the returned money and sets haveMoney to false; any other code sets it to
     * true. Errors are shown as a toast.
     */
    private void getIntegral() {
        ApiClient.getApi().dailyincrease()
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, e.toString());
                    }
                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            mSession.setMoney(baseResponse.getData());
                            mSession.setHaveMoney(false);
                        } else {
                            mSession.setHaveMoney(true);
                        }
                    }
                });
    }

    private TwoBtnFatDialog mDialog;

    /**
     * 获取当前时间戳，用于请求签名
     */
    public synchronized static String getAuth() {
        return "" + System.currentTimeMillis();
    }


    /**
     * Requests an SMS code of type 1, signed over key, mobile, time and type in alphabetical
     * order. A null response is ignored, a non-zero code shows the server message, and a throwable
     * shows the send-failed toast.
     */
    private void getCode() {
        String mobile = mMobileEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ShowMessage.showToast(this, getResources().getString(R.string.input_mobile));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", 1);
        map.put("time", time);

        String sb = "key" + "=" + SIGN_KEY +
                "&mobile" + "=" + mobile +
                "&time" + "=" + time +
                "&type" + "=" + 1;

        map.put("sign", MD5Utils.encode(SHA1.encode(sb)).toUpperCase());

        ApiClient.getApi().getCode(map)
                .subscribe(response -> {
                    if (null != response) {
                        if (response.getCode() == 0) {
                            ShowMessage.showToast(this, getString(R.string.send_code_success));
                            // The button is disabled before the first tick is posted, so a second
                            // tap cannot start another message chain that would decrement
                            // countTime twice per second.
                            getCodeTv.setEnabled(false);
                            getCodeTv.setText(String.valueOf(countTime));
                            handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                        } else {
                            ShowMessage.showToast(this, response.getMsg());
                        }
                    }
                }, throwable -> {
                    ShowMessage.showToast(this, getString(R.string.send_code_failed));
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending countdown ticks so the handler stops touching getCodeTv after destroy,
        // then dismisses the dialog if it is still showing.
        handler.removeMessages(MSG_TIME_COUNT);
        handler.removeCallbacksAndMessages(null);
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
