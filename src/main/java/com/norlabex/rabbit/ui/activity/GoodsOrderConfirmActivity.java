/*
 * Runs a one-product checkout screen. It reads the goods from the launching intent, fills in a
 * delivery address from the session or the server, asks the server for a price whenever the
 * quantity or payment mode changes, then creates an order and passes it to WeChat Pay, Alipay or
 * straight to the order details screen. The fields count and newCount work as a pair: controls
 * stage a quantity in newCount and call getPrice, and only a successful price reply copies it into
 * count, which the order request sends. Payment results come back through the Alipay handler or
 * through two broadcast receivers that initViews registers and onDestroy unregisters. The
 * is_points flag switches the whole screen between points redemption and money payment.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.StringUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Address;
import com.norlabex.rabbit.model.CarGoods;
import com.norlabex.rabbit.model.GoodsBanner;
import com.norlabex.rabbit.model.GoodsDetail;
import com.norlabex.rabbit.model.Order;
import com.norlabex.rabbit.model.PayType;
import com.norlabex.rabbit.model.Price;
import com.norlabex.rabbit.model.Ticket;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.views.InputNumDialog;
import com.norlabex.rabbit.views.PayTypeDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 商品购买订单页面
 */

public class GoodsOrderConfirmActivity extends BaseActivity
{

    /**
     * Request code for MyTicketActivity; onActivityResult accepts a ticket only when this code
     * arrives together with RESULT_CODE_TICKET.
     */
    private static final int REQUEST_CODE_TICKET = 3;
    public static final int RESULT_CODE_TICKET = 4;

    /**
     * Request code for AddressListActivity; onActivityResult reads an address only when it comes
     * back paired with RESULT_CODE_ADDRESS.
     */
    public static final int REQUEST_CODE_ADDRESS = 1;
    public static final int RESULT_CODE_ADDRESS = 2;


    /**
     * Message.what value the Alipay worker thread uses so handleMessage can tell its payment
     * result apart.
     */
    private static final int SDK_PAY_FLAG = 100;


    @BindView(R.id.backIV)
    ImageView backIV;

    @BindView(R.id.backRL)
    RelativeLayout backRL;

    @BindView(R.id.backTV)
    TextView backTV;

    @BindView(R.id.nextRL)
    LinearLayout nextRL;

    @BindView(R.id.nextIV)
    ImageView nextIV;

    @BindView(R.id.nextTV)
    TextView nextTV;

    @BindView(R.id.SenextTV)
    TextView SenextTV;

    @BindView(R.id.searchTV)
    TextView searchTV;

    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;

    @BindView(R.id.titleTV)
    TextView mTitieTv;

    @BindView(R.id.titleIV)
    ImageView titleIV;

    @BindView(R.id.titleRL)
    RelativeLayout titleRL;

    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;

    @BindView(R.id.titleSearchET)
    EditText titleSearchET;

    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;

    @BindView(R.id.titleDividerView)
    View titleDividerView;

    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.addressRl)
    RelativeLayout addressRl;

    @BindView(R.id.updateAddressIV)
    ImageView updateAddressIV;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.tv_person)
    TextView tvPerson;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.addAddressLl)
    LinearLayout addAddressLl;

    @BindView(R.id.tv_ticket_info)
    TextView ticketInfoTv;

    @BindView(R.id.ticketInfoLL)
    LinearLayout ticketInfoLL;

    @BindView(R.id.tv_ticket_hint)
    TextView tvTicketHint;

    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;

    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;

    @BindView(R.id.tv_pay_hint)
    TextView tvPayHint;

    @BindView(R.id.priceTv)
    TextView priceTv;

    @BindView(R.id.originalPriceTv)
    TextView originalPriceTv;

    @BindView(R.id.parentLl)
    LinearLayout parentLl;
    @BindView(R.id.rl_ticket)
    RelativeLayout rlTicket;
    @BindView(R.id.payTv)
    TextView payTv;
    @BindView(R.id.consigneeTV)
    TextView mPsersonTv;
    @BindView(R.id.addressTV)
    TextView mAddressTv;

    /**
     * Selected delivery address, set by initDelivery or by the address picker result; both order
     * paths refuse to go on while it is null.
     */
    Address mCurrentAddress;

    @BindView(R.id.rl_select_pay)
    RelativeLayout rl_select_pay;

    /**
     * Server order id, set in startPay from the create-order reply. The payment requests and each
     * jump to OrderDetailsActivity read it, and it stays 0 until an order exists.
     */
    private int orderId;

    /**
     * WeChat OpenSDK handle created and registered in registWx; wxPay sends its PayReq through it.
     */
    private IWXAPI msgApi;
    /**
     * Quantity the server last priced successfully, sent as "number" when the order is created;
     * only initCountMoney changes it.
     */
    private int count = 1;
    @BindView(R.id.companyNameEt)
    EditText companyNameEt;
    @BindView(R.id.shuihaoEt)
    EditText shuihaoEt;
    @BindView(R.id.remarkET)
    EditText remarkEt;
    @BindView(R.id.beizhuEt)
    EditText beizhuEt;
    /**
     * Invoice switch flipped by isTikectIv; for non-points goods, true makes payTv require a
     * company name and tax number and send both.
     */
    private boolean isTicket;
    /**
     * Holds 1 or 0 as chosen through allPayIv and noAllpayIv; both the price request and the order
     * request send it.
     */
    private int is_full_pay = 1;
    /**
     * startPay routes 1 to wxPay and 2 to aliPay, and sends 3 and 4 straight to order details;
     * payTv forces 4 for points goods.
     */
    private int pay_type = 2;  // 默认支付宝支付
    private PaySuccessReceiver paySuccessReceiver;
    private PayFailedReceiver payFailedReceiver;

    /**
     * Invoice picked in MyTicketActivity; only submitOrder sends its id.
     */
    private Ticket currentTicket;
    @BindView(R.id.isTikectIv)
    ImageView isTikectIv;
    @BindView(R.id.countTV)
    TextView countTV;
    @BindView(R.id.tv_pay_type)
    TextView payTypeHintTv;
    @BindView(R.id.ticketArrawIv)
    ImageView ticketArrawIv;
    @BindView(R.id.arrawIv)
    ImageView arrawIv;
    @BindView(R.id.addIv)
    ImageView addIv;
    @BindView(R.id.reduceTv)
    ImageView reduceTv;
    @BindView(R.id.discountRl)
    LinearLayout discountRl;
    @BindView(R.id.payDiscountTv)
    TextView payDiscountTv;
    @BindView(R.id.originCountTv)
    TextView originCountTv;
    @BindView(R.id.costAmountTv)
    TextView costAmountTv;
    ImageView xianxiaPayIv;
    @BindView(R.id.editIv)
    ImageView editIv;
    @BindView(R.id.allPayIv)
    ImageView allPayIv;
    @BindView(R.id.noAllpayIv)
    ImageView noAllpayIv;
    @BindView(R.id.discountTv)
    TextView discountTv;
    private List<PayType> payTypeList;
    /**
     * Stays null until the pay-type dialog is confirmed; submitOrder stops with a toast while it
     * is null, unless the goods are paid in points.
     */
    private PayType currentPayType;
    private GoodsDetail goodsDetail;
    @BindView(R.id.goodsImage)
    ImageView goodsImage;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.countHintTv)
    TextView countHintTv;
    @BindView(R.id.vipTv)
    TextView vipTv;
    /**
     * Copy of goodsDetail.getIs_points() taken in handleIntent; 1 makes submitOrder send paymethod
     * 3 and makes startPay skip payment altogether.
     */
    private int is_points;

    @BindView(R.id.cb_zhekou)
    CheckBox cbZhekou;
    @BindView(R.id.cb_score)
    CheckBox cbScore;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.pointsLl)
    LinearLayout pointsLl;
    @BindView(R.id.pointsRl)
    LinearLayout pointsRl;
    @BindView(R.id.pointCountTv)
    TextView pointCountTv;
    @BindView(R.id.pointsTv)
    TextView enablePointsTv;
    @BindView(R.id.tv_points)
    TextView pointsTv;
    @BindView(R.id.tv_balance)
    TextView banlanceTv;
    @BindView(R.id.quankuanLl)
    LinearLayout quankuanLl;
    @BindView(R.id.ticktLl)
    LinearLayout ticktLl;

    @BindView(R.id.mobileTV)
    TextView mobileTV;
    @BindView(R.id.rlv_goods_images)
    RecyclerView mOrderImageListRlv;


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_goods_order_confirm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        // Order matters: handleIntent must run first, because initGoodsInfo and getPrice both read
        // goodsDetail, and the receivers must be in place before any payment can start.
        mTitieTv.setText("确认订单");
        handleIntent();
        initDelivery();
        initGoodsInfo();
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
        getPrice();
    }

    private void handleIntent()
    {
        // The "goods" extra is required, because the lines below call getIs_points on it without a
        // null check.
        goodsDetail = (GoodsDetail) getIntent().getSerializableExtra("goods");
        UserInfo userInfo = mSession.getUserInfo();
        // A missing user profile shows as a balance of 0 points.
        int points_amount = userInfo != null ? userInfo.getPoints_amount() : 0;
        is_points = goodsDetail.getIs_points();
        // Points goods hide the full-pay and invoice sections and show the user's points balance
        // in their place.
        if (goodsDetail.getIs_points() == 1) {
            payTv.setText("立即兑换");
            quankuanLl.setVisibility(View.GONE);
            ticktLl.setVisibility(View.GONE);
            pointsLl.setVisibility(View.VISIBLE);
            pointCountTv.setText(String.valueOf(points_amount));
        } else {
            payTv.setText("立即支付");
            quankuanLl.setVisibility(View.VISIBLE);
            ticktLl.setVisibility(View.VISIBLE);
            pointsLl.setVisibility(View.GONE);
        }


    }

    /**
     * 初始化收货地址
     */
    private void initDelivery()
    {
        // Address is chosen in three steps: the session default, else the first cached address
        // (saved as the new default), else a fetch from the server.
        Address defaultAddress = mSession.getDefaultAddress();
        if (defaultAddress != null)
        {
            Log.e("defaultAddress", defaultAddress.getAddress());
            mCurrentAddress = defaultAddress;
            mPsersonTv.setText(defaultAddress.getConsignee());
            mobileTV.setText(defaultAddress.getMobile());
            mAddressTv.setText(defaultAddress.getAddress());
            addressRl.setVisibility(View.VISIBLE);
            addAddressLl.setVisibility(View.GONE);
        } else
        {
            List<Address> addressList = mSession.getAddressList();
            if (mCurrentAddress != null)
            {
                Log.e("Address", mCurrentAddress.getAddress());
            }

            if (addressList != null && addressList.size() > 0)
            {
                mCurrentAddress = addressList.get(0);
                mSession.setDefaultAddress(mCurrentAddress);
                mPsersonTv.setText(mCurrentAddress.getConsignee());
                mobileTV.setText(mCurrentAddress.getMobile());
                mAddressTv.setText(mCurrentAddress.getAddress());
                addressRl.setVisibility(View.VISIBLE);
                addAddressLl.setVisibility(View.GONE);
            } else
            {
                // Network fallback: an empty reply shows nothing and leaves the add-address row
                // visible, while an error only dismisses the loading view.
                ApiClient.getApi()
                        .shopAddress()
                        .map(ApiClient::map)
                        .subscribe(addresses -> {
                            if (addresses != null && addresses.size() > 0)
                            {
                                // Caches the list in the session, so the next visit takes the
                                // cached branch above and skips this request.
                                mSession.setAddressList(addresses);

                                mCurrentAddress = addresses.get(0);
                                Log.e("Address", mCurrentAddress.getAddress());
                                mPsersonTv.setText(mCurrentAddress.getConsignee());
                                mobileTV.setText(mCurrentAddress.getMobile());
                                mAddressTv.setText(mCurrentAddress.getAddress());

                                mSession.setDefaultAddress(mCurrentAddress);
                                addressRl.setVisibility(View.VISIBLE);
                                addAddressLl.setVisibility(View.GONE);
                            }

                        }, throwable -> {
                            dismissLoading();
                        });
            }
        }
    }


    private void initGoodsInfo()
    {
        if (goodsDetail != null)
        {
            String name = goodsDetail.getName();
            List<GoodsBanner> img_list = goodsDetail.getImg_list();
            // Null when no banner has type 2.
            String imgShow = getGoodsImage(img_list);

            String originalPrice = goodsDetail.getCost_price();
            String price = goodsDetail.getPrice();
            nameTv.setText(name);
            // priceTv gets the cost price and originalPriceTv the regular price here; the first
            // price reply overwrites both in initCountMoney.
            priceTv.setText(StringUtils.formatPriceWithPrefix(originalPrice));
            originalPriceTv.setText(StringUtils.formatPriceWithPrefix(price));

            Glide.with(getApplicationContext()).load(imgShow).apply(new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.default_image_middle))
                    .into(goodsImage);
        }
    }

    /**
     * Returns the img_url of the first banner whose type is 2, or null when none matches. The list
     * must not be null, since a for-each loop over null throws.
     */
    private String getGoodsImage(List<GoodsBanner> bannerList)
    {
        for (GoodsBanner banner : bannerList)
        {
            String img_url = banner.getImg_url();
            int type = banner.getType();
            if (type == 2)
            {
                return img_url;
            }
        }
        return null;
    }

    private void initPayFailedReceiver()
    {
        // This action string must match the one the failure broadcast is sent with, or the
        // receiver never fires.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, filter);
    }


    /**
     * On a failed payment, hides the loading view, opens the order details for orderId and closes
     * this screen, so the user can retry from there.
     */
    public class PayFailedReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            GoodsOrderConfirmActivity.this.dismissLoading();
            startActivity(new Intent(GoodsOrderConfirmActivity.this, OrderDetailsActivity.class)
                    .putExtra("id", orderId)
                    .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
            finish();
        }
    }

    private void initPaySuccessReceiver()
    {
        IntentFilter filter = new IntentFilter();
        // The success broadcast is matched by this action string, which differs from the failure
        // one.
        filter.addAction("com.norlabex.fatrabbit.doneService");
        paySuccessReceiver = new PaySuccessReceiver();
        registerReceiver(paySuccessReceiver, filter);
    }

    private void registWx()
    {
        // Registers the app id with the WeChat SDK; sendReq in wxPay depends on this having run
        // first.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * Skips the jump when the activity is already finishing, for example after the Alipay handler
     * has already moved on, so the details screen is not opened a second time.
     */
    public class PaySuccessReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (!GoodsOrderConfirmActivity.this.isFinishing())
            {
                startActivity(new Intent(context, OrderDetailsActivity.class)
                        .putExtra("id", orderId)
                        .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                finish();
            }
        }
    }


    @OnClick({R.id.tv_confirm_order, R.id.rl_ticket, R.id.addAddressLl, R.id.addressRl, R.id.rl_select_pay
            , R.id.payTv, R.id.isTikectIv, R.id.editIv, R.id.reduceTv, R.id.addIv, R.id.allPayIv, R.id.noAllpayIv, R.id.backIV
    })
    public void onClick(View view)
    {
        switch (view.getId())
        {


            case R.id.isTikectIv:
                // Flips the invoice switch and shows or hides the company and tax number fields to
                // match.
                isTicket = !isTicket;
                isTikectIv.setImageResource(isTicket ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
                ticketInfoLL.setVisibility(isTicket ? View.VISIBLE : View.GONE);
                break;
            // 跳转到我的发票页面选择发票
            case R.id.rl_ticket:
                startActivityForResult(new Intent(this, MyTicketActivity.class), REQUEST_CODE_TICKET);
                break;
            case R.id.addAddressLl:
            case R.id.addressRl:
                // The "select" source extra asks the address list to return a pick;
                // onActivityResult receives it.
                startActivityForResult(new Intent(GoodsOrderConfirmActivity.this, AddressListActivity.class).putExtra("source", "select"), REQUEST_CODE_ADDRESS);
                break;
            case R.id.rl_select_pay:
                // 支付方式列表
                PayTypeDialog typeDialog = new PayTypeDialog(this, payTypeList);
                typeDialog.show();
                // The listener reads whichever PayType the dialog marked as selected; its type is
                // the pay_type that the order sends and startPay pays by.
                typeDialog.setOnConfirmBtnClickListener(() -> {
                    currentPayType = getSelectPayType(payTypeList);
                    payTypeHintTv.setText(currentPayType.getPayLabel());
                    pay_type = currentPayType.getPayType();
                });
                break;
            case R.id.tv_confirm_order:
                submitOrder();
                break;
            case R.id.reduceTv:
                // Quantity never drops below 1. The new value is only staged in newCount, and
                // count changes once the server prices it.
                if (count > 1)
                {
                    newCount = count - 1;
                    getPrice();
                }
                break;
            case R.id.addIv:
                // Example: with count at 2, newCount becomes 3 and getPrice runs; if the server
                // rejects it, onError puts newCount back to 2.
                newCount = count + 1;
                getPrice();
                break;
            case R.id.allPayIv:
                // Re-prices only when the mode actually changes, so tapping the option that is
                // already chosen sends no request.
                if (is_full_pay != 1)
                {
                    is_full_pay = 1;
                    allPayIv.setImageResource(R.mipmap.icon_checked);
                    noAllpayIv.setImageResource(R.mipmap.icon_unchecked);
                    getPrice();
                }
                break;
            case R.id.noAllpayIv:
                if (is_full_pay != 0)
                {
                    is_full_pay = 0;
                    allPayIv.setImageResource(R.mipmap.icon_unchecked);
                    noAllpayIv.setImageResource(R.mipmap.icon_checked);
                    getPrice();
                }
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.editIv:
                // Shows the typed number at once; getPrice then either commits it through
                // initCountMoney or, on error, puts the displayed text back to count.
                new InputNumDialog(GoodsOrderConfirmActivity.this)
                {
                    @Override
                    protected void setNum(String num)
                    {
                        countTV.setText(num);
                        newCount = Integer.valueOf(num);
                        getPrice();
                    }
                }.show();
                break;
            case R.id.payTv:
                // payTv is the create-order-and-pay path; submitOrder is a separate path used by
                // tv_confirm_order.
                if (goodsDetail == null)
                {
                    return;
                }
                if (mCurrentAddress == null)
                {
                    ShowMessage.showToast(this, "请选择收货地址");
                    return;
                }

                // Local value shadowing the field, read again from goodsDetail.
                int is_points = goodsDetail.getIs_points();
                String invoiceNum = shuihaoEt.getText().toString();
                String company = companyNameEt.getText().toString();
                // Points goods always go with pay_type 4, which startPay sends straight to order
                // details.
                if (is_points == 1) {
                    pay_type = 4;
                }
                // Invoice checks apply only to money goods and only when the invoice switch is on;
                // either empty field stops the order with a toast.
                if (isTicket && is_points != 1)
                {
                    if (TextUtils.isEmpty(company))
                    {
                        ShowMessage.showToast(this, "请填写您的公司名称");
                        return;
                    }
                    if (TextUtils.isEmpty(invoiceNum))
                    {
                        ShowMessage.showToast(this, "请填写您公司饿税号");
                        return;
                    }
                }
                Map paramsMap = new HashMap<String, Object>();
                paramsMap.put("goods_id", goodsDetail.getId());
                // Sends count, the last successfully priced quantity, not the staged newCount.
                paramsMap.put("number", count);
                paramsMap.put("is_full_pay", is_full_pay);
                paramsMap.put("address_id", mCurrentAddress.getId());
                paramsMap.put("pay_type", pay_type);
                paramsMap.put("remark", beizhuEt.getText().toString());
                if (isTicket && is_points != 1)
                {
                    //公司名称
                    paramsMap.put("company", company);
                    //公司税号
                    paramsMap.put("invoice_num", invoiceNum);
                }
                // Unlike the other requests, this one has no ApiClient::map step, so onNext
                // receives the Order as the server returned it.
                ApiClient.getApi()
                        .shopCreateOrder(paramsMap)
                        .subscribe(new Subscriber<Order>()
                        {
                            @Override
                            public void onCompleted()
                            {

                            }

                            @Override
                            public void onError(Throwable e)
                            {
                                ShowMessage.showToast(GoodsOrderConfirmActivity.this, "下单失败");
                            }

                            @Override
                            public void onNext(Order order)
                            {
                                startPay(order);
                            }

                        });
                break;
        }
    }

    private int newCount = 1;

    /**
     * Prices newCount at the current is_full_pay. The plus and minus buttons stay disabled until
     * onCompleted or onError, so they cannot start another request meanwhile.
     */
    private void getPrice()
    {
        Map paramsMap = new HashMap<String, Object>();
        paramsMap.put("goods_id", goodsDetail.getId());
        paramsMap.put("number", newCount);
        paramsMap.put("is_full_pay", is_full_pay);

        setChangePriceEnable(false);
        ApiClient.getApi()
                .shopGetPrice(paramsMap)
                .map(ApiClient::map)
                .subscribe(new Subscriber<Price>()
                {
                    @Override
                    public void onCompleted()
                    {
                        setChangePriceEnable(true);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Drops the staged quantity. Example: count 2 and newCount 3 with a failed
                        // reply leaves both at 2 and shows 2 again.
                        newCount = count;
                        countTV.setText(String.valueOf(count));
                        ShowMessage.showToast(GoodsOrderConfirmActivity.this, e.getMessage());
                        setChangePriceEnable(true);
                    }

                    @Override
                    public void onNext(Price price)
                    {
                        initCountMoney(price);

                    }

                });
    }

    private void setChangePriceEnable(boolean enable)
    {
        reduceTv.setEnabled(enable);
        addIv.setEnabled(enable);
    }

    /**
     * Fills every price label from the server reply; points goods show amounts with a points
     * suffix, and money goods go through formatPriceWithPrefix.
     */
    private void initCountMoney(Price priceBean)
    {
        // Commits the staged quantity now that the server has priced it.
        count = newCount;
        String amount = priceBean.getAmount();//实付
        String discount_amount = priceBean.getDiscount_amount();//优惠
        float original_price = 0;
        try
        {
            original_price = Float.valueOf(goodsDetail.getPrice());
        } catch (Exception ex)
        {

        }
        String costAmountTvString = "";//真正的实付
        String discountTvString = "";
        String discountTvTotalAcount = "";
        // amount is what the user pays, discount_amount what is taken off, and total_amount the
        // price before the discount.
        if (goodsDetail.getIs_points() == 1) {
            costAmountTvString = amount + "积分";
            discountTvString = "-" + discount_amount + "积分";
            discountTvTotalAcount = priceBean.getTotal_amount() + "积分";

            priceTv.setText(amount + "积分");
            originalPriceTv.setText("原价" + priceBean.getTotal_amount() + "积分");
        } else {
            costAmountTvString = StringUtils.formatPriceWithPrefix(amount);
            discountTvString = "- " + StringUtils.formatPriceWithPrefix(discount_amount);
            discountTvTotalAcount = StringUtils.formatPriceWithPrefix(priceBean.getTotal_amount());

            priceTv.setText(StringUtils.formatPriceWithPrefix(amount));
            originalPriceTv.setText("原价" + StringUtils.formatPriceWithPrefix(priceBean.getTotal_amount()));
        }
        countTV.setText(String.valueOf(count));
        discountTv.setText(discountTvString);
        // payDiscountTv is always formatted as money, even for points goods.
        payDiscountTv.setText("- " + StringUtils.formatPriceWithPrefix(discount_amount));
        originCountTv.setText(discountTvTotalAcount);
        costAmountTv.setText(costAmountTvString);

    }

    /**
     * Confirm path: sends address_id, an optional invoice_id, a paymethod (3 for points goods,
     * otherwise the chosen PayType's value) and the remark only when it is non-empty, then passes
     * the order to startPay.
     */
    private void submitOrder()
    {
        if (mCurrentAddress == null)
        {
            ShowMessage.showToast(this, "请选择收货地址");
            return;
        }
        // Points goods skip the pay-type check, because their paymethod is fixed below.
        if (currentPayType == null && is_points != 1)
        {
            ShowMessage.showToast(this, "请选择支付方式");
            return;
        }
        String remark = remarkEt.getText().toString();
        int id = mCurrentAddress.getId();
        Map params = new HashMap<String, Object>();
        params.put("address_id", id);
        if (currentTicket != null)
        {
            params.put("invoice_id", currentTicket.getId());
        }
        if (is_points == 1) {
            params.put("paymethod", 3);
        } else {
            params.put("paymethod", currentPayType.getPayType());
        }
        if (!TextUtils.isEmpty(remark))
        {
            params.put("remark", remark);
        }
        ApiClient.getApi()
                .productorderadd(params)
                .map(ApiClient::map)
                .subscribe(order -> {
                    // A null mapped order counts as failure; either way the loading view is
                    // dismissed before the next step.
                    if (order != null)
                    {
                        dismissLoading();
                        startPay(order);
                    } else
                    {
                        dismissLoading();
                        ShowMessage.showToast(GoodsOrderConfirmActivity.this, "下单失败");
                    }
                }, throwable -> {
                    ShowMessage.showToast(GoodsOrderConfirmActivity.this, throwable.getMessage());
                    dismissLoading();
                });
    }


    /**
     * Created on the thread that builds the activity, which is the UI thread, so the Alipay result
     * posted from the worker thread is handled where views and startActivity can be used.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                {
                    // payV2 returns its result as a string map; resultStatus is the only key read
                    // here.
                    @SuppressWarnings("unchecked") Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        // Success and failure both end on the order details screen; only the toast
                        // differs.
                        ShowMessage.showToast(GoodsOrderConfirmActivity.this, "支付成功");
                        startActivity(new Intent(GoodsOrderConfirmActivity.this, OrderDetailsActivity.class)
                                .putExtra("id", orderId)
                                .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                        finish();
                    } else
                    {
                        startActivity(new Intent(GoodsOrderConfirmActivity.this, OrderDetailsActivity.class)
                                .putExtra("id", orderId)
                                .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Records the order id first, since every branch below depends on it, both the payment
     * requests and the details screen.
     */
    private void startPay(Order order)
    {

        orderId = order.getData().getOrder_id();
        // Points goods need no payment step, so the screen goes straight to the order details.
        if (is_points == 1) {
            startActivity(new Intent(GoodsOrderConfirmActivity.this, OrderDetailsActivity.class)
                    .putExtra("id", orderId)
                    .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
            finish();
            return;
        }
        // Branches on the pay_type field, not on anything in the order; a value other than 1 to 4
        // matches no case and leaves the screen open.
        switch (pay_type)
        {
            case 1:
                wxPay();
                break;
            case 2:
                aliPay();
                break;
            case 3:
                startActivity(new Intent(GoodsOrderConfirmActivity.this, OrderDetailsActivity.class)
                        .putExtra("id", orderId)
                        .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                finish();
                break;
            case 4:
                startActivity(new Intent(GoodsOrderConfirmActivity.this, OrderDetailsActivity.class)
                        .putExtra("id", orderId)
                        .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                finish();
                break;
        }
    }


    private void wxPay()
    {
        //商品购买是当前商品的订单id
        HashMap params = new HashMap<String, Object>();
        // For goods purchases, the order to pay is this order's id.
        params.put("order_id", orderId);
        showLoading("提交订单中");
        ApiClient.getApi()
                .wxPayOrder(params)
                .map(ApiClient::map)
                .subscribe(data -> {

                    if (data != null)
                    {
                        // Copies the server's signed fields into a PayReq. Nothing here reads a
                        // reply to sendReq, so the screen learns the outcome only through the two
                        // broadcast receivers, and the loading view stays up until then.
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        PayReq request = new PayReq();
                        request.appId = jsonObject.getString("appid");
                        request.partnerId = jsonObject.getString("partnerid");
                        request.prepayId = jsonObject.getString("prepayid");
                        request.packageValue = jsonObject.getString("package");
                        request.nonceStr = jsonObject.getString("noncestr");
                        request.timeStamp = jsonObject.getString("timestamp");
                        request.sign = jsonObject.getString("sign");
                        msgApi.sendReq(request);


                    } else
                    {
                        ShowMessage.showToast(GoodsOrderConfirmActivity.this, "下单失败");
                        dismissLoading();
                    }

                }, throwable -> {
                    dismissLoading();
                    ShowMessage.showToast(GoodsOrderConfirmActivity.this, "下单失败");
                });
    }


    private void aliPay()
    {
        HashMap params = new HashMap<String, Object>();
        // The server answers with the Alipay order string for this order id.
        params.put("order_id", orderId);
        showLoading("提交订单中");
        ApiClient.getApi()
                .aliPayOrder(params)
                .map(ApiClient::map)
                .subscribe(data -> {
                    if (data != null)
                    {
                        // Loading is dismissed before the SDK opens its own payment UI.
                        dismissLoading();
                        final String payInfo = data;
                        Runnable payRunnable = new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // payV2 blocks until the user finishes paying, which is why it
                                // runs on a new thread and not on the UI thread.
                                PayTask alipay = new PayTask(GoodsOrderConfirmActivity.this);
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Hands the result map to the UI-thread handler under
                                // SDK_PAY_FLAG.
                                handler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();


                    } else
                    {
                        ShowMessage.showToast(GoodsOrderConfirmActivity.this, "下单失败");
                        dismissLoading();
                    }

                }, throwable -> {
                    dismissLoading();
                    ShowMessage.showToast(GoodsOrderConfirmActivity.this, "下单失败");
                });
    }


    /**
     * 获取购物车id列表
     */
    private List<Integer> getCarIds(List<CarGoods> carGoodsList)
    {
        // Parses each cart entry's id with Integer.valueOf, keeping the list order; an id that
        // does not parse throws NumberFormatException.
        List<Integer> result = new ArrayList<>();
        for (CarGoods car : carGoodsList)
        {
            result.add(Integer.valueOf(car.getId()));
        }
        return result;
    }

    /**
     * 获取当前的支付方式
     */
    private PayType getSelectPayType(List<PayType> payTypeList)
    {
        // The first PayType flagged selected wins; the method returns null when none is flagged.
        for (PayType payType : payTypeList)
        {
            if (payType.isSelected())
            {
                return payType;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        //地址页跳转过来
        if (REQUEST_CODE_ADDRESS == requestCode && RESULT_CODE_ADDRESS == resultCode)
        {
            if (data != null)
            {
                // The picked address replaces the current one and also becomes the session default
                // used on later visits.
                mCurrentAddress = (Address) data.getSerializableExtra("address");
                mPsersonTv.setText(mCurrentAddress.getConsignee());
                mobileTV.setText(mCurrentAddress.getMobile());
                mAddressTv.setText(mCurrentAddress.getAddress());
                mSession.setDefaultAddress(mCurrentAddress);
                addressRl.setVisibility(View.VISIBLE);
                addAddressLl.setVisibility(View.GONE);
            }
        } else if (REQUEST_CODE_TICKET == requestCode && resultCode == RESULT_CODE_TICKET)
        {
            if (data != null)
            {
                // The picked invoice replaces any earlier one; only its company name is shown.
                currentTicket = (Ticket) data.getSerializableExtra("ticket");
                String company = currentTicket.getCompany();
                ticketInfoTv.setText(company);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The null checks cover the case where initViews did not get as far as registering; each
        // registered receiver has to be unregistered here, or it outlives the activity.
        if (paySuccessReceiver != null)
        {
            unregisterReceiver(paySuccessReceiver);
        }
        if (payFailedReceiver != null)
        {
            unregisterReceiver(payFailedReceiver);
        }
    }


}
