/*
 * Shows one service order, picked by the integer id passed in the starting Intent, and drives the
 * actions the order's status allows. The order is fetched from the server in initViews, again on
 * every onResume, and whenever certain broadcasts arrive. Each response is stored in mProviders1,
 * and that object is the shared state the click handlers read later. The status code, from 1 to 8,
 * chooses the status label and icon, the bottom bar buttons, the entries of the "more" popup, and
 * any follow-up request for bids or comments. Payment runs through a slide-up sheet that sends the
 * chosen channel to the WeChat or Alipay SDK. A successful payment reopens this screen for the
 * same id and finishes the current one.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.GoodsOrderDetail;
import com.norlabex.rabbit.model.ServiceListItemInfo;
import com.norlabex.rabbit.model.ServiceOrdersInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.model.serviceDetailCommentInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.TraceAdapter;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.views.ChoosePayDialog;
import com.norlabex.rabbit.views.InputDeleDialog1;
import com.norlabex.rabbit.views.InputzhifuDialog;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 订单详情
 */

public class ServiceOrderDetailsActivity extends BaseActivity {
    /**
     * Value of Message.what that the Alipay worker thread posts and that handler checks, so
     * handler ignores any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in initViews before the first order request, because the response handler formats
     * amounts with it. For example, an amount of "1500" is shown as 1500.00.
     */
    private DecimalFormat decimalFormat;

    @BindView(R.id.statusTV)
    TextView statusTV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.lookDeliveryTv)
    TextView lookDeliveryTv;
    /**
     * Its current text, set by initBottomLayout, is what onClick switches on, so a label changed
     * here must also change in the onClick comparisons.
     */
    @BindView(R.id.lastBtn)
    TextView lastBtn;
    /**
     * Bottom action bar. Its visibility is set both in the order response handler and in
     * initBottomLayout, and also in showPopupWindow.
     */
    @BindView(R.id.include_bottom)
    LinearLayout bottomLL;
    /**
     * Order id read from the "id" extra, with 0 as the default when the extra is absent. It is
     * sent with every order request and reused when the screen is reopened after a payment.
     */
    private int id;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_top1_1)
    TextView tv_top1_1;
    @BindView(R.id.tv_top1_2)
    TextView tv_top1_2;
    @BindView(R.id.tv_top2_1)
    TextView tv_top2_1;
    @BindView(R.id.tv_xuqiu)
    TextView tv_xuqiu;
    @BindView(R.id.tv_top1)
    TextView tv_top1;
    @BindView(R.id.rl_button)
    RelativeLayout rl_button;
    @BindView(R.id.lv)
    RecyclerView mRecyclerView;
    /**
     * WeChat API handle created once by registWx; wxPay sends its PayReq through it.
     */
    private IWXAPI msgApi;


    /**
     * Writes the id under the same "id" key that initViews reads. It is also how the handler and
     * PaySuccessReceivers reopen this screen after a payment.
     */
    public static void startOrderDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, ServiceOrderDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_details;
    }

    private GoodsOrderDetail orderDetail;
    private BaseConfig mBaseConfig;
    /**
     * Latest order from the server, replaced on each successful response. It stays null until the
     * first response arrives, and onClick, showPopupWindow and changeIcon all read it.
     */
    private ServiceOrdersInfo mProviders1;
    /**
     * Operate entries of the latest order, each stamped with its index. They are passed to every
     * TraceAdapter built for this screen.
     */
    private List<ServiceOrdersInfo.OperateBean> operate;
    /**
     * Bid list, assigned only by the status-2 follow-up request. It therefore keeps its last value
     * across later reloads and is passed to each new adapter.
     */
    private List<ServiceListItemInfo.DataBean> data;
    /**
     * Comment data, assigned only by the status-7 follow-up request. Like data, it is reused by
     * every later adapter.
     */
    private serviceDetailCommentInfo data1;
    /**
     * Service part of the latest order, possibly null. onClick reads its id, telephone, avatar and
     * provider name.
     */
    private ServiceOrdersInfo.ServiceBean service;
    private TraceAdapter mAdapter;
    private String mS = "";
    private String mS1;
    private int page = 1;
    private int is_full_pay = 1;
    /**
     * The "more" menu popup. tv_more toggles it, and onResume dismisses it before reloading.
     */
    private PopupWindow mPopWindow;
    private TwoBtnFatDialog mDialog1;
    /**
     * Registered in initPaySuccessReceiver and unregistered in onDestroy.
     */
    private PaySuccessReceivers paySuccessReceiver;

    /**
     * The steps run in a fixed order: the spinner is shown before the request that hides it, and
     * the id and decimalFormat are set before getGoodsOrderDetail uses them. The three receivers
     * are registered here because onDestroy unregisters all three without checking.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        titleTV.setText("订单详情");
        // Session config that supplies the fallback phone number for the contact and dispute
        // actions. When it is null, those actions do nothing.
        mBaseConfig = mSession.getBaseConfig();
        id = getIntent().getIntExtra("id", 0);
        decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // Must run before any payment, since wxPay calls msgApi, which is assigned here.
        registWx();
        getGoodsOrderDetail();
        initPayFailedReceiver();
        initPaySuccessReceiver();
        initPayFailedReceiver1();
    }

    /**
     * Listens for "com.norlabex.fatrabbit.doneService2". On receipt, PaySuccessReceivers reopens
     * this screen for the same id and finishes the current instance.
     */
    private void initPaySuccessReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.fatrabbit.doneService2");
        paySuccessReceiver = new PaySuccessReceivers();
        registerReceiver(paySuccessReceiver, filter);
    }

    private PayFailedReceiver1 payFailedReceiver1;
    /**
     * Despite its name, it registers a PayFailedReceivers on "com.norlabex.rabbit.pay.failed" and
     * stores it in payFailedReceiver. That receiver only hides the ProgressUtils dialog.
     */
    private void initPayFailedReceiver1() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceivers();
        registerReceiver(payFailedReceiver, filter);
    }

    private PayFailedReceivers payFailedReceiver;


    /**
     * Despite the method name, this registers a PayFailedReceiver1 on "com.norlabex.serve". That
     * receiver refetches the order.
     */
    private void initPayFailedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.serve");
        payFailedReceiver1 = new PayFailedReceiver1();
        registerReceiver(payFailedReceiver1, filter);
    }

    /**
     * Reloads the order every time the screen returns to the foreground, so that results from
     * screens opened here, such as closing a requirement, a refund or a comment, show up. On the
     * first start this runs right after initViews has already sent one request, so two are in
     * flight.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A popup left open would still show actions for the old status, so it is closed before
        // the reload replaces mProviders1.
        if ((mPopWindow != null) && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        getGoodsOrderDetail();
    }

    /**
     * Menu labels for the current status, cleared at the start of each response so that labels
     * from earlier loads do not pile up.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Sends the id as a string, and ApiClient::map turns the wrapped response into a
     * ServiceOrdersInfo. onNext fills the header views, status and bottom bar, then builds a
     * TraceAdapter. For status 2 or 7 it starts one more request that rebuilds the adapter with
     * bids or comments.
     */
    private void getGoodsOrderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        ApiClient.getApi().serviceOrder(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<ServiceOrdersInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner is hidden and the views keep whatever the
                        // previous response put there.
                        dismissLoading();
                        Log.e("error", "onError: " + e.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ServiceOrdersInfo serviceOrdersInfo) {
                        // Reset before the null check, so a null response leaves the list empty.
                        list.clear();
                        if (serviceOrdersInfo != null) {
                            // Stamps each operate entry with its position; with three entries they
                            // get types 0, 1 and 2. getOperate() is called here before any null
                            // check on it, so the response must carry a list, even an empty one.
                            for (int i = 0; i < serviceOrdersInfo.getOperate().size(); i++) {
                                serviceOrdersInfo.getOperate().get(i).setType(i);
                            }
                            // Stored before initStatus and initBottomLayout, because
                            // initBottomLayout reads the deposit through mProviders1 rather than
                            // through its parameter.
                            mProviders1 = serviceOrdersInfo;
                            // Status codes run 1 to 8, with the same meanings listed in
                            // initStatus. This chain only hides views. Nothing here sets bottomLL
                            // or tv_more back to VISIBLE, so a view hidden for one status stays
                            // hidden after a reload unless initBottomLayout shows it again.
                            if (serviceOrdersInfo.getStatus() == 1 || serviceOrdersInfo.getStatus() == 2) {
                                list.add("关闭需求");
                            } else if (serviceOrdersInfo.getStatus() == 3) {
                                list.add("联系客服");
                            } else if (serviceOrdersInfo.getStatus() == 4) {
                                list.add("申请退款");
                            } else if (serviceOrdersInfo.getStatus() == 5) {
                                list.add("拒绝验收");
                                list.add("申请退款");
                            }
                            else if (serviceOrdersInfo.getStatus() == 6){
                                tv_more.setVisibility(View.GONE);
                            }
                            else if (serviceOrdersInfo.getStatus() == 7){
                                bottomLL.setVisibility(View.GONE);
                            }
                            else {
                                bottomLL.setVisibility(View.GONE);
                            }
                            tv_top.setText(serviceOrdersInfo.getTitle() + "");
                            tv_sn.setText(serviceOrdersInfo.getSn() + "");
                            // An empty amount shows "0.00". Any other value goes through
                            // parseDouble, so a non-numeric string throws NumberFormatException
                            // here. For example, "99.5" is shown as 99.50.
                            if (!serviceOrdersInfo.getAmount().equals("")) {
                                double b = Double.parseDouble(serviceOrdersInfo.getAmount());
                                tv_top1_1.setText(decimalFormat.format(b) + "");
                                // tv_top1_2 is made visible in both branches, so it shows whenever
                                // an order has loaded.
                                tv_top1_2.setVisibility(View.VISIBLE);
                            } else {
                                tv_top1_1.setText("0.00");
                                tv_top1_2.setVisibility(View.VISIBLE);
                            }
                            // Deposit follows the same rule as the amount: an empty string shows
                            // "0.00", and otherwise the value is parsed and formatted to two
                            // decimals.
                            if (!serviceOrdersInfo.getDeposit().equals("")) {
                                double b = Double.parseDouble(serviceOrdersInfo.getDeposit());
                                tv_top2_1.setText(decimalFormat.format(b) + "");
                            } else {
                                tv_top2_1.setText("0.00");
                            }

                            service = serviceOrdersInfo.getService();
                            // The placeholder "示例服务" is shown when there is no service or no
                            // provider name. onClick compares tv_xuqiu's text with the same string
                            // to decide whether to open the provider page, so the two literals
                            // must stay equal.
                            if (service != null) {
                                if (service.getProvider_name() == null) {
                                    tv_xuqiu.setText("示例服务");
                                } else {
                                    tv_xuqiu.setText(service.getProvider_name() + "");
                                }
                            } else {
                                tv_xuqiu.setText("示例服务");
                            }
                            operate = serviceOrdersInfo.getOperate();

                            // initStatus only sets statusTV. initBottomLayout then sets the bottom
                            // buttons, whose labels onClick later depends on.
                            initStatus(serviceOrdersInfo);
                            initBottomLayout(serviceOrdersInfo);
                            // The adapter is built right away with the current operate list. data
                            // and data1 may still hold values from an earlier load until a
                            // follow-up request replaces them.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            mAdapter = new TraceAdapter(ServiceOrderDetailsActivity.this, operate, data, mProviders1.getStatus(), mProviders1.getId(),
                                    data1);
                            mRecyclerView.setLayoutManager(layoutManager);
                            mRecyclerView.setAdapter(mAdapter);
                            // Status 2 fetches the bid list, sending the id as an Integer. The
                            // outer dismissLoading has already run by the time this response
                            // arrives.
                            if (serviceOrdersInfo.getStatus() == 2) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", id);
                                ApiClient.getApi().serviceList(map)
                                        .subscribe(new Subscriber<ServiceListItemInfo>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                dismissLoading();
                                                Log.e("error", "onNext: " + e.toString());
                                            }

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onNext(ServiceListItemInfo serviceListItemInfo) {

                                                // A response without data leaves the adapter built
                                                // above in place.
                                                if (serviceListItemInfo.getData() != null) {
                                                    data = serviceListItemInfo.getData();
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                                                    mAdapter = new TraceAdapter(ServiceOrderDetailsActivity.this, operate, data, mProviders1.getStatus(), mProviders1.getId(), data1);
                                                    mRecyclerView.setLayoutManager(layoutManager);
                                                    mRecyclerView.setAdapter(mAdapter);
                                                }

                                            }
                                        });
                            } else if (serviceOrdersInfo.getStatus() == 7) {
                                Map<String, String> map1 = new HashMap<>();
                                map1.put("id", "" + mProviders1.getId());
                                ApiClient.getApi().serviceDetail(map1)
                                        .subscribe(new Subscriber<BaseResponse<serviceDetailCommentInfo>>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                Log.e("Error", "onError: "+e.toString() );
                                                dismissLoading();
                                            }

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onNext(BaseResponse<serviceDetailCommentInfo> serviceDetailCommentInfoBaseResponse) {
                                                // This hides the spinner a second time; the outer
                                                // call already ran once this request was started.
                                                dismissLoading();
                                                if (serviceDetailCommentInfoBaseResponse.getData()!=null){
                                                    data1 = serviceDetailCommentInfoBaseResponse.getData();
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                                                    mAdapter = new TraceAdapter(ServiceOrderDetailsActivity.this, operate, data, mProviders1.getStatus(), mProviders1.getId(), data1);
                                                    mRecyclerView.setLayoutManager(layoutManager);
                                                    mRecyclerView.setAdapter(mAdapter);
                                                }

                                            }
                                        });
                            }
                        }
                        // Runs as soon as the follow-up requests have been started, not when they
                        // finish, so the spinner goes away before bids or comments arrive. It also
                        // runs for a null response.
                        dismissLoading();
                    }
                });
    }

    /**
     * First maps the code to a label, so 3 gives "待缴纳定金", then picks the icon by comparing that
     * label. A label changed in the switch must therefore also change in the matching equals test,
     * or the icon stops updating. An unknown code gives an empty label and leaves the previous
     * icon in place.
     */
    private void initStatus(ServiceOrdersInfo serviceOrdersInfo) {
        String type = "";
        switch (serviceOrdersInfo.getStatus()) {
            case 1:
                type = "需求审核中";
                break;
            case 2:
                type = "待选标";
                break;
            case 3:
                type = "待缴纳定金";
                break;
            case 4:
                type = "进行中";
                break;
            case 5:
                type = "待验收";
                break;
            case 6:
                type = "待评价";
                break;
            case 7:
                type = "交易成功";
                break;
            case 8:
                type = "交易失败";
                break;
            default:
                break;
        }
        if (type.equals("交易成功")) {
            // setCompoundDrawables draws with the bounds already set on the drawable, so setBounds
            // to 80 by 80 pixels is needed for the icon to appear at all.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_finish_order);
            drawable.setBounds(0, 0, 80, 80);
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);
        } else if (type.equals("待缴纳定金")) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_pay_order);
            drawable.setBounds(0, 0, 80, 80);
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);
        } else if (type.equals("需求审核中")) {
            Drawable drawable = getResources().getDrawable(R.drawable.item_examineandverify);
            drawable.setBounds(0, 0, 80, 80);
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);
        } else if (type.equals("待选标")) {
            Drawable drawable = getResources().getDrawable(R.drawable.item_menu);
            drawable.setBounds(0, 0, 80, 80);
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);
        } else if (type.equals("进行中")) {
            Drawable drawable = getResources().getDrawable(R.drawable.item_inprogress);
            drawable.setBounds(0, 0, 80, 80);
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);
        } else if (type.equals("待验收")) {
            Drawable drawable = getResources().getDrawable(R.drawable.item_accepancecheck);
            drawable.setBounds(0, 0, 80, 80);
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);
        } else if (type.equals("待评价")) {
            Drawable drawable = getResources().getDrawable(R.drawable.iteme_valuate);
            drawable.setBounds(0, 0, 80, 80);
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);
        } else if (type.equals("交易失败")) {
            Drawable drawable = getResources().getDrawable(R.drawable.item_fail);
            drawable.setBounds(0, 0, 80, 80);
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);
        }
        statusTV.setText(type);
    }


    /**
     * Only statuses 1 to 6 are handled; 7, 8 and any other code leave the bar as the response
     * handler set it. Statuses 4 to 6 change labels without touching bottomLL's visibility.
     * lookDeliveryTv, once hidden by status 3 or 5, is shown again only by status 6.
     */
    private void initBottomLayout(ServiceOrdersInfo ServiceOrdersInfo) {
        switch (ServiceOrdersInfo.getStatus()) {
            case 1:
                bottomLL.setVisibility(View.GONE);
                break;
            case 2:
                bottomLL.setVisibility(View.GONE);
                break;
            case 3:
                bottomLL.setVisibility(View.VISIBLE);
                lookDeliveryTv.setVisibility(View.GONE);
                // This is an exact string test. A deposit of "0" gives "确定支付", while "0.00" or any
                // other text gives "缴纳定金", and onClick handles the two labels differently.
                if (mProviders1.getDeposit().equals("0")) {
                    lastBtn.setText("确定支付");
                } else {
                    lastBtn.setText("缴纳定金");
                }
                lastBtn.setVisibility(View.VISIBLE);
                break;
            case 4:
                lastBtn.setText("项目监管助手");
                lookDeliveryTv.setText("补充需求");
                break;
            case 5:
                lookDeliveryTv.setVisibility(View.GONE);
                lastBtn.setText("确定验收");
                break;
            case 6:
                lastBtn.setText("评价服务商");
                lookDeliveryTv.setText("争议维权");
                lookDeliveryTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initGoodsInfo(GoodsOrderDetail order) {
    }

    private void initOrderInfo(GoodsOrderDetail order) {
    }

    private void initOrderPrice(GoodsOrderDetail order) {
    }

    //注册微信
    private void registWx() {
        // The API is created without an app id, and registerApp then registers the id with WeChat.
        // Registration has to happen before msgApi.sendReq can open WeChat.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID"); // 将应用的appId注册到微信
    }

    /**
     * 微信支付
     *
     * @param orderId 订单ID
     */
    private void wxPay(int orderId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("type", 2);
        showLoading("提交订单中");
        ApiClient.getApi().wxPayOrder(map)
                .map(ApiClient::map)
                .subscribe(result -> {
                    if (result != null) {
                        // The keys read below must match the field names of the server's prepay
                        // JSON exactly. A missing key gives a null field in the request.
                        JSONObject object = JSONObject.parseObject(result);
                        PayReq request = new PayReq();
                        request.appId = object.getString("appid");
                        request.partnerId = object.getString("partnerid");
                        request.prepayId = object.getString("prepayid");
                        request.packageValue = object.getString("package");
                        request.nonceStr = object.getString("noncestr");
                        request.timeStamp = object.getString("timestamp");
                        request.sign = object.getString("sign");
                        msgApi.sendReq(request);
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        dismissLoading();
                    }
                }, e -> {
                    dismissLoading();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * 支付宝支付
     *
     * @param orderId 订单ID
     */
    private void aliPay(int orderId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("type", 2);
        showLoading("提交订单中");
        ApiClient.getApi().aliPayOrder(map)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {
                        // The spinner is hidden before the SDK takes over the screen. On a null
                        // result or an error it is hidden instead in the branches below.
                        dismissLoading();
                        Thread payThread = new Thread() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ServiceOrderDetailsActivity.this);
                                java.util.Map<String, String> result = alipay.payV2(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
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

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and can show toasts and start activities. A resultStatus of "9000" is treated as
     * success; any other status shows the SDK's memo text.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                String resultStatus = (String) result.get("resultStatus");
                if (TextUtils.equals(resultStatus, "9000")) {
                    ShowMessage.showToast(ServiceOrderDetailsActivity.this, "支付成功");
                    // Reopening the screen with the same id and finishing this one makes the new
                    // instance load the paid order from scratch.
                    ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, id);
                    ServiceOrderDetailsActivity.this.finish();
                } else {
                    ShowMessage.showToast(ServiceOrderDetailsActivity.this, (String) result.get("memo"));
                }
            }
        }
    };

    private void performLastBtnClick() {
        if (orderDetail == null) return;
        switch (orderDetail.getStatus()) {
            case 1:
                ChoosePayDialog payDialog = new ChoosePayDialog();
                payDialog.setOnAliPayBtnClickListener(() -> aliPay(orderDetail.getId()));
                payDialog.setOnWxPayBtnClickListener(() -> wxPay(orderDetail.getId()));
                payDialog.show(getSupportFragmentManager());
                break;
            case 4:
                CommentActivity.startCommentActivity(this, CommentActivity.CommentType.TYPE_GOODS, orderDetail);
                break;
            default:
                break;
        }
    }

    private void performCacelBtnClick() {
        UserLogin user = mSession.getUserLogin();
        if (orderDetail == null) return;
        switch (orderDetail.getStatus()) {
            case 1:
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setTitle("提示");
                dialog.setPositiveButton("确定", (dialogInterface, i) -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("order_id", orderDetail.getId());
                    ProgressUtils.show(mContext);
                    ApiClient.getApi().shopOrderCancel(map)
                            .subscribe(new Subscriber<BaseResponse<String>>() {
                                @Override
                                public void onCompleted() {
                                    ProgressUtils.dismiss();
                                }

                                @Override
                                public void onNext(BaseResponse<String> baseResponse) {
                                    if (baseResponse.getCode() == 0) {
                                        ShowMessage.showToast(mContext, "取消成功");
                                        getGoodsOrderDetail();
                                    } else {
                                        ShowMessage.showToast(mContext, baseResponse.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                });
                dialog.setNegativeButton("取消", null);
                dialog.setMessage("确定要取消订单吗？");
                AlertDialog dialog1 = dialog.create();
                dialog1.show();
                dialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);//确定
                dialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);//取消
                break;

            case 2:
                noticeShipping();
                break;
            case 3:
                //查看物流
                WebViewActivity.showH5(mContext, orderDetail.getFast_url());
                break;
            case 4:
                //再次购买
                if (user != null) {

                     for (int i= 0;i<orderDetail.getGoods_list().size();i++){
                         if (orderDetail.getGoods_list().get(i).getType()==2){
                             GoodsDetailActivity.startGoodsDetailActivity(mContext, orderDetail.getGoods_list().get(i).getGoods_id());
                         }else {
                             int goods_id = orderDetail.getGoods_list().get(i).getGoods_id();
                             mS = mS + goods_id + ",";
                             mS1 = mS.substring(0, mS.length() - 1);
                             addShopCart(mS1);
                             break;
                         }

                     }
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case 5:
                if (user != null) {
                    for (int i= 0;i<orderDetail.getGoods_list().size();i++){
                        if (orderDetail.getGoods_list().get(i).getType()==2){
                            GoodsDetailActivity.startGoodsDetailActivity(mContext, orderDetail.getGoods_list().get(i).getGoods_id());
                        }else {
                            int goods_id = orderDetail.getGoods_list().get(i).getGoods_id();
                            mS = mS + goods_id + ",";
                            mS1 = mS.substring(0, mS.length() - 1);
                            addShopCart(mS1);
                            break;
                        }

                    }
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case 6:
                if (user != null) {
                    for (int i= 0;i<orderDetail.getGoods_list().size();i++){
                        if (orderDetail.getGoods_list().get(i).getType()==2){
                            GoodsDetailActivity.startGoodsDetailActivity(mContext, orderDetail.getGoods_list().get(i).getGoods_id());
                        }else {
                            int goods_id = orderDetail.getGoods_list().get(i).getGoods_id();
                            mS = mS + goods_id + ",";
                            mS1 = mS.substring(0, mS.length() - 1);
                            addShopCart(mS1);
                            break;
                        }

                    }
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            default:
                break;

        }
    }

    private void addShopCart(String s) {
    }

    private void cancelOrder() {
    }

    private void confirmDelivery(int i) {
    }

    private void noticeShipping() {
    }

    /**
     * lastBtn and lookDeliveryTv are dispatched on their current text, not on the status, so each
     * string compared here has to match what initBottomLayout wrote. Most branches read
     * mProviders1, which is only set after the first order response.
     */
    @OnClick({R.id.lastBtn, R.id.backIV, R.id.lookDeliveryTv, R.id.tv_contact, R.id.tv_more, R.id.tv_xuqiu, R.id.rl_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_button:
                Intent intent = new Intent(mContext, DetailsRequirementsActivity.class);
                intent.putExtra("id", mProviders1.getId());
                startActivity(intent);
                break;
            case R.id.tv_xuqiu:
                // The placeholder text means there is no provider to open, so the click is
                // ignored.
                if (tv_xuqiu.getText().toString().equals("示例服务")) {
                    return;
                } else {
                    ProviderDetailActivity.startProviderDetailActivity(mContext, service.getId());
                }
                break;
            case R.id.tv_more:
                // A second tap on tv_more closes the open popup instead of stacking a new one.
                if ((mPopWindow != null) && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                } else {
                    showPopupWindow();
                }

                break;
            case R.id.tv_contact:
                //跳转到客服
                if (mBaseConfig != null) {
                    if (service != null && service.getTelephone()!=null){
                        showCallDialog(service.getTelephone()+"");
                    }else {
                        showCallDialog(mBaseConfig.getContact()+"");
                    }

                }
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.lastBtn:
                String text = lastBtn.getText().toString();
                if (text.equals("完善需求")) {
                    WebViewActivity.showH5(mContext, mProviders1.getDemand_url());
                } else if (text.equals("缴纳定金")) {
                    // A deposit of "0" charges pay_amount using the full-payment sheet, code 1.
                    // Any other deposit charges the deposit using the deposit sheet, code 2.
                    if(mProviders1.getDeposit().equals("0")){
                        changeIcon(mProviders1.getId(), mProviders1.getAmount() + "", mProviders1.getPay_amount(), 1);
                    }else {
                        changeIcon(mProviders1.getId(), mProviders1.getAmount() + "", mProviders1.getDeposit(), 2);
                    }

                } else if (text.equals("项目监管助手")) {
                    Log.e("项目监管助手", "onClick: "+mProviders1.getProject_id() );
                    // A user who is not logged in goes to login first. A logged-in user with
                    // is_prove 0 gets the certification prompt. Otherwise a project_id of 0 opens
                    // project creation, with the title and order id passed along, and any other
                    // project_id opens that project's progress screen.
                    if (isLogin()) {
                        if (mSession.getUserInfo().getIs_prove() == 0) {
                            ProvePop();
                        } else {
                            if (mProviders1.getProject_id() == 0) {
                                Intent intent1 = new Intent();
                                intent1.setClass(mContext, CreateProgrammActivity.class);
                                intent1.putExtra("project_id", mProviders1.getProject_id());
                                intent1.putExtra("title",mProviders1.getTitle());
                                intent1.putExtra("id", mProviders1.getId());
                                Log.e("zxczxc", "onClick: "+mProviders1.getProject_id()+" "+mProviders1.getId() );
                                startActivity(intent1);
                            } else {
                                //项目监管助手
                                ProjectSpeedActivity.startProjectSpeedActivity(mContext, mProviders1.getProject_id(),null);
                            }
                        }
                    } else {
                        LoginActivity.startLoginActivity(this);
                    }
                } else if (text.equals("确定支付")) {
                    changeIcon(mProviders1.getId(), mProviders1.getAmount() + "", mProviders1.getPay_amount(), 1);
                } else if (text.equals("确定验收")) {
                    // Acceptance has four paths. A deposit of "0", or is_pay 0, asks for
                    // confirmation and then calls getFinish. When is_skip is 0, a pay_amount of
                    // "0" also confirms and finishes, while any other pay_amount opens the payment
                    // sheet for it. In the remaining case the confirmation opens
                    // ServiceOrderConfirmActivity1. In each dialog only setNum1 acts.
                    if (mProviders1.getDeposit().equals("0")) { //没定金
                        new InputDeleDialog1(mContext) {
                            @Override
                            protected void setNum() {
                            }

                            @Override
                            protected void setNum1() {
                                getFinish(mProviders1.getId()+"");
                            }
                        }.show();
                    } else if (mProviders1.getIs_pay() == 0) {
                        new InputDeleDialog1(mContext) {
                            @Override
                            protected void setNum() {

                            }

                            @Override
                            protected void setNum1() {
                                getFinish(mProviders1.getId()+"");
                            }
                        }.show();
                    } else if (mProviders1.getIs_skip() == 0) {
                        if (mProviders1.getPay_amount().equals("0")) {
                            new InputDeleDialog1(mContext) {
                                @Override
                                protected void setNum() {

                                }

                                @Override
                                protected void setNum1() {
                                    getFinish(mProviders1.getId()+"");
                                }
                            }.show();
                        } else {
                            changeIcon(mProviders1.getId(), mProviders1.getAmount(), mProviders1.getPay_amount(), 1);
                        }
                    } else {
                        new InputDeleDialog1(mContext) {
                            @Override
                            protected void setNum() {

                            }

                            @Override
                            protected void setNum1() {
                                ServiceOrderConfirmActivity1.startServiceOrderConfirmActivity(mContext, null, null, mProviders1.getId()+"", "100");
                            }
                        }.show();
                    }
                } else if (text.equals("评价服务商")) {
                    // service is dereferenced here, so this path needs an order that carries a
                    // service.
                    ServiceCommentActivity.startServiceCommentActivity(mContext, mProviders1.getId(), service.getProvider_avatar(),service.getProvider_name());

                } else if (text.equals("争议维权")) {
                    if (mBaseConfig != null) {
                        showCallDialog(mBaseConfig.getContact());
                    }
                }
                break;
            case R.id.lookDeliveryTv:
                String text1 = lookDeliveryTv.getText().toString();
                // The "争议维权" label is set only for status 6, and "补充需求" only for status 4. The
                // "缴纳定金" branch is empty.
                if (text1.equals("争议维权")) {
                    if (mBaseConfig != null) {
                        showCallDialog(mBaseConfig.getContact());
                    }
                } else if (text1.equals("缴纳定金")) {
                } else if (text1.equals("补充需求")) {
                    AddHotRequeimentActivity.startAddHotRequeimentActivity(mContext, mProviders1.getId());

                }

                break;
        }
    }

    /**
     * Whatever code the server returns, its msg is shown as a toast and the order is reloaded, so
     * the screen reflects the server's real state after the call. A network error only shows a
     * toast.
     */
    private void getFinish(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        ApiClient.getApi().finish(map)
                .subscribe(result -> {
                    result.getCode();
                    String msg = result.getMsg();
                    ToastUtil.showToast(mContext, msg.toString());
                    getGoodsOrderDetail();
                }, throwable -> {
                    ShowMessage.showToast(mContext, "绑定失败");
                });
    }

    /**
     * Centres the popup horizontally on tv_more, shifted 50 pixels left, and places it above
     * tv_more: 220 pixels up for status 5, which has two buttons, and 125 pixels up otherwise. For
     * example, with tv_more at (900, 1700), width 120, and a popup of 200 by 150, status 5 gives x
     * = 900 + 60 - 50 - 100 = 810 and y = 1700 - 150 - 220 = 1330.
     */
    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容

        View contentView = View.inflate(ServiceOrderDetailsActivity.this, R.layout.popwindow_serveitem_typelist, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a touch outside the popup dismiss it.
        mPopWindow.setOutsideTouchable(true);

        // 获取位置

        int[] location = new int[2];

        tv_more.getLocationOnScreen(location);

        // 获取自身的长宽高

        int popupHeight = contentView.getMeasuredHeight();

        int popupWidth = contentView.getMeasuredWidth();

        if (mProviders1.getStatus() == 5) {
            mPopWindow.showAtLocation(tv_more, Gravity.NO_GRAVITY, location[0] + tv_more.getWidth() / 2 - 50 - popupWidth / 2, location[1] - popupHeight - 220);
        } else {
            mPopWindow.showAtLocation(tv_more, Gravity.NO_GRAVITY, location[0] + tv_more.getWidth() / 2 - 50 - popupWidth / 2, location[1] - popupHeight - 125);
        }

        TextView btn1 = (TextView) contentView.findViewById(R.id.btn1);

        TextView btn2 = (TextView) contentView.findViewById(R.id.btn2);
        View views = contentView.findViewById(R.id.views);
        // Statuses 1 to 4 show a single action with the divider hidden, while status 5 shows two
        // actions. Statuses 6 and above put nothing in the popup and instead hide tv_more or the
        // bottom bar.
        if (mProviders1.getStatus() == 1 || mProviders1.getStatus() == 2) {
            btn1.setText("关闭需求");
            btn2.setVisibility(View.GONE);
            views.setVisibility(View.GONE);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloseRequirementsActivity.startCloseRequirementsActivity(mContext, mProviders1.getId());
                }
            });
        } else if (mProviders1.getStatus() == 3) {
            btn1.setText("联系客服");
            btn2.setVisibility(View.GONE);
            views.setVisibility(View.GONE);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSession.getUserLogin() == null) {
                        LoginActivity.startLoginActivity(mContext);
                    } else {
                        // A logged-in user is sent to MainActivity1; a user who is not logged in
                        // is sent to login first.
                        startActivity(new Intent(mContext, MainActivity1.class));
                    }
                }
            });
        } else if (mProviders1.getStatus() == 4) {
            btn1.setText("申请退款");
            btn2.setVisibility(View.GONE);
            views.setVisibility(View.GONE);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefundMoneyActivity.startRefundMoneyActivity(mContext);
                }
            });
        } else if (mProviders1.getStatus() == 5) {
            btn1.setText("拒绝验收");
            btn2.setText("申请退款");
            views.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefuseAcceptActivity.startRefuseAcceptActivity(mContext);
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefundMoneyActivity.startRefundMoneyActivity(mContext);
                }
            });
        } else if (mProviders1.getStatus() == 6) {
            tv_more.setVisibility(View.GONE);
        } else if (mProviders1.getStatus() == 7) {
            bottomLL.setVisibility(View.GONE);
        }
        else {
            bottomLL.setVisibility(View.GONE);
        }
    }

    /**
     * The payment sheet. It is kept so that a second changeIcon call dismisses the previous sheet,
     * and so that onDestroy can close it before the window goes away.
     */
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    /**
     * Payment channel chosen in the sheet: 1 for WeChat and 2 for Alipay. changeIcon resets it to
     * 1. The local View named zhifu shadows this field, which is why the lambdas write this.zhifu.
     */
    private int zhifu = 1;
    /**
     * Order id the sheet's pay button charges, saved from changeIcon's argument.
     */
    private int orderId;
    /**
     * Builds the payment sheet. A code of 2 labels the amount as a deposit and hides the discount
     * note. Any other code labels it as the payment amount and shows the discount when there is
     * one. Only mAmouts is displayed, and all is not read. Code 1 anchors the sheet to lastBtn;
     * any other code anchors it to lookDeliveryTv, at the bottom centre either way.
     */
    private void changeIcon(int orderId, String all, String mAmouts, int code) {
        this.orderId = orderId;
        zhifu = 1;
        View zhifu = View.inflate(ServiceOrderDetailsActivity.this, R.layout.popwindow_zhifu, null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(zhifu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Y moves from one parent height down to zero over 200 ms, so the sheet slides up from the
        // bottom edge and speeds up as it goes.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        ImageView weixin = zhifu.findViewById(R.id.weixin);
        ImageView allPayIv = zhifu.findViewById(R.id.allPayIv);
        TextView tv_jiage = zhifu.findViewById(R.id.tv_jiage);
        TextView tanchuan = zhifu.findViewById(R.id.tanchuan);
        TextView tv_jiage1 = zhifu.findViewById(R.id.tv_jiage1);
        TextView preferential = zhifu.findViewById(R.id.preferential);
        TextView yajinTv = zhifu.findViewById(R.id.yajinTv);
        TextView tv_jine = zhifu.findViewById(R.id.tv_jine);
        TextView name = zhifu.findViewById(R.id.name);

        Button pay = zhifu.findViewById(R.id.pay);
        // Some views are hidden and the name text is set below but left INVISIBLE, so only the
        // amount row and the channel choice show.
        name.setVisibility(View.INVISIBLE);
        tv_jiage.setVisibility(View.GONE);
        tv_jiage1.setVisibility(View.VISIBLE);

        if (code == 2) {
            preferential.setVisibility(View.GONE);
            tv_jine.setText("应缴纳定金");
            yajinTv.setVisibility(View.GONE);
            name.setText("在线支付");

        } else {
            if (mProviders1.getDiscounts() != null) {
                preferential.setVisibility(View.VISIBLE);
                preferential.setText("(已优惠￥" + mProviders1.getDiscounts() + ")");
            } else {
                preferential.setVisibility(View.GONE);
            }
            tv_jine.setText("支付金额");
            yajinTv.setVisibility(View.GONE);
            name.setText("在线支付");
        }

        // The amount is shown with a "￥" prefix after ConvertUtil.convertToFloat, which is called
        // with 1f as its second argument.
        tv_jiage1.setText("￥" + ConvertUtil.convertToFloat(mAmouts, 1f));
        // Closing the sheet goes through a confirmation dialog; only its setNum callback dismisses
        // the sheet.
        zhifu.findViewById(R.id.finsh).setOnClickListener(v -> {
            new InputzhifuDialog(ServiceOrderDetailsActivity.this) {
                @Override
                protected void setNum() {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }

                @Override
                protected void setNum1() {

                }
            }.show();
        });


        // The row and its icon both run the same selection logic. Selecting the channel that is
        // already chosen does nothing; otherwise the field is updated and the two check icons are
        // swapped.
        zhifu.findViewById(R.id.weixinRl).setOnClickListener(view -> {
            if (this.zhifu == 1) {

            } else {
                this.zhifu = 1;
                weixin.setImageResource(R.mipmap.select);
                allPayIv.setImageResource(R.mipmap.unselect);
            }
        });
        zhifu.findViewById(R.id.zhifuRl).setOnClickListener(view -> {
            if (this.zhifu == 2) {

            } else {
                this.zhifu = 2;
                weixin.setImageResource(R.mipmap.unselect);
                allPayIv.setImageResource(R.mipmap.select);
            }
        });
        weixin.setOnClickListener(view -> {
            if (this.zhifu == 1) {

            } else {
                this.zhifu = 1;
                weixin.setImageResource(R.mipmap.select);
                allPayIv.setImageResource(R.mipmap.unselect);
            }
        });
        allPayIv.setOnClickListener(view -> {
            if (this.zhifu == 2) {

            } else {
                this.zhifu = 2;
                weixin.setImageResource(R.mipmap.unselect);
                allPayIv.setImageResource(R.mipmap.select);
            }
        });
        // Reads the channel chosen at the moment of the tap. The WeChat path stores 3 under "fig"
        // through SPUtils before calling wxPay; any other value starts aliPay.
        pay.setOnClickListener(view -> {
            if (this.zhifu == 1) {
                //微信
                SPUtils.put(this, "fig", 3);
                wxPay(this.orderId);
            } else {
                //支付宝
                aliPay(this.orderId);
            }
        });
        if (code == 1) {
            popupWindow.showAtLocation(lastBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popupWindow.showAtLocation(lookDeliveryTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        zhifu.startAnimation(animation);
    }

    /**
     * Shows a two-button certification prompt. The left button only closes it, while the go button
     * opens enterprise certification and then closes the prompt.
     */
    private void ProvePop() {
        mDialog1 = new TwoBtnFatDialog(this, "为了更好地为您提供企业服务，请您认证公司信息及姓名", "不了", "去认证") {
            @Override
            protected void onClose() {

            }

            @Override
            protected void onLeft() {
                dismiss();
            }

            @Override
            protected void onGo() {
                EnterpriseCertificationActivity.startApplyProviderActivity(mContext);
                dismiss();
            }
        };
        mDialog1.show();
    }

    /**
     * Runs for the "doneService2" broadcast. It reopens the screen for the same id and finishes
     * this instance, so the new one loads the paid order.
     */
    public class PaySuccessReceivers extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("支付成功", "onReceive: 支付成功回调" );
            ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, id);
            ServiceOrderDetailsActivity.this.finish();
        }
    }


    /**
     * The payment sheet is dismissed so that it does not outlive its window. All three receivers
     * are unregistered here, and unregisterReceiver throws IllegalArgumentException for a receiver
     * that was never registered, so this depends on initViews having registered each one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ProgressUtils.dismiss();
        unregisterReceiver(payFailedReceiver1);
        unregisterReceiver(payFailedReceiver);
        unregisterReceiver(paySuccessReceiver);
    }

    /**
     * 这个是用于解决ScrollView嵌套ListView出现的问题。
     * 传入ListView对象，计算所有子项的总高度，再修改这个ListView的LayoutParams
     */
    public static int getTotalHeightofListView(ListView listView) {

        ListAdapter mAdapter = listView.getAdapter();

        if (mAdapter == null) {

            return 0;

        }

        int totalHeight = 0;

        for (int i = 0; i < mAdapter.getCount(); i++) {

            View mView = mAdapter.getView(i, null, listView);

            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec
                    (0, View.MeasureSpec.UNSPECIFIED));

            totalHeight += mView.getMeasuredHeight();


        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));

        listView.setLayoutParams(params);
        listView.requestLayout();

        return totalHeight;

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed. The phone string is shown and dialled exactly as passed in.
     */
    private void showCallDialog(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码" + phone + "？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog1 = builder.create();
        dialog1.show();
        // The buttons exist only after show() has run, which is why they are recoloured after it.
        dialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);//确定
        dialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);//取消
    }

    /**
     * A user counts as logged in only with a session login that has a non-empty uid.
     */
    private boolean isLogin() {
        UserLogin userInfo = mSession.getUserLogin();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUid())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When the chat client has logged in before, this opens ChatActivity through IntentBuilder
     * with an empty extras Bundle. Otherwise it sends the user to LoginActivity first.
     */
    public void startChat(Context context) {
        Bundle bundle = new Bundle();
        if (ChatClient.getInstance().isLoggedInBefore()) {//判断当前是否已经登录过环信账号
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)//跳转到聊天页面的activity,无特殊可不添加此属性
                    .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")//设置当前会话的技能组 类目ID
                    .setShowUserNick(true)//聊天页面是否显示当前用户的昵称
                    .setTitleName("示例技术服务有限公司")//设置聊天页面的title
                    .setBundle(bundle)//传递自定义扩展消息参数
                    .build());
        } else {//没有登录过环信账号，先跳转到登录界面
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    public class PayFailedReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            /*
             * 重新从服务器中获取订单数据，更新页面数据
             */
            getGoodsOrderDetail();
        }
    }

    /**
     * Registered on "com.norlabex.rabbit.pay.failed". It only hides the ProgressUtils dialog and
     * does not reload the order.
     */
    public class PayFailedReceivers extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ProgressUtils.dismiss();
        }
    }
}
