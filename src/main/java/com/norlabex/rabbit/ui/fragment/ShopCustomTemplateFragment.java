/*
 * Lists shop templates page by page in a two-column grid and lets the user pay for one with Alipay
 * or WeChat Pay. initViews registers the WeChat API and two pay-result broadcast receivers, sets
 * up the adapter and the load-more listener, then requests page 1. getDataFromServer, the success
 * receiver and the Alipay handler share the page counter and goodsList: page 1 replaces the list,
 * later pages append to it, and a failed request rolls the counter back. An Alipay result comes
 * back on a worker thread and reaches the main thread through the Handler, which then shows a
 * confirmation dialog that can request an H5 page for the order.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.jianke.api.utils.ShowMessage;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.BuyShop;
import com.norlabex.rabbit.model.ShopTemplate;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.norlabex.rabbit.ui.adapter.ShopTemplateAdapter;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ChoosePayDialog;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ShopCustomTemplateFragment extends BaseFragment {
    @BindView(R.id.shopsListRlv)
    RecyclerView shopsListRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    /**
     * 1-based page sent with each request; load more raises it, a failed request lowers it again,
     * and a successful payment resets it to 1.
     */
    private int page = 1;
    private IWXAPI msgApi;
    private ShopTemplateAdapter shopTemplateAdapter;
    private List<ShopTemplate.DataBean> goodsList = new ArrayList<>();
    private BaseConfig mBaseConfig;
    /**
     * Id passed to the latest wxPay or aliPay call; PayMoney's dialog sends it again as order_id.
     */
    private int mOrderids;
    /**
     * Marks Alipay result messages so handleMessage can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    private PayFailedReceiver payFailedReceiver;
    private PaySuccessReceiver paySuccessReceiver;
    private TwoBtnFatDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_free_template;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        mBaseConfig = ShopCustomTemplateFragment.this.mSesson.getBaseConfig();
        // Order matters: initGoodsList must run before getDataFromServer, because onNext writes
        // into shopTemplateAdapter.
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
        initGoodsList();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initGoodsList() {
        shopsListRlv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starts with no data; onNext fills it through setDatas.
        shopTemplateAdapter = new ShopTemplateAdapter(getContext(), null);
        shopsListRlv.setAdapter(shopTemplateAdapter);
        shopTemplateAdapter.setAddCartListener(new ShopTemplateAdapter.AddCartListener() {
            @Override
            public void addTocart(ShopTemplate.DataBean dataBean) {
                // An item whose payStatus is 1 returns here without opening the payment dialog.
                if (dataBean != null){
                    if (dataBean.getPayStatus() ==1){
                        return;
                    }
                }
                ChoosePayDialog choosePayDialog = new ChoosePayDialog();
                // The tapped item's id is what both payment calls send as order_id.
                choosePayDialog.setOnAliPayBtnClickListener(() -> aliPay(dataBean.getId()));
                choosePayDialog.setOnWxPayBtnClickListener(() -> wxPay(dataBean.getId()));
                choosePayDialog.show(getFragmentManager());
            }
        });
    }

    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(getContext(), null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    private void initRefreshLayout() {
        // Each load-more raises page before the request; if it fails, onError lowers it so the
        // next load-more asks for the same page.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void getDataFromServer() {

        Map<String, Object> params = new HashMap<>();
        params.put("type",1);
        params.put("page",page);
        ApiClient.getApi()
                .activity(params)
                .subscribe(new Subscriber<ShopTemplate>() {
                    @Override
                    public void onCompleted() {
                        // Both onCompleted and onError end the refresh layout's loading state.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("ShopFreeTemplate", String.valueOf(e.getMessage()));
                        // Page 1 is never lowered, so the counter stays at 1 or above.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(ShopTemplate shopTemplateBean) {
                        // On page 1 the list is cleared first, so a reload after payment replaces
                        // the items instead of appending duplicates.
                        if (page == 1) {
                            goodsList.clear();
                            shopTemplateAdapter.setDatas(goodsList);
                        }
                        // A null or empty page leaves the current list as it is.
                        if (shopTemplateBean.getData() != null && shopTemplateBean.getData().size() > 0) {
                            goodsList.addAll(shopTemplateBean.getData());
                            shopTemplateAdapter.setDatas(goodsList);
                        }
                        // Load more is switched off once a page comes back null or empty, e.g.
                        // page 3 returning [] stops further paging until a later reply has items.
                        mallSRL.setEnableLoadMore(shopTemplateBean.getData() != null && shopTemplateBean.getData().size() > 0);
                    }
                });
    }
    /**
     * Asks the server for WeChat prepay parameters for the order (type 3) and hands them to the
     * WeChat app through msgApi.
     */
    private void wxPay(int orderid) {
        this.mOrderids = orderid;
        Log.e("orderid", "" + mOrderids);
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", mOrderids);
        params.put("type", 3);
        ApiClient.getApi().wxPayOrder(params)
                .map(ApiClient::map)
                .subscribe(wxpay -> {
                    if (!(wxpay == null)) {
                        // The reply's JSON keys are copied one by one into the matching PayReq
                        // fields before the request is sent.
                        JSONObject jsonObject = JSONObject.parseObject(wxpay);

                        PayReq req = new PayReq();
                        req.appId = jsonObject.getString("appid");
                        req.partnerId = jsonObject.getString("partnerid");
                        req.prepayId = jsonObject.getString("prepayid");
                        req.packageValue = jsonObject.getString("package");
                        req.nonceStr = jsonObject.getString("noncestr");
                        req.timeStamp = jsonObject.getString("timestamp");
                        req.sign = jsonObject.getString("sign");
                        msgApi.sendReq(req);
                    } else {
                        // A null reply and a request error both show the order-failed toast and
                        // dismiss the progress indicator.
                        ShowMessage.showToast(getContext(), "下单失败");
                        ProgressUtils.dismiss();
                    }

                }, e -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(getContext(), "下单失败");
                });
    }
    /**
     * Asks the server for an Alipay order string for the order (type 3) and passes it to the
     * Alipay SDK.
     */
    private void aliPay(int orderid) {
        this.mOrderids = orderid;
        Log.e("orderid", "" + mOrderids);
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", mOrderids);
        params.put("type", 3);
        ApiClient.getApi().aliPayOrder(params)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (!(payInfo == null)) {
                        ProgressUtils.dismiss();
                        // payV2 blocks until the user finishes in the Alipay UI, so it runs on a
                        // new thread, and the result map is posted to handler to return to the
                        // main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(payInfo, true);


                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        }.start();
                    } else {
                        ShowMessage.showToast(getContext(), "下单失败");
                        ProgressUtils.dismiss();
                    }

                }, e -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(getContext(), "下单失败");
                });
    }
    // 广播接收支付结果
    private class PaySuccessReceiver extends BroadcastReceiver {
        /**
         * Reloads from page 1, so the reply replaces the list.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getDataFromServer();
            // This runs before the reload's reply arrives, so it only redraws the current list;
            // the new items arrive through setDatas in onNext.
            shopTemplateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failure broadcast only dismisses the progress indicator.
     */
    private class PayFailedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ProgressUtils.dismiss();
        }
    }

    private void initPaySuccessReceiver() {
        IntentFilter filter = new IntentFilter();
        // Success and failure use separate action strings; each must match what the sender
        // broadcasts.
        filter.addAction("com.norlabex.fatrabbit.doneService");
        paySuccessReceiver = new PaySuccessReceiver();
        // Registered on the host activity; onDestroyView unregisters both receivers there.
        getActivity().registerReceiver(paySuccessReceiver, filter);
    }

    private void initPayFailedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        getActivity().registerReceiver(payFailedReceiver, filter);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // Both branches show the PayMoney dialog; the success branch also reloads from
                    // page 1, while the other shows the SDK's memo text as a toast.
                    String resultStatus = payResult.get("resultStatus");
                    if ("9000".equals(resultStatus)) {
                        // 支付成功
                        PayMoney();

                        page = 1;
                        getDataFromServer();
                        shopTemplateAdapter.notifyDataSetChanged();
                    } else {
                        PayMoney();
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ShowMessage.showToast(getContext(), payResult.get("memo"));
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Builds a new dialog on each call, replacing mDialog. onGo only dismisses it; onLeft sends
     * mOrderids to moban and, on code 0, opens the H5 address from the reply in WebViewActivity,
     * otherwise toasts the reply's message.
     */
    private void PayMoney() {
        mDialog = new TwoBtnFatDialog(mActivity, "是否完成付款", "完成付款", "放弃付款") {
            @Override
            protected void onGo() {
                dismiss();

            }

            @Override
            protected void onLeft() {

                Map<String, Object> params = new HashMap<>();
                params.put("order_id", mOrderids);
                ApiClient.getApi().moban(params)
                        .subscribe(new Subscriber<BuyShop>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(BuyShop buyShop) {
                                int code = buyShop.getCode();
                                if (code == 0) {
                                    WebViewActivity.showH5(mActivity, buyShop.getData().getH5());

                                } else {
                                    ShowMessage.showToast(mActivity, buyShop.getMsg());
                                }

                            }
                        });
                // Dismisses right after subscribing, without waiting for the moban reply.
                dismiss();
            }

            @Override
            protected void onClose() {

            }
        };
        mDialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters each receiver registered in initViews; the null checks skip any receiver
        // that was never created.
        if (paySuccessReceiver != null) {
            getActivity().unregisterReceiver(paySuccessReceiver);
        }

        // 取消支付失败的监听广播
        if (payFailedReceiver != null) {
            getActivity().unregisterReceiver(payFailedReceiver);
        }
    }
}
