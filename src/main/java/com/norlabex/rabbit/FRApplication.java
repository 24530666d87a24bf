/*
 * Sets up the app process: onCreate stores the application as a static context, then initializes
 * refresh-layout defaults, push, sharing, media playback, networking, maps, emoji text, crash
 * reporting and the customer-service chat SDK. It also registers lifecycle callbacks that run
 * after each layout pass of every created activity. These walk the window's view tree and use
 * reflection to wrap each view's click listener in ProxyOnclickListener, which drops clicks
 * arriving within 1500 ms of the last accepted one. A profile provider fills chat avatars and
 * nicknames from agent info or from the Session fetched in onCreate. getResources resets any
 * non-default font scale, so text size ignores the system setting.
 */
package com.norlabex.rabbit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.utils.NetworkUtils;
import com.norlabex.rabbit.views.emoji.FaceConversionUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.lzx.starrysky.StarrySky;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.shaohui.shareutil.ShareConfig;
import me.shaohui.shareutil.ShareManager;

public class FRApplication extends MultiDexApplication {

    /**
     * Fetched once in onCreate and read by the chat profile provider when it shows the user's own
     * avatar; null until onCreate reaches that step.
     */
    private Session session;

    /**
     * Static handle to the application, set first in onCreate so that getContext and later
     * initialization steps can use it; null before onCreate runs.
     */
    private static Context mContext;


    public static Context getContext() {
        return mContext;
    }

    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, because FaceConversionUtil and the profile
        // provider below read mContext.
        mContext = this;
        initSmartRefreshLayout();
        initJpush();
        disableAPIDialog();
        StarrySky.init(this);

        session = Session.getSession();

        NetworkUtils.init(this);
        //在使用 SDK 各组间之前初始化 context 信息
        SDKInitializer.initialize(this);
        //设置坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);
        FaceConversionUtil.getInstace().getFileText(mContext);
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",true);
        // From here on, every activity created gets the click-throttling hook in
        // onActivityCreated.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // The profile provider is registered before the chat client is initialized, so it is in
        // place even when init fails and the method returns early.
        setEaseUIProvider(mContext);

        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_KEFU_APP_KEY");
        options.setTenantId("YOUR_KEFU_TENANT_ID");
        // If the chat client fails to initialize, onCreate stops here and UIProvider.init is
        // skipped; all the other SDKs are already set up by then.
        if (!ChatClient.getInstance().init(this, options)){
            return;
        }
        UIProvider.getInstance().init(this);
    }

    private void setEaseUIProvider(Context context) {
        //设置头像和昵称
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {

                //根据消息的发送与接收设置不同头像,方向不一样
                if (message.direct() == Message.Direct.RECEIVE) {
                    // Agent info carried by an incoming message; when it is null, the sender name
                    // and the default avatar are used instead.
                    AgentInfo info = MessageHelper.getAgentInfo(message);
                    //设置用户的昵称
                    if (usernickView != null) {
                        //这里默认设置为环信用户名
                        usernickView.setText(message.from());
                        //实际场景设置为客服昵称
                        if (info != null && !TextUtils.isEmpty(info.getNickname())) {
                            usernickView.setText(info.getNickname());
                        }
                    }

                    //设置头像
                    if (userAvatarView != null) {
                        //优先使用客服头像
                        if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
                            String avatar = info.getAvatar();
                            if (!TextUtils.isEmpty(avatar)) {
                                if (!avatar.startsWith("http")) {
                                    avatar = "http:" + avatar;
                                }
                                Glide.with(context).load(avatar)
                                        .apply(RequestOptions.placeholderOf(R.drawable.hd_default_avatar)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .circleCrop()
                                        )
                                        .into(userAvatarView);
                                // Returning skips the default-avatar load below, which would
                                // otherwise overwrite the agent's picture.
                                return;
                            }
                        }
                        //没有客服头像时使用默认头像
                        Glide.with(mContext).load(R.drawable.hd_default_avatar)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userAvatarView);
                    }
                } else {
                    // Messages sent by the user show the avatar from the session's user info; when
                    // the session exists but has no user info, the view is left untouched.
                    if (userAvatarView != null) {
                        if (session != null){
                            if (session.getUserInfo() !=null){
                                if (session.getUserInfo().getAvatar()!=null){
                                    Glide.with(mContext).load(session.getUserInfo().getAvatar())
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userAvatarView);
                                }else {
                                    userAvatarView.setImageResource(R.mipmap.icon_head);
                                }
                            }
                        }else {
                            Log.e("TAG111", "setNickAndAvatar: haha11111111");
                            userAvatarView.setImageResource(R.mipmap.icon_head);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only onActivityCreated does anything; the other callbacks are empty.
     */
    private ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            fixViewMutiClickInShortTime(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    };

    /**
     * The listener is never removed, so it runs after every global layout of the activity's window
     * and re-wraps any listener set since the previous pass.
     */
    private void fixViewMutiClickInShortTime(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 5 is the starting depth counter for proxyOnlick; any positive value makes every
                // visible ViewGroup get processed.
                proxyOnlick(activity.getWindow().getDecorView(), 5);
            }
        });
    }

    /**
     * Recursively wraps the click listeners of view and all its visible descendants; a view that
     * is not VISIBLE is skipped with its whole subtree until a later layout pass finds it visible.
     */
    private void proxyOnlick(View view, int fromAdapterView) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                boolean isAdapterViewORListView = fromAdapterView > 0;

                int childCount = ((ViewGroup) view).getChildCount();
                ViewGroup vg = ((ViewGroup) view);
                // The counter starts at 5 at the decor view and only grows as the walk descends,
                // so it stays positive here; list views are therefore processed like any other
                // group, and their children are visited too.
                if (!(vg instanceof AbsListView || vg instanceof ListView) || isAdapterViewORListView) {
                    getClickListenerForView(view);
                    if (isAdapterViewORListView) {
                        // The counter rises by one per nested group, e.g. 5 at the decor view, 6
                        // for its child groups, 7 below those.
                        fromAdapterView++;
                    }
                } else {
                    fromAdapterView = 1;
                }
                for (int i = 0; i < childCount; i++) {
                    proxyOnlick(vg.getChildAt(i), fromAdapterView);
                }
            } else {
                getClickListenerForView(view);
            }
        }
    }

    /**
     * Reads the view's ListenerInfo through View's non-public getListenerInfo method and replaces
     * its mOnClickListener with a ProxyOnclickListener; any reflection failure is printed, and the
     * view keeps its listener.
     */
    public static void getClickListenerForView(View view) {
        try {
            Class<?> viewClazz = Class.forName("android.view.View");
            Method listenerInfoMethod = viewClazz.getDeclaredMethod("getListenerInfo");
            if (!listenerInfoMethod.isAccessible()) listenerInfoMethod.setAccessible(true);
            Object obj = listenerInfoMethod.invoke(view);

            Class<?> listenerClazz = Class.forName("android.view.View$ListenerInfo");
            Field xField = listenerClazz.getDeclaredField("mOnClickListener");
            if (xField != null) {
                if (!xField.isAccessible()) xField.setAccessible(true);
                View.OnClickListener listener = (View.OnClickListener) xField.get(obj);
                // The instanceof check stops repeated layout passes from wrapping a proxy inside
                // another proxy; a null listener is wrapped as well, and that proxy then does
                // nothing on click.
                if (!(listener instanceof ProxyOnclickListener)) {
                    ProxyOnclickListener l = new ProxyOnclickListener(listener);
                    xField.set(obj, l);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each wrapper keeps its own lastClickTime, so throttling applies per view, not globally.
     */
    static class ProxyOnclickListener implements View.OnClickListener {
        private View.OnClickListener onclick;
        private int MIN_CLICK_DELAY_TIME = 1500;
        private long lastClickTime = 0;

        public ProxyOnclickListener(View.OnClickListener onclick) {
            this.onclick = onclick;
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Passes a click only when more than 1500 ms have passed since the last accepted one;
            // lastClickTime starts at 0, so the first click always passes. Example: clicks at
            // 10000, 10800 and 11600 ms. The first runs, the second is dropped (800 ms), and the
            // third runs (1600 ms after 10000), because dropped clicks do not update the time.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                Log.e("OnClickListenerProxy", "OnClickListenerProxy" + this);
                if (onclick != null) onclick.onClick(v);
            }
        }
    }

    /**
     * 禁止弹出敏感api调用提示
     */
    private void disableAPIDialog() {
        // Fetches the current ActivityThread through reflection and sets its
        // mHiddenApiWarningShown flag to true, so the platform treats its hidden-API warning as
        // already shown; on any failure the stack trace is printed and startup continues.
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered once at startup, these creators supply the header and footer for any
     * SmartRefreshLayout that does not set its own.
     */
    private void initSmartRefreshLayout() {
        //设置全局默认的 Header 和 Footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Applies the two color resources to each layout as it receives a header.
            layout.setPrimaryColorsId(R.color.white, R.color.font_gray3);
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    private void initJpush() {
        // Debug mode is enabled for the push SDK, and the share manager is configured in the same
        // step with the WeChat id and secret.
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        ShareManager.init(ShareConfig.instance()
                .wxId("YOUR_WX_APP_ID")
                .wxSecret("YOUR_WX_APP_SECRET"));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here runs its font-scale reset before the superclass handles the
        // new configuration; the returned value is not needed.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 设置禁止字体缩放
     */
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any scale other than 1 is replaced: the resources are updated with a fresh default
        // Configuration, which carries fontScale 1, so later lookups see the default scale. The
        // other settings in that Configuration are also defaults rather than the device's current
        // values.
        if (resources.getConfiguration().fontScale != 1) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();//设置默认
            // 将修改后的配置信息重新写入
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
