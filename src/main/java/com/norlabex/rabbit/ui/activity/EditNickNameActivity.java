/*
 * Lets the user type a new nickname and save it. initViews restyles the shared title bar's right
 * text into a plain 15sp save label. Tapping it posts the name to updateInfo. On response code 0
 * it hides the keyboard, returns the name to the caller with result code 2, and closes.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.core.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 昵称修改
 */

public class EditNickNameActivity extends BaseActivity {


    @BindView(R.id.nextTV)
    TextView nextTv;
    @BindView(R.id.et_nickname)
    EditText nicknameEt;
    @BindView(R.id.titleTV)
    TextView titleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTv.setText("个人信息");
        nextTv.setText("保存");
        nextTv.setTextColor(getResources().getColor(R.color.color_app_title));
        nextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        // Clears any drawables the title bar layout places around the text, so only the save label
        // shows.
        nextTv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        nextTv.setVisibility(View.VISIBLE);

    }

    /**
     * Reached through the debounced listeners that the binding attaches to back and save.
     */
    @OnClick({R.id.backIV, R.id.nextTV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextTV:
                editNickName();
                break;
        }
    }


    private void editNickName() {

        String name = nicknameEt.getText().toString();
        // Only an empty field is rejected; a name of spaces has non-zero length and is sent.
        if (TextUtils.isEmpty(name)){
            ShowMessage.showToast(this,"请输入昵称");
            return;
        }
        mSession.getUserInfo();

        Map<String,Object> body = new HashMap<>();
        body.put("content",name);
        ApiClient.getApi().updateInfo(body)
                .subscribe(baseResponse -> {
                    int code = baseResponse.getCode();
                    // The server's message is shown for every response, whether or not the update
                    // succeeded.
                    ShowMessage.showToast(this,baseResponse.getMsg());
                    // Only code 0 closes the screen; any other code leaves the user on the page to
                    // edit and retry.
                    if (code == 0) {
                        Utils.hideKeyBoard(this);
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        // The caller receives result code 2 with the saved name under "name"; for
                        // example, typing Tom returns name=Tom.
                        setResult(2, intent);
                        finish();
                    }
                }, throwable -> {
                    ShowMessage.showToast(this, "修改失败");
                });

    }


}
