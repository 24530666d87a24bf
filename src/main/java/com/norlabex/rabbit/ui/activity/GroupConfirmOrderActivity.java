/*
 * Runs the order-confirmation screen for a group-buying item and takes the user from checkout
 * through payment. It reads the item, SKU and quantity from the launching intent, shows the goods
 * card with a computed total, fetches the spec name from the server, and picks a delivery address
 * from the session or the server. On confirm it checks the address and the optional invoice
 * fields, then posts a signed order request. A successful order opens a bottom popup where the
 * user picks WeChat Pay or Alipay. The Alipay result comes back through the main-thread handler,
 * and the registered broadcasts end the screen. The shared state is mCurrentAddress, auth, orderId
 * and zhifu, and it must be filled in the order initViews sets.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Address;
import com.norlabex.rabbit.model.GoodsOrderType;
import com.norlabex.rabbit.model.GroupDetailBean;
import com.norlabex.rabbit.model.Order;
import com.norlabex.rabbit.model.OrderGoodsInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.views.InputzhifuDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Screen state lives in fields that several steps share: data, mSkuId and num1 come from the
 * intent, mCurrentAddress comes from initDelivery or the picker, and orderId and zhifu are set
 * while the payment popup is open.
 */
public class GroupConfirmOrderActivity extends BaseActivity{
    /**
     * Tags the address-picker launch; onActivityResult takes a returned address only when this
     * request code arrives together with RESULT_CODE_ADDRESS.
     */
    public static final int REQUEST_CODE_ADDRESS = 1;
    public static final int RESULT_CODE_ADDRESS = 2;
    /**
     * Marks the Message posted from the Alipay worker thread so that handleMessage can tell it
     * apart from anything else.
     */
    private static final int SDK_PAY_FLAG = 100;
    private static final int REQUEST_CODE_TICKET = 3;
    public static final int RESULT_CODE_TICKET = 4;
    @BindView(R.id.addAddressLl)
    LinearLayout addAddressLl;
    @BindView(R.id.addressTV)
    TextView mAddressTv;
    @BindView(R.id.consigneeTV)
    TextView mPsersonTv;
    @BindView(R.id.mobileTV)
    TextView mobileTV;
    @BindView(R.id.addressRl)
    RelativeLayout addressRl;
    @BindView(R.id.isTikectIv)
    ImageView isTikectIv;
    @BindView(R.id.ticketInfoLL)
    LinearLayout ticketInfoLL;
    @BindView(R.id.quankuanLl)
    LinearLayout quankuanLl;
    @BindView(R.id.payDiscountTv)
    TextView payDiscountTv;
    @BindView(R.id.allPayIv)
    ImageView allPayIv;
    @BindView(R.id.noAllpayIv)
    ImageView noAllpayIv;
    @BindView(R.id.ticktLl)
    LinearLayout ticktLl;
    @BindView(R.id.tv_zhifu)
    TextView tv_zhifu;
    @BindView(R.id.ll_fapiao)
    LinearLayout ll_fapiao;


    //首个标题栏
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleTV)
    TextView mTitieTv;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.updateAddressIV)
    ImageView updateAddressIV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;

    //第二标题栏
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;

    private String pay_price;
    @BindView(R.id.jiage)
    TextView jiage;

    /**
     * Whether the invoice form is open; it is toggled by both ll_fapiao and isTikectIv. While it
     * is true, CreateOrder is reached only with a non-empty company name and tax number.
     */
    private boolean isTicket;
    /**
     * Payment-method popup built by changeIcon; while it is showing, further taps on tv_zhifu do
     * nothing, and onDestroy dismisses it and drops the reference.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * WeChat API handle created in registWx; wxPay sends its PayReq through it, so registWx must
     * have run before a WeChat payment starts.
     */
    private IWXAPI msgApi;
    @BindView(R.id.parentLl)
    LinearLayout parentLl;
    @BindView(R.id.companyNameEt)
    EditText companyNameEt;
    @BindView(R.id.shuihaoEt)
    EditText shuihaoEt;
    @BindView(R.id.allpay)
    LinearLayout allpay;

    @BindView(R.id.allpay1)
    LinearLayout allpay1;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.allprice)
    TextView allprice;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_ziying)
    ImageView iv_ziying;
    @BindView(R.id.iv_login)
    ImageView iv_login;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    private PaySuccessReceiver paySuccessReceiver;
    /**
     * Id of the order returned by the last successful CreateOrder; changeIcon stores it and aliPay
     * reads it from here.
     */
    private int orderId;
    private PayFailedReceiver payFailedReceiver;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.standard)
    TextView standard;

    /**
     * Asks the server for price data for mSkuId at quantity num1 and puts the name of the first
     * SKU into standard. A non-zero code shows the server message instead, and errors are only
     * logged. Needs handleIntent to have filled mSkuId and num1 first.
     */
    private void initStandard(){
        Map<String, Object> map = new HashMap<>();
        map.put("sku_id", mSkuId);
        // The null check guards only the log line; num1 goes into the request map even when it is
        // null.
        if(num1 != null){
            Log.e("hbc", "initData1: "+num1);
        }
        map.put("number",num1);
        ApiClient.getApi().shopGetPrice1(map)
                .subscribe(new Subscriber<OrderGoodsInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("hbc", "onError: "+e.toString());
                    }

                    @Override
                    public void onNext(OrderGoodsInfo orderGoodsInfo) {
                        // Code 0 is the success case; any other code carries a message for the
                        // user.
                        if(orderGoodsInfo.getCode() == 0){

                            // Assumes a success response holds at least one list entry with at
                            // least one goods entry, since index 0 of each list is read.
                            OrderGoodsInfo.DataBean.ListBean listBean = orderGoodsInfo.getData().getList().get(0);
                           String name =  listBean.getGoodsList().get(0).getSku().getName();
                            standard.setText(name);
                        }else {
                            ToastUtil.showToast(GroupConfirmOrderActivity.this,orderGoodsInfo.getMsg());
                        }
                    }
                });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order_confirm;
    }

    /**
     * Formats totals with exactly two decimals, e.g. 12.5 is shown as "12.50".
     */
    private DecimalFormat decimalFormat;
    /**
     * Group-buying item passed in the intent under "data"; initGoodsInfo and CreateOrder read it,
     * so handleIntent must run before them.
     */
    GroupDetailBean data ;
    /**
     * The invoice company name and tax number are read from the EditTexts on every confirm tap,
     * whether or not isTicket is set, and are sent and signed exactly as typed.
     */
    private String mCompanyName;
    private String mShuihao;
    private String mSkuId;
    /**
     * Quantity as a string from the intent extra "num"; initGoodsInfo parses it with
     * Integer.valueOf, so a non-numeric value throws there.
     */
    private String num1;
    private String id;

    /**
     * The order of calls matters: auth is taken before anything else, and handleIntent fills data,
     * mSkuId and num1 before initStandard and initGoodsInfo read them. The receivers are
     * registered last, and onDestroy unregisters them.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTitieTv.setText("确认订单");
        jiage.setVisibility(View.GONE);
        // The timestamp is fixed when the screen opens, so every order created from this instance
        // carries the same time value in both the map and the sign.
        auth = getAuth();
        decimalFormat = new DecimalFormat("0.00");
        handleIntent();
        initStandard();
        initGoodsInfo();
        initDelivery();
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
    }



    private void handleIntent() {
        data = (GroupDetailBean) getIntent().getSerializableExtra("data");
        mSkuId = getIntent().getStringExtra("sku_id");
        num1 =  getIntent().getStringExtra("num");
    }

    /**
     * Fills the goods card from data and num1, and computes the line total as the unit price times
     * the quantity.
     */
    private void initGoodsInfo() {
        Glide.with(mContext).load(data.getCover()).apply(new RequestOptions()
                .placeholder(R.mipmap.default_image_middle))
                .into(iv_photo);
        tv_name.setText(data.getName());
        tv_number.setText("x"+ num1);
        total.setText("共"+num1+"件");
        num.setText(num1);
        tv_store_name.setText(data.getCompany_name());
        // An is_owner value of 1 shows the iv_ziying badge; any other value shows iv_login
        // instead.
        if(data.getIs_owner() == 1){
            iv_ziying.setVisibility(View.VISIBLE);
            iv_login.setVisibility(View.GONE);
        }else {
            iv_ziying.setVisibility(View.GONE);
            iv_login.setVisibility(View.VISIBLE);
        }
        // Worked example: new_price "19.9" with num1 "3" gives about 59.7 as a double, which
        // decimalFormat prints as "59.70" in both allprice and tv_total_price.
        int number = Integer.valueOf(num1);
        double d = Double.parseDouble(data.getNew_price())*number;
        tv_price.setText("￥"+data.getNew_price());
        allprice.setText("￥"+decimalFormat.format(d));
        tv_total_price.setText("￥"+decimalFormat.format(d));
    }

    /**
     * Picks the delivery address in three steps: the session default first; if there is none, the
     * first cached address, which also becomes the default; if there is none of those, the first
     * address fetched from the server, which is cached and made the default. If nothing is found,
     * mCurrentAddress stays null and tv_zhifu refuses to go on.
     */
    private void initDelivery() {
        Address defaultAddress = mSession.getDefaultAddress();
        if (null != defaultAddress) {
            mCurrentAddress = defaultAddress;
            mPsersonTv.setText(defaultAddress.getConsignee());
            mobileTV.setText(defaultAddress.getMobile());
            mAddressTv.setText(defaultAddress.getProvince() + defaultAddress.getCity()
                    + defaultAddress.getArea() + defaultAddress.getAddress());
            addressRl.setVisibility(View.VISIBLE);
            addAddressLl.setVisibility(View.GONE);
        } else {
            List<Address> addressList = mSession.getAddressList();
            if (null != addressList && addressList.size() > 0) {
                mCurrentAddress = addressList.get(0);
                mSession.setDefaultAddress(mCurrentAddress);
                mPsersonTv.setText(mCurrentAddress.getConsignee());
                mobileTV.setText(mCurrentAddress.getMobile());
                mAddressTv.setText(mCurrentAddress.getProvince() + mCurrentAddress.getCity()
                        + mCurrentAddress.getArea() + mCurrentAddress.getAddress());
                addressRl.setVisibility(View.VISIBLE);
                addAddressLl.setVisibility(View.GONE);
            } else {
                // This fetch is asynchronous, so mCurrentAddress stays null until it returns. An
                // empty list leaves both the address row and the add-address row as they were.
                ApiClient.getApi().shopAddress()
                        .map(ApiClient::map)
                        .subscribe(addresses -> {
                            if (addresses != null && addresses.size() > 0) {
                                mSession.setAddressList(addresses);
                                mCurrentAddress = addresses.get(0);
                                mPsersonTv.setText(mCurrentAddress.getConsignee());
                                mobileTV.setText(mCurrentAddress.getMobile());
                                mAddressTv.setText(mCurrentAddress.getProvince() +
                                        mCurrentAddress.getCity() + mCurrentAddress.getArea() + mCurrentAddress.getAddress());
                                mSession.setDefaultAddress(mCurrentAddress);
                                addressRl.setVisibility(View.VISIBLE);
                                addAddressLl.setVisibility(View.GONE);
                            }
                        }, throwable -> {
                            // On failure only the loading indicator is dismissed; no address is
                            // set.
                            dismissLoading();
                        });
            }
        }
    }

    /**
     * Listens for the pay-failed action, so that a broadcast sent elsewhere in the app closes this
     * screen; onDestroy unregisters the receiver.
     */
    private void initPayFailedReceiver() {
        IntentFilter paySuccessFilter = new IntentFilter();
        paySuccessFilter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, paySuccessFilter);
    }

    /**
     * Listens for the action that PaySuccessReceiver treats as a finished payment; onDestroy pairs
     * this with an unregisterReceiver call.
     */
    private void initPaySuccessReceiver() {
        IntentFilter paySuccessFilter = new IntentFilter();
        paySuccessFilter.addAction("com.norlabex.fatrabbit.doneService");
        paySuccessReceiver = new PaySuccessReceiver();
        registerReceiver(paySuccessReceiver, paySuccessFilter);
    }

    /**
     * Creates the WeChat API handle for this context and registers the app id on it; wxPay depends
     * on msgApi being set here.
     */
    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Single ButterKnife click handler for all the listed views. The invoice toggles flip isTicket
     * and the form together, the address rows open the picker, and tv_zhifu runs the checks before
     * creating an order.
     */
    @OnClick({R.id.addressRl, R.id.addAddressLl, R.id.tv_zhifu, R.id.isTikectIv,
            R.id.backIV, R.id.allpay, R.id.allpay1, R.id.noAllpayIv, R.id.allPayIv, R.id.ll_fapiao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fapiao:
                // Visibility is computed from the old value before the flip, so the form is
                // visible exactly when isTicket ends up true.
                ticketInfoLL.setVisibility(isTicket ? View.GONE : View.VISIBLE);
                isTicket = !isTicket;
                isTikectIv.setImageResource(isTicket ? R.mipmap.select : R.mipmap.unselect);
                break;
            case R.id.backIV:
                finish();
                break;
            // The full-payment and transfer rows only show a toast or move the select icon; they
            // change no field that is used when ordering or paying.
            case R.id.allPayIv:
                allPayIv.setImageResource(R.mipmap.select);
                noAllpayIv.setImageResource(R.mipmap.unselect);
                break;
            case R.id.allpay:
                ShowMessage.showToast(mContext, "暂不支持线下对公转账");
                allPayIv.setImageResource(R.mipmap.select);
                noAllpayIv.setImageResource(R.mipmap.unselect);
                break;
            case R.id.noAllpayIv:
                ShowMessage.showToast(mContext, "暂不支持线下对公转账");
                break;
            case R.id.allpay1:
                ShowMessage.showToast(mContext, "暂不支持线下对公转账");
                break;
            case R.id.addressRl:
            case R.id.addAddressLl:
                // The extra "source" = "select" asks the list to return a chosen address, which
                // comes back through onActivityResult under REQUEST_CODE_ADDRESS.
                Intent intenta = new Intent(this, AddressListActivity.class).putExtra("source", "select");
                startActivityForResult(intenta, REQUEST_CODE_ADDRESS);
                break;
            case R.id.isTikectIv:
                ticketInfoLL.setVisibility(isTicket ? View.GONE : View.VISIBLE);
                isTicket = !isTicket;
                isTikectIv.setImageResource(isTicket ? R.mipmap.select : R.mipmap.unselect);
                break;
            case R.id.tv_zhifu://确认订单
                // A popup that is already showing means an order has already been created, so the
                // tap is ignored rather than posting a second order.
                if (null != popupWindow && popupWindow.isShowing()) {
                    break;
                }
                if (mCurrentAddress == null) {
                    ShowMessage.showToast(this, "请选择收货地址");
                    break;
                }
                // Both fields are read every time; without an invoice they carry whatever the
                // boxes hold, often empty strings, into the request and the sign.
                mShuihao = shuihaoEt.getText().toString();
                mCompanyName = companyNameEt.getText().toString();
                // Invoice details are required only when the invoice option is on; the return here
                // ends onClick just as break would.
                if (isTicket) {
                    //开发票
                    if (TextUtils.isEmpty(mCompanyName)) {
                        ShowMessage.showToast(this, "请填写您的公司名称");
                        return;
                    }
                    if (TextUtils.isEmpty(mShuihao)) {
                        ShowMessage.showToast(this, "请填写您的公司税号");
                        return;
                    }
                }
                CreateOrder();
                break;
        }
    }

    /**
     * 生成订单再支付
     */
    private void CreateOrder(){
        // Builds the group-buy order request from data, num1, the chosen address, the invoice
        // fields and auth. On success it hands the new order id and amount to changeIcon; a
        // failure or error shows a toast.
        Map<String,Object> map = new HashMap<>();
        map.put("goods_id",data.getGoods_id());//商品id
        map.put("turnover",num1);//单次批量采购量
        map.put("type",1);
        map.put("sn_buying",data.getSn_buying());
        map.put("address",mCurrentAddress.getId());//地址
        map.put("company",mCompanyName);//公司名字
        map.put("invoice_num",mShuihao);//发票税号
        map.put("time",auth);//时间戳
        // The sign is the SHA1 of the parameters joined as key=value pairs in alphabetical key
        // order, with the key entry placed between invoice_num and sn_buying. That digest is then
        // run through MD5 and upper-cased. Each value here must equal the one put in the map
        // above, since the same strings are both sent and signed.
        map.put("sign", MD5Utils.encode(SHA1.encode("address="+mCurrentAddress.getId()+"&company="+mCompanyName+"&goods_id="+data.getGoods_id()+"&invoice_num="+
                mShuihao+"&key=YOUR_SIGN_KEY&sn_buying="+data.getSn_buying()+"&time="+auth+"&turnover="+num1+"&type=1")).toUpperCase());
        ApiClient.getApi().groupBuyingPay(map)
                .subscribe(new Subscriber<Order>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error",e.toString());
                        ShowMessage.showToast(mContext, "下单失败");
                    }

                    @Override
                    public void onNext(Order order) {
                        // Only code 0 opens the payment popup; other codes show the server's
                        // message and leave no popup, so the user can confirm again.
                        if(order.getCode() == 0){
                            Log.e("生成订单",order.toString());
                            changeIcon(order.getData().getOrder_id(),order.getData().getAmount());
                        }else {
                            ShowMessage.showToast(mContext, order.getMsg());
                        }
                    }
                });
    }


    /**
     * Asks the server for WeChat prepay parameters for the given order (type 1) and sends them to
     * msgApi as a PayReq. This method does not wait for the payment result; the screen only reacts
     * to the outcome through its registered receivers.
     */
    private void wxPay(String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("type", 1);
        ApiClient.getApi().wxPayOrder(params)
                .map(ApiClient::map)
                .subscribe(aVoid -> {
                    if (aVoid != null) {
                        // Each JSON key is copied into the PayReq field of the same meaning;
                        // fastjson returns null for a missing key, so that field is left null.
                        JSONObject paramObject = JSONObject.parseObject(aVoid);
                        PayReq req = new PayReq();
                        req.appId = paramObject.getString("appid");
                        req.partnerId = paramObject.getString("partnerid");
                        req.prepayId = paramObject.getString("prepayid");
                        req.packageValue = paramObject.getString("package");
                        req.nonceStr = paramObject.getString("noncestr");
                        req.timeStamp = paramObject.getString("timestamp");
                        req.sign = paramObject.getString("sign");
                        msgApi.sendReq(req);
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        ProgressUtils.dismiss();
                    }
                }, throwable -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * Fetches the Alipay order string for the stored orderId. It then runs PayTask.payV2 on a new
     * thread, because that call blocks until the payment UI closes, and posts the result map to
     * handler on the main thread.
     */
    private void aliPay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("type", 1);
        showLoading("提交订单中");
        ApiClient.getApi().aliPayOrder(params)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {
                        // Loading is dismissed before the payment sheet opens, so no spinner stays
                        // over it.
                        dismissLoading();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask task = new PayTask(GroupConfirmOrderActivity.this);
                                Map<String, String> result =
                                        task.payV2(payInfo, true);
                                // what is set to SDK_PAY_FLAG so that handleMessage picks this
                                // message up; the result map travels in obj.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        dismissLoading();
                    }
                }, throwable -> {
                    dismissLoading();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * Takes an address only for REQUEST_CODE_ADDRESS together with RESULT_CODE_ADDRESS; that
     * address becomes both mCurrentAddress and the session default. Any other code, or a null
     * Intent, leaves the current address unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter data shadows the field of the same name; inside this method it is the
        // returned Intent, not the group item.
        if (GroupConfirmOrderActivity.REQUEST_CODE_ADDRESS == requestCode &&
                GroupConfirmOrderActivity.RESULT_CODE_ADDRESS == resultCode) {
            if (null != data) {
                Address address = (Address) data.getSerializableExtra("address");
                mCurrentAddress = address;
                mPsersonTv.setText(address.getConsignee());
                mobileTV.setText(address.getMobile());
                mAddressTv.setText(address.getProvince() + address.getCity() + address.getArea() +
                        address.getAddress());
                mSession.setDefaultAddress(address);
                addressRl.setVisibility(View.VISIBLE);
                addAddressLl.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Links the @BindView fields and the @OnClick handler to the views of this activity's
        // content.
        ButterKnife.bind(this);
    }
    /**
     * Unregisters both receivers and dismisses any popup that is showing, then drops the reference
     * so no popup window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
        }
        if (payFailedReceiver != null) {
            unregisterReceiver(payFailedReceiver);
        }
        if (null != popupWindow) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
        popupWindow = null;
        id = "";

    }
    /**
     * Address the order ships to. It is null until initDelivery or the picker sets it, and
     * tv_zhifu will not go on while it is null.
     */
    Address mCurrentAddress;
    private int count = 1;
    private int is_full_pay = 1;
    /**
     * Payment method chosen in the popup: 1 sends the pay button to wxPay and 2 sends it to
     * aliPay. changeIcon resets it to 1 each time it builds the popup.
     */
    private int zhifu = 1;
    /**
     * Toggle for the tanchuan text behind yajinTv; while it is true, the next tap shows that text.
     */
    private boolean fig = true;
    private TranslateAnimation animation;

    /**
     * Builds and shows the bottom payment popup for a newly created order. It stores orderId for
     * aliPay, shows the amount, and wires the method rows to zhifu and the pay button to wxPay or
     * aliPay. Each call inflates a fresh view and replaces popupWindow, first dismissing one that
     * is still showing.
     */
    private void changeIcon(int orderId,String amount) {
        zhifu = 1;
        this.orderId = orderId;
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupView = View.inflate(this, R.layout.popwindow_zhifu, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Slides the content up from one parent height below (y from 1.0 to 0.0, relative to the
        // parent) into place over 200 ms, speeding up as it goes.
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        final ImageView weixin = (ImageView) popupView.findViewById(R.id.weixin);
        final ImageView allPayIv = (ImageView) popupView.findViewById(R.id.allPayIv);
        TextView tv_name = (TextView) popupView.findViewById(R.id.tv_jiage);
        TextView yajinTv = (TextView) popupView.findViewById(R.id.yajinTv);
        TextView preferential = (TextView) popupView.findViewById(R.id.preferential);
        TextView tv_name1 = (TextView) popupView.findViewById(R.id.tv_jine);
        final TextView tanchuan = (TextView) popupView.findViewById(R.id.tanchuan);
        TextView  tv_name3 = (TextView) popupView.findViewById(R.id.name);
        Button pay = (Button) popupView.findViewById(R.id.pay);

        preferential.setText("(已优惠￥0.0)");
        tv_name1.setText("金额");
        // yajinTv starts hidden, so its click listener and tanchuan only come into play if it is
        // made visible.
        yajinTv.setVisibility(View.GONE);
        preferential.setVisibility(View.VISIBLE);
        tv_name3.setText("在线支付");

        yajinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fig){
                    tanchuan.setVisibility(View.VISIBLE);
                    fig = false;
                }else {
                    tanchuan.setVisibility(View.GONE);
                    fig = true;
                }

            }
        });
        tv_name.setText("￥" + amount);
        // The finsh button opens a confirm dialog: setNum opens the full order list and closes
        // this screen without paying, while setNum1 does nothing.
        popupView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new  InputzhifuDialog(mContext) {
                    @Override
                    protected void setNum() {
                        MyOrderListActivity.startOrderaListActivity(mContext, GoodsOrderType.ALL, null);
                        GroupConfirmOrderActivity.this.finish();
                    }

                    @Override
                    protected void setNum1() {


                    }
                }.show();
            }
        });

        // Each method has a row and an icon, and both run the same logic; the guard skips
        // redrawing when that method is already chosen.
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
                // zhifu 1 passes orderId as a string to wxPay; any other value goes to aliPay,
                // which reads the orderId field itself.
                if (zhifu == 1) {
                    wxPay(orderId + "");
                } else {
                    aliPay();
                }
            }
        });
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // tv_zhifu supplies only the window token; bottom gravity with zero offsets pins the popup
        // to the bottom edge, centred across the width.
        popupWindow.showAtLocation(tv_zhifu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);

    }
    /**
     * Returns the current epoch time in milliseconds as a decimal string; initViews stores it once
     * as auth, which CreateOrder sends as "time" and includes in the sign.
     */
    public synchronized static String getAuth() {
        return System.currentTimeMillis() + "";
    }
    private String auth;
    /**
     * Runs on the main thread and receives the Alipay result from aliPay's worker thread. Only the
     * status "9000" shows the success toast, but every result opens the full order list and
     * finishes the screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // This is the map that payV2 returned. TextUtils.equals treats a missing
                // resultStatus as not equal, so that case falls into the other branch.
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    ShowMessage.showToast(GroupConfirmOrderActivity.this, "支付成功");
                    MyOrderListActivity.startOrderaListActivity(GroupConfirmOrderActivity.this,
                            GoodsOrderType.ALL, null);
                    finish();
                } else {
                    // 跳转至我的订单
                    MyOrderListActivity.startOrderaListActivity(GroupConfirmOrderActivity.this,
                            GoodsOrderType.ALL, null);
                    finish();
                }
            }
        }
    };
    /**
     * 监听支付失败
     */
    public class PayFailedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the loading indicator, sends the user to the full order list and ends this
            // screen, whatever the broadcast carries.
            dismissLoading();
            MyOrderListActivity.startOrderaListActivity(mContext,
                    GoodsOrderType.ALL, null);
            finish();
        }
    }
    /**
     * 监听支付成功
     */
    public class PaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The isFinishing guard keeps a broadcast that arrives after another exit path has
            // started from opening the order list a second time.
            if (!isFinishing()) {
                MyOrderListActivity.startOrderaListActivity(GroupConfirmOrderActivity.this,
                        GoodsOrderType.ALL, null);
                finish();
            }
        }
    }
}
