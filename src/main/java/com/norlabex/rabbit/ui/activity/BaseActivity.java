/*
 * Common base for the screens. onCreate sets the layout from getLayoutId(), styles the window and
 * status bar, and binds views with ButterKnife. It then listens for connectivity changes,
 * registers the activity with a shared activity manager and fetches the session, and finally calls
 * initData() and initViews() in that order. onDestroy undoes the binding, the manager entry and
 * the receiver. Loading feedback works through two separate paths: showLoading/dismissLoading go
 * through ProgressUtils, and addLoading/cancelLoading use a dialog held here.
 */
package com.norlabex.rabbit.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.utils.HandleBackUtil;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.NetBroadCastReceiver;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.views.ErrorView;
import com.norlabex.rabbit.views.FRProgressBarView;
import com.jaeger.library.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity implements FRProgressBarView.RepeatLoadDataListener, NetBroadCastReceiver.NetEvent {
    protected Activity mContext;
    protected Session mSession;
    private Unbinder unbinder;

    /**
     * Set only by showLoadingDialog. cancelLoading dismisses this dialog and never the
     * ProgressUtils one.
     */
    private Dialog mLoadingDialog;
    protected FRProgressBarView progressBarView;
    protected boolean isNeedProgressView = true;
    /**
     * initStatusView reads this during onCreate, so changing it afterwards has no effect.
     */
    protected boolean isNeedStatusBarView = true;
    private ErrorView errorView;
    /**
     * Holds the last connectivity state reported by the receiver. It stays false until the first
     * report.
     */
    private boolean netState;
    /** A call asked for before CALL_PHONE was granted (request code 1); placed once it is. */
    protected Intent pendingCallIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout is set before initStatusView and ButterKnife.bind, because both look views up
        // in it.
        setContentView(getLayoutId());

        getWindow().setBackgroundDrawableResource(R.color.white);
        setStatusBar();
        initStatusView();

        // Binding comes after setContentView, and initData/initViews run after it, so subclasses
        // can use their @BindView fields there.
        unbinder = ButterKnife.bind(this);
        errorView = new ErrorView(this);
        registerBroadcastReceiver();
        ActivityManagerUtils.getInstance().pushActivity(this);
        mSession = Session.getSession();
        initData();
        initViews(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to its defaults, font scale 1 included, before
        // returning the resources.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    protected void initData() {

    }

    //注册监管网络变化的广播接收者
    private NetBroadCastReceiver mNetBroadCastReceiver;

    private void registerBroadcastReceiver() {
        // This guard keeps the registration to a single receiver.
        if (mNetBroadCastReceiver == null) {
            mNetBroadCastReceiver = new NetBroadCastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetBroadCastReceiver, filter);
            // Connectivity reports reach onNetChange on this activity, which stores the state and
            // reacts in isConnect.
            mNetBroadCastReceiver.setNetEvent(this);
        }
    }

    private void isConnect() {
        // Going online hides the error view. Losing the connection only shows a toast and leaves
        // that view as it is.
        if (netState) {
            errorView.setVisibility(View.GONE);
        } else {
            ShowMessage.showToast(mContext, "网络连接已中断");
        }
    }

    @Override
    public void onNetChange(boolean netState) {
        this.netState = netState;
        isConnect();
    }

    @Override
    public void repeatLoadData() {

    }

    private NetBroadCastReceiver.NetEvent mNetEvent;

    // Drop the saved fragment state so fragments are not restored
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a pending call is handled. The intent is cleared before the
        // grant check, so a denied request is not retried later.
        if (requestCode == 1 && pendingCallIntent != null) {
            Intent intent = pendingCallIntent;
            pendingCallIntent = null;
            // An empty result array counts as a denial, so the call is dropped.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    protected void showShadow() {
        if (shadowView != null && shadowView.getVisibility() != View.VISIBLE) {
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    private View shadowView;

    private void initStatusView() {
        if (!isNeedStatusBarView) {
            return;
        }
        // titlebarLl and statusBar are optional, and layouts without them pass through the null
        // checks untouched.
        LinearLayout linearLayout = findViewById(R.id.titlebarLl);
        if (linearLayout != null) {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }

        View view = findViewById(R.id.statusBar);
        if (view != null) {
            // This edits the existing layout params in place. It runs in onCreate before the first
            // layout pass, so the new height applies without a requestLayout.
            view.getLayoutParams().height = DensityUtil.getStatusBarHeight(this);
        }

    }

    private void addLoadingView() {
        if (isNeedProgressView) {
            progressBarView = new FRProgressBarView(mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The overlay fills the content area below a 50dp top margin.
            layoutParams.topMargin = DensityUtil.dip2px(this, 50);
            addContentView(progressBarView, layoutParams);
            progressBarView.setRepeatLoadDataListener(this);
        }
    }

    protected abstract void initViews(Bundle savedInstanceState);

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the @BindView fields are null, so callbacks arriving later must null-check
        // them.
        unbinder.unbind();
        ActivityManagerUtils.getInstance().popActivity(this);
        if (mNetEvent != null) {
            mNetEvent = null;
        }
        // The receiver registered in onCreate is released here.
        if (mNetBroadCastReceiver != null) {
            //销毁
            unregisterReceiver(mNetBroadCastReceiver);
        }
    }

    public void showLoading() {
        showLoading("正在加载");
    }

    public void showLoading(String msg) {
        ProgressUtils.show(mContext);
    }

    public void addLoading() {
        showLoadingDialog();
    }

    public void cancelLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 加载提示框
     */
    private void showLoadingDialog() {
        //获取LayoutInflater对象
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //加载布局为View对象
        View view = inflater.inflate(R.layout.loading, null, false);

        //main布局中的LinearLayout控件
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dialog_view);
        //放入加载中的gif图
        ImageView gifView = (ImageView) view.findViewById(R.id.image);
        Glide.with(mContext).load(R.mipmap.loading).into(gifView);

        //创建加载提示框
        mLoadingDialog = new Dialog(mContext, R.style.loading_dialog);
        //点击退出不能取消
        mLoadingDialog.setCancelable(false);

        // The dialog cannot be cancelled by the user, so only cancelLoading closes it. Each
        // addLoading call builds a new dialog and replaces mLoadingDialog, so cancelLoading
        // reaches only the latest one.
        mLoadingDialog.setContentView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();

    }

    public void dismissLoading() {
        ProgressUtils.dismiss();
    }

    protected void setStatusBar() {
        // Colors the status bar white with an alpha of 0, then switches the status bar to light
        // mode.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        LightStatusBarUtils.setLightStatusBar(this, true);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // HandleBackUtil gets the first chance at a back press. Default handling runs only when it
        // returns false.
        if (!HandleBackUtil.handleBackPress(this)) {
            super.onBackPressed();
        }
    }


}
