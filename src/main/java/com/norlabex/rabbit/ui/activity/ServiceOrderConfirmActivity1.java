/*
 * Runs the checkout screen for a service order. It reads a goods id, quantity, optional group-buy
 * data and type from the intent, then asks the server for pricing: a tail-payment quote when a
 * type is given, otherwise a new service order followed by a coupon list. The user can toggle an
 * invoice section, pick a coupon in a bottom popup with two tabbed pages, and tap pay. CreateOrder
 * then sends one of three signed requests, chosen by mType and mData. A zero amount skips payment;
 * otherwise changeIcon opens a payment-method popup that starts WeChat or Alipay payment. Results
 * come back through handler1 and two broadcast receivers, which share orderId and lead to a
 * success dialog or the order detail screen.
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
import android.text.TextUtils;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DiscountOrderAdapter;
import com.norlabex.rabbit.utils.ConvertUtil;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 服务订单确认
 */

public class ServiceOrderConfirmActivity1 extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.costTv)
    TextView costTv;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.reqNameTv)
    TextView reqNameTv;
    @BindView(R.id.tv_zhifu)
    TextView tv_zhifu;
    @BindView(R.id.payDiscountTv)
    TextView payDiscountTv;
    @BindView(R.id.numberLl)
    LinearLayout numberLl;
    @BindView(R.id.companyNameEt)
    EditText companyNameEt;
    @BindView(R.id.shuihaoEt)
    EditText shuihaoEt;
    @BindView(R.id.ticketInfoLL)
    LinearLayout ticketInfoLL;
    @BindView(R.id.isTikectIv)
    ImageView isTikectIv;
    @BindView(R.id.tv_heji)
    TextView tv_heji;
    @BindView(R.id.noAllpayIv)
    ImageView noAllpayIv;
    @BindView(R.id.allPayIv)
    ImageView allPayIv;
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.allpay)
    LinearLayout allpay;
    @BindView(R.id.allpay1)
    LinearLayout allpay1;
    @BindView(R.id.quankuanLl)
    LinearLayout quankuanLl;
    @BindView(R.id.ticktLl)
    LinearLayout ticktLl;
    @BindView(R.id.discountRls)
    RelativeLayout discountRls;
    @BindView(R.id.tv_lijian)
    TextView tv_lijian;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    /**
     * Holds the coupon list response stored by getCoupon; showPopWindow reads it for the tab
     * counts and the adapter, and it stays null until that request returns.
     */
    private CouponInfo mProvider;
    /**
     * True when the user wants an invoice; while true, the pay button refuses to order until both
     * company name and tax number are non-empty.
     */
    private boolean isTicket;
    /**
     * Anchor view for the coupon popup, set from the content root each time the discount row is
     * tapped.
     */
    private View mParent;
    private Order.DataBean mOrdersData;
    private DisDesDialog mDisDesDialog;
    private PaySuccessDialog mPaySuccessDialog;
    /**
     * The what-code of the countdown messages; each one lowers countTime by one second's worth.
     */
    private static final int MSG_TIME_COUNT = 1;
    private int countTime = 60;
    private Button mDialogBtnMsg;
    //支付方式，1 微信，2 支付宝
    private int zhifu = 1;
    private int pay_type = 0;
    private static final int SDK_PAY_FLAG = 100;
    //显示：获取验证码  倒计时
    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // The countdown re-posts itself one second later while countTime stays above zero;
                // at zero it restores the label, re-enables the button and resets countTime to 60
                // for the next run.
                case MSG_TIME_COUNT:
                    countTime--;
                    if (countTime > 0) {
                        mDialogBtnMsg.setText(String.valueOf(countTime));
                        handler1.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1_000);
                    } else {
                        mDialogBtnMsg.setText("获取验证码");
                        mDialogBtnMsg.setEnabled(true);
                        countTime = 60;
                    }
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> stringStringMap = (Map<String, String>) msg.obj;
                    String resultStatus = stringStringMap.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PaySuccessDialog();
                    } else {
                        // Any other status, including a cancel, sends the user to the order detail
                        // for the current orderId and closes this screen.
                        ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderId);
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
     * Quantity string from the intent; null counts as one, and a non-null value must parse with
     * Integer.valueOf when the group price is computed.
     */
    private String mNum;
    private String mGoodsId;
    /**
     * Group-buying details from the intent; when non-null, the discount row is hidden and
     * CreateOrder uses the group-buying request.
     */
    private GroupDetailBean mData;
    private String mMobile;
    private String mName;
    private boolean iss = false;
    private boolean select = false;
    private boolean mIsFirst = true;
    private View popupView;
    private TranslateAnimation animation;
    private PopupWindow popupWindow;
    /**
     * Id of the order created by CreateOrder, set in changeIcon and used afterwards by aliPay, the
     * result handler, the receivers and the success dialog.
     */
    private int orderId;
    private ServiceOrder mOrder;
    private IWXAPI msgApi;
    private String mShuihao;
    private String mCompanyName;
    /**
     * Coupon currently picked in the popup pages, delivered through EventBus; null means no coupon
     * picked.
     */
    private CouponInfo.DataBean.ListBean list1;
    /**
     * Root view of the coupon popup; findViewById routes the viewpager id into it once it exists.
     */
    private View pop;

    private PopupWindow mPopupWindow;
    private DecimalFormat decimalFormat;
    /**
     * Price of the coupon the server already applied in its quote; it is added back before a
     * different coupon is subtracted.
     */
    private int ticket_price;
    /**
     * Coupon id sent as ticket_id; 0 means no coupon, and then ticket_id is left out of both the
     * request and its signature.
     */
    private int mId;
    private boolean fig = true;
    private String mPhone;
    /**
     * Intent type; any non-null value selects the tail-payment path in initInfo and CreateOrder
     * and hides the discount row.
     */
    private String mType;
    /**
     * Price minus deposit from the server quote, for example 100 - 30 = 70.
     */
    private double mPrice;
    /**
     * Unit price times quantity, for example price 100 with quantity "3" gives 300.0.
     */
    private double mGroupPrice;

    /**
     * Launches this screen; data goes in as a Serializable extra because handleIntent reads it
     * back with getSerializableExtra, and a null type selects a new order rather than a tail
     * payment.
     */
    public static void startServiceOrderConfirmActivity(Context context, GroupDetailBean data, String num, String id, String type) {
        Intent intent = new Intent(context, ServiceOrderConfirmActivity1.class);
        intent.putExtra("data", data);
        intent.putExtra("num", num);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_confirm1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * handleIntent must run first because initInfo reads mGoodsId, mNum and mType. The discount
     * row shows only when there is neither group data nor a type, so only plain orders can pick
     * coupons. EventBus registration lets coupon picks arrive in getData.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        handleIntent();
        initTitleBar();
        initInfo();
        jiage.setVisibility(View.GONE);
        decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
        EventBus.getDefault().register(this);
        if (mData != null) {
            discountRls.setVisibility(View.GONE);
        } else {
            if (mType != null) {
                discountRls.setVisibility(View.GONE);
            } else {
                discountRls.setVisibility(View.VISIBLE);
            }
        }
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
    }

    /**
     * Fetches the quote and fills the price views. A non-null type asks demandTailMoney for the
     * remaining payment. Otherwise createServiceOrder is called, with group_id added when group
     * data exists, and on success the coupon list is requested. Both paths set mPrice and
     * mGroupPrice and record any coupon already applied by the server.
     */
    private void initInfo() {
        if (mType != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mGoodsId);
            Log.e("xzczxczx", "initInfo: " + mGoodsId);
            ApiClient.getApi().demandTailMoney(map).subscribe(new Subscriber<BaseResponse<ServiceOrder>>() {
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
                    costTv.setText(mOrder.getPrice() + "");
                    reqNameTv.setText(mOrder.getDeposit() + "");
                    if (mNum != null) {
                        num.setText(mNum);
                    } else {
                        num.setText("1");
                    }
                    Log.e("111", "onNext: " + mOrder.getPrice());
                    double v = ConvertUtil.convertToDouble(mOrder.getPrice(), 0.0);
                    double v1 = ConvertUtil.convertToDouble(mOrder.getDeposit(), 0.0);
                    // With price "100" and deposit "30", mPrice becomes 70.0.
                    mPrice = v - v1;
                    double anInt = Double.parseDouble(mOrder.getAmount());
                    // The amount is shown with two decimals, so 88.5 is displayed as ¥88.50.
                    tv_total_price.setText("¥" + decimalFormat.format(anInt));
                    double anInt2 = Double.parseDouble(mOrder.getPrice());
                    if (mNum != null) {
                        // A quantity of "3" and a price of 100 give mGroupPrice 300.0.
                        mGroupPrice = anInt2 * Integer.valueOf(mNum);
                    } else {
                        mGroupPrice = anInt2 * 1;
                    }
                    if (mOrder.getTicket_name() != null) {
                        tv_lijian.setText(mOrder.getTicket_name());
                    }
                    // The server's preselected coupon is recorded; mId is only overwritten when
                    // its id is non-zero, so 0 keeps the no-coupon state.
                    ticket_price = mOrder.getTicket_price();
                    if (mOrder.getTicket_id() != 0) {
                        mId = mOrder.getTicket_id();
                    }


                }
            });
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mGoodsId);
            if (mData != null) {
                map.put("group_id", mData.getBuying_id());
            }
            map.put("number", mNum);
            ApiClient.getApi().createServiceOrder(map).subscribe(new Subscriber<BaseResponse<ServiceOrder>>() {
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
                    costTv.setText("¥" + mOrder.getPrice());
                    reqNameTv.setText(mOrder.getDeposit() + "");
                    double a = ConvertUtil.convertToDouble(mOrder.getPrice(), 0.0);
                    double b = ConvertUtil.convertToDouble(mOrder.getDeposit(), 0.0);
                    mPrice = a - b;
                    if (mNum != null) {
                        num.setText(mNum);
                    } else {
                        num.setText("1");
                    }
                    double anInt = Double.parseDouble(mOrder.getPrice());
                    if (mNum != null) {
                        mGroupPrice = anInt * Integer.valueOf(mNum);
                    } else {
                        mGroupPrice = anInt * 1;
                    }
                    double anInt1 = Double.parseDouble(mOrder.getAmount());
                    tv_total_price.setText("¥" + decimalFormat.format(anInt1));
                    ticket_price = mOrder.getTicket_price();
                    if (mOrder.getTicket_name() != null) {
                        tv_lijian.setText(mOrder.getTicket_name());
                    }
                    if (mOrder.getTicket_id() != 0) {
                        mId = mOrder.getTicket_id();
                    }
                    // The coupon list is only fetched on the new-order path, so mProvider stays
                    // null for tail payments, where the discount row is hidden anyway.
                    getCoupon();

                }
            });
        }

    }

    /**
     * EventBus subscriber on the main thread; stores the coupon tapped inside the popup pages, but
     * the price views change only when the popup's confirm button is pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(CouponInfo.DataBean.ListBean listBean) {
        list1 = listBean;
    }

    /**
     * The string event "location" clears the coupon pick; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataLocation(String location) {
        if (location.equals("location")) {
            list1 = null;
        }
    }

    /**
     * Requests coupons of type 2 for this goods item and price. The sign string lists the
     * parameters in alphabetical order, with the key entry in its alphabetical place, then hashes
     * it with SHA1 and then MD5 and uppercases the result. The price is mGroupPrice when a
     * quantity was given, else mPrice. The time value in the map and in the sign string is the
     * same getAuth result, so they match.
     */
    public void getCoupon() {
        String auth = getAuth();
        Map<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("goods_id", mGoodsId);
        if (mNum != null) {
            Log.e("zxczcx", "getCoupon: zxczc");
            mapParam.put("price", mGroupPrice + "");
        } else {
            Log.e("zxczcx", "getCoupon111: zxczc");
            mapParam.put("price", mPrice);
        }
        mapParam.put("coupon_type", 2);
        mapParam.put("time", auth);
        String password = null;
        if (mNum != null) {
            // A double concatenates in Java form, so a group price of 300 appears as price=300.0
            // in the signed text.
            password = "coupon_type=" + 2 + "&goods_id=" + mGoodsId
                    + "&key=YOUR_SIGN_KEY&price=" + mGroupPrice + "&time=" + auth;
        } else {
            password = "coupon_type=" + 2 + "&goods_id=" + mGoodsId
                    + "&key=YOUR_SIGN_KEY&price=" + mPrice + "&time=" + auth;
        }
        // The SHA1 digest is hashed again with MD5, and the result is uppercased to form the sign
        // value.
        String s13 = SHA1.encode(password);
        String sign = MD5Utils.encode(s13).toUpperCase();
        mapParam.put("sign", sign);
        ApiClient.getApi().couponList(mapParam)
                .subscribe(new Subscriber<CouponInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("zczxc", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(CouponInfo couponInfo) {
                        // The response is kept for showPopWindow; nothing is shown until the user
                        // opens the coupon popup.
                        mProvider = couponInfo;
                        couponInfo.getCode();

                    }
                });
    }

    /**
     * Lookups of the viewpager id are answered from the inflated coupon popup once it exists;
     * every other id, and viewpager before the popup exists, goes to the activity's own hierarchy.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (id == R.id.viewpager) {
            if (pop != null) {
                return (T) pop.findViewById(id);
            }
        }
        return super.findViewById(id);
    }

    /**
     * Height share of the popup's content area: on a 2000-pixel-tall screen the relaRl layout gets
     * 0.8 × 2000 = 1600 pixels.
     */
    private static final float MATCH_RATIO = 0.8f;


    /**
     * Inflates a new coupon popup each time it is called, replacing pop and mPopupWindow. It shows
     * the popup at the bottom, wires the confirm, close and description buttons, and builds two
     * pages (usable and unusable coupons) with a tab indicator. The provider supplies the counts,
     * and data carries the current pick into the pages.
     */
    private void showPopWindow(CouponInfo provider, CouponInfo.DataBean.ListBean data) {
        //设置contentView
        pop = View.inflate(this, R.layout.dialog_discount, null);
        int[] screenPixel = DensityUtil.getScreenPixel(FRApplication.getContext());
        int mScreenHeight = screenPixel[1];


        int height = FrameLayout.LayoutParams.WRAP_CONTENT;
        mPopupWindow = new PopupWindow(pop, FrameLayout.LayoutParams.MATCH_PARENT, height);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // 显示窗口
        mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 20);

        //设定状态栏颜色（popupWindow铺满状态栏）
        StatusBarUtil.setColor(ServiceOrderConfirmActivity1.this, ServiceOrderConfirmActivity1.this.getResources().getColor(
                R.color.white), 0);
        RelativeLayout relaRl = (RelativeLayout) pop.findViewById(R.id.relaRl);
        ViewGroup.LayoutParams layoutParams = relaRl.getLayoutParams();
        double v = mScreenHeight * MATCH_RATIO;
        layoutParams.height = (int) v;
        // Confirm applies the pick. With a coupon, the total is amount + ticket_price - coupon
        // price: amount 300, ticket_price 20 and coupon 50 give 270, and anything below zero shows
        // as 0.00. Without a coupon, mId becomes 0 and the plain price is shown. Only mId goes to
        // CreateOrder; the amount actually paid comes from the server response.
        pop.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (list1 != null) {
                    mId = list1.getId();
                    tv_lijian.setText("已优惠¥" + list1.getPrice());
                    double mGroup = mGroupPrice;
                    double anInt = Double.parseDouble(list1.getPrice());
                    double anInt1 = Double.parseDouble(ticket_price + "");
                    double anInt2 = Double.parseDouble(mOrder.getAmount());
                    Log.e("价格", "onClick: " + list1.getPrice() + " " + ticket_price + " " + mOrder.getAmount());
                    double i = anInt2 + anInt1 - anInt;
                    Log.e("价格", "i: " + i);
                    zongjia = i;

                    if (zongjia <= 0) {
                        zongjia = 0;
                        tv_total_price.setText("¥" + decimalFormat.format(zongjia));
                    } else {
                        tv_total_price.setText("¥" + decimalFormat.format(zongjia));
                    }

                } else {
                    mId = 0;
                    tv_lijian.setText("未选择优惠劵");
                    if (mType != null) {
                        Log.e("zxczx", "onClick: wqe" + Double.parseDouble(ticket_price + "") + " " + Double.parseDouble(mOrder.getPrice()));
                        tv_total_price.setText("¥" + mPrice);
                    } else {
                        Log.e("zxczx", "else: wqe" + mGroupPrice);
                        tv_total_price.setText("¥" + mGroupPrice);
                    }

                }
            }
        });

        //弹窗显示时加深状态栏颜色
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            StatusBarUtil.setColor(ServiceOrderConfirmActivity1.this, Color.parseColor(
                    "#70000000"), 0);
        }
        // Dismissing in any way, including the outside touches that setOutsideTouchable allows,
        // turns the status bar white again.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复状态栏颜色
                StatusBarUtil.setColor(mContext, getResources().getColor(
                        R.color.white), 0);
            }
        });


        pop.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

            }
        });
        pop.findViewById(R.id.des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDisDesDialog = new DisDesDialog(mContext);
                mDisDesDialog.show();
            }
        });

        ViewPager mViewPager = (ViewPager) pop.findViewById(R.id.viewpager);
        MagicIndicator indicator = (MagicIndicator) pop.findViewById(R.id.indicator);
        List<IndicatorType> mIndicatorTypes = new ArrayList<>();
        IndicatorType indicatorType1 = new IndicatorType();
        indicatorType1.setType(1);
        // Tab titles carry the counts from the provider and fall back to 0 when the provider is
        // null or the count is zero.
        if (provider != null && provider.getData().getUse_total() != 0) {
            indicatorType1.setName("可用优惠券" + "(" + provider.getData().getUse_total() + ")");
        } else {
            indicatorType1.setName("可用优惠券" + "(" + "0" + ")");
        }
        IndicatorType indicatorType2 = new IndicatorType();
        indicatorType2.setType(2);
        if (provider != null && provider.getData().getNot_total() != 0) {
            indicatorType2.setName("不可用优惠券" + "(" + provider.getData().getNot_total() + ")");
        } else {
            indicatorType2.setName("不可用优惠券" + "(" + "0" + ")");
        }
        mIndicatorTypes.add(indicatorType1);
        mIndicatorTypes.add(indicatorType2);

        // The pages get the tab types, the coupon list, the goods id, the price as a string (the
        // group price when a quantity exists) and the current pick, with coupon type 2.
        DiscountOrderAdapter adapters = new DiscountOrderAdapter(getSupportFragmentManager());
        if (mNum != null) {
            adapters.setData(mIndicatorTypes, provider, mGoodsId, mGroupPrice + "", data, 2);
        } else {
            adapters.setData(mIndicatorTypes, provider, mGoodsId, mPrice + "", data, 2);
        }
        mViewPager.setAdapter(adapters);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorTypes == null ? 0 : mIndicatorTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorTypes.get(index).getName());
                // Each title gets an equal share of the screen width, so the two tabs are half a
                // screen wide each.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / mIndicatorTypes.size());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Tapping a title switches the pager to that tab's page.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicators indicator = new CustomIndicators(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Binding keeps the indicator and the pager in step for both swipes and title taps.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * One handler for the bound clicks: back, coupon popup, pay, invoice toggle and the
     * payment-mode rows.
     */
    @OnClick({R.id.ll_fapiao, R.id.tv_zhifu, R.id.isTikectIv, R.id.backIV, R.id.discountRls, R.id.noAllpayIv, R.id.allPayIv, R.id.allpay, R.id.allpay1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.discountRls:
                // The first child of the content frame becomes the popup anchor.
                mParent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
                // A new popup is built when none exists or the current one is showing; a dismissed
                // popup is shown again as it is, keeping its pages and pick.
                if (mPopupWindow == null || mPopupWindow.isShowing()) {
                    showPopWindow(mProvider, list1);
                } else {
                    mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 20);
                }
                break;
            case R.id.tv_zhifu:
                // Invoice fields are read at pay time; with the invoice off they are blanked, so
                // the requests and signatures carry empty company and invoice_num values.
                mShuihao = shuihaoEt.getText().toString();
                mCompanyName = companyNameEt.getText().toString();
                if (isTicket) {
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
            case R.id.isTikectIv:
            case R.id.ll_fapiao:
                // Visibility is computed from the old flag before it flips: going from false to
                // true shows the invoice fields and sets the selected icon.
                ticketInfoLL.setVisibility(isTicket ? View.GONE : View.VISIBLE);
                isTicket = !isTicket;
                isTikectIv.setImageResource(isTicket ? R.mipmap.select : R.mipmap.unselect);
                break;
            // Only the full online payment row can be selected; the offline-transfer rows just
            // show a toast.
            case R.id.allPayIv:
                allPayIv.setImageResource(R.mipmap.select);
                noAllpayIv.setImageResource(R.mipmap.unselect);

                break;
            case R.id.noAllpayIv:
                ShowMessage.showToast(mContext, "暂不支持线下对公转账");
                break;
            case R.id.allpay:
                allPayIv.setImageResource(R.mipmap.select);
                noAllpayIv.setImageResource(R.mipmap.unselect);
                break;
            case R.id.allpay1:
                ShowMessage.showToast(mContext, "暂不支持线下对公转账");
                break;
        }
    }

    /**
     * Sends the order request with one shared timestamp for the map and its signature. A non-null
     * type uses useCouponDemand; otherwise group data selects groupBuyingPay, and a plain order
     * uses confirmOrder. The sign text lists the parameters alphabetically with the key entry in
     * its alphabetical place, and ticket_id appears in both map and text only when mId is
     * non-zero. On success the order id and amount go to getFinish, the detail screen or
     * changeIcon.
     */
    private void CreateOrder() {
        String time = getAuth();
        if (mType != null) {
            Map<String, Object> map = new HashMap<>();//增加参数
            map.put("id", mGoodsId);
            map.put("company", mCompanyName);
            map.put("invoice_num", mShuihao);
            if (mId != 0) {
                map.put("ticket_id", mId);
            }

            map.put("time", time);

            String s = "";
            if (mId != 0) {
                s = "company=" + mCompanyName + "&id=" + mGoodsId + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY&ticket_id=" + mId + "&time=" + time;

            } else {
                s = "company=" + mCompanyName + "&id=" + mGoodsId + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY&time=" + time;

            }
            String s6 = SHA1.encode(s);
            String sign = MD5Utils.encode(s6).toUpperCase();

            map.put("sign", sign);
            ApiClient.getApi().useCouponDemand(map)
                    .subscribe(new Subscriber<Order>() {

                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowMessage.showToast(mContext, "下单失败");


                        }

                        @Override
                        public void onNext(Order listHTTPResultBase) {
                            // Code 0 means success; only the exact string "0" as amount counts as
                            // nothing to pay, which then finishes the order without any payment
                            // popup.
                            if (listHTTPResultBase.getCode() == 0) {
                                if (listHTTPResultBase.getData().getAmount().equals("0")) {
                                    getFinish(listHTTPResultBase.getData().getOrder_id());

                                } else {
                                    Log.e("需求确认订单", listHTTPResultBase.toString());

                                    // The amount and discount shown in the payment popup come from
                                    // this response, not from the locally computed total.
                                    changeIcon(listHTTPResultBase.getData().getOrder_id(), listHTTPResultBase.getData().getAmount(), listHTTPResultBase.getData().getDiscount_amount());
                                }

                            } else {

                                ShowMessage.showToast(mContext, listHTTPResultBase.getMsg());
                            }

                        }
                    });

        } else {
            // The group-buying request always sends type 2 and the group's sn_buying; its success
            // path goes straight to the payment popup with no zero-amount check.
            if (mData != null) {
                Map<String, Object> map = new HashMap<>();//增加参数
                map.put("goods_id", mGoodsId);
                map.put("turnover", mNum);
                map.put("type", 2);
                map.put("mobile", mMobile);
                map.put("sn_buying", mData.getSn_buying());
                map.put("company", mCompanyName);
                map.put("invoice_num", mShuihao);
                map.put("time", time);
                String x = "company=" + mCompanyName + "&goods_id=" + mData.getGoods_id() + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY&mobile=" + mMobile + "&sn_buying=" + mData.getSn_buying() + "&time=" + time + "&turnover=" + mNum + "&type=2";

                Log.e("dddddddd", x);
                String s6 = SHA1.encode(x);
                String sign = MD5Utils.encode(s6).toUpperCase();

                map.put("sign", sign);
                ApiClient.getApi().groupBuyingPay(map)
                        .subscribe(new Subscriber<Order>() {

                            @Override
                            public void onCompleted() {


                            }

                            @Override
                            public void onError(Throwable e) {
                                ShowMessage.showToast(mContext, "下单失败");


                            }

                            @Override
                            public void onNext(Order listHTTPResultBase) {
                                if (listHTTPResultBase.getCode() == 0) {
                                    // The response data is kept in mOrdersData before the payment
                                    // popup opens.
                                    mOrdersData = listHTTPResultBase.getData();
                                    Log.e("拼团购买确认订单", listHTTPResultBase.toString());

                                    changeIcon(listHTTPResultBase.getData().getOrder_id(), listHTTPResultBase.getData().getAmount(), listHTTPResultBase.getData().getDiscount_amount());
                                } else {
                                    ShowMessage.showToast(mContext, listHTTPResultBase.getMsg());
                                }

                            }
                        });


            } else {


                Map<String, Object> map = new HashMap<>();//增加参数
                map.put("id", mGoodsId);
                map.put("number", mNum);
                map.put("mobile", mMobile);
                map.put("company", mCompanyName);
                map.put("invoice_num", mShuihao);
                if (mId != 0) {
                    map.put("ticket_id", mId);
                }

                map.put("time", time);

                String s = "";
                if (mId != 0) {
                    s = "company=" + mCompanyName + "&id=" + mGoodsId + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY&mobile=" + mMobile + "&number=" + mNum + "&ticket_id=" + mId +
                            "&time=" + time;

                } else {
                    s = "company=" + mCompanyName + "&id=" + mGoodsId + "&invoice_num=" + mShuihao + "&key=YOUR_SIGN_KEY&mobile=" + mMobile + "&number=" + mNum + "&time=" + time;

                }


                String s6 = SHA1.encode(s);

                Log.e("dddddddddddd", s);
                String sign = MD5Utils.encode(s6).toUpperCase();

                map.put("sign", sign);

                ApiClient.getApi().confirmOrder(map)
                        .subscribe(new Subscriber<Order>() {

                            @Override
                            public void onCompleted() {


                            }

                            @Override
                            public void onError(Throwable e) {
                                ShowMessage.showToast(mContext, "下单失败");


                            }

                            @Override
                            public void onNext(Order listHTTPResultBase) {
                                if (listHTTPResultBase.getCode() == 0) {
                                    // A free plain order opens the order detail directly and
                                    // closes this screen, without calling the finish endpoint.
                                    if (listHTTPResultBase.getData().getAmount().equals("0")) {
                                        ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, listHTTPResultBase.getData().getOrder_id());
                                        finish();
                                    } else {
                                        changeIcon(listHTTPResultBase.getData().getOrder_id(), listHTTPResultBase.getData().getAmount(), listHTTPResultBase.getData().getDiscount_amount());
                                    }
                                } else {
                                    ShowMessage.showToast(mContext, listHTTPResultBase.getMsg());
                                }

                            }
                        });
            }
        }

    }

    /**
     * Posts the order id as a string to the finish endpoint; on a response it toasts the server
     * message, opens the order detail and closes this screen, while on error it only toasts and
     * stays.
     */
    private void getFinish(int id) {

        Map<String, Object> mapParam = new HashMap<String, Object>();
        String userCityHistoryJson = id + "";
        mapParam.put("id", userCityHistoryJson);

        ApiClient.getApi().finish(mapParam).subscribe(response -> {
            int code = response.getCode();
            String msg = response.getMsg();
            ToastUtil.showToast(mContext, msg.toString());
            ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, id);
            finish();
        }, e -> ShowMessage.showToast(mContext, "绑定失败"));

    }

    /**
     * Total after the confirmed coupon; its initial 10000.0 is replaced when a coupon is confirmed
     * in the popup.
     */
    private double zongjia = 10000.0;

    /**
     * Opens the payment-method popup for the created order. It resets the method to WeChat, stores
     * the order id for later callbacks and dismisses any earlier popup, then builds a new one that
     * slides up from the bottom over 200 ms. It fills in the amount and discount and routes the
     * pay button to wxPay or aliPay.
     */
    private void changeIcon(int datasTemp, String amount, String discount_amount) {
        zhifu = 1;
        orderId = datasTemp;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupView = View.inflate(this, R.layout.popwindow_zhifu, null);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BitmapDrawable dw = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(dw);
        // The Y delta goes from 1.0 to 0.0 of the parent height, so the content starts one full
        // height below and ends in place.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        ImageView weixin = (ImageView) popupView.findViewById(R.id.weixin);
        ImageView allPayIv = (ImageView) popupView.findViewById(R.id.allPayIv);
        TextView tv_jiage = (TextView) popupView.findViewById(R.id.tv_jiage);
        TextView yajinTv = (TextView) popupView.findViewById(R.id.yajinTv);
        TextView preferential = (TextView) popupView.findViewById(R.id.preferential);
        TextView tvJine = (TextView) popupView.findViewById(R.id.tv_jine);

        TextView tanchuan = (TextView) popupView.findViewById(R.id.tanchuan);
        TextView name = (TextView) popupView.findViewById(R.id.name);


        Button button = (Button) popupView.findViewById(R.id.pay);
        tv_jiage.setText("¥" + amount);
        preferential.setText("(已优惠¥" + discount_amount + ")");
        tvJine.setText("全款金额");
        yajinTv.setVisibility(View.GONE);
        preferential.setVisibility(View.VISIBLE);
        name.setText("在线支付");
        yajinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fig) {
                    tanchuan.setVisibility(View.VISIBLE);
                    fig = false;
                } else {
                    tanchuan.setVisibility(View.GONE);
                    fig = true;
                }


            }
        });

        tv_jiage.setText("¥" + amount);

        // The finish control asks through InputzhifuDialog; its setNum callback opens the order
        // detail and closes this screen, while setNum1 does nothing.
        popupView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new InputzhifuDialog(ServiceOrderConfirmActivity1.this.mContext) {
                    @Override
                    protected void setNum() {
                        ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderId);
                        finish();
                    }

                    @Override
                    protected void setNum1() {

                    }
                }.show();
            }
        });
        // The two rows and the two icons all set zhifu, and the icons mirror it: WeChat selected
        // for 1, Alipay for 2.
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
        // The WeChat path stores 5 under "fig" in SPUtils before starting payment and passes the
        // order id as a string; the Alipay path reads the same id from orderId.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu == 1) {
                    SPUtils.put(ServiceOrderConfirmActivity1.this, "fig", 5);
                    wxPay("" + datasTemp);
                } else {
                    aliPay();
                }
            }
        });

        // The popup is anchored to the pay button's window at the bottom center, and the slide
        // animation starts right after it is shown.
        popupWindow.showAtLocation(tv_zhifu, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Asks the server for WeChat prepay data for the order and copies the returned JSON fields
     * into a PayReq sent through msgApi, which registWx set up. A null payload or an error gets a
     * failure toast. Nothing here waits for the payment result; the screen reacts to it only
     * through its two broadcast receivers.
     */
    private void wxPay(String datasTemp) {
        HashMap<String, Object> map = new HashMap<>();//增加参数
        map.put("order_id", datasTemp);
        map.put("type", 2);
        ApiClient.getApi().wxPayOrder(map)
                .map(ApiClient::map)
                .subscribe(jsText -> {
                    if (jsText != null) {
                        JSONObject map1 = JSONObject.parseObject(jsText);
                        PayReq req = new PayReq();
                        req.appId = map1.getString("appid");
                        req.partnerId = map1.getString("partnerid");
                        req.prepayId = map1.getString("prepayid");
                        req.packageValue = map1.getString("package");
                        req.nonceStr = map1.getString("noncestr");
                        req.timeStamp = map1.getString("timestamp");
                        req.sign = map1.getString("sign");
                        msgApi.sendReq(req);
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        ProgressUtils.dismiss();
                    }
                }, e -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * Requests Alipay order info and shows a loading state meanwhile. payV2 blocks until the user
     * leaves the payment page, so it runs on its own thread. Its result map is posted to handler1
     * with SDK_PAY_FLAG, so the outcome is handled on the main thread.
     */
    private void aliPay() {
        HashMap<String, Object> map = new HashMap<>();//增加参数
        map.put("order_id", orderId);
        map.put("type", 2);
        showLoading("提交订单中");
        ApiClient.getApi().aliPayOrder(map)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {
                        //调用支付宝支付
                        dismissLoading();
                        Thread payThread = new Thread() {
                            @Override
                            public void run() {
                                //支付的动作
                                PayTask alipay = new PayTask(ServiceOrderConfirmActivity1.this.mContext);
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                //返回的结果
                                android.os.Message msg = new android.os.Message();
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

    /**
     * 当前时间戳（毫秒）
     */
    public synchronized static String getAuth() {
        // Returns the current epoch milliseconds as a decimal string, such as "1234567890123";
        // callers take one value and use it in both the request map and the signed text.
        long now = System.currentTimeMillis();
        String s = now + "";
        return s;
    }

    /**
     * Created and registered at the end of initViews, unregistered in onDestroy.
     */
    private PaySuccessReceiver paySuccessReceiver;
    private PayFailedReceiver payFailedReceiver;

    /**
     * Both receivers and the EventBus registration are removed here, each only if it was set up,
     * so the destroyed screen receives no more broadcasts or coupon events.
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initTitleBar() {
        titleTV.setText("收银台");
    }

    /**
     * Besides reading the extras, it sets the unpaid-amount label and hides the quantity row.
     */
    private void handleIntent() {
        mNum = getIntent().getStringExtra("num");
        mGoodsId = getIntent().getStringExtra("id");
        mData = (GroupDetailBean) getIntent().getSerializableExtra("data");
        mType = getIntent().getStringExtra("type");
        tv_heji.setText("未支付金额:");
        numberLl.setVisibility(View.GONE);
    }

    /**
     * 初始化支付失败相关
     */
    private void initPayFailedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, intentFilter);
    }

    /**
     * 初始化支付成功相关
     */
    private void initPaySuccessReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.fatrabbit.doneService5");
        paySuccessReceiver = new PaySuccessReceiver();
        registerReceiver(paySuccessReceiver, intentFilter);
    }

    /**
     * On a failure broadcast it clears any loading state, opens the detail for the current orderId
     * and closes this screen.
     */
    public class PayFailedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoading();
            ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderId);
            finish();
        }

    }

    /**
     * The isFinishing check keeps the success dialog from opening on a screen that is already
     * closing.
     */
    public class PaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ServiceOrderConfirmActivity1.this.isFinishing()) {
                PaySuccessDialog();
            }
        }
    }

    /**
     * Shows the success dialog; its onGo opens the order detail for orderId before closing, while
     * finishs only closes this screen.
     */
    public void PaySuccessDialog() {
        mPaySuccessDialog = new PaySuccessDialog(mContext) {
            @Override
            public void onGo() {
                ServiceOrderDetailsActivity.startOrderDetailActivity(mContext, orderId);
                finish();
            }

            @Override
            public void finishs() {
                finish();

            }

        };
        mPaySuccessDialog.show();
    }

    /**
     * Creates the WeChat API handle without an app id, then registers the app id so that sendReq
     * in wxPay can reach the WeChat app.
     */
    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        //将应用的appId注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");

    }
}
