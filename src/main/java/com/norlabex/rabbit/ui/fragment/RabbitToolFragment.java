/*
 * Shows a tool catalogue screen: a horizontal tag strip, loaded once from the toollist endpoint,
 * filters a two-column paged goods grid loaded by getDataFromServer. The selected tag id (mId) and
 * page number (page) are shared by tag clicks, load-more and the pay-success receiver. Tapping a
 * goods item does one of three things: it shows the already-bought dialog, opens login when there
 * is no user, or requests a signed order and opens a bottom payment popup. The popup sends the
 * order either to the WeChat SDK or to an Alipay PayTask on a worker thread, whose result comes
 * back through a main-thread Handler. A successful payment marks the remembered item goodsSearch1
 * at position1 as bought.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BeanInfo;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.Order;
import com.norlabex.rabbit.model.ShopTemplate;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.norlabex.rabbit.ui.adapter.ShopFreeTemplateAdapter1;
import com.norlabex.rabbit.ui.adapter.TagsAdapter;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.InputzhifuDialog;
import com.norlabex.rabbit.views.OneBtnFatDialog1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import rx.Subscriber;

public class RabbitToolFragment extends BaseFragment {
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.recycleTag)
    RecyclerView recycleTag;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rabb_rl_view)
    RelativeLayout rabb_rl_view;
    @BindView(R.id.titleTV)
    TextView titleTV;
    /**
     * Accumulates every loaded page; it is cleared only when a page-1 response arrives, and the
     * same list is handed to the adapter each time.
     */
    private List<ShopTemplate.DataBean> goodsList = new ArrayList<>();
    /**
     * Null until toollist returns data; after that it holds the same CityBean objects the tag
     * adapter shows, so selection flags set here appear in the strip.
     */
    private List<CityBean> mCates;
    private TagsAdapter mTagsAdapter;
    private ShopFreeTemplateAdapter1 shopTemplateAdapter;
    private IWXAPI msgApi;
    private TranslateAnimation animation;
    private int order_id;
    private int is_full_pay = 1;
    private int mOrderids;
    private PayFailedReceiver payFailedReceiver;
    private PaySuccessReceiver paySuccessReceiver;
    private PopupWindow popupWindow;
    /**
     * Payment method chosen in the popup: 1 means the WeChat branch and 2 the Alipay branch;
     * changeIcon resets it to 1 for every new popup.
     */
    private int zhifu = 1;
    /**
     * Order id of the popup currently open; the pay button reads it when clicked, not when the
     * popup is built.
     */
    private int orderId;
    /**
     * Item last tapped in the grid; the pay-success paths set its payStatus to 1 and refresh row
     * position1.
     */
    private ShopTemplate.DataBean goodsSearch1;
    /**
     * 是否首次进入
     */
    private boolean mIsFirstIn = true;
    private int position1;
    private OneBtnFatDialog1 mPaySuccessDialog;
    /**
     * Tag id sent as the "id" filter; 0 until a tag is tapped.
     */
    private int mId = 0;
    /**
     * 1-based page number: reset to 1 on tag change and pay success, raised by load-more, and
     * lowered again when a request beyond page 1 fails.
     */
    private int page = 1;

    /**
     * Returns the current epoch milliseconds as a decimal string; the same value is sent as "time"
     * and built into the signed text, so each sign belongs to one timestamp.
     */
    public static synchronized String getAuth() {
        return System.currentTimeMillis() + "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rabbit_tool;
    }

    /**
     * Order matters: initTag must run before getCityList, and initGoodsList before
     * getDataFromServer, because their callbacks write into adapters those init methods create.
     */
    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        titleTV.setText("找工具");
        initTag();
        getCityList();
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
        initGoodsList();
        initRefreshLayout();
        getDataFromServer();
    }

    private void getCityList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        // ApiClient::map unwraps the response into the tag list; a null result leaves the strip
        // empty and a failure toasts the raw exception text.
        ApiClient.getApi().toollist(map).map(ApiClient::map).subscribe(mCates -> {
            if (mCates != null) {
                // The lambda parameter shadows the field, so the field is assigned through the
                // explicit outer reference.
                RabbitToolFragment.this.mCates = mCates;
                mTagsAdapter.setDatas(mCates);
            }
        }, e -> {
            ShowMessage.showToast(mActivity, e.toString());
        });
    }

    private void initTag() {
        mTagsAdapter = new TagsAdapter(mActivity, R.layout.item_tags, null);
        recycleTag.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recycleTag.setAdapter(mTagsAdapter);
        // All tags are cleared first, so the toggle on the tapped tag always turns it on (false
        // becomes true); the grid then reloads from page 1 for that tag's id.
        mTagsAdapter.setOnItemClickListener((view, parent, holder, position, item) -> {
            initCateStatus();
            CityBean itemBean = (CityBean) item;
            itemBean.setSelected(!itemBean.isSelected());
            mTagsAdapter.notifyDataSetChanged();
            mId = itemBean.getId();
            page = 1;
            getDataFromServer();

        });
    }

    /**
     * Tags only reach the adapter after getCityList has stored them in mCates, so the list is set
     * by the time a click calls this.
     */
    private void initCateStatus() {
        for (CityBean item : mCates) {
            item.setSelected(false);
        }

    }

    /**
     * Closes the payment popup first so the dialog does not appear alongside it; a new dialog is
     * built on each call, and both of its buttons only dismiss it.
     */
    private void SuccessDialog() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mPaySuccessDialog = new OneBtnFatDialog1(mActivity, "尊敬的用户，您已经成功购买资料，客服会在第一时间与您联系并发送资料，请保持电话畅通！",
                "我知道了") {
            @Override
            protected void onGo() {
                dismiss();
            }

            @Override
            protected void onClose() {
                mPaySuccessDialog.dismiss();
            }
        };
        mPaySuccessDialog.show();
    }

    private void initGoodsList() {
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        shopTemplateAdapter = new ShopFreeTemplateAdapter1(getContext(), null);
        rv.setAdapter(shopTemplateAdapter);
        // Reports scroll direction through EventBus: a downward scroll (dy > 0) posts the string
        // "gson" and an upward one (dy < 0) posts "visible"; dy of 0 posts nothing.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("滑动", "-----------onScrollStateChanged-----------");
                Log.i("滑动", "newState: " + newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("滑动", "-----------onScrolled-----------");
                Log.i("滑动", "dx: " + dx);
                if (dy > 0) {
                    // 向下滚动
                    EventBus.getDefault().post("gson");

                } else if (dy < 0) {
                    // 向上滚动
                    EventBus.getDefault().post("visible");

                }

                Log.i("滑动", "dy: " + dy);
            }
        });
        // The tapped item and its position are stored before any branch, so later pay results know
        // which row to update.
        shopTemplateAdapter.setAddCartListener(new ShopFreeTemplateAdapter1.AddCartListener() {
            @Override
            public void addTocart(ShopTemplate.DataBean data, TextView view, int position) {
                goodsSearch1 = data;
                position1 = position;
                // payStatus 1 marks an item as already bought: only the dialog is shown, and no
                // order is placed.
                if (data != null && data.getPayStatus() == 1) {
                    // 已经购买
                    SuccessDialog();
                } else {
                    // Without a logged-in user the order request is skipped and the login screen
                    // opens instead.
                    if (mSesson.getUserLogin() != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", data.getId());
                        // The sign is the SHA-1 of "id=<id>&key=...&time=<time>", run through MD5
                        // and upper-cased; for example, id 12 and time 1000 sign the text
                        // "id=12&key=...&time=1000".
                        String time = getAuth();
                        map.put("time", time);
                        map.put("sign", MD5Utils
                                .encode(SHA1.encode("id=" + data.getId()
                                        + "&key=YOUR_SIGN_KEY&time=" + time))
                                .toUpperCase());

                        ApiClient.getApi().toolordersn(map).subscribe(new Subscriber<Order>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any transport or parse failure ends here with a generic
                                // order-failed toast.
                                ShowMessage.showToast(getActivity(), "下单失败");
                            }

                            @Override
                            public void onNext(Order order) {
                                // Code 0 is the only success; the popup then opens with the
                                // returned order id and amount, anchored on the tapped TextView.
                                // Any other code toasts the server message.
                                if (order.getCode() == 0) {
                                    Log.e("确认订单", order.toString());

                                    order_id = order.getData().getOrder_id();

                                    changeIcon(order.getData().getOrder_id(), order.getData().getAmount(), null, view);
                                } else {
                                    ShowMessage.showToast(getActivity(), order.getMsg());
                                }
                            }
                        });


                    } else {

                        LoginActivity.startLoginActivity(mActivity);
                    }


                }
            }
        });

    }

    private void registWx() {
        // The API object is created without an app id and then registered with one; this must
        // happen before wxPay calls sendReq.
        msgApi = WXAPIFactory.createWXAPI(getContext(), null);
        //注册appid
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initRefreshLayout() {
        // page is raised before the request; if the request fails, getDataFromServer's error path
        // lowers it back.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    /**
     * Loads one page for the current tag; both the query and the response handling depend on page.
     */
    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("id", mId);
        ApiClient.getApi().toollistgoods(map).subscribe(new Subscriber<ShopTemplate>() {
            @Override
            public void onCompleted() {
                // Stops the refresh layout's loading state once the stream finishes normally.
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("ShopFreeTemplate", String.valueOf(e.getMessage()));
                // Undoes the load-more increment so the next attempt asks for the same page again:
                // a failed page 3 leaves page at 2. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onNext(ShopTemplate shopTemplate) {
                // A page-1 response replaces the list instead of appending to it.
                if (page == 1) {
                    goodsList.clear();
                }

                // A non-empty page is appended, and the whole list is rebound to the adapter.
                if (shopTemplate.getData() != null && shopTemplate.getData().size() > 0) {
                    goodsList.addAll(shopTemplate.getData());
                    shopTemplateAdapter.setDatas(goodsList);
                    rv.setVisibility(View.VISIBLE);
                    emptyRl.setVisibility(View.GONE);
                } else {
                    // 第一页无数据时显示空视图
                    if (page == 1) {
                        rv.setVisibility(View.GONE);
                        emptyRl.setVisibility(View.VISIBLE);
                    }

                }
                // Load-more is switched off once a page comes back null or empty, and switched on
                // again by any non-empty page.
                mallSRL.setEnableLoadMore(!(shopTemplate.getData() == null || shopTemplate.getData().size() <= 0));

            }
        });

    }

    /**
     * Asks the server to prepare a WeChat payment for the order (type 6). The reply is a JSON
     * string whose fields are copied into a PayReq and passed to the SDK; this method does not
     * receive the payment result.
     */
    private void wxPay(final int orderid) {
        mOrderids = orderid;
        Log.e("orderid", mOrderids + "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", mOrderids);
        map.put("type", 6);
        ApiClient.getApi().wxPayOrder(map).map(ApiClient::map).subscribe(response -> {
            if (response != null) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                PayReq request = new PayReq();
                request.appId = jsonObject.getString("appid");
                request.partnerId = jsonObject.getString("partnerid");
                request.prepayId = jsonObject.getString("prepayid");
                request.packageValue = jsonObject.getString("package");
                request.nonceStr = jsonObject.getString("noncestr");
                request.timeStamp = jsonObject.getString("timestamp");
                request.sign = jsonObject.getString("sign");
                msgApi.sendReq(request);
            } else {
                // A null reply means no payment request can be built, so the progress indicator is
                // hidden and a failure toast is shown.
                ShowMessage.showToast(getContext(), "下单失败");
                ProgressUtils.dismiss();

            }

        }, throwable -> {
            ProgressUtils.dismiss();
            ShowMessage.showToast(getContext(), "下单失败");
        });

    }

    /**
     * Asks the server for an Alipay order string for the order (type 6). The progress indicator is
     * hidden before the SDK takes over.
     */
    private void aliPay(final int orderid) {
        mOrderids = orderid;
        Log.e("orderid", mOrderids + "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", mOrderids);
        map.put("type", 6);
        ApiClient.getApi().aliPayOrder(map).map(ApiClient::map).subscribe(payInfo -> {
            if (payInfo != null) {
                ProgressUtils.dismiss();
                // payV2 blocks until the user finishes in the pay UI, so it runs on a new thread.
                // Its result map is posted to the Handler tagged with SDK_PAY_FLAG, so the UI
                // updates on the Handler's thread.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ShowMessage.showToast(getContext(), "下单失败");
                ProgressUtils.dismiss();

            }

        }, throwable -> {
            ProgressUtils.dismiss();
            ShowMessage.showToast(getContext(), "下单失败");
        });


    }

    /**
     * Message code that routes Alipay results to the matching case in the Handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the no-argument constructor while the fragment is built, so it runs messages on
     * that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String resultStatus = map.get("resultStatus");
                    String info = map.get("memo");
                    // Only resultStatus "9000" counts as success: the dialog shows and the
                    // remembered row is marked bought. Any other status toasts the memo text from
                    // the result.
                    if (("9000").equals(resultStatus)) {
                        SuccessDialog();

                        goodsSearch1.setPayStatus(1);
                        shopTemplateAdapter.notifyItemChanged(position1);
                    } else {
                        ShowMessage.showToast(getContext(), info);

                    }
                }
                break;

            }
        }
    };

    /**
     * Registered on the host activity, not the fragment, so it has to be unregistered in
     * onDestroyView.
     */
    private void initPaySuccessReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.fatrabbit.doneService7");
        paySuccessReceiver = new PaySuccessReceiver();
        getActivity().registerReceiver(paySuccessReceiver, filter);
    }

    private void initPayFailedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        getActivity().registerReceiver(payFailedReceiver, filter);
    }

    /**
     * Unregisters both receivers from the activity; the null checks skip receivers that were never
     * created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != paySuccessReceiver) {
            getActivity().unregisterReceiver(paySuccessReceiver);
        }
        if (null != payFailedReceiver) {
            getActivity().unregisterReceiver(payFailedReceiver);
        }
    }

    /**
     * 支付成功后更新列表
     */
    private class PaySuccessReceiver extends BroadcastReceiver {

        /**
         * Shows the success dialog, reloads the list from page 1 (which replaces goodsList), and
         * marks the remembered item bought in the current rows.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            SuccessDialog();
            page = 1;
            getDataFromServer();

            goodsSearch1.setPayStatus(1);
            shopTemplateAdapter.notifyItemChanged(position1);
        }
    }

    /**
     * Builds a bottom popup for the given order. WeChat is the default method, the order id is
     * stored for the pay button, and any popup already open is closed before the new one replaces
     * it.
     */
    private void changeIcon(int orderId, String amount, String extra, TextView view) {
        zhifu = 1;
        this.orderId = orderId;
        View contentView = View.inflate(mActivity, R.layout.popwindow_zhifu, null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Slides the content up from one parent height below (y from 1 to 0) over 200 ms, speeding
        // up as it moves.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0.0F);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        ImageView weixin = (ImageView) contentView.findViewById(R.id.weixin);
        ImageView allPayIv = (ImageView) contentView.findViewById(R.id.allPayIv);
        TextView tv_jiage = (TextView) contentView.findViewById(R.id.tv_jiage);
        TextView yajinTv = (TextView) contentView.findViewById(R.id.yajinTv);
        TextView preferential = (TextView) contentView.findViewById(R.id.preferential);
        TextView tv_jine = (TextView) contentView.findViewById(R.id.tv_jine);
        TextView tanchuan = (TextView) contentView.findViewById(R.id.tanchuan);
        TextView name = (TextView) contentView.findViewById(R.id.name);

        Button pay = (Button) contentView.findViewById(R.id.pay);
        preferential.setVisibility(View.GONE);
        tv_jine.setText("全款金额");

        yajinTv.setVisibility(View.GONE);
        name.setText("在线支付");
        // The amount text is shown as a float, so a value of 9.90 appears as ¥9.9 because float
        // formatting drops the trailing zero.
        float fl = ConvertUtil.convertToFloat(amount, 1f);
        tv_jiage.setText("¥" + fl);
        // The close control opens a confirmation dialog; only its setNum callback closes the
        // popup, and setNum1 does nothing.
        contentView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputzhifuDialog(mActivity) {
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
            }
        });
        // The WeChat row and its icon both select method 1, and the Alipay row and its icon select
        // method 2. Each check skips the icon swap when that method is already selected.
        contentView.findViewById(R.id.weixinRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 1) {
                    zhifu = 1;
                    weixin.setImageResource(R.mipmap.select);
                    allPayIv.setImageResource(R.mipmap.unselect);
                }
            }
        });
        contentView.findViewById(R.id.zhifuRl).setOnClickListener(new View.OnClickListener() {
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
        // Reads zhifu and orderId at click time. The WeChat branch also stores "fig" = 7 in
        // preferences before calling wxPay; every other value of zhifu goes to aliPay.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu == 1) { // 微信支付
                    SPUtils.put(mActivity, "fig", 7);

                    wxPay(orderId);

                } else { // 支付宝支付
                    aliPay(orderId);
                }
            }
        });

        // Shown at the bottom of the window that holds the tapped view, then the slide animation
        // is started on its content.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);

    }


    /**
     * 支付失败
     */
    private class PayFailedReceiver extends BroadcastReceiver {
        /**
         * Closes the payment popup and the progress indicator when the failure broadcast arrives.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            ProgressUtils.dismiss();
        }
    }

    /**
     * Bound by the generated view binding to backIV; requireNonNull throws if the fragment is no
     * longer attached when the click arrives.
     */
    @OnClick(R.id.backIV)
    public void onClick(View view) {
        if (view.getId() == R.id.backIV) {
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    /**
     * Sends an order id to the tootsend endpoint and opens the returned h5 address in
     * WebViewActivity. onCompleted also stops the list's refresh layout.
     */
    private void getDataFromServer1(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        ApiClient.getApi().tootsend(map).subscribe(new Subscriber<BeanInfo>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onNext(BeanInfo beanInfo) {
                String h5 = beanInfo.getData().getH5();
                WebViewActivity.showH5(mActivity, h5);
                dismissLoading();
            }
        });

    }

}
