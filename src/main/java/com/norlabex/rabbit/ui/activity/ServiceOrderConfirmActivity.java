/*
 * Drives a confirm-order screen for a service purchase. It loads an order preview, lets the user
 * pick a coupon, ask for an invoice or change the contact phone, then submits the order and hands
 * payment to WeChat or Alipay. The launch extras pick one of three paths (mType set, mData set, or
 * neither), and that choice decides which preview, submit and coupon requests run. Each signed
 * request builds a sign string from its parameters in key order plus a time from getAuth, hashes
 * it with SHA1 then MD5, and upper-cases it. Shared fields link the steps: initInfo fills mOrder,
 * mGroupPrice, ticket_price and mId; the coupon popup and EventBus change list1 and mId;
 * changeIcon stores orderId, which the payment handler, the receivers and the success dialog read.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CouponInfo;
import com.norlabex.rabbit.model.GroupDetailBean;
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.model.Order;
import com.norlabex.rabbit.model.ServiceOrder;
import com.norlabex.rabbit.model.ServiceType;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DiscountOrderAdapter;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.views.CustomIndicators;
import com.norlabex.rabbit.views.DisDesDialog;
import com.norlabex.rabbit.views.InputzhifuDialog;
import com.norlabex.rabbit.views.PaySuccessDialog;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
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
 * 需求 确认订单
 */

public class ServiceOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;


    @BindView(R.id.mobileTv)
    TextView mobileTv;
    @BindView(R.id.update_phone)
    TextView update_phone;
    private String mName;
    private String mPhone;
    private String mNum;
    private String mGoodsId;
    /**
     * Order preview filled by initInfo. It stays null until that request returns, and getCoupon
     * and the coupon popup's OK action read it.
     */
    private ServiceOrder mOrder;
    /**
     * Phone number sent with group and regular orders. checkLogin takes it from the logged-in
     * session, and CheckMobileExist replaces it after a successful change.
     */
    private String mMobile;
    private String mEd_phone;
    private String mEd_msgcode;

    /**
     * The what code for verification-code countdown ticks. It differs from SDK_PAY_FLAG so both
     * kinds of message can share handler1.
     */
    private static final int MSG_TIME_COUNT = 1;
    private Button mDialogBtnMsg;
    private AlertDialog mDialog1;
    /**
     * Seconds left on the resend countdown. handler1 takes one off each tick and puts it back to
     * 60 when it reaches zero.
     */
    private int countTime = 60;

    /**
     * ButterKnife routes taps on every listed id here. Ids with no case fall to default and do
     * nothing.
     */
    @OnClick({R.id.backIV, R.id.mobileTv, R.id.update_phone, R.id.isTikectIv, R.id.tv_zhifu,
            R.id.discountRls, R.id.allpay, R.id.allpay1, R.id.noAllpayIv, R.id.allPayIv, R.id.ll_fapiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.isTikectIv:
                // isTicket is read before it is flipped, so the panel becomes visible when
                // invoicing is turned on and hidden when it is turned off. The icon then follows
                // the new value.
                ticketInfoLL.setVisibility(isTicket ? View.GONE : View.VISIBLE);
                isTicket = !isTicket;
                isTikectIv.setImageResource(isTicket ? R.mipmap.select : R.mipmap.unselect);
                break;

            // Same toggle as the icon tap, so tapping the whole invoice row gives the same result.
            case R.id.ll_fapiao:
                ticketInfoLL.setVisibility(isTicket ? View.GONE : View.VISIBLE);
                isTicket = !isTicket;
                isTikectIv.setImageResource(isTicket ? R.mipmap.select : R.mipmap.unselect);
                break;
            case R.id.tv_zhifu:

                // Invoice fields are read on every submit. When invoicing is off they are set to
                // empty strings, so CreateOrder sends blanks instead of text left over in the
                // inputs.
                mShuihao = shuihaoEt.getText().toString();
                mCompanyName = companyNameEt.getText().toString();
                if (isTicket) {
                    // Both fields are required only while invoicing is on. The first empty one
                    // shows a toast and returns before any order request is made.
                    if (TextUtils.isEmpty(mCompanyName)) {
                        ShowMessage.showToast(this, "请填写您的公司名称");
                        return;
                    }
                    if (TextUtils.isEmpty(mShuihao)) {
                        ShowMessage.showToast(this, "请填写您的公司税号");
                        return;
                    }
                } else {
                    mShuihao = "";
                    mCompanyName = "";
                }
                CreateOrder();
                break;
            case R.id.discountRls:
                // The first child of the content frame serves as the popup anchor. A coupon popup
                // that exists but is hidden is shown again and keeps its tab state. When none
                // exists yet, or one is already showing, showPopWindow builds a new one.
                mParent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                    mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 20);
                } else {
                    showPopWindow(mProvider, list1);
                }

                break;

            // Only the online option can be selected. The offline-transfer row and icon show a
            // toast and leave the selection as it is.
            case R.id.allpay:
                allPayIv.setImageResource(R.mipmap.select);
                noAllpayIv.setImageResource(R.mipmap.unselect);
                break;

            case R.id.allpay1:
                ShowMessage.showToast(mContext, "暂不支持线下对公转账");
                break;
            case R.id.allPayIv:
                allPayIv.setImageResource(R.mipmap.select);
                noAllpayIv.setImageResource(R.mipmap.unselect);
                break;
            case R.id.noAllpayIv:
                ShowMessage.showToast(mContext, "暂不支持线下对公转账");
                break;
            // Both the masked number and the change link open the same phone-change dialog.
            case R.id.update_phone:
                // 更换手机号
                MessageCode();
                break;

            case R.id.mobileTv:
                // 更换手机号
                MessageCode();
                break;
            default:
                break;
        }
    }

    /**
     * Submits the order through one of three endpoints, chosen by launch mode: mType set uses
     * useCouponDemand, mData set uses groupBuyingPay, otherwise confirmOrder. On code 0, a zero
     * amount skips payment and any other amount opens the payment popup through changeIcon. A
     * non-zero code shows the server message, and a network error shows a generic failure toast.
     */
    private void CreateOrder() {
        if (mType != null) {
            Map paramMap = new HashMap();
            paramMap.put("id", mGoodsId);
            paramMap.put("digest", addTv.getText().toString());
            paramMap.put("company", mCompanyName);
            paramMap.put("invoice_num", mShuihao);
            // ticket_id is sent only when a coupon is chosen (mId non-zero). The sign string below
            // follows the same rule, so map and signature contain the same fields.
            if (mId != 0) {
                paramMap.put("ticket_id", mId);

            }
            // The time is captured once and reused in both the map and the sign string, so the two
            // carry the same value.
            String time = getAuth();
            paramMap.put("time", time);
            String sign = "";
            if (mId != 0) {
                // Keys are in alphabetical order, with ticket_id between key and time. The else
                // branch is the same string without ticket_id.
                sign = "company=" + mCompanyName + "&digest=" + addTv.getText().toString() + "&id=" + mGoodsId + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY" + "&ticket_id=" + mId + "&time=" + time;

            } else {
                sign = "company=" + mCompanyName + "&digest=" + addTv.getText().toString() + "&id=" + mGoodsId + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY" + "&time=" + time;

            }
            // The signature is the SHA1 hash of the string, then the MD5 of that hash,
            // upper-cased.
            paramMap.put("sign", MD5Utils.encode(SHA1.encode(sign)).toUpperCase());
            ApiClient.getApi().useCouponDemand(paramMap).subscribe(new Subscriber<Order>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ShowMessage.showToast(mContext, "下单失败");
                }

                @Override
                public void onNext(Order order) {
                    if (order.getCode() == 0) {
                        // The amount is compared as the exact string "0". In that case the demand
                        // order is closed through getFinish instead of going to payment.
                        if (order.getData().getAmount().equals("0")) {
                            getFinish(order.getData().getOrder_id());
                        } else {
                            Log.e("需求确认订单", order.toString());
                            changeIcon(order.getData().getOrder_id(), order.getData().getAmount(), order.getData().getDiscount_amount());
                        }
                    } else {
                        ShowMessage.showToast(mContext, order.getMsg());
                    }

                }
            });
        } else
        if (mData != null) {
            //拼团购买
            Map<String, Object> paramMap = new HashMap<>();
            // Group purchase sends a fixed type 2 and the group's sn_buying. It never sends a
            // coupon id, which matches the coupon row being hidden in this mode.
            paramMap.put("goods_id", mGoodsId);
            paramMap.put("turnover", mNum);
            paramMap.put("type", 2);
            paramMap.put("mobile", mMobile);
            paramMap.put("sn_buying", mData.getSn_buying());
            paramMap.put("company", mCompanyName);
            paramMap.put("invoice_num", mShuihao);
            paramMap.put("digest", addTv.getText());
            String time = getAuth();
            paramMap.put("time", time);
            // Keys again run in alphabetical order, from company to type.
            String sign = "company=" + mCompanyName + "&digest=" + addTv.getText() + "&goods_id=" + mData.getGoods_id() + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY" + "&mobile=" + mMobile + "&sn_buying=" + mData.getSn_buying() + "&time=" + time + "&turnover=" + mNum + "&type=2";
            paramMap.put("sign", MD5Utils.encode(SHA1.encode(sign)).toUpperCase());
            ApiClient.getApi().groupBuyingPay(paramMap).subscribe(new Subscriber<Order>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ShowMessage.showToast(mContext, "下单失败");
                }

                @Override
                public void onNext(Order order) {
                    if (order.getCode() == 0) {
                        // The returned order data is stored only on this path. The demand and
                        // regular paths pass the fields straight to changeIcon.
                        mOrdersData = order.getData();
                        Log.e("拼团购买确认订单", order.toString());
                        changeIcon(order.getData().getOrder_id(), order.getData().getAmount(), order.getData().getDiscount_amount());
                    } else {
                        ShowMessage.showToast(mContext, order.getMsg());
                    }
                }
            });
        } else {
            // Regular order: the quantity goes as number and the phone comes from mMobile. The
            // optional ticket_id is handled as in the demand path.
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("id", mGoodsId);
            paramMap.put("number", mNum);

            paramMap.put("mobile", mMobile);
            paramMap.put("digest", addTv.getText().toString());
            paramMap.put("company", mCompanyName);
            paramMap.put("invoice_num", mShuihao);
            if (mId != 0) {
                paramMap.put("ticket_id", mId);

            }
            String time = getAuth();
            paramMap.put("time", time);
            String sign = "";
            if (mId != 0) {
                sign = "company=" + mCompanyName + "&digest=" + addTv.getText().toString() + "&id=" + mGoodsId + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY" + "&mobile=" + mMobile + "&number=" + mNum + "&ticket_id=" + mId + "&time=" + time;


            } else {
                sign = "company=" + mCompanyName + "&digest=" + addTv.getText().toString() + "&id=" + mGoodsId + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY" + "&mobile=" + mMobile + "&number=" + mNum + "&time=" + time;
            }
            paramMap.put("sign", MD5Utils.encode(SHA1.encode(sign)).toUpperCase());
            ApiClient.getApi().confirmOrder(paramMap).subscribe(new Subscriber<Order>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ShowMessage.showToast(mContext, "下单失败");
                }

                @Override
                public void onNext(Order order) {

                    if (order.getCode() == 0) {
                        // A zero amount needs no payment, so the order details screen opens
                        // directly and this screen closes.
                        if (order.getData().getAmount().equals("0")) {
                            ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, order.getData().getOrder_id());
                            finish();
                        } else {

                            changeIcon(order.getData().getOrder_id(), order.getData().getAmount(), order.getData().getDiscount_amount());
                        }
                    } else {
                        ShowMessage.showToast(mContext, order.getMsg());
                    }
                }
            });

        }
    }

    /**
     * Marks a zero-amount demand order finished on the server, shows the returned message, then
     * opens the order details. The response code is not checked, so details open whenever the call
     * returns. An error only shows a toast and keeps this screen open.
     */
    private void getFinish(int order_id) {


        Map map = new HashMap();
        map.put("id", order_id + "");
        ApiClient.getApi().finish(map).subscribe(response -> {


            response.getCode();
            String msg = response.getMsg();
            ToastUtil.showToast(mContext, msg.toString());
            ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, order_id);
            finish();
        }, e -> {
            ShowMessage.showToast(mContext, "绑定失败");

        });
    }

    /**
     * pop holds the coupon popup's root view, which the findViewById override searches.
     */
    View popupView, pop;
    PopupWindow popupWindow;
    /**
     * Selected payment method: 1 for the WeChat row, 2 for the other row. The pay button sends 1
     * to wxPay and any other value to aliPay.
     */
    int zhifu = 1;
    TranslateAnimation animation;
    /**
     * Id of the order waiting for payment. changeIcon sets it, and aliPay, handler1, both
     * receivers and the success dialog read it.
     */
    private int orderId;
    /**
     * Shows or hides the tanchuan text on alternate taps of the deposit label.
     */
    private boolean fig = true;

    // 支付方式选择弹框
    private void changeIcon(int orders_id, String jiage, String quan) {
        // Each call resets the method to WeChat and rebuilds the popup, first dismissing any one
        // already showing, so repeated submits do not stack popups. jiage is the amount to pay and
        // quan the discount; both are shown as received with a ¥ prefix. The animation slides the
        // content up from one parent height below over 200 ms.
        zhifu = 1;
        orderId = orders_id;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupView = View.inflate(this, R.layout.popwindow_zhifu, null);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        final ImageView iv_weixin = (ImageView) popupView.findViewById(R.id.weixin);
        final ImageView iv_gongtong = (ImageView) popupView.findViewById(R.id.allPayIv);
        TextView tv_jiage = (TextView) popupView.findViewById(R.id.tv_jiage);
        TextView tv_jiage1 = (TextView) popupView.findViewById(R.id.tv_jiage1);
        TextView tv_jiage2 = (TextView) popupView.findViewById(R.id.yajinTv);
        TextView tv_quan = (TextView) popupView.findViewById(R.id.preferential);
        TextView tv_jine = (TextView) popupView.findViewById(R.id.tv_jine);
        TextView tv_tanchuan = (TextView) popupView.findViewById(R.id.tanchuan);

        TextView tv_leixing = (TextView) popupView.findViewById(R.id.name);
        Button pauy = (Button) popupView.findViewById(R.id.pay);

        // Only tv_jiage1 and the discount line are shown. The plain price and deposit rows are
        // hidden.
        tv_leixing.setVisibility(View.INVISIBLE);
        tv_jiage1.setVisibility(View.VISIBLE);
        tv_jiage.setVisibility(View.GONE);
        tv_jiage1.setText("¥" + jiage);
        tv_quan.setText("(已优惠¥" + quan + ")");
        tv_jine.setText("支付金额");
        tv_jiage2.setVisibility(View.GONE);
        tv_quan.setVisibility(View.VISIBLE);
        tv_leixing.setText("在线支付");

        tv_jiage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fig) {
                    tv_tanchuan.setVisibility(View.VISIBLE);
                    fig = false;
                } else {
                    tv_tanchuan.setVisibility(View.GONE);
                    fig = true;
                }

            }
        });
        tv_jiage.setText("¥" + jiage);
        // Closing asks for confirmation through InputzhifuDialog. Its setNum callback opens the
        // full order list and closes this screen; setNum1 does nothing.
        popupView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputzhifuDialog(ServiceOrderConfirmActivity.this.mContext) {
                    @Override
                    protected void setNum() {
                        MyOrderListActivity.startOrderaListActivity(mContext, null, ServiceType.ALL);
                        ServiceOrderConfirmActivity.this.finish();
                    }

                    @Override
                    protected void setNum1() {

                    }
                }.show();
            }
        });
        // The row and the icon for each method share the same logic. The guard skips redrawing
        // when that method is already selected.
        popupView.findViewById(R.id.weixinRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zhifu != 1) {
                    zhifu = 1;
                    iv_weixin.setImageResource(R.mipmap.select);
                    iv_gongtong.setImageResource(R.mipmap.unselect);

                }

            }
        });
        popupView.findViewById(R.id.zhifuRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zhifu != 2) {
                    zhifu = 2;
                    iv_weixin.setImageResource(R.mipmap.unselect);
                    iv_gongtong.setImageResource(R.mipmap.select);
                }

            }
        });
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 1) {
                    zhifu = 1;
                    iv_weixin.setImageResource(R.mipmap.select);
                    iv_gongtong.setImageResource(R.mipmap.unselect);

                }
            }
        });
        iv_gongtong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 2) {
                    zhifu = 2;
                    iv_weixin.setImageResource(R.mipmap.unselect);
                    iv_gongtong.setImageResource(R.mipmap.select);
                }
            }
        });
        pauy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu == 1) {
                    SPUtils.put(ServiceOrderConfirmActivity.this, "fig", 5);
                    wxPay(orders_id + "");

                } else {
                    aliPay();
                }
            }
        });
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();

        }
        // Anchored at the bottom center of the window through the pay text view, then the slide-up
        // animation starts on the popup content.
        popupWindow.showAtLocation(tv_zhifu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Requests signed WeChat pay parameters for the order. ApiClient.map turns the response into a
     * JSON string, and each field is copied into a PayReq sent through msgApi, so registWx must
     * have run first. The payment result is not handled here; this screen reacts to the pay
     * broadcasts registered in initViews. A null body or an error shows a toast and dismisses
     * ProgressUtils.
     */
    private void wxPay(String orderId) {
        Map<String, Object> payParams = new HashMap<>();
        payParams.put("order_id", orderId);
        payParams.put("type", 2);
        ApiClient.getApi().wxPayOrder(payParams)
                .map(ApiClient::map)
                .subscribe(response -> {

                    if (response != null) {
                        JSONObject object = JSONObject.parseObject(response);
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
                        ProgressUtils.dismiss();
                    }
                }, e -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }


    // 支付宝支付
    private void aliPay() {
        Map<String, Object> payParams = new HashMap<>();
        // Uses the orderId field set by changeIcon, not a parameter, so changeIcon must have run
        // for the current order.
        payParams.put("order_id", orderId);
        payParams.put("type", 2);
        showLoading("提交订单中");
        ApiClient.getApi().aliPayOrder(payParams)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {
                        dismissLoading();
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                        // result map goes back to the main thread through handler1 under
                        // SDK_PAY_FLAG.
                        Thread payThread = new Thread() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(mContext);
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler1.sendMessage(msg);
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
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Map result = (Map) msg.obj;
                    String resultStatus = (String) result.get("resultStatus");
                    // Status "9000" shows the success dialog. Any other status opens the order
                    // details for orderId and closes this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PaySuccessDialog();
                    } else {
                        ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderId);
                        finish();
                    }
                    break;

                case MSG_TIME_COUNT:
                    // Counts down once a second. getMsgCode shows 60 and posts the first tick, so
                    // the button reads 59, 58 and so on down to 1. On the tick where the count
                    // reaches 0, the button gets its label back, is enabled again, and the count
                    // resets to 60 for the next request.
                    countTime--;
                    if (countTime > 0) {
                        mDialogBtnMsg.setText(String.valueOf(countTime));
                        handler1.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                    } else {
                        mDialogBtnMsg.setText("获取验证码");
                        mDialogBtnMsg.setEnabled(true);
                        countTime = 60;
                    }
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Launch-mode flags, checked in this order: mType non-null selects the demand path, otherwise
     * mData non-null selects group buying, otherwise the regular order. If both are set, mType
     * wins.
     */
    private String mType;
    private GroupDetailBean mData;
    /**
     * The what code for Alipay results posted to handler1.
     */
    private static final int SDK_PAY_FLAG = 100;

    /**
     * Starts this screen with the extras that handleIntent reads back. Passing null for data and
     * type gives the regular path. num is the quantity as a string, and id is the goods id.
     */
    public static void startServiceOrderConfirmActivity(Context context, GroupDetailBean data, String num, String id, String type) {
        Intent intent = new Intent(context, ServiceOrderConfirmActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("num", num);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * Coupon list response from getCoupon. It stays null until the request succeeds, and while
     * null the popup tabs show zero counts.
     */
    private CouponInfo mProvider;
    private Order.DataBean mOrdersData;

    private DisDesDialog mDisDesDialog;
    /**
     * Line total, computed as unit price × quantity. For example, price "49.5" with num "3" gives
     * 148.5. It is the coupon query price when num is given, and it is shown as the total when no
     * coupon is chosen outside demand mode.
     */
    private double mGroupPrice;

    private View mParent;//popupwindow父布局
    /**
     * Coupon popup, created by showPopWindow and shown again by the discount row while it is
     * hidden.
     */
    private PopupWindow mPopupWindow;

    /**
     * 展开优惠券popupwindow
     */
    private void showPopWindow(CouponInfo mProvider, CouponInfo.DataBean.ListBean list1) {
        // Builds the coupon popup: two tabs for usable and unusable coupons in a ViewPager, with
        // OK applying the coupon in the list1 field. EventBus updates that field, so OK reads it
        // rather than the parameter. The status bar is tinted while the popup is up and reset to
        // white when it is dismissed.
        View view = View.inflate(this, R.layout.dialog_discount, null);
        // Stored so that findViewById sends R.id.viewpager lookups into this popup.
        pop = view;
        int[] screenPixel = DensityUtil.getScreenPixel(FRApplication.getContext());
        int hhh = screenPixel[1];
        mPopupWindow = new
                PopupWindow(view
                , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 20);
        StatusBarUtil.setColor(ServiceOrderConfirmActivity.this, getResources().getColor(R.color.white), 0);
        RelativeLayout rela = (RelativeLayout) view.findViewById(R.id.relaRl);
        ViewGroup.LayoutParams lp = rela.getLayoutParams();
        // The content area takes 80% of the screen height. For example, a 2000-pixel screen gives
        // 1600 pixels.
        lp.height = (int) (hhh * 0.8f);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // Reads the field, which holds the coupon last posted over EventBus, not the
                // method parameter.
                CouponInfo.DataBean.ListBean list1 = ServiceOrderConfirmActivity.this.list1;
                if (list1 != null) {
                    // The chosen coupon's id becomes mId, which CreateOrder sends as ticket_id.
                    mId = list1.getId();
                    tv_lijian.setText("已优惠¥" + list1.getPrice());
                    double ii=mGroupPrice;
                    double aa1=Double.parseDouble(list1.getPrice());
                    double b = Double.parseDouble(ticket_price+ "");
                    double c = Double.parseDouble(mOrder.getAmount());

                    Log.e("价格","onClick: "+ list1.getPrice()+" "+ticket_price+" "+mOrder.getAmount());
                    // Total = preview amount + ticket_price − coupon price, with a floor of 0. For
                    // example, amount "100.00", ticket_price 10 and coupon "20" give 90, shown as
                    // ¥90.00. A coupon of "150" gives −40, which is shown as ¥0.00.
                    double s=c+b-aa1;
                    Log.e("价格","i: "+s);
                    zongjia=s;
                    if (zongjia<=0.0){
                        zongjia=0.0;
                        tv_total_price.setText("¥" + decimalFormat.format(zongjia));
                    }else {
                        tv_total_price.setText("¥" + decimalFormat.format(zongjia));

                    }

                } else {
                    // With no coupon, mId 0 keeps ticket_id out of the order. Demand mode shows
                    // the order's unit price unformatted; other modes show mGroupPrice, also
                    // unformatted.
                    mId = 0;
                    tv_lijian.setText("未选择优惠劵");

                    if (mType != null) {
                        double b = Double.parseDouble(ticket_price+ "");
                        double c = Double.parseDouble(mOrder.getPrice());
                        double i=c;
                        tv_total_price.setText("¥" + i);
                    } else {
                        tv_total_price.setText("¥" + mGroupPrice);

                    }
                }
            }
        });
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                // While the popup is showing, the status bar gets a translucent dark tint. The
                // dismiss listener below puts it back to white.
                StatusBarUtil.setColor(ServiceOrderConfirmActivity.this, Color.parseColor("#70000000"), 0);
            }
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StatusBarUtil.setColor(mContext, getResources().getColor(R.color.white), 0);
            }
        });

        view.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 优惠券说明

                mDisDesDialog = new DisDesDialog(mContext);
                mDisDesDialog.show();

            }
        });

        ViewPager mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        MagicIndicator indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        // 附加到MagicIndicator上去
        final List<IndicatorType> indicatorTypes = new ArrayList<>();
        IndicatorType indicatorType = new IndicatorType();
        indicatorType.setType(1);
        // Tab titles carry the counts from mProvider. A missing response and a count of 0 both
        // give "(0)".
        if (mProvider != null && mProvider.getData().getUse_total() != 0) {
            indicatorType.setName("可用优惠券(" + mProvider.getData().getUse_total() + ")");
        } else {
            indicatorType.setName("可用优惠券(0)");
        }
        IndicatorType indicatorType2 = new IndicatorType();
        indicatorType2.setType(2);
        if (mProvider != null && mProvider.getData().getNot_total() != 0) {
            indicatorType2.setName("不可用优惠券(" + mProvider.getData().getNot_total() + ")");
        } else {
            indicatorType2.setName("不可用优惠券(0)");
        }
        indicatorTypes.add(indicatorType);
        indicatorTypes.add(indicatorType2);
        //创建适配器
        DiscountOrderAdapter discountOrderAdapter = new DiscountOrderAdapter(getSupportFragmentManager());
        // The adapter gets the same price basis as getCoupon (mGroupPrice when num was given,
        // otherwise the order's unit price) plus the current choice in list1.
        if (mNum != null) {
            discountOrderAdapter.setData(indicatorTypes, mProvider, mGoodsId, mGroupPrice + "", list1, 2);
        } else {
            discountOrderAdapter.setData(indicatorTypes, mProvider, mGoodsId, mOrder.getPrice(), list1, 2);
        }

        //ViewPager设置适配器
        mViewPager.setAdapter(discountOrderAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorTypes == null ? 0 : indicatorTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(indicatorTypes.get(index).getName());
                int[] screenPixel = DensityUtil.getScreenPixel(context);
                // Each tab gets an equal share of the screen width, so with two tabs each gets
                // half.
                simplePagerTitleView.setWidth(screenPixel[0] / indicatorTypes.size());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setOnClickListener(view1 -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicators customIndicators = new CustomIndicators(context);
                customIndicators.setMode(LinePagerIndicator.MODE_EXACTLY);
                customIndicators.setLineWidth(UIUtil.dip2px(context, 24));
                customIndicators.setLineHeight(UIUtil.dip2px(context, 3));
                customIndicators.setYOffset(UIUtil.dip2px(context, 0));
                customIndicators.setRoundRadius(UIUtil.dip2px(context, 2));
                return customIndicators;
            }
        });
        indicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(indicator, mViewPager);

    }

    /**
     * Coupon currently picked in the popup. getData sets it, getDataLocation clears it, and the
     * popup's OK reads it to set mId and the total.
     */
    private CouponInfo.DataBean.ListBean list1;
    /**
     * 得到优惠券
     */
    public void getCoupon() {
        // Fetches coupons for these goods at the current price. The sign string covers
        // coupon_type, goods_id, key, price and time in that order and is hashed like the order
        // requests. The response only fills mProvider, and errors are ignored. When no num was
        // given it reads mOrder, which is why initInfo calls it only after storing the preview.
        Map paramMap = new HashMap();
        paramMap.put("goods_id", mGoodsId);
        if (mNum != null) {
            paramMap.put("price", mGroupPrice + "");
        } else {
            paramMap.put("price", mOrder.getPrice());
        }
        paramMap.put("coupon_type", 2);
        String time = getAuth();
        paramMap.put("time", time);
        String sign = "";
        if (mNum != null) {
            sign = "coupon_type=" + 2 + "&goods_id=" + mGoodsId + "&key=YOUR_SIGN_KEY" + "&price=" + mGroupPrice + "&time=" + time;
        } else {
            sign = "coupon_type=" + 2 + "&goods_id=" + mGoodsId + "&key=YOUR_SIGN_KEY" + "&price=" + mOrder.getPrice() + "&time=" + time;
        }
        paramMap.put("sign", MD5Utils.encode(SHA1.encode(sign)).toUpperCase());
        ApiClient.getApi().couponList(paramMap).subscribe(new Subscriber<CouponInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CouponInfo couponInfo) {
                mProvider = couponInfo;
                couponInfo.getCode();
            }
        });

    }


    @Override
    public <T extends View> T findViewById(int id) {
        // Once the coupon popup exists, lookups of R.id.viewpager search the popup view instead of
        // the activity layout. Every other id, and that id before the popup is built, uses the
        // normal lookup.
        if (id == R.id.viewpager && pop != null) {
            return pop.findViewById(id);
        }
        return super.findViewById(id);
    }

    @BindView(R.id.costTv)
    TextView costTv;
    @BindView(R.id.reqNameTv)
    TextView reqNameTv;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.numberLl)
    LinearLayout numberLl;
    @BindView(R.id.isTikectIv)
    ImageView isTikectIv;
    @BindView(R.id.addTv)
    EditText addTv;
    @BindView(R.id.shuihaoEt)
    EditText shuihaoEt;
    @BindView(R.id.companyNameEt)
    EditText companyNameEt;
    @BindView(R.id.ticketInfoLL)
    LinearLayout ticketInfoLL;
    @BindView(R.id.num)
    TextView num;
    //是否开票
    private boolean isTicket;
    private String mShuihao;
    private String mCompanyName;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_zhifu)
    TextView tv_zhifu;
    @BindView(R.id.allPayIv)
    ImageView allPayIv;
    @BindView(R.id.noAllpayIv)
    ImageView noAllpayIv;
    @BindView(R.id.allpay)
    LinearLayout allPay;
    @BindView(R.id.allpay1)
    LinearLayout allPay1;
    @BindView(R.id.payDiscountTv)
    TextView payDiscountTv;
    @BindView(R.id.discountRls)
    RelativeLayout discountRls;
    private DecimalFormat decimalFormat;
    private IWXAPI msgApi;
    @BindView(R.id.tv_lijian)
    TextView tv_lijian;
    @BindView(R.id.quankuanLl)
    LinearLayout quankuanLl;
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.ticktLl)
    LinearLayout tickLl;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll_fapiao)
    LinearLayout Fapiaoll;

    /**
     * Price of the preview's default coupon. It is added back to the amount when a coupon is
     * applied in the popup.
     */
    private int ticket_price;
    /**
     * Chosen coupon id. 0 means none, which keeps ticket_id out of both the map and the sign
     * string.
     */
    private int mId;
    private double zongjia =10000;

    /**
     * Loads the order preview. Demand mode calls demandTailMoney with the goods id; other modes
     * call createServiceOrder with id, quantity and, for group buying, the group id. Both
     * callbacks fill the same views, compute mGroupPrice, take the default coupon from ticket_id
     * when it is non-zero, and then call getCoupon. Errors are only logged, which leaves mOrder
     * null.
     */
    private void initInfo() {
        if (mType != null) {
            // 服务单推荐下单

            HashMap hashMap = new HashMap();
            hashMap.put("id", mGoodsId);
            Log.e("xzczxczx", "initInfo: " + mGoodsId);
            ApiClient.getApi().demandTailMoney(hashMap).subscribe(new Subscriber<BaseResponse<ServiceOrder>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ddddddd", e.toString());
                }

                @Override
                public void onNext(BaseResponse<ServiceOrder> response) {
                    Log.e("adsad", "onNext: " + response + mNum);
                    mOrder = response.getData();
                    tv.setText(mOrder.getService_name() + "为您提供服务,服务商会主动联系您确定详细需求");
                    reqNameTv.setText("" + mOrder.getTitle());
                    costTv.setText("¥" + mOrder.getPrice());
                    if (mNum != null) {
                        num.setText(mNum);
                    } else {
                        num.setText("1");
                    }
                    // The initial total comes from the server's amount, not from price × quantity.
                    double amount = Double.parseDouble(mOrder.getAmount());

                    tv_total_price.setText("¥" + decimalFormat.format(amount));
                    double aa = Double.parseDouble(mOrder.getPrice());
                    if (mNum != null) {
                        mGroupPrice = aa * Integer.valueOf(mNum);
                    } else {
                        mGroupPrice = aa * 1;
                    }
                    if (mOrder.getTicket_name() != null) {
                        tv_lijian.setText(mOrder.getTicket_name());

                    }
                    ticket_price = mOrder.getTicket_price();
                    // 默认使用该优惠券
                    if (mOrder.getTicket_id() != 0) {
                        mId = mOrder.getTicket_id();
                    }
                    getCoupon();
                }
            });
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("id", mGoodsId);
            if (mData != null) {
                hashMap.put("group_id", mData.getBuying_id());
            }
            hashMap.put("number", mNum);
            ApiClient.getApi().createServiceOrder(hashMap).subscribe(new Subscriber<BaseResponse<ServiceOrder>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ddddddd", e.toString());

                }

                @Override
                public void onNext(BaseResponse<ServiceOrder> response) {
                    Log.e("adsad", "bushi: " + response);
                    mOrder = response.getData();
                    tv.setText(mOrder.getService_name() + "为您提供服务,服务商会主动联系您确定详细需求");
                    reqNameTv.setText(mOrder.getTitle());
                    costTv.setText("¥" + mOrder.getPrice());
                    if (mNum != null) {
                        num.setText(mNum);
                    } else {
                        num.setText("1");
                    }
                    double aa = Double.parseDouble(mOrder.getPrice());
                    if (mNum != null) {
                        mGroupPrice = aa * Integer.valueOf(mNum);
                    } else {
                        mGroupPrice = aa * 1;

                    }
                    double amount = Double.parseDouble(mOrder.getAmount());

                    tv_total_price.setText("¥" + decimalFormat.format(amount));
                    ticket_price = mOrder.getTicket_price();

                    if (mOrder.getTicket_name() != null) {
                        tv_lijian.setText(mOrder.getTicket_name());

                    }
                    if (mOrder.getTicket_id() != 0) {
                        mId = mOrder.getTicket_id();
                    }
                    getCoupon();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_confirm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters here. handleIntent sets the mode fields that initInfo and the coupon-row
        // check read, and checkLogin sets mMobile before any order can be submitted.
        // decimalFormat, which the preview callback uses, is assigned after initInfo issues its
        // request.
        handleIntent();
        checkLogin();
        initTitleBar();
        initInfo();
        jiage.setVisibility(View.GONE);
        decimalFormat = new DecimalFormat("0.00");
        // 监听优惠券选择
        EventBus.getDefault().register(this);


        // 拼团购买隐藏优惠券
        if (mData != null) {
            // Group buying hides the coupon row, and CreateOrder's group path sends no ticket_id.
            discountRls.setVisibility(View.GONE);
        } else {
            discountRls.setVisibility(View.VISIBLE);
        }
        addTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Replacing the text fires this watcher again, but the text is then exactly 200
            // characters, so the truncation does not repeat.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 最多200个字
                if (addTv.getText().toString().length() > 200) {
                    //把界面截取
                    addTv.setText(charSequence.toString().substring(0, 200));
                    //把光标移到指定位置
                    addTv.setSelection(200);
                    //弹出Toast
                    ShowMessage.showToast(mContext, "最多输入200个字奥");

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // 微信id
        registWx();

        // Both pay receivers stay registered until onDestroy unregisters them.
        initPaySuccessReceiver();
        initPayFailedReceiver();

    }

    private void initTitleBar() {
        titleTV.setText("确认订单");
    }

    /**
     * 解析intent
     */
    private void handleIntent() {
        // num may be null, in which case the quantity shown is 1 and getCoupon uses the order's
        // unit price.
        mNum = getIntent().getStringExtra("num");
        mGoodsId = getIntent().getStringExtra("id");
        mData = (GroupDetailBean) getIntent().getSerializableExtra("data");
        mType = getIntent().getStringExtra("type");

        // The phone-change link is hidden in demand mode, whose order request does not send
        // mobile.
        if (mType != null) {
            update_phone.setVisibility(View.GONE);
        } else {
            update_phone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Masks the session phone as the first three characters, four stars, then everything from the
     * eighth character on. For example, 13800001234 becomes 138****1234. With no session, the
     * field stays empty and mMobile stays null.
     */
    private void checkLogin() {
        UserLogin userLogin = mSession.getUserLogin();
        if (userLogin != null) {

            mMobile = userLogin.getMobile();
            String replace = mMobile.substring(0, 3) + "****" + mMobile.substring(7, mMobile.length());
            mobileTv.setText(replace);

        }
    }

    /**
     * Receives the coupon tapped in the popup's lists. It only records the choice; the choice
     * takes effect when OK is pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(CouponInfo.DataBean.ListBean list1) {
        this.list1 = list1;

    }
    /**
     * Every posted String reaches this subscriber, but only the exact value "location" clears the
     * chosen coupon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataLocation(String location) {
        if (location.equals("location")){
            this.list1 = null;
        }

    }

    /**
     * Handles the success broadcast registered in initPaySuccessReceiver. The isFinishing check
     * keeps the dialog from opening on an activity that is closing.
     */
    public class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                PaySuccessDialog();

            }
        }
    }

    private PaySuccessReceiver paySuccessReceiver;


    /**
     * 支付成功弹框
     */

    private PaySuccessDialog mPaySuccessDialog;

    /**
     * Shows the payment success dialog. Closing it just finishes this screen, while the go action
     * first opens the details for orderId.
     */
    public void PaySuccessDialog() {

        mPaySuccessDialog = new PaySuccessDialog(mContext) {

            @Override
            public void finishs() {
                finish();
            }

            @Override
            public void onGo() {
                ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderId);
                finish();
            }
        };

        mPaySuccessDialog.show();

    }

    private void initPaySuccessReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.fatrabbit.doneService5");
        paySuccessReceiver = new PaySuccessReceiver();
        // Registered at runtime, so the receiver gets the action only while this activity is
        // alive.
        registerReceiver(paySuccessReceiver, intentFilter);

    }

    private void registWx() {
        // Creates the WeChat API handle that wxPay uses and registers the app id with it. This
        // must happen before wxPay sends a request.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");


    }

    private void initPayFailedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, intentFilter);

    }

    private PayFailedReceiver payFailedReceiver;

    /**
     * Any failure broadcast dismisses the loading state, opens the details of orderId and closes
     * this screen.
     */
    public class PayFailedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoading();
            ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderId);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a receiver that was never registered.
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
        }
        if (payFailedReceiver != null) {
            unregisterReceiver(payFailedReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            //取消事件总线监听
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Opens the phone-change dialog. The code button checks the number and calls getMsgCode, which
     * starts the shared countdown; the confirm button sends phone and code to CheckMobileExist. A
     * new dialog is built on every call, and mDialogBtnMsg is pointed at its code button so the
     * countdown updates the visible one.
     */
    private void MessageCode() {
        mDialog1 = new AlertDialog.Builder(this).create();
        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = View.inflate(this, R.layout.dialog_alterphone, null);

        mDialog1.setView(view);
        mDialog1.show();

        final EditText msgCode = (EditText) view.findViewById(R.id.dialog_msgcode);
        final EditText phone = (EditText) view.findViewById(R.id.dialog_phone);
        final Button time = (Button) view.findViewById(R.id.dialog_btn_msgcode);
        view.findViewById(R.id.image_del_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog1.isShowing()) {
                    mDialog1.dismiss();
                }
            }
        });
        mDialogBtnMsg = (Button) view.findViewById(R.id.dialog_btn_msgcode);
        view.findViewById(R.id.dialog_btn_msgcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEd_phone = phone.getText().toString().trim();

                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mContext, "请输入手机号");
                    return;
                }
                // 手机号码正则表达式
                String regex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
                // The number must start with one of the listed prefixes and continue with exactly
                // eight digits; otherwise a toast is shown and no code is requested.
                if (!mEd_phone.matches(regex)) {
                    ShowMessage.showToast(mContext, "请输入正确的手机号");
                    return;
                }
                getMsgCode(mEd_phone, handler1, time);

            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mEd_phone = phone.getText().toString().trim();

                mEd_msgcode = msgCode.getText().toString().trim();

                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mContext, getResources().getString(R.string.input_mobile));
                    return;
                }
                if (TextUtils.isEmpty(mEd_msgcode)) {
                    ShowMessage.showToast(mContext, getResources().getString(R.string.input_code));
                    return;
                }
                HashMap hashMap = new HashMap();
                hashMap.put("mobile", mEd_phone);
                hashMap.put("code", mEd_msgcode);

                CheckMobileExist(hashMap);

            }
        });
    }

    /**
     * 获取手机验证码
     *
     */
    private void getMsgCode(String mobile, Handler handler, Button time) {
        // Signed like the order requests, but over key, mobile, time and type 2, with one captured
        // time used in both map and signature. On code 0 the button is disabled, shows the
        // starting count, and the first countdown tick is posted to handler. A non-zero code shows
        // the server message.
        String timestamp = getAuth();
        String sign = SHA1.encode("key=YOUR_SIGN_KEY&mobile=" + mobile + "&time=" + timestamp + "&type=2");
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", 2);
        map.put("time", timestamp);
        map.put("sign", MD5Utils.encode(sign).toUpperCase());
        ApiClient.getApi().getCode(map)
                .subscribe(response -> {
                    if (response != null) {
                        if (response.getCode() == 0) {
                            ShowMessage.showToast(this, getString(R.string.send_code_success));
                            time.setEnabled(false);
                            time.setText(String.valueOf(countTime));
                            handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                        } else {
                            ShowMessage.showToast(this,
                                    response.getMsg());
                        }
                    }
                }, e -> ShowMessage.showToast(this, getString(R.string.send_code_failed)));
    }

    /**
     * Current time in milliseconds since the epoch, as a decimal string. Each request reads it
     * once, so the map and the sign string carry the same value.
     */
    public static synchronized String getAuth() {
        long currentTimeMillis = System.currentTimeMillis();
        return (currentTimeMillis + "");
    }

    /**
     * On code 0 the new number becomes mMobile, so later group and regular orders send it, and
     * mobileTv shows it unmasked. Any other code keeps the dialog open and shows the server
     * message.
     */
    private void CheckMobileExist(HashMap<String, Object> hashMap) {

        ApiClient.getApi().checkMobileExist(hashMap).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, "更换手机号失败");
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.getCode() == 0) {
                    ToastUtil.show(mContext, response.getMsg(), Toast.LENGTH_SHORT);
                    if (mDialog1 != null && mDialog1.isShowing()) {
                        mDialog1.dismiss();
                    }
                    mMobile = mEd_phone;
                    mobileTv.setText(mEd_phone);
                } else {
                    ToastUtil.show(mContext, response.getMsg(), Toast.LENGTH_SHORT);

                }
            }
        });


    }
}
