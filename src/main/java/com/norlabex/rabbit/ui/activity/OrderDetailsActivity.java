/*
 * Shows one goods order fetched from the server by its id. It fills the status, consignee, item
 * list, price, company and invoice rows, and sets the two bottom buttons from the order's numeric
 * status, which runs from 1 to 6. Data goes from onResume through getGoodsOrderDetail into the
 * init methods, and the result is kept in orderDetail; each button handler reads that field and
 * does nothing while it is null. Cancel, shipping-reminder and confirm-receipt calls reload the
 * detail after their request, and paying for a status 1 order opens a bottom popup that starts
 * either a WeChat request or an Alipay PayTask. The Alipay result comes back through handler,
 * while two registered broadcasts either relaunch the screen after a payment or only hide the
 * loading view.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsOrderDetail;
import com.norlabex.rabbit.model.OrderGoods;
import com.norlabex.rabbit.model.ShopPingInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.GoodsInfoAdapter;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.norlabex.rabbit.views.InputzhifuDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The screen expects two extras: "id", the int order id, and "type", an OrderType. The two static
 * start methods are the shown way to supply both.
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.orderNumTv)
    TextView orderNumTv;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView(R.id.consigneeTV)
    TextView consigneeTV;
    @BindView(R.id.mobileTV)
    TextView mobileTV;
    @BindView(R.id.addressTV)
    TextView addressTV;
    @BindView(R.id.locateIv)
    ImageView locateIv;
    @BindView(R.id.payTypeTv)
    TextView payTypeTv;
    @BindView(R.id.deliveryMoneyTv)
    TextView deliveryMoneyTv;
    @BindView(R.id.countMoneyTv)
    TextView countMoneyTv;
    @BindView(R.id.youhui)
    TextView youhui;
    @BindView(R.id.paymoney)
    TextView paymoney;
    @BindView(R.id.lookDeliveryTv)
    TextView lookDeliveryTv;
    @BindView(R.id.statusTV)
    TextView statusTV;
    @BindView(R.id.noSelfTv)
    TextView noSelfTv;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.cacelBtn)
    TextView cacelBtn;
    @BindView(R.id.lastBtn)
    TextView lastBtn;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.invoice_num)
    TextView invoice_num;
    @BindView(R.id.addressRl)
    RelativeLayout addressRl;
    @BindView(R.id.bottomLL)
    LinearLayout bottomLL;
    @BindView(R.id.goodsLl)
    LinearLayout goodsLl;
    @BindView(R.id.discountTv)
    TextView discountTv;
    @BindView(R.id.discountRl)
    RelativeLayout discountRl;
    @BindView(R.id.shuohao)
    LinearLayout shuohao;
    @BindView(R.id.companyRl)
    LinearLayout companyRl;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.totalprise)
    TextView totalprise;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    /**
     * Order kind from the intent. Only TYPE_GOODS makes onResume load anything, and a null value
     * stops initViews before the WeChat API and the receivers are set up.
     */
    private OrderType type;
    private PaySuccessReceiver paySuccessReceiver;//支付成功的广播
    private PayFailedReceiver payFailedReceiver;//支付失败广播
    /**
     * Latest detail returned by the server, null until the first load delivers a result. Both
     * click dispatchers read its status, so this field decides what each bottom button does.
     */
    private GoodsOrderDetail orderDetail;
    /**
     * Order id from the intent extra, 0 when the extra is absent. It is the order_id of the
     * detail, confirm and reminder requests, while cancel and payment use the id inside
     * orderDetail.
     */
    private int id;
    /**
     * Message.what value that marks an Alipay result posted from the pay thread to handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    private int goodsStatus = -1;
    /**
     * Comma-joined SKU text built for the add-to-cart request. mS1 holds the same text without its
     * trailing comma.
     */
    private String mS="";
    private String mS1;
    /**
     * Kept so that onDestroy can dismiss the cancel confirmation if it is still on screen.
     */
    private InputDeleDialog mDeleDialog;
    private int pay_method;
    private int paytype;
    private int serviceOrderType;
    private int is_full_pay = 1;
    /**
     * Receives the Alipay result on the thread that built this activity. payV2 runs on a worker
     * thread, so the toast and the activity switch below must be posted back here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String resultStatus = map.get("resultStatus");

                    // Only "9000" is treated as success. In that case a new copy of this screen is
                    // started with the same id and type and this one finishes, so the fresh
                    // instance loads the paid order.
                    if ("9000".equals(resultStatus)) {
                        ShowMessage.showToast(OrderDetailsActivity.this, "支付成功");
                        startActivity(
                                new Intent(OrderDetailsActivity.this, OrderDetailsActivity.class)
                                        .putExtra("id", id).putExtra("type", type));
                        finish();

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ShowMessage.showToast(OrderDetailsActivity.this, map.get("memo"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Starts the screen with the order id and type as extras; the type travels as a Serializable.
     */
    public static void startOrderDetailActivity(Context context, int orderId, OrderType type) {
        Intent intent = new Intent(context, com.norlabex.rabbit.ui.activity.OrderDetailsActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * Same extras as startOrderDetailActivity, but launched from the fragment, so the result
     * arrives at that fragment's onActivityResult under requestCode.
     */
    public static void startOrderDetailActivityforResult(Fragment fragment, int orderId, OrderType type,
                                                         int requestCode) {
        Intent intent = new Intent(fragment.getContext(), com.norlabex.rabbit.ui.activity.OrderDetailsActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, requestCode);
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Keys match the intent extras, so the restore step reads the same names initViews uses.
        outState.putSerializable("type", type);
        outState.putInt("id", id);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Restores type and id with the same keys; a missing id comes back as 0, the same default
        // as the intent read.
        type = (OrderType)savedInstanceState.getSerializable("type");
        id = savedInstanceState.getInt("id", 0);
    }

    /**
     * orderId is the order picked in the pay popup and read by its pay button. zhifu is the chosen
     * option: 1 for the weixin row and 2 for the zhifu row with allPayIv.
     */
    private int orderId;
    private int zhifu = 1;
    /**
     * WeChat API handle created in registWx and used by wxPay to send the PayReq.
     */
    private IWXAPI msgApi;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Loading stays visible until getGoodsOrderDetail, started from onResume, hides it.
        showLoading();
        titleTV.setText("订单详情");
        type = (OrderType)getIntent().getSerializableExtra("type");
        id = getIntent().getIntExtra("id", 0);
        // Without a type, neither the WeChat API nor the two receivers are set up, and onDestroy's
        // null checks cover that case.
        if (type == null) {
            return;
        }
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
    }
    /**
     * Listens for the "com.norlabex.rabbit.pay.failed" action. Its receiver only hides the loading
     * view that wxPay or aliPay left on screen.
     */
    private void initPayFailedReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, mIntentFilter);
    }

    /**
     * Listens for the success action, whose receiver relaunches this screen. Both receivers are
     * unregistered in onDestroy.
     */
    private void initPaySuccessReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.norlabex.fatrabbit.doneService4");
        paySuccessReceiver = new PaySuccessReceiver();
        registerReceiver(paySuccessReceiver, mIntentFilter);
    }
    /**
     * Loading on every resume means that returning from the web page, comment, shop or cart screen
     * shows the current order state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (type) {
            case TYPE_GOODS:
                getGoodsOrderDetail();
                break;
            default:
                break;
        }
    }
    /**
     * Sends order_id, unwraps the reply with ApiClient.map, stores it in orderDetail and, when it
     * is non-null, fills every section. A failed call only toasts the exception text and leaves
     * the previous detail and views in place.
     */
    private void getGoodsOrderDetail() {
        Map map = new HashMap();
        map.put("order_id", id);
        ApiClient.getApi().shopOrderInfo(map).map(ApiClient::map).subscribe(orderDetail -> {
            this.orderDetail = orderDetail;
            Log.e("订单详情", String.valueOf(this.orderDetail));
            // The field is assigned before this check, so a null result also clears orderDetail,
            // and the bottom buttons then do nothing.
            if (orderDetail != null) {
                initStatus(orderDetail);
                initGoodsInfo(orderDetail);
                initOrderPrice(orderDetail);
                initOrderInfo(orderDetail);
                initBottomLayout(orderDetail);
                dismissLoading();
            }
        }, e -> {
            ShowMessage.showToast(OrderDetailsActivity.this,e.toString());
        });
        dismissLoading();
    }
    /**
     * Maps status 1 to 6 to its label and, for some labels, puts an 80 by 80 icon left of statusTV
     * with 10 px padding. Any other status gives an empty label and no icon. For example, status 2
     * gives 待发货 and icon_sending_order.
     */
    private void initStatus(GoodsOrderDetail shopOrder) {
        String statusStr = "";
        int status = shopOrder.getStatus();
        switch (status) {
            case 1:
                statusStr = "待付款";
                break;
            case 2:
                statusStr = "待发货";
                break;
            case 3:
                statusStr = "待收货";
                break;
            case 4:
                statusStr = "待评价";
                break;
            case 5:
                statusStr = "已取消";
                break;
            case 6:
                statusStr = "已完成";
                break;
        }
        // The icon is chosen by comparing the label text, so editing a label string above also
        // changes which icon branch runs.
        if (statusStr.equals("已完成")) {
            Drawable drawable=getResources().getDrawable(R.drawable.icon_finish_order);
            drawable.setBounds(0, 0, 80, 80);//第一0是距左边距离，第二0是距上边距离，80分别是长宽
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);//只放左边
        } else if (statusStr.equals("待付款")) {
            Drawable drawable=getResources().getDrawable(R.drawable.icon_pay_order);
            drawable.setBounds(0, 0, 80, 80);//第一0是距左边距离，第二0是距上边距离，80分别是长宽
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);//只放左边
        } else if (statusStr.equals("已发货")) {
            Drawable drawable=getResources().getDrawable(R.drawable.icon_send_order);
            drawable.setBounds(0, 0, 80, 80);//第一0是距左边距离，第二0是距上边距离，80分别是长宽
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);//只放左边
        } else if (statusStr.equals( "待发货")) {
            Drawable drawable=getResources().getDrawable(R.drawable.icon_sending_order);
            drawable.setBounds(0, 0, 80, 80);//第一0是距左边距离，第二0是距上边距离，80分别是长宽
            statusTV.setCompoundDrawablePadding(10);
            statusTV.setGravity(Gravity.CENTER_VERTICAL);
            statusTV.setCompoundDrawables(drawable, null, null, null);//只放左边
        }

        statusTV.setText(statusStr);
    }
    /**
     * Fills consignee, phone and address, then binds the item list only when the order has at
     * least one item. The adapter receives the whole detail rather than the list.
     */
    private void initGoodsInfo(GoodsOrderDetail orderDetail) {
        String username = orderDetail.getConsignee();
        String mobile = orderDetail.getMobile();
        String address = orderDetail.getAddress();
        consigneeTV.setText(username);
        mobileTV.setText(mobile);
        addressTV.setText(address);

        List<OrderGoods> goodsList = orderDetail.getGoods_list();
        if (goodsList != null && goodsList.size() > 0) {
            OrderGoods goods = goodsList.get(0);
            GoodsInfoAdapter adapter=new GoodsInfoAdapter(mContext, orderDetail);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * Picks the amount format by pay_type. Type 5 adds a 积分 suffix and hides the discount row; any
     * other type adds a ¥ prefix and shows the discount. For example, pay_type 5 with pay_amount
     * "30" sets countMoneyTv to "30积分".
     */
    private void initOrderPrice(GoodsOrderDetail orderDetail) {
        String totalPrice = orderDetail.getAmount();
        String price = orderDetail.getPay_amount();
        String shopDiscount = orderDetail.getDiscounts();
        if (orderDetail.getPay_type()==5) {
            discountRl.setVisibility(View.GONE);
            countMoneyTv.setText(price + "积分");
            totalprise.setText(totalPrice + "积分");
        } else {
            discountTv.setText("¥" + shopDiscount);
            countMoneyTv.setText("¥" + price);
            totalprise.setText("¥" + totalPrice);
        }
        // pay_type 4 also replaces two labels with a deposit text and a red offline-transfer text.
        // This runs after the format branch, so it combines with the ¥ amounts.
        if (orderDetail.getPay_type()==4) {
            youhui.setText("支付押金");
            paymoney.setText("线下对公转账");
            paymoney.setTextColor(Color.parseColor("#FB5940"));
        }
        // An empty company string hides companyRl, and an empty invoice number hides shuohao. Both
        // getters must return non-null strings for these calls.
        if (orderDetail.getCompany().equals("")) {
            companyRl.setVisibility(View.GONE);
        }
        if (orderDetail.getInvoice_num().equals("")) {
            shuohao.setVisibility(View.GONE);
        }

    }

    /**
     * orderNumTv shows the company name from company_list, while orderNum shows the order sn.
     * getCompany_list must be non-null here.
     */
    private void initOrderInfo(GoodsOrderDetail orderDetail) {
        String orderNumStr = orderDetail.getSn();
        String orderTime = orderDetail.getCreated_at();
        orderNumTv.setText(orderDetail.getCompany_list().getCompany_name());
        orderNum.setText(orderDetail.getSn());
        company_name.setText(orderDetail.getCompany());
        orderTimeTv.setText(orderTime);
        payTypeTv.setText(orderDetail.getPay_method());

        invoice_num.setText(orderDetail.getInvoice_num());
        // is_owner 1 shows noSelfTv and removes orderNumTv's compound drawables; any other value
        // only hides noSelfTv.
        if (orderDetail.getCompany_list().getIs_owner()==1) {
            noSelfTv.setVisibility(View.VISIBLE);
            orderNumTv.setCompoundDrawables(null, null, null, null);
        } else {
            noSelfTv.setVisibility(View.GONE);
        }
    }
    /**
     * Labels the bottom buttons for each status. performCacelBtnClick and performLastBtnClick
     * switch on the same numbers, so a label here must match the action there; for example, status
     * 3 shows 查看物流 and 确认收货.
     */
    private void initBottomLayout(GoodsOrderDetail orderDetail) {
            switch (orderDetail.getStatus()) {
                //待付款
                case 1:
                    lookDeliveryTv.setVisibility(View.GONE);
                    lastBtn.setText("立即付款");
                    break;
                //待发货
                case 2:
                    lookDeliveryTv.setVisibility(View.GONE);
                    // notice_shipping 0 shows the remind text and any other value shows the
                    // reminded text. A click calls noticeShipping in both cases.
                    if(orderDetail.getNotice_shipping()==0){
                        cacelBtn.setText("提醒发货");
                    }else {
                        cacelBtn.setText("已提醒");
                    }
                    lastBtn.setVisibility(View.GONE);
                    break;
                //待收货
                case 3:
                    cacelBtn.setText("查看物流");
                    lookDeliveryTv.setVisibility(View.GONE);
                    lastBtn.setText("确认收货");
                    break;
                //待评价
                case 4:
                    cacelBtn.setText("再次购买");
                    lookDeliveryTv.setVisibility(View.GONE);
                    lastBtn.setText("评价");
                    break;
                //已取消
                case 5:
                    cacelBtn.setText("再次购买");
                    lookDeliveryTv.setVisibility(View.GONE);
                    lastBtn.setVisibility(View.GONE);
                    break;
                //已完成
                case 6:
                    cacelBtn.setText("再次购买");
                    lookDeliveryTv.setVisibility(View.GONE);
                    lastBtn.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
    }
    /**
     * Right-hand button action: status 1 opens the pay popup, 3 confirms receipt and 4 opens the
     * comment screen with the detail. For statuses 2, 5 and 6 this button is hidden and nothing
     * happens.
     */
    private void performLastBtnClick() {
        if (orderDetail == null) {
            return;
        }
        switch (orderDetail.getStatus()) {
            //待付款
            case 1:
                changeIcon(orderDetail.getId(), orderDetail.getAmount(), orderDetail.getDiscounts(), lastBtn);
                break;
            case 3:
                confirmDelivery();
                break;
            case 4:
                CommentActivity.startCommentActivity(this, CommentActivity.CommentType.TYPE_GOODS, orderDetail);
                break;
            default:
                break;
        }
    }
    /**
     * Posts order_id with a progress dialog shown. onNext toasts the server message and reloads
     * the detail, and the dialog is dismissed on completion or on error.
     */
    private void confirmDelivery() {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", id);
        ProgressUtils.show(this);
        ApiClient.getApi().shopOrderConfirm(param)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                        ProgressUtils.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressUtils.dismiss();
                        ShowMessage.showToast(OrderDetailsActivity.this, e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<String> result) {
                        ShowMessage.showToast(OrderDetailsActivity.this, result.getMsg());
                        getGoodsOrderDetail();
                    }
                });
    }

    /**
     * Same pattern as confirmDelivery. The reload lets the button show the reminded label once the
     * server reports a non-zero notice_shipping.
     */
    private void noticeShipping() {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", id);
        ProgressUtils.show(this);
        ApiClient.getApi().shopNoticeShipping(param)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                        ProgressUtils.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressUtils.dismiss();
                        ShowMessage.showToast(OrderDetailsActivity.this, e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<String> result) {
                        ShowMessage.showToast(OrderDetailsActivity.this, result.getMsg());
                        getGoodsOrderDetail();
                    }
                });
    }

    /**
     * Registers the app id with the WeChat API; msgApi.sendReq in wxPay goes through this
     * registration.
     */
    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Asks the server for signed WeChat pay fields (type 1), copies the seven values from the
     * returned JSON into a PayReq and hands it to WeChat. On success the loading view stays up
     * until a broadcast arrives: the failure one hides it, and the success one relaunches the
     * screen.
     */
    private void wxPay(int orderId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", orderId);
        map.put("type", 1);
        showLoading("提交订单中");
        ApiClient.getApi()
                .wxPayOrder(map)
                .map(ApiClient::map)
                .subscribe((payInfo) -> {
                    if (payInfo != null) {
                        JSONObject wxOrder = JSONObject.parseObject(payInfo);
                        PayReq req = new PayReq();
                        req.appId = wxOrder.getString("appid");
                        req.partnerId = wxOrder.getString("partnerid");
                        req.prepayId = wxOrder.getString("prepayid");
                        req.packageValue = wxOrder.getString("package");
                        req.nonceStr = wxOrder.getString("noncestr");
                        req.timeStamp = wxOrder.getString("timestamp");
                        req.sign = wxOrder.getString("sign");
                        msgApi.sendReq(req);
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        dismissLoading();
                    }
                }, (e) -> {
                    dismissLoading();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * Asks the server for an Alipay order string, then runs PayTask.payV2 on a new thread, because
     * that call blocks until the user finishes paying. The result map goes to handler as
     * SDK_PAY_FLAG; the true argument lets the SDK show its own loading view.
     */
    private void aliPay(int orderId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", orderId);
        map.put("type", 1);
        showLoading("提交订单中");
        ApiClient.getApi()
                .aliPayOrder(map)
                .map(ApiClient::map)
                .subscribe((payInfo) -> {
                    if (payInfo != null) {
                        dismissLoading();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(OrderDetailsActivity.this);
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        dismissLoading();
                    }
                }, (e) -> {
                    dismissLoading();
                    ShowMessage.showToast(this, "下单失败");
                });
    }
    /**
     * Left-hand button action: status 1 asks to confirm cancelling, 2 sends a shipping reminder, 3
     * opens the logistics URL in a web view, and 4, 5 and 6 reorder. Reordering needs a logged-in
     * user; otherwise the login screen opens.
     */
    private void performCacelBtnClick() {
        UserLogin userLogin = mSession.getUserLogin();
        mS = "";
            if (orderDetail == null) {
                return;
            }
            switch (orderDetail.getStatus()) {
                case 1:
                    // The dialog's setNum1 sends the cancel request with the order's own id. A
                    // code 0 reply reloads the detail, and any other code toasts the server
                    // message.
                    mDeleDialog = new InputDeleDialog(mContext,"确定要取消订单吗？") {
                        @Override
                        protected void setNum1() {
                            Map<String, Object> param = new HashMap<>();
                            param.put("order_id", OrderDetailsActivity.this.orderDetail.getId());
                            ApiClient.getApi().shopOrderCancel(param)
                                    .subscribe(new Subscriber<BaseResponse<String>>() {
                                        @Override
                                        public void onCompleted() {
                                            ProgressUtils.dismiss();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(BaseResponse<String> result) {
                                            if (result.getCode()==0) {
                                                ShowMessage.showToast(mContext, "取消成功");
                                                OrderDetailsActivity.this.getGoodsOrderDetail();
                                            } else {
                                                ShowMessage.showToast(mContext, result.getMsg());
                                            }

                                        }
                                    });
                        }

                        @Override
                        protected void setNum() {

                        }
                    };
                    mDeleDialog.show();
                    break;
                //待发货
                case 2:
                    noticeShipping();
                    break;
                case 3:
                    WebViewActivity.showH5(mContext, orderDetail.getFast_url());
                    break;
                //再次购买
                case 4:
                    if (userLogin != null) {
                        // Walks the items in order. Each type 2 item opens its goods page, and the
                        // first item of any other type adds its SKU to the cart and ends the loop.
                        // For example, [type 2, type 1 with SKU 12, type 1 with SKU 15] opens one
                        // goods page and adds only "12".
                        for (int i = 0; i < orderDetail.getGoods_list().size(); i++) {
                            if (orderDetail.getGoods_list().get(i).getType() == 2) {
                                GoodsDetailActivity.startGoodsDetailActivity(mContext,orderDetail.getGoods_list().get(i).getGoods_id());
                            } else {
                                int id = orderDetail.getGoods_list().get(i).getSku_id();
                                // mS is cleared at the start of each click, so it holds only this
                                // click's SKU. With SKU 12, each click gives "12," and sends "12".
                                // The substring only drops the trailing comma.
                                mS += id + ",";
                                mS1 = mS.substring(0, mS.length() - 1);
                                addShopCart(mS1);
                                break;
                            }
                        }
                    }else{
                        LoginActivity.startLoginActivity(mContext);
                    }
                    break;
                //已取消
                case 5:
                    if (userLogin != null) {
                        // Same reorder walk as for status 4, with the same SKU text and the same
                        // early exit.
                        for (int i = 0; i < orderDetail.getGoods_list().size(); i++) {
                            if (orderDetail.getGoods_list().get(i).getType() == 2) {
                                GoodsDetailActivity.startGoodsDetailActivity(mContext,orderDetail.getGoods_list().get(i).getGoods_id());
                            } else {
                                int id = orderDetail.getGoods_list().get(i).getSku_id();
                                mS += id + ",";
                                mS1 = mS.substring(0, mS.length() - 1);
                                addShopCart(mS1);
                                break;
                            }
                        }
                    }else{
                        LoginActivity.startLoginActivity(mContext);
                    }
                    break;
                case 6:
                    if (userLogin != null) {
                        // Same reorder walk as for statuses 4 and 5.
                        for (int i = 0; i < orderDetail.getGoods_list().size(); i++) {
                            if (orderDetail.getGoods_list().get(i).getType() == 2) {
                                GoodsDetailActivity.startGoodsDetailActivity(mContext,orderDetail.getGoods_list().get(i).getGoods_id());
                            } else {
                                int id = orderDetail.getGoods_list().get(i).getSku_id();
                                mS += id + ",";
                                mS1 = mS.substring(0, mS.length() - 1);
                                addShopCart(mS1);
                                break;
                            }
                        }
                    }else{
                        LoginActivity.startLoginActivity(mContext);
                    }
                    break;
                default:
                    break;
            }

    }
    /**
     * Sends the SKU text with type 1. Reply code 0 opens the cart screen; any other code toasts
     * the server message.
     */
    private void addShopCart(String id) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("sku_id",id);
        map.put("type",1);
        ApiClient.getApi().addCart(map)
                .subscribe(new Subscriber<ShopPingInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ShopPingInfo cartSuccessInfo) {
                        if (cartSuccessInfo.getCode()==0) {
                            startActivity(new Intent(mContext, ShopPingCartActivity.class));
                        } else {
                            ShowMessage.showToast(mContext,cartSuccessInfo.getMsg());
                        }
                    }
                });
    }
    /**
     * ButterKnife routes the five bound ids here. The goods row, the shop row and the bottom
     * buttons all need orderDetail to be loaded before they act.
     */
    @OnClick({R.id.backIV,R.id.goodsLl,R.id.cacelBtn,R.id.lastBtn,R.id.shopRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;

            case R.id.cacelBtn:
                performCacelBtnClick();
                break;

            case R.id.goodsLl:
                // This opens the first item's goods page. Like the bottom buttons, it does
                // nothing until the detail has loaded.
                List<OrderGoods> goodsList = orderDetail == null ? null : orderDetail.getGoods_list();
                if (goodsList != null && goodsList.size() > 0) {
                    GoodsDetailActivity.startGoodsDetailActivity(this, goodsList.get(0).getGoods_id());
                }

                break;

            case R.id.lastBtn:
                performLastBtnClick();
                break;
            case R.id.shopRl:
                if (orderDetail != null) {
                    // Opens the shop of the order's company with an empty second argument, so
                    // company_list must be present in the detail.
                    ShopActivity.startShopActivity(mContext,orderDetail.getCompany_list().getCompany_id(),"");
                }
                break;
        }
    }
    //底部弹窗
    private void changeIcon(int Orderid,String price, String yinhui,TextView SubmitBtn) {
        // Builds a new pay popup each time: the choice resets to option 1, the order id is kept
        // for the pay button, and the ¥ amount comes from price through ConvertUtil. The popup
        // then shows at the bottom and slides into place.
        zhifu = 1;
        orderId = Orderid;
        //初始化布局
        View contentView = View.inflate(mContext, R.layout.popwindow_zhifu, null);
        //窗口布局
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置空的背景
        //动画
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,0,
                TranslateAnimation.RELATIVE_TO_PARENT,0,
                TranslateAnimation.RELATIVE_TO_PARENT,1,
                TranslateAnimation.RELATIVE_TO_PARENT,0);
        // The content starts one parent height below its place and moves up over 200 ms, speeding
        // up toward the end.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        final ImageView weixin = (ImageView) contentView.findViewById(R.id.weixin);
        final ImageView allPayIv = (ImageView) contentView.findViewById(R.id.allPayIv);
        TextView tv_jiage=contentView.findViewById(R.id.tv_jiage);
        TextView tv_jiage1=contentView.findViewById(R.id.tv_jiage1);
        TextView yajin=contentView.findViewById(R.id.yajinTv);
        TextView preferential=contentView.findViewById(R.id.preferential);
        TextView tv_jine=contentView.findViewById(R.id.tv_jine);
        TextView tanchuan=contentView.findViewById(R.id.tanchuan);
        TextView name=contentView.findViewById(R.id.name);
        Button pay = (Button) contentView.findViewById(R.id.pay);
        preferential.setVisibility(View.GONE);
        tv_jine.setText("支付金额");
        yajin.setVisibility(View.GONE);
        name.setVisibility(View.INVISIBLE);
        tv_jiage.setVisibility(View.GONE);
        tv_jiage1.setVisibility(View.VISIBLE);
        name.setText("在线支付");
        tv_jiage1.setText("¥" + ConvertUtil.convertToFloat(price, 1f));
        // The close control opens an InputzhifuDialog. Only that dialog's setNum callback closes
        // the popup, and setNum1 leaves it open.
        contentView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new InputzhifuDialog(mContext){
                    @Override
                    protected void setNum1() {

                    }

                    @Override
                    protected void setNum() {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();//关闭
                        }
                    }
                }.show();
            }
        });
        // Each option has a row listener and an icon listener that set the same zhifu value and
        // swap the select and unselect images. The guard skips the swap when that option is
        // already chosen.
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
        pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Choice 1 stores 4 under the "fig" key and starts wxPay; any other choice starts
                // aliPay. Both use the orderId that changeIcon kept.
                if (zhifu == 1) {
                    SPUtils.put(mContext, "fig",4);
                    wxPay(orderId);
                } else {
                    aliPay(orderId);
                }

            }
        });
        if (popupWindow != null && popupWindow.isShowing()) {
            //避免重复弹出popwindow, 先关闭当前popwindow
            popupWindow.dismiss();
        }
        // Anchored to the pay button's window at the bottom centre. The slide animation starts
        // once the popup is on screen.
        popupWindow.showAtLocation(SubmitBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);
    }
    /**
     * 支付成功的广播
     */
    public class PaySuccessReceiver extends BroadcastReceiver {
        /**
         * Skips the relaunch when this screen is already finishing. Otherwise it starts a fresh
         * copy for the same id with TYPE_GOODS and closes this one, so the paid order is loaded
         * again.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!OrderDetailsActivity.this.isFinishing()) {
                Log.e("支付成功", "OrderDetailsActivity: 成功回调");
                startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("id", id).putExtra("type", OrderType.TYPE_GOODS));
                finish();
            }
        }
    }
    /**
     * Hides the loading view left by wxPay or aliPay when the failure action arrives; the order is
     * not reloaded.
     */
    public class PayFailedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoading();
        }
    }
    /**
     * Order kinds carried in the "type" extra and in saved state. Only TYPE_GOODS has loading code
     * in this screen.
     */
    public enum OrderType implements Serializable {
        TYPE_GOODS,
        TYPE_SERVICE_REQUIR,        //服务需求
        TYPE_MY_RECEIVE,          //我的接包
    }
    /**
     * Unregisters only the receivers that initViews registered, and dismisses a showing cancel
     * dialog so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
        }if (payFailedReceiver != null) {
            unregisterReceiver(payFailedReceiver);
        }
        if (mDeleDialog != null && mDeleDialog.isShowing()) {
            mDeleDialog.dismiss();
        }
    }
}
