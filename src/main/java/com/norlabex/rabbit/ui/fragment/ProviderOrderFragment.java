/*
 * Shows a paged list of service orders of one type and lets the user delete, finish or pay for
 * them. initViews reads the type argument, registers the WeChat API and sets up the list and the
 * pull-to-refresh listeners. onResume, a successful delete, any finish reply and the pay-success
 * broadcast all reset page to 1 and call getDataFromServer, which clears and refills the shared
 * orders list. The adapter's pay callbacks lead to changeIcon, which opens a bottom popup where
 * zhifu records the chosen channel (1 WeChat, 2 Alipay); its pay button starts wxPay or aliPay for
 * the stored orderId. Alipay results come back through a Handler on the main thread, and receivers
 * registered in lazyLoad clear the loading state and, on success, close the popup and reload.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.IndexAdvert;
import com.norlabex.rabbit.model.OrderGoods;
import com.norlabex.rabbit.model.OrderListItem;
import com.norlabex.rabbit.model.ServiceModel;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ServiceOrderConfirmActivity1;
import com.norlabex.rabbit.ui.activity.ServiceOrderDetailsActivity;
import com.norlabex.rabbit.ui.adapter.ServiceOrderAdapter;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.InputDeleDialog1;
import com.norlabex.rabbit.views.InputzhifuDialog;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * lazyLoad from LazyBaseFragment is used here only to register the two pay-result receivers; list
 * loading is driven by onResume and the refresh listeners.
 */
public class ProviderOrderFragment extends LazyBaseFragment {

    /**
     * Bundle key under which newInstance stores the order type that initViews reads back.
     */
    private static final String EXTRA_TYPE = "extra_type";
    @BindView(R.id.goodsOrderSRL)
    SmartRefreshLayout goodsOrderSRL;
    @BindView(R.id.goodsOrderRV)
    RecyclerView goodsOrderRV;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    Unbinder unbinder;

    /**
     * type selects which order list the server returns; page is the 1-based page index sent with
     * each request, reset to 1 for a full reload and rolled back by onError when a load-more
     * fails.
     */
    private int type, page = 1;
    private ServiceOrderAdapter mServiceOrderAdapter;
    /**
     * Rows accumulated across pages; cleared only when page 1 arrives, and handed whole to the
     * adapter on every successful response.
     */
    private List<ServiceModel> orders = new ArrayList<>();
    private PaySuccessReceiver paySuccessReceiver;
    private PayFailedReceiver payFailedReceiver;
    private PopupWindow popupWindow;
    private int is_full_pay = 1;
    private TranslateAnimation animation;
    /**
     * Chosen payment channel in the popup: 1 is WeChat, the default restored on each changeIcon
     * call, and 2 is Alipay.
     */
    private int zhifu = 1;
    /**
     * Discount text of the order last passed to payOrder or payOrder1; changeIcon shows it in its
     * non-deposit layout when it is not null.
     */
    private String discounts;

    /**
     * Creating the fragment through this factory puts type in the arguments bundle, which the
     * platform keeps when it recreates the fragment.
     */
    public static ProviderOrderFragment newInstance(int type) {
        ProviderOrderFragment fragment = new ProviderOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_order;
    }

    /**
     * Both receivers are created here; onDestroy unregisters each one only if it exists.
     */
    @Override
    void lazyLoad() {
        initPayFailedReceiver();
        initPaySuccessReceiver();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // getArguments() holds EXTRA_TYPE only when the fragment was built by newInstance.
        type = getArguments().getInt(EXTRA_TYPE);
        registWx();
        initOrderList();
        initRefreshLayout();
    }

    private void registWx() {
        // msgApi must exist before wxPay runs, since wxPay sends the PayReq through it.
        msgApi = WXAPIFactory.createWXAPI(mActivity,null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private IWXAPI msgApi;
    private void initRefreshLayout() {
        // Pull-to-refresh restarts from page 1 so onNext clears the list; load-more increments
        // page so the next response is appended.
        goodsOrderSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        goodsOrderSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards earlier pages and fetches page 1 again.
        page = 1;
        getDataFromServer();
    }

    private void initOrderList() {
        // The adapter starts with null data; rows are supplied later through setDatas in
        // getDataFromServer.
        mServiceOrderAdapter = new ServiceOrderAdapter(mActivity, R.layout.item_service_order, null);
        goodsOrderRV.setNestedScrollingEnabled(false);
        goodsOrderRV.setLayoutManager(new LinearLayoutManager(mActivity));
        goodsOrderRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(mActivity));
        goodsOrderRV.setAdapter(mServiceOrderAdapter);
        // A row tap opens the details screen with the id of the tapped item, cast to ServiceModel.
        mServiceOrderAdapter.setOnItemClickListener((parent, view, holder, position, item) -> {
            ServiceModel shopOrder = (ServiceModel) item;
            ServiceOrderDetailsActivity.startOrderDetailActivity(mActivity, shopOrder.getId());
        });
        // Only delOrder, payOrder and payOrder1 act; the other callbacks have empty bodies.
        mServiceOrderAdapter.setDelOrder(new ServiceOrderAdapter.GoodsOrderOpeartionListener() {
            @Override
            public void confirmOrder(OrderListItem goodsOrder) {
            }

            @Override
            public void cancelOrder(OrderListItem goodsOrder) {
            }

            @Override
            public void shouhuo(OrderListItem goodsOrder) {
            }

            @Override
            public void commentOrder(OrderListItem goodsOrder) {
            }

            @Override
            public void buyAgain(List<OrderGoods> list) {

            }

            @Override
            public void delOrder(ServiceModel goodsOrder) {
                // The delete request is sent only from the positive button; the negative button
                // just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("提示");
                // 设置对话框的按钮
                builder.setPositiveButton("确定", (dialog, which) -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", goodsOrder.getId());
                    // On a network error only a toast is shown and the list is left unchanged; a
                    // non-zero code shows the server message instead.
                    ApiClient.getApi().deleteDemand(map)
                            .subscribe(new Subscriber<BaseResponse<IndexAdvert>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ShowMessage.showToast(mActivity, "删除失败");
                                }

                                @Override
                                public void onNext(BaseResponse<IndexAdvert> response) {
                                    // On success the list is fetched again from the first page.
                                    if (response.getCode() == 0) {
                                        ShowMessage.showToast(mActivity, response.getMsg());
                                        page = 1;
                                        getDataFromServer();
                                    } else {
                                        ShowMessage.showToast(mActivity, response.getMsg());
                                    }
                                }
                            });
                });
                builder.setNegativeButton("取消", null);
                builder.setMessage("确定要删除订单吗？");
                AlertDialog dialog = builder.create();
                dialog.show();
                // AlertDialog builds its buttons when shown, so getButton is called after show()
                // to recolour them.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }

            @Override
            public void payOrder(ServiceModel goodsOrder, TextView tv_price) {
                // discounts is stored before changeIcon so the popup can show it.
                discounts = goodsOrder.getDiscounts();
                // Picks what the popup charges: if the button text equals the confirm-pay text, or
                // the deposit is "0", the full pay_amount with t = 1; otherwise the deposit with t
                // = 2, which switches the popup to its deposit layout. Example: deposit "50" with
                // any other button text gives changeIcon(id, amount, "50", view, 2).
                if(tv_price.getText().toString().equals("确定支付")){
                    changeIcon(goodsOrder.getId(),goodsOrder.getAmount(),goodsOrder.getPay_amount(),tv_price,1);
                }else {
                    if(goodsOrder.getDeposit().equals("0")){
                        changeIcon(goodsOrder.getId(),""+goodsOrder.getAmount(),goodsOrder.getPay_amount(),tv_price,1);
                    }else {
                        changeIcon(goodsOrder.getId(),""+goodsOrder.getAmount(),goodsOrder.getDeposit(),tv_price,2);
                    }
                }
            }

            @Override
            public void payOrder1(ServiceModel shopOrder, TextView tv_price) {
                discounts = shopOrder.getDiscounts();
                // A zero deposit, an unpaid order (is_pay 0), or is_skip 0 with pay_amount "0"
                // shows a dialog whose setNum1 calls getFinish; is_skip 0 with a non-zero
                // pay_amount opens the payment popup for pay_amount; any other is_skip opens
                // ServiceOrderConfirmActivity1 for the order from its dialog.
                if (shopOrder.getDeposit().equals("0")) {
                    // Only setNum1 does anything in these dialogs; here it sends the finish
                    // request for this order id.
                    InputDeleDialog1 dialog = new InputDeleDialog1(getActivity()) {
                        @Override
                        protected void setNum1() {
                            getFinish("" + shopOrder.getId());
                        }

                        @Override
                        protected void setNum() {
                        }

                    };
                    dialog.show();
                } else {
                    if (shopOrder.getIs_pay() == 0) {
                        InputDeleDialog1 dialog = new InputDeleDialog1(getActivity()) {
                            @Override
                            protected void setNum1() {
                                getFinish("" + shopOrder.getId());
                            }

                            @Override
                            protected void setNum() {
                            }

                        };
                        dialog.show();
                    } else if (shopOrder.getIs_skip() == 0) {
                        if(shopOrder.getPay_amount().equals("0")){
                            InputDeleDialog1 dialog = new InputDeleDialog1(getActivity()) {
                                @Override
                                protected void setNum1() {
                                    getFinish("" + shopOrder.getId());
                                }

                                @Override
                                protected void setNum() {
                                }

                            };
                            dialog.show();
                        }else {
                            changeIcon(shopOrder.getId(),shopOrder.getAmount(),shopOrder.getPay_amount(),tv_price,1);
                        }
                    } else {
                        InputDeleDialog1 dialog = new InputDeleDialog1(getActivity()) {
                            @Override
                            protected void setNum1() {
                                ServiceOrderConfirmActivity1.startServiceOrderConfirmActivity(mActivity, null, null,
                                        "" + shopOrder.getId(), "100");
                            }

                            @Override
                            protected void setNum() {
                            }

                        };
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Requests one page of orders for the current type and page; the rows, the empty view and the
     * load-more switch are all updated from the response.
     */
    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        Log.e("getDataFromServer", "getDataFromServer: " + type+"  "+page);
        ApiClient.getApi().serviceorder(map)
                .subscribe(new Subscriber<BaseResponse<List<ServiceModel>>>() {
                    @Override
                    public void onCompleted() {
                        // SmartRefreshLayoutUtils.onLoad runs in both onCompleted and onError, so
                        // it is reached whether the request ends normally or fails.
                        SmartRefreshLayoutUtils.onLoad(goodsOrderSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment made by load-more so the next attempt asks for the
                        // same page; page never drops below 1. Example: load-more from 2 sets page
                        // to 3, and a failure sets it back to 2.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(goodsOrderSRL);
                        dismissLoading();
                        ShowMessage.showToast(mActivity, "加载失败");
                    }

                    @Override
                    public void onNext(BaseResponse<List<ServiceModel>> response) {
                        if (response.getCode() == 0) {
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                orders.clear();
                            }
                            if (response.getData() != null && response.getData().size() > 0) {
                                emptyRl.setVisibility(View.GONE);
                                orders.addAll(response.getData());
                            } else {
                                // The empty view is shown only when page 1 has no rows; an empty
                                // later page keeps the existing rows visible.
                                if (page == 1) {
                                    emptyRl.setVisibility(View.VISIBLE);
                                }
                            }
                            mServiceOrderAdapter.setDatas(orders);
                            // Load-more stays enabled only while the last page returned rows, so
                            // an empty page ends paging until the next refresh.
                            goodsOrderSRL
                                    .setEnableLoadMore(response.getData() != null && response.getData().size() > 0);
                        } else {
                            ShowMessage.showToast(mActivity, response.getMsg());
                        }
                        // Reached for both success and error codes, so the loading dialog is
                        // cleared either way.
                        dismissLoading();
                    }
                });
    }
    /**
     * Order id stored by changeIcon and read by the popup's pay button; each changeIcon call
     * replaces it.
     */
    private int orderId;
    /**
     * Builds and shows the bottom payment popup for one order. price is the amount displayed, view
     * is the anchor, and t is 2 for a deposit payment and 1 otherwise.
     */
    private void changeIcon(int id, String amount,String price, TextView view,int t) {
        // zhifu and orderId are fields, so only one popup's state exists at a time, and each
        // opening starts on WeChat.
        zhifu = 1;
        orderId = id;
        // A popup that is still showing is dismissed before its replacement is created, so two
        // popups never stack.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        final View popupView = View.inflate(getActivity(), R.layout.popwindow_zhifu, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Slides the content up from one parent height below its final place (y from 1.0 to 0.0)
        // over 200 ms, speeding up as it goes.
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        ImageView weixin = (ImageView) popupView.findViewById(R.id.weixin);
        ImageView allPayIv = (ImageView) popupView.findViewById(R.id.allPayIv);
        TextView tvDetPrice = (TextView) popupView.findViewById(R.id.tv_jiage);
        TextView tv_jiage1 = (TextView) popupView.findViewById(R.id.tv_jiage1);
        TextView yajinTv = (TextView) popupView.findViewById(R.id.yajinTv);
        TextView preferential = (TextView) popupView.findViewById(R.id.preferential);
        TextView tv_jine = (TextView) popupView.findViewById(R.id.tv_jine);
        TextView tanchuan = (TextView) popupView.findViewById(R.id.tanchuan);
        TextView name = (TextView) popupView.findViewById(R.id.name);
        Button pay = (Button) popupView.findViewById(R.id.pay);
        name.setVisibility(View.INVISIBLE);
        // t == 2 shows the deposit heading and hides the discount line; otherwise the discount
        // line appears only when discounts is not null.
        if(t==2){
            tv_jiage1.setVisibility(View.VISIBLE);
            tvDetPrice.setVisibility(View.GONE);
            preferential.setVisibility(View.GONE);
            tv_jine.setText("应缴纳定金");
            yajinTv.setVisibility(View.GONE);
            name.setText("在线支付");

        }else {
            tv_jiage1.setVisibility(View.VISIBLE);
            tvDetPrice.setVisibility(View.GONE);
            if (discounts!=null){
                preferential.setVisibility(View.VISIBLE);
                preferential.setText("(已优惠￥"+discounts+")");
            }else {
                preferential.setVisibility(View.GONE);
            }
            tv_jine.setText("支付金额");
            yajinTv.setVisibility(View.GONE);
            name.setText("在线支付");

        }
            // In both layouts the price string goes through ConvertUtil.convertToFloat with 1 as
            // its second argument and is shown after the currency sign.
            tv_jiage1.setText("￥" + ConvertUtil.convertToFloat(price, 1));

        // The close control asks for confirmation through InputzhifuDialog; only its setNum
        // callback dismisses the popup.
        popupView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputzhifuDialog dialog = new InputzhifuDialog(mActivity) {
                    @Override
                    protected void setNum1() {


                    }

                    @Override
                    protected void setNum() {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                };
                dialog.show();

            }
        });
        // The row and the icon of each channel set the same state; the check skips the icon update
        // when that channel is already selected.
        popupView.findViewById(R.id.weixinRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 1) {
                    zhifu = 1;
                    weixin.setImageResource(R.mipmap.select);
                    allPayIv.setImageResource(R.mipmap.unselect);
                }

            }
        });
        popupView.findViewById(R.id.zhifuRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 2) {
                    zhifu = 2;
                    weixin.setImageResource(R.mipmap.unselect);
                    allPayIv.setImageResource(R.mipmap.select);
                }

            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 1) {
                    zhifu = 1;
                    weixin.setImageResource(R.mipmap.select);
                    allPayIv.setImageResource(R.mipmap.unselect);
                }

            }
        });
        allPayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 2) {
                    zhifu = 2;
                    weixin.setImageResource(R.mipmap.unselect);
                    allPayIv.setImageResource(R.mipmap.select);
                }
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the WeChat path stores 2 under "fig" in SPUtils before asking the server
                // for the prepay order.
                if (zhifu==1){
                    SPUtils.put(mActivity, "fig", 2);
                    wxPay(orderId);
                }else {
                    aliPay(orderId);
                }
            }
        });

        // Shown at the bottom of the window that holds the tapped price view, then animated in.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Message.what used by the Alipay thread when it posts its result to handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    // A resultStatus of "9000" counts as success; any other status shows the memo
                    // returned with the result.
                    String resultStatus = resultMap.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ShowMessage.showToast(mActivity,"支付成功");
                    } else {
                        ShowMessage.showToast(mActivity,resultMap.get("memo"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Asks the server for WeChat prepay parameters for the order and hands them to the WeChat SDK.
     * The success path leaves the loading dialog up; both pay receivers call dismissLoading.
     */
    private void wxPay(int id) {
        HashMap map = new HashMap();
        map.put("order_id", id);
        map.put("type", 2);
        showLoading("提交订单中");
        ApiClient.getApi().wxPayOrder(map)
                .map(ApiClient::map)
                .subscribe(json -> {
                    // The mapped response is a string parsed as JSON; a null result is reported as
                    // an order failure.
                    if(json!=null) {
                        JSONObject object = JSONObject.parseObject(json);
                        PayReq req = new PayReq();
                        // Each PayReq field is read from the JSON key of the same meaning, so the
                        // server reply must use exactly these keys.
                        req.appId = object.getString("appid");
                        req.partnerId = object.getString("partnerid");
                        req.prepayId = object.getString("prepayid");
                        req.packageValue = object.getString("package");
                        req.nonceStr = object.getString("noncestr");
                        req.timeStamp = object.getString("timestamp");
                        req.sign = object.getString("sign");
                        msgApi.sendReq(req);
                    }else {
                        ShowMessage.showToast(mActivity,"下单失败");
                        dismissLoading();
                    }

                }, throwable -> {
                    dismissLoading();
                    ShowMessage.showToast(mActivity,"下单失败");

                });
    }

    /**
     * Fetches an Alipay order string from the server and runs PayTask.payV2 on a new thread so the
     * blocking call stays off the main thread; the result map is posted to handler.
     */
    private void aliPay(int id) {
        HashMap map = new HashMap();
        map.put("order_id", id);
        map.put("type", 2);
        showLoading("提交订单中");
        ApiClient.getApi().aliPayOrder(map)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if(payInfo!=null){
                        // Loading is cleared before the Alipay screen takes over, since this path
                        // gets no broadcast.
                        dismissLoading();
                        Thread payThread = new Thread() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(mActivity);
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        payThread.start();
                    }else {
                        ShowMessage.showToast(mActivity,"下单失败");
                        dismissLoading();
                    }

                }, throwable -> {
                    dismissLoading();
                    ShowMessage.showToast(mActivity,"下单失败");
                });
    }

    /**
     * Listens for the pay-failed action; the receiver only clears the loading dialog.
     */
    private void initPayFailedReceiver() {

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.norlabex.rabbit.pay.failed");

        payFailedReceiver = new PayFailedReceiver();

        getActivity().registerReceiver(payFailedReceiver, intentFilter);

    }

    /**
     * Listens for the done-service action, on which PaySuccessReceiver closes the popup and
     * reloads page 1.
     */
    private void initPaySuccessReceiver() {

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.norlabex.fatrabbit.doneService1");

        paySuccessReceiver = new PaySuccessReceiver();

        getActivity().registerReceiver(paySuccessReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // A receiver is unregistered only if lazyLoad created it, so destroying the fragment
        // before lazyLoad ran skips the call.
        if (paySuccessReceiver != null) {

            getActivity().unregisterReceiver(paySuccessReceiver);

        }

        if (payFailedReceiver != null) {

            getActivity().unregisterReceiver(payFailedReceiver);

        }

    }

    public class PayFailedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            dismissLoading();

        }

    }

    public class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // popupWindow stays null until the first changeIcon call.
            if (popupWindow!=null){
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
            dismissLoading();
            page = 1;
            getDataFromServer();
        }
    }
    /**
     * Sends the finish request for the order id. Any server reply, whatever its code, shows the
     * message and reloads page 1, while a network error only shows a toast.
     */
    private void getFinish(String id){
        Map map=new HashMap();
        map.put("id",id);
        ApiClient.getApi().finish(map)
                .subscribe(response -> {
                    int code=response.getCode();
                    String msg=response.getMsg();
                    ToastUtil.showToast(mActivity, msg.toString());
                    page = 1;
                    getDataFromServer();
                },throwable -> {
                    ShowMessage.showToast(mActivity,"绑定失败");});
    }
}
