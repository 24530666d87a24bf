/*
 * Lets the user view and clear the image cache, see the app version, open the about page and log
 * out. The logout row and its divider appear only when the session holds a user login. Logging out
 * clears the session's login, user info and addresses only after the server confirms it.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.GlideCacheUtil;
import com.hyphenate.chat.ChatClient;

import rx.Subscriber;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.backIV) ImageView mBackBtn;
    @BindView(R.id.titleTV) TextView mTitleTv;
    @BindView(R.id.titleSearchLL) LinearLayout mSearchLayout;
    @BindView(R.id.tv_cache_size) TextView mCacheSizeTv;
    @BindView(R.id.tv_version) TextView mVersionTv;
    @BindView(R.id.rl_logout) RelativeLayout rl_logout;
    @BindView(R.id.logoutDivider)
    View logoutDivider;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The shared title bar's search area is hidden but keeps its space, since INVISIBLE is
        // used rather than GONE.
        mSearchLayout.setVisibility(View.INVISIBLE);
        mTitleTv.setText("设置");
        mTitleTv.getPaint().setFakeBoldText(true);
        final UserLogin userLogin = mSession.getUserLogin();
        // Visibility is decided once, here. A login made elsewhere is not reflected until the
        // screen is created again.
        rl_logout.setVisibility(userLogin==null?View.GONE:View.VISIBLE);
        logoutDivider.setVisibility(userLogin==null?View.GONE:View.VISIBLE);
        initCacheSettings();
        initVerson();
    }

    private void initVerson() {
        String versionName = mSession.getVersionName();
        mVersionTv.setText(versionName);
    }

    private void initCacheSettings() {
        // The size string comes already formatted from GlideCacheUtil and is measured only once,
        // when the screen opens.
        String size = GlideCacheUtil.getInstance().getCacheSize(getApplicationContext());
        mCacheSizeTv.setText(size);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @OnClick({ R.id.backIV,R.id.rl_logout,R.id.rl_clear_cache,R.id.abourUs})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.rl_clear_cache:
                // After clearing, the label is set to 0KB directly instead of measuring the cache
                // again.
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                ShowMessage.showToast(this,"清除成功");
                mCacheSizeTv.setText("0KB");
                break;
            case R.id.rl_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("退出登录");
                // Both logouts start together when the user confirms. The chat client logout and
                // the server logout run independently, and only the server response decides
                // whether the session is cleared.
                builder.setPositiveButton("确定", (di,which)->{
                    ChatClient.getInstance().logout(false, new com.hyphenate.helpdesk.callback.Callback() {
                        @Override
                        public void onSuccess() {
                            Log.e("afzc", "onSuccess: afna");
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("afzc", "onSuccess: " + i + "  " + s);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                    ApiClient.getApi().logout().subscribe(new Subscriber<BaseResponse<String>>() {
                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {
                            Log.e("error", e.toString());
                        }

                        @Override public void onNext(BaseResponse<String> baseResponse) {
                            // Only code 0 clears the session fields and closes the screen. Any
                            // other code shows the server message and leaves the user logged in,
                            // while a network error is only logged.
                            if (baseResponse.getCode() == 0) {
                                mSession.setUserLogin(null);
                                mSession.setUserInfo(null);
                                mSession.setDefaultAddress(null);
                                mSession.setAddressList(null);
                                ShowMessage.showToast(SettingsActivity.this,"已退出登录");
                                finish();
                            } else {
                                ShowMessage.showToast(SettingsActivity.this, baseResponse.getMsg());
                            }
                        }
                    });
                });
                builder.setNegativeButton("取消", null);
                builder.setMessage("确定要退出吗？");
                AlertDialog dialog = builder.create();
                dialog.show();
                // Button colours are set after show() because AlertDialog creates its buttons only
                // when it is shown; before that, getButton returns null.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                break;
            case R.id.abourUs:
                // About us opens only once the base config has been loaded into the session.
                // Otherwise the tap does nothing.
                BaseConfig baseConfig = mSession.getBaseConfig();
                if(baseConfig != null) {
                    WebViewActivity.showH5(this, baseConfig.getAbout_us());
                }
                break;
        }
    }
}
