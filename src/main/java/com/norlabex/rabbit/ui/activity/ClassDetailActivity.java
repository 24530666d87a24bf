/*
 * Shows one course's details and handles buying it. The intent supplies the course id and an
 * optional session link. initViews registers for EventBus, builds a transparent title bar and a
 * two-tab pager, loads the details, registers the WeChat API and two payment broadcast receivers.
 * A purchase goes through a login check, a confirm dialog, a signed order request, then a bottom
 * popup that picks WeChat Pay or Alipay. Either payment route ends in PaySuccessDialog or in
 * closing the popup, and onDestroy undoes every registration made in initViews.
 */
package com.norlabex.rabbit.ui.activity;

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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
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
import com.norlabex.rabbit.ui.adapter.ProviderFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.ClassDescFragment;
import com.norlabex.rabbit.ui.fragment.ClassListFragment1;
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
 * Relies on members inherited from BaseActivity: mContext, mSession, showLoading, dismissLoading,
 * initViews and getLayoutId.
 */
public class ClassDetailActivity extends BaseActivity {

    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.indicator)
    MagicIndicator pagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager contentVp;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.buyPrice)
    TextView buyPrice;
    @BindView(R.id.cardview)
    CardView cardview;
    /**
     * Stays null until the first successful details response. The share click checks it before
     * use, and createOrder reads its id.
     */
    private LiveArticleDetails mDatas;
    /**
     * Kept in a field only so onDestroy can dismiss it if it is still showing.
     */
    private InputDeleDialog mDeleDialog;
    /**
     * The course id from the intent. It goes into the details request, the catalogue fragment and
     * the extra of the paid broadcast.
     */
    private String mId;

    /**
     * sessionUrl and sessionId may be null. After a purchase, a non-null sessionUrl opens that web
     * page; a null one switches to the catalogue tab instead.
     */
    public static void startClassDetailActivity(Context context, String id,
                                                String sessionUrl, String sessionId) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("sessionUrl", sessionUrl);
        intent.putExtra("sessionId", sessionId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The order matters: handleIntent must fill mId before initContent passes it to
        // ClassListFragment1 and before getDataFromServer sends it. The loading indicator shown
        // here is dismissed on every outcome of the details request.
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

    private void handleIntent() {
        mId = getIntent().getStringExtra("id");
        mSessionUrl = getIntent().getStringExtra("sessionUrl");
        mSessionId = getIntent().getStringExtra("sessionId");
    }

    /**
     * Asks for the course with its id and type 1. On code 0 it fills the header and buy card; on
     * any other code it toasts the server message. PaySuccessDialog calls it again, so the buy
     * card is redrawn from the new pay_status.
     */
    private void getDataFromServer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("type", 1);
        ApiClient.getApi().liveArticleDetails(map)
                .subscribe(new Subscriber<BaseResponse<LiveArticleDetails>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowMessage.showToast(mContext, "加载失败");
                    }

                    @Override
                    public void onNext(BaseResponse<LiveArticleDetails> response) {
                        if (response.getCode() == 0) {
                            mDatas = response.getData();
                            // This overrides the VISIBLE set in initTitleBar, so the share icon
                            // only stays once the server sends share data.
                            if (mDatas.getShare_data() != null){
                                SenextTV.setVisibility(View.VISIBLE);
                            }else{
                                SenextTV.setVisibility(View.GONE);
                            }
                            Glide.with(mContext)
                                    .load(response.getData().getCover())
                                    .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(image);
                            nameTv.setText("讲师：" + response.getData().getName());
                            titleTv.setText(response.getData().getTitle());
                            descTv.setText(response.getData().getDesc());
                            // The buy card stays visible only when is_free is nonzero and
                            // pay_status is 0. For example, is_free 1, pay_status 0 and price 9.9
                            // show "购买课程¥9.9". is_free 0, or any nonzero pay_status, hides the
                            // card.
                            if (response.getData().getIs_free() == 0) {
                                cardview.setVisibility(View.GONE);
                            } else {
                                if (response.getData().getPay_status() == 0) {
                                    buyPrice.setText("购买课程¥" + response.getData().getPrice());
                                } else {
                                    cardview.setVisibility(View.GONE);
                                }
                            }
                            // Hands the details payload to any EventBus subscriber registered for
                            // its type.
                            EventBus.getDefault().post(response.getData().getDetails());
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }
                        // Runs after both branches, so a non-zero code also clears the loading
                        // indicator.
                        dismissLoading();
                    }
                });
    }

    /**
     * Sets the title bar up to lie over the cover image: transparent backgrounds, white back and
     * share icons, and a status bar spacer. The spacer's height is the real status bar height, so
     * the buttons sit just below the system bar.
     */
    private void initTitleBar() {
        lineView.setVisibility(View.GONE);
        titlebarLl.setBackgroundResource(R.color.transparent);
        backIV.setImageResource(R.mipmap.ic_nav_back_white);
        SenextTV.setVisibility(View.VISIBLE);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_share_white),null,null,null);
        statusBar.setBackgroundResource(R.color.transparent);
        statusBar.getLayoutParams().height = DensityUtil.getStatusBarHeight(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        LightStatusBarUtils.setLightStatusBar(this, true);
    }

    /**
     * The tab titles and the fragments are kept in the same order, so title index i always selects
     * page i. The second page is the catalogue that PaySuccessDialog jumps to with
     * setCurrentItem(1). ViewPagerHelper.bind keeps the indicator in step with swipes, while the
     * title click listeners drive the pager the other way.
     */
    private void initContent() {
        final List<String> tabList = new ArrayList<>();
        tabList.add("课程介绍");
        tabList.add("课程目录");
        List<Fragment> list = new ArrayList<>();
        list.add(new ClassDescFragment());
        list.add(ClassListFragment1.newInstance(mId));
        ProviderFragmentAdapter adapter = new ProviderFragmentAdapter(getSupportFragmentManager(), list);
        contentVp.setAdapter(adapter);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabList.get(index));
                // Each title gets an equal share of the screen width. With two tabs on a 1080 px
                // wide screen, each title is 540 px wide.
                titleView.setWidth(DensityUtil.getScreenPixel(context)[0] / tabList.size());
                titleView.setNormalColor(Color.parseColor("#FF333333"));
                titleView.setSelectedColor(Color.parseColor("#f0333333"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // index is the final parameter captured by the lambda, so each title opens its own
                // page.
                titleView.setOnClickListener(view -> contentVp.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY draws a fixed 30 dp line under the selected title instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @OnClick({R.id.backIV, R.id.buyPrice, R.id.SenextTV})
    public void onClick(View view) {
        // Dispatches the three views bound by the OnClick annotation above: back closes the
        // screen, share opens the share sheet and buy starts the purchase.
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.SenextTV:
                if (mDatas != null){
                    ShareBottomDialog dialog = new ShareBottomDialog(this,
                            mDatas.getShare_data().getUrl(),mDatas.getShare_data().getTitle(),mDatas.getShare_data().getDesc());
                    dialog.show();
                }
                break;
            case R.id.buyPrice:
                // A user who is not logged in is sent to the login screen. Otherwise a confirm
                // dialog opens, and only its setNum1 callback creates the order; setNum does
                // nothing.
                if (mSession.getUserLogin() != null) {
                    mDeleDialog = new InputDeleDialog(mContext, "确定购买课程?") {
                        @Override
                        protected void setNum1() {
                            createOrder();
                        }

                        @Override
                        protected void setNum() {

                        }
                    };
                    mDeleDialog.show();
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
        }
    }

    /**
     * Returns the current epoch milliseconds as a decimal string. The same value is sent as the
     * time parameter and used inside the signature, so server and client sign identical text.
     */
    public static synchronized String getAuth() {
        return System.currentTimeMillis() + "";
    }

    /**
     * Sends id, time and sign. The signed text lists id, key and time in that fixed order. For
     * course id 12 and time T it is "id=12&key=<key>&time=T", so any change to the parameters must
     * keep the server's order.
     */
    private void createOrder() {
        Map<String, Object> map = new HashMap<>();
        String time = getAuth();
        map.put("id", mDatas.getId());
        map.put("time", time);
        // sign = upper-case MD5 of the SHA1 of the request parameters and the signing key
        String sign = MD5Utils.encode(SHA1.encode(
                "id=" + mDatas.getId() + "&key=YOUR_SIGN_KEY&time=" + time)).toUpperCase();
        map.put("sign", sign);

        ApiClient.getApi().liveOrder(map).subscribe(new Subscriber<Order>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Order order) {
                // A code of 0 opens the payment popup with the server's order id and amount. Any
                // other code toasts the server's message, and no popup is shown.
                if (order.getCode() == 0) {
                    Log.e("确认订单", order.toString());

                    changeIcon(order.getData().getOrder_id(), order.getData().getAmount());
                } else {
                    ShowMessage.showToast(mContext, order.getMsg());
                }
            }
        });

    }

    /**
     * Delivered on the main thread. Any non-null LiveArticleDetails posted on the default EventBus
     * creates a new order and opens the payment popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void get(LiveArticleDetails details) {
        if (details != null) {
            createOrder();
        }
    }

    /**
     * The popup is shared by changeIcon, both receivers, the Alipay handler and onDestroy, so each
     * of them checks it for null and isShowing before dismissing. changeIcon sets zhifu and
     * orderId, and wxPay and aliPay read them.
     */
    private PayFailedReceiver payFailedReceiver;
    private PaySuccessReceiver paySuccessReceiver;
    private PopupWindow popupWindow;
    private View popupView;
    private int zhifu = 1;
    private IWXAPI msgApi;
    private TranslateAnimation animation;
    private OneBtnFatDialog mPaySuccessDialog;
    private int orderId;
    private String mSessionUrl, mSessionId;
    /**
     * The what code that tags Alipay results sent from the pay thread to the handler.
     */
    private static final int SDK_PAY_FLAG = 100;

    /**
     * Registered in initViews and unregistered in onDestroy, so the receiver only lives as long as
     * this screen.
     */
    private void initPayFailedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.rabbit.pay.failed1");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, filter);
    }

    /**
     * A failure only clears the loading indicator and closes the payment popup. The order id stays
     * in orderId, and the user must tap buy again to reopen the popup.
     */
    public class PayFailedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoading();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Its receiver leads into PaySuccessDialog, the same path the Alipay handler takes on a 9000
     * status.
     */
    private void initPaySuccessReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.fatrabbit.doneService6");
        paySuccessReceiver = new PaySuccessReceiver();
        registerReceiver(paySuccessReceiver, filter);
    }

    public class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PaySuccessDialog();
        }
    }

    /**
     * Reloads the details so the buy card hides once the server reports the course as paid, then
     * closes the payment popup before showing the dialog. Both dialog buttons broadcast the paid
     * action with mId. The confirm button opens the session page when sessionUrl is set, or the
     * catalogue tab otherwise; the close button always goes to the catalogue tab.
     */
    public void PaySuccessDialog() {
        getDataFromServer();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mPaySuccessDialog = new OneBtnFatDialog(mContext, "购买成功", "好的") {

            @Override
            protected void onGo() {
                dismiss();
                if (mSessionUrl != null) {
                    SessionDetailWebviewActivity.showH5(mContext, mSessionUrl, mSessionId);
                } else {
                    contentVp.setCurrentItem(1);
                }
                sendBroadcast(new Intent("com.norlabex.fatrabbit.paysuccess").putExtra("id", mId));
            }

            @Override
            protected void onClose() {
                mPaySuccessDialog.dismiss();
                contentVp.setCurrentItem(1);
                sendBroadcast(new Intent("com.norlabex.fatrabbit.paysuccess").putExtra("id", mId));
            }
        };
        mPaySuccessDialog.show();
    }

    /**
     * The API object is created with no app id and then registered under one. This must happen
     * before wxPay calls sendReq on msgApi, which is why initViews calls it at startup.
     */
    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Builds a fresh popup for each order. zhifu is reset to 1 so the method flag always starts at
     * 1, and orderId is stored for the later pay request. The popup is anchored to the bottom of
     * the window and slides up.
     */
    private void changeIcon(int orderId, String amount) {
        zhifu = 1;
        this.orderId = orderId;

        popupView = View.inflate(this, R.layout.popwindow_zhifu, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the PopupWindow close on an outside touch or the back key on
        // older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The view starts one parent height below its resting place and moves up to it over 200
        // ms, speeding up as it goes.
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 1,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        popupView.findViewById(R.id.yajinTv).setVisibility(View.GONE);
        popupView.findViewById(R.id.preferential).setVisibility(View.GONE);
        TextView price = (TextView) popupView.findViewById(R.id.tv_jiage);
        TextView tv_jine = (TextView) popupView.findViewById(R.id.tv_jine);
        TextView name = (TextView) popupView.findViewById(R.id.name);
        ImageView weixin = (ImageView) popupView.findViewById(R.id.weixin);
        ImageView allPayIv = (ImageView) popupView.findViewById(R.id.allPayIv);
        name.setText("在线支付");
        tv_jine.setText("您需支付：");
        price.setText("¥" + amount);
        // Each method row and its icon set the same flag and swap the two icons, so exactly one of
        // them shows the selected image.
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
            public void onClick(View v) {
                zhifu = 1;
                weixin.setImageResource(R.mipmap.select);
                allPayIv.setImageResource(R.mipmap.unselect);
            }
        });
        allPayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhifu = 2;
                weixin.setImageResource(R.mipmap.unselect);
                allPayIv.setImageResource(R.mipmap.select);
            }
        });
        popupView.findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 = WeChat Pay, 2 = Alipay
                if (zhifu == 1) {
                    SPUtils.put(mContext, "fig", 6);
                    wxPay();
                } else {
                    aliPay();
                }
            }
        });
        // The close button asks for confirmation first. Only setNum dismisses the popup; setNum1
        // leaves it open.
        popupView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputzhifuDialog dialog = new InputzhifuDialog(mContext) {
                    @Override
                    protected void setNum() {
                        popupWindow.dismiss();
                    }

                    @Override
                    protected void setNum1() {

                    }
                };
                dialog.show();
            }
        });
        popupWindow.showAtLocation(buyPrice, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Requests the WeChat prepay parameters for orderId and passes the result through
     * ApiClient::map. The parsed fields are then handed to the installed WeChat app with sendReq.
     * The payment outcome does not come back through this method.
     */
    private void wxPay() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", orderId);
        hashMap.put("type", 5);
        ApiClient.getApi().wxPayOrder(hashMap)
                .map(ApiClient::map)
                .subscribe(result -> {
                    if (result != null) {
                        // Each PayReq field is read from the lowercase key of the same meaning;
                        // packageValue comes from the "package" key.
                        JSONObject object = JSONObject.parseObject(result);
                        PayReq payReq = new PayReq();
                        payReq.appId = object.getString("appid");
                        payReq.partnerId = object.getString("partnerid");
                        payReq.prepayId = object.getString("prepayid");
                        payReq.packageValue = object.getString("package");
                        payReq.nonceStr = object.getString("noncestr");
                        payReq.timeStamp = object.getString("timestamp");
                        payReq.sign = object.getString("sign");
                        msgApi.sendReq(payReq);
                    } else {
                        ShowMessage.showToast(this, result.toString());
                        ProgressUtils.dismiss();
                    }
                }, error -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, error.toString());
                });
    }

    /**
     * Shows a loading indicator and asks the server for the Alipay order string for orderId. Both
     * the failure path and the error path dismiss the loading indicator and toast.
     */
    private void aliPay() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", orderId);
        hashMap.put("type", 5);
        showLoading("提交订单中");
        ApiClient.getApi().aliPayOrder(hashMap)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {
                        dismissLoading();
                        // payV2 blocks, so it runs off the main thread and reports back through the handler
                        Thread payThread = new Thread() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ClassDetailActivity.this);
                                // The second argument, true, lets the Alipay SDK show its own
                                // loading UI. The returned map carries at least resultStatus and
                                // memo, which the handler reads.
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The handler was created on the main thread, so the result is
                                // processed there, where the popup and dialogs can be touched.
                                handler.sendMessage(msg);
                            }
                        };
                        payThread.start();
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        dismissLoading();
                    }
                }, e -> {
                    dismissLoading();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String result = map.get("resultStatus");
                    // "9000" is Alipay's success status
                    if ("9000".equals(result)) {
                        PaySuccessDialog();
                    } else {
                        // On any status other than 9000, the SDK's memo text is shown and the
                        // popup is closed. The order itself is left as is.
                        ShowMessage.showToast(mContext, map.get("memo"));
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Reverses the registrations from initViews. The null checks cover receivers that were never
     * created. Open windows are dismissed so they do not outlive the activity, and EventBus is
     * unregistered only if still registered, since unregistering twice is not allowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
        }
        if (payFailedReceiver != null) {
            unregisterReceiver(payFailedReceiver);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mDeleDialog != null && mDeleDialog.isShowing()) {
            mDeleDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
