/*
 * Shows one course's details and runs its purchase flow. initViews reads the fragment arguments,
 * loads the course from the server into the header and a two-tab pager, and registers two
 * pay-result receivers on the host activity plus an EventBus subscription. Buying runs as a chain:
 * confirm dialog, createOrder, then the changeIcon popup, then wxPay or aliPay. A successful
 * payment ends in PaySuccessDialog, reached from the success receiver or from the Alipay handler;
 * a failure closes the popup. mDatas, orderId, zhifu and popupWindow are shared across these
 * steps, and onDestroyView releases what initViews registered.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticleDetails;
import com.norlabex.rabbit.model.Order;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.SessionDetailWebviewActivity;
import com.norlabex.rabbit.ui.adapter.ProviderFragmentAdapter;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.norlabex.rabbit.views.InputzhifuDialog;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * description：课程详情
 */
public class ClassDetailFragment extends BaseFragment {
    @BindView(R.id.backIV)
    ImageView backIV;
    /**
     * Share button in the title bar; initTitleBar shows it, then each successful load shows or
     * hides it depending on whether share data is present.
     */
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.buyPrice)
    TextView buyPrice;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.viewpager)
    ViewPager contentVp;
    /**
     * Card around the buy button; hidden when the course needs no payment or is already paid.
     */
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.indicator)
    MagicIndicator pagerIndicator;

    /**
     * Course id read from arguments; sent in the detail request, passed to ClassListFragment and
     * put in the pay-success broadcast.
     */
    private String mId;
    /**
     * When non-null after a purchase, the success dialog's main button opens this URL in
     * SessionDetailWebviewActivity together with mSessionId, instead of switching to the catalogue
     * tab.
     */
    private String mSessionUrl;
    private String mSessionId;
    /**
     * Null until the first successful detail load; sharing and createOrder read from it.
     */
    private LiveArticleDetails mDatas;
    /**
     * When this equals 1, both back paths send the "com.norlabex.backfinsh" broadcast before
     * popping the back stack.
     */
    private int mLoatype;
    private InputDeleDialog mDeleDialog;
    private OneBtnFatDialog mPaySuccessDialog;
    private PaySuccessReceiver paySuccessReceiver;
    private PayFailedReceiver payFailedReceiver;
    private IWXAPI msgApi;
    /**
     * Payment choice in the popup: 1 selects WeChat and 2 selects Alipay; changeIcon resets it to
     * 1 every time it builds the popup.
     */
    private int zhifu = 1;
    /**
     * Set by changeIcon from the created order; wxPay and aliPay send it as "order_id".
     */
    private int orderId;

    private TranslateAnimation animation;

    /**
     * Holds the most recent payment popup; success, failure and onDestroyView dismiss it if it is
     * still showing.
     */
    private PopupWindow popupWindow;
    private View popupView;

    /**
     * Packs the values into the argument bundle so they survive fragment re-creation; location is
     * stored under "loatype". handleIntent reads them back later.
     */
    public static ClassDetailFragment newInstance(Context context, String id, String sessionDetailUrl, String sessionId, int location) {
        ClassDetailFragment classDetailFragment = new ClassDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("sessionUrl", sessionDetailUrl);
        bundle.putString("sessionId", sessionId);
        bundle.putInt("loatype", location);
        classDetailFragment.setArguments(bundle);
        return classDetailFragment;

    }

    /**
     * Order matters: handleIntent must run before initContent and getDataFromServer, because both
     * use mId. EventBus is registered before the first load so that the get subscriber is already
     * active.
     */
    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        showLoading();
        EventBus.getDefault().register(this);
        handleIntent();
        initTitleBar();
        initContent();
        getDataFromServer();
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    /**
     * With no arguments, the strings stay null and mLoatype stays 0, so the back actions send no
     * broadcast.
     */
    private void handleIntent() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mSessionId = bundle.getString("sessionId");
            mId = bundle.getString("id");
            mSessionUrl = bundle.getString("sessionUrl");
            mLoatype = bundle.getInt("loatype");
        }
    }

    /**
     * Requests the details with the course id and type 1, then fills the header and buy card from
     * the response. The loading indicator is dismissed on every outcome except onCompleted, which
     * does nothing. PaySuccessDialog calls this again so the card reflects the new pay status.
     */
    private void getDataFromServer() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mId);
        params.put("type", 1);
        ApiClient.getApi().liveArticleDetails(params)
                .subscribe(new Subscriber<BaseResponse<LiveArticleDetails>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowMessage.showToast(mActivity, "加载失败");
                    }

                    @Override
                    public void onNext(BaseResponse<LiveArticleDetails> response) {
                        if (response.getCode() == 0) {
                            mDatas = response.getData();
                            // This overrides the visibility set in initTitleBar once data has
                            // arrived.
                            if (mDatas.getShare_data() != null) {
                                SenextTV.setVisibility(View.VISIBLE);
                            } else {
                                SenextTV.setVisibility(View.GONE);
                            }

                            Glide.with(mActivity).load(response.getData().getCover()).apply(new RequestOptions()
                                    .placeholder(R.mipmap.default_image_middle)).into(image);
                            nameTv.setText("讲师：" + response.getData().getName());
                            titleTv.setText(response.getData().getTitle());
                            descTv.setText(response.getData().getDesc());
                            // Example: if getIs_free() is 1 and getPay_status() is 0 with price
                            // "99", the button reads "购买课程¥99". If getIs_free() is 0, or
                            // getPay_status() is non-zero, the card is hidden.
                            if (response.getData().getIs_free() == 0) {
                                cardview.setVisibility(View.GONE);
                            } else {
                                if (response.getData().getPay_status() == 0) {
                                    buyPrice.setText("购买课程¥" + response.getData().getPrice());
                                } else {
                                    cardview.setVisibility(View.GONE);
                                }
                            }
                            // Posts the details object on the default EventBus so that subscribers
                            // for its type receive it.
                            EventBus.getDefault().post(response.getData().getDetails());
                        } else {
                            // A non-zero code shows the server's message and leaves mDatas
                            // unchanged.
                            ShowMessage.showToast(mActivity, response.getMsg());
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * Makes the title bar and status bar transparent over the cover image. The status bar
     * placeholder is sized to the real status bar height so the title row sits below it.
     */
    private void initTitleBar() {
        /**
         * 顶部title
         */
        lineView.setVisibility(View.GONE);
        titlebarLl.setBackgroundResource(R.color.transparent);
        backIV.setImageResource(R.mipmap.ic_nav_back_white);
        SenextTV.setVisibility(View.VISIBLE);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_share_white), null, null, null);
        statusBar.setBackgroundResource(R.color.transparent);
        statusBar.getLayoutParams().height = DensityUtil.getStatusBarHeight(mActivity);
        StatusBarUtil.setTranslucentForImageView(mActivity, 0, null);
        LightStatusBarUtils.setLightStatusBar(mActivity, true);
    }


    /**
     * Two tabs whose order matches the fragment list, so index 0 is the introduction and index 1
     * is the catalogue. PaySuccessDialog relies on index 1 when it jumps to the catalogue.
     */
    private void initContent() {
        /**
         * 初始化ViewPager+title
         */
        final List<String> tabList = new ArrayList<>();
        tabList.add("课程介绍");
        tabList.add("课程目录");
        List<Fragment> list = new ArrayList<>();
        list.add(new ClassDescFragment());
        list.add(ClassListFragment.newInstance(mId));
        ProviderFragmentAdapter adapter = new ProviderFragmentAdapter(getChildFragmentManager(), list);
        contentVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabList is built just above with two entries, so the count here is 2.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                // Each title gets an equal share of the first value from getScreenPixel. For
                // example, 1080 divided by 2 tabs gives each title 540 px.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / tabList.size());
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f0333333"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping a title moves the pager; the reverse direction, from pager swipes to the
                // indicator, is handled by ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30 dp width set next, rather than
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }

    /**
     * Returns true to report that the back press was handled, and pops this fragment from the
     * activity's back stack. It mirrors the backIV click branch.
     */
    @Override
    public boolean onBackPressed() {
        if (mLoatype == 1) {
            Intent intent = new Intent("com.norlabex.backfinsh");
            mActivity.sendBroadcast(intent);
        }
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }

    @OnClick({R.id.backIV, R.id.SenextTV, R.id.buyPrice})
    public void onClick(View view) {
        // Built on every click but sent only from the backIV branch when mLoatype is 1.
        Intent bIntent = new Intent("com.norlabex.backfinsh");// 定义发送动作
        switch (view.getId()) {
            case R.id.backIV:
                if (mLoatype == 1) {
                    mActivity.sendBroadcast(bIntent);
                }
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.SenextTV:
                // Before the first successful load mDatas is null, so tapping share does nothing.
                if (mDatas != null) {
                    new ShareBottomDialog(mActivity, mDatas.getShare_data().getUrl(), mDatas.getShare_data().getTitle(), mDatas.getShare_data().getDesc()).show();
                }
                break;
            case R.id.buyPrice:
                // A logged-in user gets a confirmation dialog: setNum1 (confirm) calls createOrder
                // and setNum does nothing. Otherwise the login screen opens and no order is made.
                if (mSesson.getUserLogin() != null) {
                    mDeleDialog = new InputDeleDialog(mActivity, "确定购买课程?") {
                        @Override
                        protected void setNum() {

                        }

                        @Override
                        protected void setNum1() {
                            createOrder();
                        }
                    };
                    mDeleDialog.show();
                } else {
                    LoginActivity.startLoginActivity(mActivity);
                }
                break;
        }
    }

    /**
     * Returns the current time in epoch milliseconds as a decimal string. createOrder uses it both
     * as the "time" parameter and inside the signed text.
     */
    public static synchronized String getAuth() {
        long ts = System.currentTimeMillis();
        String temp = String.valueOf(ts).toString();
        return temp;
    }

    /**
     * Requires mDatas to be loaded, because it reads the course id from it. The sign is the MD5 of
     * the SHA1 of "id=<id>&key=<key>&time=<time>", upper-cased. The same time string is also sent
     * unchanged as "time".
     */
    private void createOrder() {
        Map<String, Object> params = new HashMap<>();
        String time = getAuth();
        params.put("id", mDatas.getId());
        params.put("time", time);
        params.put("sign", MD5Utils.encode(SHA1.encode("id=" + mDatas.getId() + "&key=" + "YOUR_SIGN_KEY" + "&time=" + time)).toUpperCase());
        ApiClient.getApi().liveOrder(params)
                .subscribe(new Subscriber<Order>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mActivity, "下单失败");
                    }

                    @Override
                    public void onNext(Order response) {
                        if (response.getCode() == 0) {
                            Log.e("确认订单", response.toString());
                            // On code 0 the order id and amount go straight into the payment
                            // popup; any other code only shows the server message.
                            changeIcon(response.getData().getOrder_id(), response.getData().getAmount());
                        } else {
                            ShowMessage.showToast(mActivity, response.getMsg());
                        }

                    }
                });
    }

    /**
     * Registered on the host activity rather than the fragment, so onDestroyView must unregister
     * it from mActivity.
     */
    private void initPayFailedReceiver() {
        IntentFilter filter = new IntentFilter();
        // The only action this receiver listens for.
        filter.addAction("com.norlabex.rabbit.pay.failed1");
        payFailedReceiver = new PayFailedReceiver();
        mActivity.registerReceiver(payFailedReceiver, filter);

    }

    /**
     * Registered on the host activity like the failure receiver, and unregistered in
     * onDestroyView.
     */
    private void initPaySuccessReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.fatrabbit.doneService6");
        paySuccessReceiver = new PaySuccessReceiver();
        mActivity.registerReceiver(paySuccessReceiver, filter);

    }

    /**
     * Reloads the details so the buy card picks up the new pay status, closes any open payment
     * popup, then shows the success dialog. Both dialog buttons send
     * "com.norlabex.fatrabbit.paysuccess" with mId. Only onGo may open the session web page, when
     * mSessionUrl is set; onClose always switches to the catalogue tab.
     */
    public void PaySuccessDialog() {
        getDataFromServer();
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        mPaySuccessDialog = new OneBtnFatDialog(mActivity, "购买成功", "好的") {
            @Override
            protected void onGo() {
                dismiss();
                if (mSessionUrl != null) {
                    SessionDetailWebviewActivity.showH5(mContext, mSessionUrl, mSessionId);
                } else {
                    contentVp.setCurrentItem(1);
                }
                mActivity.sendBroadcast(new Intent("com.norlabex.fatrabbit.paysuccess").putExtra("id", mId));
            }

            @Override
            protected void onClose() {
                mPaySuccessDialog.dismiss();
                contentVp.setCurrentItem(1);
                mActivity.sendBroadcast(new Intent("com.norlabex.fatrabbit.paysuccess").putExtra("id", mId));
            }
        };
        mPaySuccessDialog.show();
    }

    /**
     * Turns the success broadcast into the same path as an Alipay success.
     */
    public class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PaySuccessDialog();

        }

    }

    /**
     * On the failure broadcast it hides the loading indicator and the popup, without showing any
     * message.
     */
    public class PayFailedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoading();
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }

    }


    /**
     * Creates the WeChat API object with a null app id and then registers the app id. wxPay sends
     * its request through this msgApi.
     */
    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Created in a field initializer, so it is tied to the Looper of the thread that constructs
     * the fragment. aliPay's worker thread posts its result here, so the dialog and toast code
     * runs on that Looper's thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in aliPay.
                    Map<String, String> signResult = (Map<String, String>) msg.obj;
                    String request_msg = signResult.get("resultStatus");
                    // Only the status string "9000" leads to the success dialog; any other value
                    // shows the "memo" entry and closes the popup.
                    if ("9000".equals(request_msg)) {
                        PaySuccessDialog();
                    } else {
                        ShowMessage.showToast(mActivity, signResult.get("memo"));
                        if (popupWindow != null) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                    break;
                }
            }

        }


    };

    /**
     * The only message code this handler reacts to; aliPay sets it on the message it sends.
     */
    private static final int SDK_PAY_FLAG = 100;

    /**
     * Builds a new payment popup for each order, remembering order_id for the pay calls and
     * showing the amount as "¥" plus order_amount. The content slides up from one parent height
     * below to its place over 200 ms, speeding up as it goes.
     */
    private void changeIcon(int order_id,String order_amount) {
        zhifu = 1;
        this.orderId = order_id;
        popupView = View.inflate(mActivity, R.layout.popwindow_zhifu, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        // This popup layout is shared with other flows; the deposit and discount rows are hidden
        // for course purchases.
        popupView.findViewById(R.id.yajinTv).setVisibility(View.GONE);
        popupView.findViewById(R.id.preferential).setVisibility(View.GONE);
        TextView tv_jiage = (TextView) popupView.findViewById(R.id.tv_jiage);
        TextView tv_jine = (TextView) popupView.findViewById(R.id.tv_jine);
        TextView name = (TextView) popupView.findViewById(R.id.name);
        ImageView weixin = (ImageView) popupView.findViewById(R.id.weixin);
        ImageView allPayIv = (ImageView) popupView.findViewById(R.id.allPayIv);

        name.setText("在线支付");
        tv_jine.setText("您需支付：");
        tv_jiage.setText("¥" + order_amount);

        // Tapping the row or tapping the icon both change zhifu. The four listeners keep the two
        // select/unselect icons in line with the current choice.
        popupView.findViewById(R.id.weixinRl).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                zhifu = 1;
                weixin.setImageResource(R.mipmap.select);
                allPayIv.setImageResource(R.mipmap.unselect);
            }
        });
        popupView.findViewById(R.id.zhifuRl).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                zhifu = 2;
                weixin.setImageResource(R.mipmap.unselect);
                allPayIv.setImageResource(R.mipmap.select);
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                zhifu = 1;
                weixin.setImageResource(R.mipmap.select);
                allPayIv.setImageResource(R.mipmap.unselect);
            }
        });
        allPayIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                zhifu = 2;
                weixin.setImageResource(R.mipmap.unselect);
                allPayIv.setImageResource(R.mipmap.select);
            }
        });
        popupView.findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With zhifu 1, the value 6 is saved under the "fig" preference key before the
                // WeChat request is sent; any other value goes to Alipay.
                if (zhifu == 1) {
                    SPUtils.put(mActivity, "fig", 6);
                    wxPay();
                } else {
                    aliPay();
                }
            }
        });
        // The close control asks for confirmation first: setNum dismisses the popup and setNum1
        // does nothing.
        popupView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new InputzhifuDialog(mActivity) {

                    @Override
                    protected void setNum1() {
                    }

                    @Override
                    protected void setNum() {
                        popupWindow.dismiss();
                    }
                }.show();

            }
        });


        // Uses buyPrice only to find the window; the popup is pinned to the bottom centre. The
        // animation starts on the content view after the popup is shown.
        popupWindow.showAtLocation(buyPrice, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Sends order_id with type 5, and ApiClient.map turns the response into a string. That string
     * is parsed with fastjson, and each signing field is copied into a PayReq that is handed to
     * msgApi. The method does not wait for the payment outcome; any later result is handled
     * outside this method.
     */
    private void wxPay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("type", 5);
        ApiClient.getApi().wxPayOrder(params).map(ApiClient::map)
                .subscribe(s -> {
                    if (s != null) {
                        JSONObject data = JSONObject.parseObject(s);
                        PayReq request = new PayReq();
                        request.appId = data.getString("appid");
                        request.partnerId = data.getString("partnerid");
                        request.prepayId = data.getString("prepayid");
                        request.packageValue = data.getString("package");
                        request.nonceStr = data.getString("noncestr");
                        request.timeStamp = data.getString("timestamp");
                        request.sign = data.getString("sign");
                        msgApi.sendReq(request);
                    } else {
                        ShowMessage.showToast(mActivity, s.toString());
                        ProgressUtils.dismiss();
                    }

                }, e -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(mActivity, e.toString());
                });
    }

    /**
     * Shows a loading indicator, asks the server for the Alipay order string using order_id and
     * type 5, then runs the payment on a new thread. A null string or a request error shows "下单失败"
     * and hides the loading indicator.
     */
    private void aliPay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("type", 5);
        showLoading("提交订单中");
        ApiClient.getApi().aliPayOrder(params).map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {
                        dismissLoading();
                        // payV2 runs off the main thread here. Its result map is wrapped in a
                        // Message with SDK_PAY_FLAG and handed to handler, which deals with the
                        // outcome.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                PayTask payTask = new PayTask(mActivity);
                                Map<String, String> result = payTask.payV2(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);

                            }
                        };
                        thread.start();

                    } else {
                        ShowMessage.showToast(mActivity, "下单失败");
                        dismissLoading();
                    }

                }, e -> {
                    dismissLoading();
                    ShowMessage.showToast(mActivity, "下单失败");
                });
    }

    /**
     * Runs on the main thread for every non-null LiveArticleDetails posted to the default EventBus
     * and calls createOrder. That call reads mDatas, so the details must already be loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void get(LiveArticleDetails name) {
        if (name!=null){
            //确认订单
            createOrder();
        }
    }

    /**
     * Undoes what initViews and the purchase flow set up: both receivers, the popup, the confirm
     * dialog and the EventBus registration. The receivers are checked for null because they are
     * only created in initViews.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (paySuccessReceiver != null) {
            mActivity.unregisterReceiver(paySuccessReceiver);
        }
        if (payFailedReceiver != null) {
            mActivity.unregisterReceiver(payFailedReceiver);
        }
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        if (mDeleDialog != null) {
            if (mDeleDialog.isShowing()) {
                mDeleDialog.dismiss();
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
