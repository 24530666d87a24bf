/*
 * Shows a two-column list of templates loaded page by page from the server, and lets the user
 * order a template, opening the returned H5 page when the order succeeds. initViews runs setup in
 * a fixed order: read the base config, register the WeChat API, register two payment broadcast
 * receivers, build the list, then load page 1. The page counter is shared by load-more, the error
 * rollback and the pay-success receiver, which resets it to 1. Alipay results come back from a
 * worker thread through a Handler, which reloads the list and shows a confirmation dialog on
 * success.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.BuyShop;
import com.norlabex.rabbit.model.ShopTemplate;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.norlabex.rabbit.ui.adapter.ShopFreeTemplateAdapter;
import com.norlabex.rabbit.ui.adapter.ShopTemplateAdapter;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ShopFreeTemplateFragment extends BaseFragment {
    /**
     * Message.what value that the Alipay worker thread posts; the handler acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.shopsListRlv)
    RecyclerView shopsListRlv;

    /**
     * 1-based page index sent with each list request. Page 1 replaces the list and higher pages
     * append to it.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter. It accumulates across pages and is cleared when a page 1
     * response arrives.
     */
    private List<ShopTemplate.DataBean> goodsList = new ArrayList<>();
    private ShopFreeTemplateAdapter shopTemplateAdapter;
    private BaseConfig mBaseConfig;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI msgApi;
    /**
     * Kept so onDestroyView can unregister exactly the receiver instances registered in initViews.
     */
    private PaySuccessReceiver paySuccessReceiver;
    private PayFailedReceiver payFailedReceiver;
    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing.
     */
    private TwoBtnFatDialog mDialog;


    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // mSesson and mActivity come from BaseFragment. The adapter must exist before
        // getDataFromServer delivers data, because onNext calls setDatas on it.
        mBaseConfig = mSesson.getBaseConfig();
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();

        initGoodsList();
        initRefreshLayout();
        getDataFromServer();
    }
    /**
     * Creates the WeChat API handle that wxPay later uses and registers the app id with it; msgApi
     * stays null until this runs.
     */
    private void registWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        msgApi = WXAPIFactory.createWXAPI(getContext(), null);
        // 将该app注册到微信
        msgApi.registerApp("WX_APP_ID");
    }

    /**
     * Sets a two-column grid, creates an adapter that starts with a null data list, and attaches
     * the order handler that each item's add action calls.
     */
    private void initGoodsList() {
        shopsListRlv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        shopTemplateAdapter = new ShopFreeTemplateAdapter(getContext(), null);
        shopsListRlv.setAdapter(shopTemplateAdapter);


        shopTemplateAdapter.setAddCartListener(new ShopTemplateAdapter.AddCartListener() {
            @Override
            public void addTocart(final ShopTemplate.DataBean dataBean) {

                // Items with payStatus 1 are skipped, so tapping an already paid template sends no
                // request.
                if (dataBean != null && dataBean.getPayStatus() == 1) {
                    // 已支付的模板不再下单
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // The template id is sent as order_id. Code 0 shows a success toast and opens
                    // the H5 page from the response; any other code shows the server's message.
                    map.put("order_id", dataBean.getId());
                    ApiClient.getApi().moban(map).subscribe(new Subscriber<BuyShop>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowMessage.showToast(getContext(), "下单失败");
                        }

                        @Override
                        public void onNext(BuyShop s) {
                            if (s.getCode() == 0) {
                                ToastUtil.showToast(getActivity(), "付款成功");
                                WebViewActivity.showH5(mActivity, s.getData().getH5());

                            } else
                                ToastUtil.showToast(getActivity(), s.getMsg());
                        }
                    });
                }
            }
        });
    }

    /**
     * Each load-more increments page before requesting, so the request asks for the next page;
     * onError rolls that increment back.
     */
    private void initRefreshLayout() {
        mallSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ++page;
                getDataFromServer();
            }
        });
    }

    private void getDataFromServer() {
        // Requests the list with type 2 and the current page.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("page", page);
        ApiClient.getApi().activity(map).subscribe(new Subscriber<ShopTemplate>() {
            @Override
            public void onCompleted() {
                // Ends the refresh layout's loading state when the stream completes.
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("ShopFreeTemplate",String.valueOf(e.getMessage()));
                // Undoing the increment from onLoadMore makes the next pull retry the same page.
                // Page 1 is never decremented, so page stays at 1 or above. Example: a failure on
                // page 3 sets page back to 2, and the next load-more requests page 3 again.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onNext(ShopTemplate shopTemplate) {
                Log.e("data", String.valueOf(shopTemplate.getData()));
                // Page 1 clears earlier results first, so reloading after a payment does not
                // duplicate items.
                if (page == 1) {
                    goodsList.clear();
                    shopTemplateAdapter.setDatas(goodsList);
                }
                if (shopTemplate.getData() != null && shopTemplate.getData().size() > 0) {
                    goodsList.addAll(shopTemplate.getData());
                    shopTemplateAdapter.setDatas(goodsList);
                } else {
                    if (page > 1) {
                    }
                }
                // Load-more stays enabled only while the last response returned items. A null or
                // empty page turns it off; for example, page 4 returning [] stops further
                // load-more requests.
                mallSRL.setEnableLoadMore(shopTemplate.getData() != null && shopTemplate.getData().size() > 0);

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_free_template;
    }
    /**
     * Requests a WeChat order (type 3) for orderId. ApiClient::map turns the response into a JSON
     * string, whose signed fields are copied into a PayReq and sent to the WeChat app. A null body
     * or an error dismisses the progress indicator and shows an order-failed toast.
     */
    private void wxPay(int orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("type", 3);
        ApiClient.getApi().wxPayOrder(map).map(ApiClient::map).subscribe(s -> {
            if (s != null) {
                JSONObject parseObject = JSONObject.parseObject(s);
                PayReq wxPay = new PayReq();
                wxPay.appId=parseObject.getString("appid");
                wxPay.partnerId=parseObject.getString("partnerid");
                wxPay.prepayId=parseObject.getString("prepayid");
                wxPay.packageValue=parseObject.getString("package");
                wxPay.nonceStr=parseObject.getString("noncestr");
                wxPay.timeStamp=parseObject.getString("timestamp");
                wxPay.sign=parseObject.getString("sign");
                msgApi.sendReq(wxPay);
            } else {
                ShowMessage.showToast(getContext(), "下单失败");
                ProgressUtils.dismiss();

            }
        }, e -> {
            ProgressUtils.dismiss();
            ShowMessage.showToast(getContext(), "下单失败");
        });
    }

    /**
     * A Handler created with no arguments binds to the looper of the thread that creates the
     * fragment. Payment results posted from the worker thread are therefore handled on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // 判断resultStatus 为9000则代表支付成功
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultState = (Map<String, String>) msg.obj;
                    // Only resultStatus "9000" counts as paid. On that status the dialog opens and
                    // the list reloads with the current page value; any other status shows the
                    // memo field as a toast.
                    if (TextUtils.equals(resultState.get("resultStatus"), "9000")) {
                        showDialog();
                        getDataFromServer();
                        shopTemplateAdapter.notifyDataSetChanged();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        ShowMessage.showToast(getContext(), resultState.get("memo"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    // 支付宝支付
    private void aliPay(final int orderId) {
        // Requests an Alipay order (type 2) and dismisses the progress indicator. It then runs
        // PayTask.payV2, which blocks while the user works in the Alipay UI, on a new thread. The
        // result map is posted to handler under SDK_PAY_FLAG.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("type", 2);
        ApiClient.getApi().aliPayOrder(map).map(ApiClient::map)
                .subscribe(body -> {
                    if (body != null) {
                        ProgressUtils.dismiss();
                        final String payInfo = body;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(payInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ShowMessage.showToast(getContext(), "下单失败");
                        ProgressUtils.dismiss();

                    }
                }, e -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(getContext(), "下单失败");
                });
    }
    /**
     * Registers on the host activity for the success action, so a successful payment reloads the
     * list from page 1. The registration is undone in onDestroyView.
     */
    private void initPaySuccessReceiver() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.norlabex.fatrabbit.doneService");
        paySuccessReceiver=new PaySuccessReceiver();
        getActivity().registerReceiver(paySuccessReceiver, intentfilter);
    }
    /**
     * The failure action only hides the progress indicator.
     */
    private void initPayFailedReceiver() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver=new PayFailedReceiver();
        getActivity().registerReceiver(payFailedReceiver, intentfilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks mean only receivers that were actually created during initViews are
        // unregistered.
        if (paySuccessReceiver != null)
            getActivity().unregisterReceiver(paySuccessReceiver);
        if (payFailedReceiver != null)
            getActivity().unregisterReceiver(payFailedReceiver);
    }
    /**
     * Resetting page to 1 makes getDataFromServer clear the list and refill it, so items show
     * their current pay status.
     */
    private class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getDataFromServer();
            shopTemplateAdapter.notifyDataSetChanged();

        }
    }

    private class PayFailedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ProgressUtils.dismiss();
        }
    }
    /**
     * The confirm button only closes the dialog. The contact button first shows a call dialog for
     * the configured contact when a base config exists, then closes. onClose does nothing.
     */
    private void showDialog() {
        mDialog = new TwoBtnFatDialog(mActivity, "您已支付成功，平台会主动联系您进行后续跟进，请您耐心等待～或拨打：400-000000联系我们！", "确定", "联系我们") {
            @Override
            protected void onGo() {
                if (mSesson.getBaseConfig() != null) {
                    MyUiUtils.showCallDialog(mSesson.getBaseConfig().getContact(), mContext);
                }
                dismiss();

            }

            @Override
            protected void onLeft() {
                dismiss();
            }

            @Override
            protected void onClose() {

            }
        };
        mDialog.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here covers a dialog still open when the fragment is destroyed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
