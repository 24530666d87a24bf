/*
 * Screen for binding a mobile number to the account. A tap on get-code sends the typed number to
 * the sms endpoint. A tap on save sends the number and SMS code to bindmobile; on a success code
 * of 1 it reloads the profile for the uid from the intent and stores it in the session. Both
 * requests stop early with a toast when a required field is empty, and every result is reported by
 * toast.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.core.ApiClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号
 */

public class EditMobileActivity extends BaseActivity {


    @BindView(R.id.et_code)
    EditText codeEt;
    @BindView(R.id.et_mobile)
    EditText mobileEt;
    @BindView(R.id.nextTV)
    TextView nextTv;
    @BindView(R.id.titleTV)
    TextView titileTv;
    @BindView(R.id.tv_get_code)
    TextView getCodeTv;

    private EditType type;
    /**
     * Account id from the "uid" extra, 0 when the extra is absent. It is used to fetch fresh user
     * info after a successful bind.
     */
    private int uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_mobile;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titileTv.setText("个人信息");
        nextTv.setText("保存");
        // The caller must pass an EditType under "type"; a missing extra leaves this null, and the
        // switch below would then throw.
        type = (EditType) getIntent().getSerializableExtra("type");
        uid = getIntent().getIntExtra("uid", 0);

        switch (type){
            case TYPE_EDIT:
                break;
            case TYPE_BIND:
                break;
        }
    }

    /**
     * Butter Knife routes taps on these three ids here through the binding's debounced listeners.
     */
    @OnClick({R.id.backIV, R.id.nextTV,R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextTV:
                editMobile();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }
    }


    /**
     * Asks the server to send an SMS code; the body carries the typed mobile and a fixed type of
     * 1.
     */
    private void getCode(){
        String mobile = mobileEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ShowMessage.showToast(this,getResources().getString(R.string.input_mobile));
            return;
        }
        Map<String,Object> body = new HashMap<>();
        body.put("mobile",mobile);
        body.put("type",1);
        // A null response shows nothing. Code 1 shows the sent message, any other code shows the
        // server's own message, and a failed request shows the send-failed text.
        ApiClient.getApi().sms(body).subscribe(baseResponse -> {
            if (baseResponse != null) {
                if (baseResponse.getCode() == 1) {
                    ShowMessage.showToast(this,getString(R.string.send_code_success));
                } else {
                    ShowMessage.showToast(this,baseResponse.getMsg());
                }
            }
        },throwable -> {
            ShowMessage.showToast(this,getString(R.string.send_code_failed));
        });
    }
    /**
     * Both fields must be non-empty before anything is sent; the number and code are passed on
     * exactly as typed.
     */
    private void editMobile() {
        String mobile = mobileEt.getText().toString();
        String code = codeEt.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            ShowMessage.showToast(this,"请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)){
            ShowMessage.showToast(this,"请输入验证码");
            return;
        }


        Map<String,Object> body = new HashMap<>();
        body.put("mobile",mobile);
        body.put("code",code);
        // Only code 1 leads to getUserInfo, so the session is refreshed only after the server
        // accepted the bind; any other code just shows msg.
        ApiClient.getApi().bindmobile(body)
                .subscribe(baseResponse -> {
                    int code1 = baseResponse.getCode();
                    String msg = baseResponse.getMsg();
                    if (code1 == 1) {
                        ShowMessage.showToast(this, "绑定成功");
                        getUserInfo(uid);
                    } else {
                        ShowMessage.showToast(this, msg);
                    }
                }, throwable -> {
                    ShowMessage.showToast(this, "绑定失败");
                });
    }

    /**
     * Asks cardinfo for the profile of the given uid. ApiClient::map turns the response into the
     * user object that replaces the one in mSession.
     */
    private void getUserInfo(int uid) {
        Map<String,Object> body = new HashMap<>();
        body.put("target",uid);
        ApiClient.getApi().cardinfo(body)
                .map(ApiClient::map).subscribe(userInfo -> {
                    mSession.setUserInfo(userInfo);
                }, throwable -> {
                    // The bind already succeeded; the stored user info is kept as it is.
                });
    }
    /**
     * Passed in the launching intent as a Serializable extra and read back with
     * getSerializableExtra.
     */
    public enum EditType implements Serializable {
        TYPE_EDIT, TYPE_BIND
    }
}
