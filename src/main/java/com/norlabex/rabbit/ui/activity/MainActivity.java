package com.norlabex.rabbit.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Version;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.fragment.MainFragment;
import com.norlabex.rabbit.ui.fragment.MessageFragment;
import com.norlabex.rabbit.ui.fragment.MineFragment;
import com.norlabex.rabbit.ui.fragment.ShopFragment;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.views.BottomNavigationBar;
import com.norlabex.rabbit.views.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * The home screen: the bottom bar with its tabs 0 main, 1 shop, 2 publish, 3 message, 4 mine. Tab
 * pages are created once and switched by show/hide, so their onHiddenChanged runs. Publish is an
 * action that opens PublishDemandActivity.
 */
public class MainActivity extends BaseActivity implements BottomNavigationBar.OnNavigationBarClickListener {
    /**
     * The broadcast the inboxes, LoginActivity and MineFragment send with the int extra "isread".
     */
    public static final String ACTION_MESSAGE = "com.norlabex.message";

    private BottomNavigationBar navigationBar;

    private MainFragment mMainFragment;
    private ShopFragment mShopFragment;
    private MessageFragment mMessageFragment;
    private MineFragment mMineFragment;
    private Fragment mCurrentFragment;
    private MessageReceiver mMessageReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setOnNavigationBarClickListener(this);
        EventBus.getDefault().register(this);
        mMessageReceiver = new MessageReceiver();
        registerReceiver(mMessageReceiver, new IntentFilter(ACTION_MESSAGE));
        onNavigationBarClick(0);
        checkVersion();
    }

    @Override
    public void onNavigationBarClick(int type) {
        switch (type) {
            case 0:
                if (mMainFragment == null) {
                    mMainFragment = MainFragment.newInstance("", "");
                }
                showFragment(mMainFragment);
                break;
            case 1:
                if (mShopFragment == null) {
                    mShopFragment = ShopFragment.newInstance();
                }
                showFragment(mShopFragment);
                break;
            case 2:
                // Publish leaves the current tab as it is.
                PublishDemandActivity.startPublishDemandActivity(this, null, null);
                break;
            case 3:
                mSession.setIsClickMessageFragment(true);
                if (mMessageFragment == null) {
                    mMessageFragment = new MessageFragment();
                }
                showFragment(mMessageFragment);
                break;
            case 4:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance("", "");
                }
                showFragment(mMineFragment);
                break;
            default:
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.mainContainer, fragment);
        }
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    /**
     * "11" is posted before MainActivity is started again to go to the mall. The bar's own
     * receiver highlights the shop tab and calls back with 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("11".equals(event)) {
            sendBroadcast(new Intent("com.norlabex.message11111"));
        }
    }

    private void checkVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("version_code", mSession.getVersionCode());
        params.put("type", 1);
        ApiClient.getApi().checkVersion(params)
                .subscribe(new Subscriber<BaseResponse<Version>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<Version> baseResponse) {
                        Version version = baseResponse.getData();
                        if (baseResponse.getCode() == 0 && version != null
                                && ConvertUtil.convertToInt(version.getVersion_code(), 0) > mSession.getVersionCode()
                                && !isFinishing()) {
                            showUpdateDialog(version);
                        }
                    }
                });
    }

    private void showUpdateDialog(Version version) {
        new UpdateDialog(this, version) {
            @Override
            public void ok(Dialog d) {
                if (!TextUtils.isEmpty(version.getUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        }.show();
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            navigationBar.showDot(intent.getIntExtra("isread", 0) == 1);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();
    }
}
