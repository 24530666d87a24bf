/*
 * Runs the order-confirmation step for one SKU: it reads the SKU, goods id, quantity and tag from
 * the launching intent, loads price lines and a delivery address, auto-applies the first available
 * coupon, and lets the user choose an invoice, payment mode and coupon. Pressing submit builds a
 * parameter map plus a matching alphabetical sign string, creates the order through ApiClient,
 * then either opens the order details, jumps to the order list, or shows a payment popup that
 * starts WeChat or Alipay. Coupon choice is shared through EventBus-fed fields (list1, select,
 * iss), the confirmed id mId and the computed total zongjia. Payment outcomes come back through a
 * main-thread Handler for Alipay and two registered broadcast receivers, each of which sends the
 * user to the order list and finishes the screen.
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
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Address;
import com.norlabex.rabbit.model.CarGoods;
import com.norlabex.rabbit.model.CouponInfo;
import com.norlabex.rabbit.model.GoodsBanner;
import com.norlabex.rabbit.model.GoodsDetail;
import com.norlabex.rabbit.model.GoodsOrderType;
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.model.Order;
import com.norlabex.rabbit.model.OrderGoodsInfo;
import com.norlabex.rabbit.model.PayType;
import com.norlabex.rabbit.model.Ticket;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DiscountOrderAdapter;
import com.norlabex.rabbit.ui.adapter.ShoppingCarAdapter1;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.views.CustomExpandableListView;
import com.norlabex.rabbit.views.CustomIndicators;
import com.norlabex.rabbit.views.DisDesDialog;
import com.norlabex.rabbit.views.InputJiFenZhiFuDialog;
import com.norlabex.rabbit.views.InputzhifuDialog;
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
 * The overridden getLayoutId and initViews hooks, and the inherited mSession, mContext,
 * showLoading and dismissLoading, come from BaseActivity's chain; initViews is where every setup
 * step below is started.
 */
public class GoodsDetermineOrderPageActivity extends BaseActivity {


    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;

    @BindView(R.id.updateAddressIV)
    ImageView updateAddressIV;

    /**
     * The address list screen is started with REQUEST_CODE_ADDRESS, and onActivityResult only
     * applies a returned address when the result code equals RESULT_CODE_ADDRESS.
     */
    public static final int REQUEST_CODE_ADDRESS = 1;
    public static final int RESULT_CODE_ADDRESS = 2;
    /**
     * Paired with RESULT_CODE_TICKET in onActivityResult, where a match stores the returned Ticket
     * in currentTicket.
     */
    private static final int REQUEST_CODE_TICKET = 3;
    public static final int RESULT_CODE_TICKET = 4;
    /**
     * The message code aliPay's worker thread uses to post its result map; handleMessage ignores
     * any other code.
     */
    private static final int SDK_PAY_FLAG = 100;

    /**
     * SKU id from the intent extra "id", sent as sku_id in price, order and sign strings;
     * onDestroy resets it to an empty string.
     */
    private String id;
    @BindView(R.id.isTikectIv)
    ImageView isTikectIv;

    @BindView(R.id.addAddressLl)
    LinearLayout addAddressLl;
    @BindView(R.id.addressRl)
    RelativeLayout addressRl;

    @BindView(R.id.consigneeTV)
    TextView mPsersonTv;
    @BindView(R.id.mobileTV)
    TextView mobileTV;
    @BindView(R.id.addressTV)
    TextView mAddressTv;
    @BindView(R.id.titleTV)
    TextView mTitieTv;
    /**
     * Invoice toggle flipped by isTikectIv and ll_fapiao; when true, tv_zhifu refuses to submit
     * without a company name and tax number and, unless is_points is 1, adds both to the order.
     */
    private boolean isTicket;
    @BindView(R.id.ticketInfoLL)
    LinearLayout ticketInfoLL;
    @BindView(R.id.allPayIv)
    ImageView allPayIv;
    @BindView(R.id.noAllpayIv)
    ImageView noAllpayIv;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    /**
     * Delivery address used for address_id; submit stops with a toast while it is null, and it is
     * filled by initDelivery or by the address picker result.
     */
    Address mCurrentAddress;
    @BindView(R.id.companyNameEt)
    EditText companyNameEt;
    @BindView(R.id.shuihaoEt)
    EditText shuihaoEt;
    @BindView(R.id.beizhuEt)
    EditText beizhuEt;
    @BindView(R.id.ll_fapiao)
    LinearLayout ll_fapiao;

    private GoodsDetail goodsDetail;
    private PaySuccessReceiver paySuccessReceiver;

    private DecimalFormat decimalFormat;
    private List<PayType> payTypeList;
    private PayType currentPayType;
    private String auth;
    private int orderId;

    /**
     * 1 selects full online payment (paired with pay_type 0) and 0 selects offline payment (paired
     * with pay_type 4); changeIcon also reads it to pick the popup's amount labels.
     */
    private int is_full_pay = 1;
    /**
     * Method chosen inside the changeIcon popup: 1 sends the order to wxPay, any other value to
     * aliPay; changeIcon resets it to 1 each time it builds the popup.
     */
    private int zhifu = 1;
    /**
     * Order payment type sent to the server; this class writes 0, 4 and 5, tv_zhifu's callback
     * treats 5 as a points order, and startPay switches on 1 to 4.
     */
    private int pay_type = 0;

    private int count = 1;

    private Ticket currentTicket;
    /**
     * Toggle for the tanchuan text inside the payment popup; true means the next tap on yajinTv
     * shows it.
     */
    private boolean fig = true;
    /**
     * Set true by getCoupon1 when it auto-applies the first coupon, and consumed by the next
     * "location" event so that one event keeps select false.
     */
    private boolean iss =false;


    @BindView(R.id.allpay)
    LinearLayout allpay;
    @BindView(R.id.allpay1)
    LinearLayout allpay1;

    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.pointCountTv)
    TextView pointCountTv;
    @BindView(R.id.pointsLl)
    LinearLayout pointsLl;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.parentLl)
    LinearLayout parentLl;
    @BindView(R.id.tv_lijian)
    TextView tv_lijian;
    @BindView(R.id.payDiscountTv)
    TextView payDiscountTv;
    @BindView(R.id.discountRls)
    RelativeLayout discountRls;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.tv_zhifu)
    TextView tv_zhifu;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_total_price1)
    TextView tv_total_price1;
    @BindView(R.id.elv_shopping_car)
    CustomExpandableListView elvShoppingCar;
    @BindView(R.id.quankuanLl)
    LinearLayout quankuanLl;
    @BindView(R.id.jifen)
    RelativeLayout jifen;
    @BindView(R.id.jifenzhifu)
    RelativeLayout jifenzhifu;
    @BindView(R.id.payTv)
    TextView payTv;
    @BindView(R.id.zhifu)
    RelativeLayout zhifu1;
    @BindView(R.id.jiage)
    TextView jiage;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.numjifen)
    TextView numjifen;
    @BindView(R.id.ticktLl)
    LinearLayout ticktLl;

    /**
     * Quantity string from the intent extra "num"; passed unchanged as number to the price request
     * and, when tag is not 1, to the order and its sign string.
     */
    private String num1;
    private ShoppingCarAdapter1 adapter1;
    private List<OrderGoodsInfo.DataBean.ListBean> datas;
    /**
     * Filled from the last price group in initData1, as are pay_price and type below; pay_price is
     * the string that coupon maths parses with Double.parseDouble.
     */
    private int number;
    private String pay_price;
    private int type;
    /**
     * Read by tv_zhifu and startPay; a value of 1 drops invoice fields from the order and sends
     * startPay straight to order details.
     */
    private int is_points;
    /**
     * Points balance of the session user, set to 0 in handleIntent when no user is stored, and
     * shown in tv_jifen for points goods.
     */
    private int points_amount;
    private TranslateAnimation animation;
    private View popupView;
    private PopupWindow popupWindow;
    private DisDesDialog mDisDesDialog;
    private IWXAPI msgApi;
    /**
     * Intent extra "tag" defaulting to 0; when it is 1 tv_zhifu leaves number out of both the
     * params map and the sign string.
     */
    private int tag;
    private PayFailedReceiver payFailedReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order_confirm1;
    }


    /**
     * Created during construction on the main thread, so the default Handler constructor binds it
     * to the main looper and handleMessage can touch views even though aliPay posts from a worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultInfo = result.get("resultStatus");
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // Both outcomes leave this screen for the full order list; only the
                        // success status adds a toast before navigating.
                        ShowMessage.showToast(GoodsDetermineOrderPageActivity.this, "支付成功");
                        MyOrderListActivity.startOrderaListActivity(mContext, GoodsOrderType.ALL, null);
                        finish();
                    } else {
                        MyOrderListActivity.startOrderaListActivity(mContext, GoodsOrderType.ALL, null);
                        finish();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Coupons from the latest couponList response; list.get(0) is the default ticket used whenever
     * no coupon id has been confirmed and select is false.
     */
    private List<CouponInfo.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Id of the coupon confirmed through the popup's OK button; 0 means none was confirmed, which
     * makes submit fall back to list.get(0) or no ticket.
     */
    private int mId;
    private int newCount = 1;
    /**
     * Amount after the applied coupon, clamped at 0; it starts at 10000.0 and is only rewritten by
     * getCoupon1 or the popup's OK button, so until then the zero-total check in tv_zhifu's order
     * callback does not match.
     */
    private double zongjia = 10000.0;
    private boolean mIsFirst = true;
    private boolean it = false;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters here: auth is taken once and reused as time in every signed request,
        // EventBus is registered before any coupon event can arrive, decimalFormat must exist
        // before any callback formats a total, and handleIntent must fill id, num1 and mGoodsId
        // before initData1 sends them.
        mTitieTv.setText("确认订单");
        auth = getAuth();
        EventBus.getDefault().register(this);

        decimalFormat = new DecimalFormat("0.00");
        handleIntent();
        initData1();
        initDelivery();
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
    }

    /**
     * Coupon most recently posted through EventBus to getData; cleared by a "location" event, and
     * its presence switches submit to the list1 branches of the ticket rules.
     */
    private  CouponInfo.DataBean.ListBean list1;

    /**
     * EventBus delivers this on the main thread, so it can replace list1 without synchronisation;
     * the value is only applied to mId and the totals when the popup's OK button is pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(CouponInfo.DataBean.ListBean list) {
        list1 = list;
    }
    /**
     * When true, submit leaves out the default ticket list.get(0); it only matters while mId is 0.
     */
    private boolean select = false;

    /**
     * Only the string "location" has an effect: it clears list1, and if iss is set it consumes iss
     * and leaves select false, otherwise it sets select true. For example, after getCoupon1
     * auto-applies a coupon the first such event keeps the default ticket, and a second one
     * suppresses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataLocation(String s) {
        if ("location".equals(s)){
            list1 = null;
            if (iss==true){
                select = false;
                iss = false;
            }else {
                select = true;

            }
        }

    }

    /**
     * Requests prices for the SKU and quantity, fills the goods list, switches the layout between
     * normal and points goods, writes the count and totals, and only then calls getCoupon1,
     * because the coupon request signs the pay_price set here.
     */
    private void initData1() {
        adapter1 = new ShoppingCarAdapter1(this);
        elvShoppingCar.setAdapter(adapter1);
        Map<String, Object> map = new HashMap<>();
        map.put("sku_id", id);

        if (num1!=null){
            Log.e("odb", "initData1: "+num1 );
        }
        map.put("number", num1);
        ApiClient.getApi().shopGetPrice1(map)
                .subscribe(new Subscriber<OrderGoodsInfo>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Log.e("odb", "onError: " +e.toString());
                    }

                    @Override
                    public void onNext(OrderGoodsInfo data) {
                        // A non-zero code only shows the server message; the lists, labels and
                        // coupons are left untouched, and onError only logs.
                        if (data.getCode() == 0) {
                            datas = data.getData().getList();
                            Log.e("odb", "onNext: "+data.getMsg() );
                            initExpandableListViewData(datas);
                            // Each pass overwrites number and type, so after the loop number is
                            // the last group's count, pay_price the last group's total_price and
                            // type the type of the last goods item of the last group; with two
                            // groups of counts 1 and 3, number ends as 3.
                            for (int i = 0; i < data.getData().getList().size(); i++) {
                                number = data.getData().getList().get(i).getNumber();
                                if (i == data.getData().getList().size() - 1) {
                                    pay_price = data.getData().getList().get(i).getTotal_price();
                                }
                                for (int j = 0; j < data.getData().getList().get(i).getGoodsList().size(); j++) {
                                    type = data.getData().getList().get(i).getGoodsList().get(j).getType();
                                }
                            }

                            // Type 2 shows the points layout, while 1 and any other value show the
                            // same online layout with coupons, full-payment choice and invoice
                            // section.
                            if (type == 1) {
                                quankuanLl.setVisibility(View.VISIBLE);
                                ticktLl.setVisibility(View.VISIBLE);
                                jifen.setVisibility(View.GONE);
                                zhifu1.setVisibility(View.VISIBLE);
                                jifenzhifu.setVisibility(View.GONE);
                            } else if (type == 2) {
                                // Marks the order as a points order, which tv_zhifu's callback
                                // routes to order details instead of a payment popup; coupons and
                                // the full-payment and invoice rows are hidden for this type.
                                pay_type = 5;
                                discountRls.setVisibility(View.GONE);
                                quankuanLl.setVisibility(View.GONE);
                                ticktLl.setVisibility(View.GONE);

                                jifen.setVisibility(View.VISIBLE);
                                jifenzhifu.setVisibility(View.VISIBLE);
                                zhifu1.setVisibility(View.GONE);
                                if (points_amount != 0) {
                                    tv_jifen.setText(points_amount + "");
                                } else {
                                    tv_jifen.setText("0");

                                }
                                if (number != 0) {
                                    numjifen.setText(number + "");
                                } else {
                                    numjifen.setText("");

                                }
                                if (pay_price != null) {
                                    tv_total_price1.setText(pay_price + "");
                                } else {
                                    tv_total_price1.setText("");
                                }
                            } else {
                                quankuanLl.setVisibility(View.VISIBLE);
                                ticktLl.setVisibility(View.VISIBLE);
                                jifen.setVisibility(View.GONE);
                                zhifu1.setVisibility(View.VISIBLE);
                                jifenzhifu.setVisibility(View.GONE);
                            }
                            if (number != 0) {
                                num.setText(number + "");
                            } else {
                                num.setText("");

                            }
                            if (pay_price != null) {
                                tv_total_price.setText("¥" + pay_price);
                            } else {
                                tv_total_price.setText("");
                            }


                            // Guarded by the first group's pay_price but displays that group's
                            // pay_discounts value.
                            if (data.getData().getList().get(0).getPay_price() != null) {
                                jiage.setText(data.getData().getList().get(0).getPay_discounts() + "");
                            }
                            // Runs after pay_price is assigned because getCoupon1 sends pay_price
                            // and includes it in the signed string.
                            getCoupon1();
                        } else ToastUtil.showToast(GoodsDetermineOrderPageActivity.this, data.getMsg());
                    }
                });
    }

    /**
     * Does nothing for a null or empty list; otherwise it expands every group once and blocks
     * group clicks so the groups stay open.
     */
    private void initExpandableListViewData(List<OrderGoodsInfo.DataBean.ListBean> datas) {
        if (datas != null && datas.size() > 0) {
            adapter1.setData(datas);
            for (int i = 0; i < adapter1.getGroupCount(); i++) {
                elvShoppingCar.expandGroup(i);//初始化商品为展开
            }
            elvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;//返回true表示点击无效，即无法关闭该group
                }
            });
        }
    }

    /**
     * Reads all launch extras; "id", "goodsId" and "num" are strings and may be null if absent,
     * while "tag" falls back to 0.
     */
    private void handleIntent() {
        goodsDetail = (GoodsDetail) getIntent().getSerializableExtra("goods");
        id = getIntent().getStringExtra("id");
        mGoodsId = getIntent().getStringExtra("goodsId");
        num1 = getIntent().getStringExtra("num");
        tag = getIntent().getIntExtra("tag", 0);

        UserInfo currentUser = mSession.getUserInfo();
        points_amount = 0;
        if (currentUser != null) {
            points_amount = currentUser.getPoints_amount();
        }
    }

    /**
     * Picks the delivery address in three steps: the session default, else the first saved address
     * (which also becomes the default), else the first address fetched from the server, which is
     * stored as both list and default.
     */
    private void initDelivery() {
        Address currentAddress = mSession.getDefaultAddress();

        if (currentAddress != null) {
            mCurrentAddress = currentAddress;
            mPsersonTv.setText(currentAddress.getConsignee());
            mobileTV.setText(currentAddress.getMobile());
            mAddressTv.setText(currentAddress.getProvince() + currentAddress.getCity() + currentAddress.getArea() + currentAddress.getAddress());
            addressRl.setVisibility(View.VISIBLE);
            addAddressLl.setVisibility(View.GONE);
            Log.e("TAG", "initDelivery: if " + currentAddress.getCity() + currentAddress.getProvince() + currentAddress.getArea() + currentAddress.getAddress());
        } else {
            // When no address is found anywhere, addressRl stays in its layout state and
            // mCurrentAddress stays null, so submit shows the choose-address toast.
            List<Address> addressList = mSession.getAddressList();
            if (addressList != null && addressList.size() > 0) {
                mCurrentAddress = addressList.get(0);
                mSession.setDefaultAddress(mCurrentAddress);
                mPsersonTv.setText(mCurrentAddress.getConsignee());
                mobileTV.setText(mCurrentAddress.getMobile());
                mAddressTv.setText(mCurrentAddress.getCity() + mCurrentAddress.getProvince() + mCurrentAddress.getArea() + mCurrentAddress.getAddress());
                addressRl.setVisibility(View.VISIBLE);
                addAddressLl.setVisibility(View.GONE);
                Log.e("TAG", "initDelivery: ifelse " + mCurrentAddress.getAddress());
            } else {
                // The server result is mapped through ApiClient::map before use; a failure only
                // dismisses the loading indicator.
                ApiClient.getApi()
                        .shopAddress()
                        .map(ApiClient::map)
                        .subscribe(addresses -> {
                            Log.e("TAG", "initDelivery: " + addresses.get(0).getAddress());
                            if (addresses != null && addresses.size() > 0) {
                                mSession.setAddressList(addresses);
                                mCurrentAddress = addresses.get(0);
                                mPsersonTv.setText(mCurrentAddress.getConsignee());
                                mobileTV.setText(mCurrentAddress.getMobile());
                                mAddressTv.setText(mCurrentAddress.getCity() + mCurrentAddress.getProvince() + mCurrentAddress.getArea() + mCurrentAddress.getAddress());
                                mSession.setDefaultAddress(mCurrentAddress);
                                addressRl.setVisibility(View.VISIBLE);
                                addAddressLl.setVisibility(View.GONE);
                            }
                        }, throwable -> dismissLoading());
            }
        }
    }

    /**
     * 返回类型为 2 的轮播图地址
     */
    private String getGoodsImage(List<GoodsBanner> banners) {
        // Returns the image URL of the first banner whose type is 2, or null when none matches or
        // the list is empty; imgUrl is overwritten on each pass, so only the matching banner's URL
        // is returned.
        String imgUrl = null;
        for (GoodsBanner banner : banners) {
            imgUrl = banner.getImg_url();
            if (banner.getType() == 2)
                return imgUrl;
        }
        return null;
    }


    /**
     * Any broadcast with this action dismisses loading and sends the user to the order list; the
     * receiver is unregistered in onDestroy.
     */
    private void initPayFailedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, intentFilter);
    }

    /**
     * 注册支付成功消息广播
     */
    private void initPaySuccessReceiver() {
        // Registered for the whole life of the screen so a payment completed elsewhere can close
        // it; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.fatrabbit.doneService");
        paySuccessReceiver = new PaySuccessReceiver();
        registerReceiver(paySuccessReceiver, intentFilter);

    }

    /**
     * The API object is created without an app id and then registered with one; wxPay later sends
     * its PayReq through this instance.
     */
    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * One handler for all bound clicks; tv_zhifu submits normal orders, tv_zhifu1 submits points
     * orders after a confirmation dialog, and the remaining ids toggle address, invoice, payment
     * mode and coupon state.
     */
    @OnClick({R.id.backIV, R.id.addressRl, R.id.ticketInfoLL, R.id.payTv, R.id.tv_zhifu, R.id.tv_zhifu1
            , R.id.allPayIv, R.id.noAllpayIv, R.id.isTikectIv, R.id.addAddressLl, R.id.allpay, R.id.allpay1, R.id.ll_fapiao, R.id.discountRls})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV://返回
                GoodsDetermineOrderPageActivity.this.finish();
                break;
            case R.id.addressRl://收货地址
            case R.id.addAddressLl:
                Intent intent = new Intent(GoodsDetermineOrderPageActivity.this, AddressListActivity.class);
                intent.putExtra("source", "select");
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.tv_zhifu:{
                // Both submit paths require an address first, since address_id and the sign string
                // read mCurrentAddress.getId().
                if (mCurrentAddress == null) {
                    ShowMessage.showToast(this, "请选择收货地址");
                    return;
                }
                Log.e("odb", "onClick: " + mCurrentAddress.getAddress());
                String s = shuihaoEt.getText().toString();
                String s1 = companyNameEt.getText().toString();

                // Company name is checked before tax number, so with both empty the user sees the
                // company prompt first.
                if (isTicket) {
                    if (TextUtils.isEmpty(s1)) {
                        ShowMessage.showToast(this, "请填写您的公司名称");
                        return;
                    }
                    if (TextUtils.isEmpty(s)) {
                        ShowMessage.showToast(this, "请填写您的公司税号");
                        return;
                    }
                }

                // The map holds the fields actually sent; the string str built below must list the
                // same fields, because sign is computed from str and added to this map.
                Map<String, Object> params = new HashMap<>();
                params.put("sku_id", id);
                // tag 1 omits number entirely, and every tag-1 sign string below omits number as
                // well.
                if (tag != 1) {
                    params.put("number", num1);
                }
                params.put("is_full_pay", is_full_pay);
                params.put("address_id", mCurrentAddress.getId());
                params.put("pay_type", pay_type);
                params.put("remark", beizhuEt.getText().toString());
                // Ticket rule: a confirmed mId wins; otherwise list.get(0) is used only if
                // tv_lijian does not show the text the popup writes when no coupon is chosen and
                // select is false. With list1 null, the list must also be non-empty, so an empty
                // list sends no ticket.
                if (list1 != null) {
                    if (mId != 0) {
                        params.put("ticket_id", mId);
                    } else {
                        if (!tv_lijian.getText().equals("未选择优惠劵") && !select) {
                            params.put("ticket_id", list.get(0).getId());
                        }
                    }
                } else {
                    if (list.size() > 0) {
                        if (!tv_lijian.getText().equals("未选择优惠劵")) {
                            if (mId != 0) {
                                params.put("ticket_id", mId);
                            } else {
                                if (!select) {
                                    params.put("ticket_id", list.get(0).getId());
                                }
                            }
                        }
                    }
                }

                // Invoice fields are added only when the invoice toggle is on and is_points is not
                // 1; the same condition gates company and invoice_num in every sign string.
                if (isTicket) {
                    if (is_points != 1) {
                        params.put("company", s1);
                        params.put("invoice_num", s);
                    }
                }
                // Uses the timestamp taken once in initViews, so repeated submits from one screen
                // send the same time value.
                params.put("time", auth);

                // Every branch assigned below lists its fields in ascending key order: address_id,
                // company, invoice_num, is_full_pay, key, number, pay_type, remark, sku_id,
                // ticket_id, time, with remark inserted as raw EditText text.
                String str;

                // The branches repeat the ticket, invoice and tag rules of the params map so that
                // str contains exactly the sent fields. For example, with tag 0, no invoice, list1
                // null, a coupon list whose first id is 7, mId 0 and select false, the string
                // gains number and ticket_id=7 but no company or invoice_num.
                if (tag != 1) {
                    if (list1 != null) {
                        if (mId != 0) {
                            if (isTicket && is_points != 1) {
                                str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                            } else {
                                str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                            }

                        } else {
                            if (!tv_lijian.getText().equals("未选择优惠劵")) {
                                if (!select) {
                                    if (isTicket && is_points != 1) {
                                        if (tag != 1) {
                                            str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                        } else {
                                            str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                        }

                                    } else {
                                        if (tag != 1) {
                                            str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                        } else {
                                            str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                        }
                                    }
                                } else {
                                    // Same fields as the neighbouring branches minus ticket_id,
                                    // with the invoice pair added inline only when the invoice
                                    // toggle is on and is_points is not 1.
                                    str = "address_id=" + mCurrentAddress.getId() + (isTicket && is_points != 1 ? "&company=" + s1 + "&invoice_num=" + s : "") + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                }
                            } else {
                                str = "address_id=" + mCurrentAddress.getId() + (isTicket && is_points != 1 ? "&company=" + s1 + "&invoice_num=" + s : "") + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                            }
                        }
                    } else {
                        if (list.size() > 0) {
                            if (!tv_lijian.getText().equals("未选择优惠劵")) {
                                if (mId != 0) {
                                    if (isTicket && is_points != 1) {
                                        str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                                    } else {
                                        str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                                    }
                                } else {
                                    if (!select) {
                                        if (isTicket && is_points != 1) {
                                            str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                        } else {
                                            str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                        }
                                    } else {
                                        str = "address_id=" + mCurrentAddress.getId() + (isTicket && is_points != 1 ? "&company=" + s1 + "&invoice_num=" + s : "") + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                    }
                                }
                            } else {
                                str = "address_id=" + mCurrentAddress.getId() + (isTicket && is_points != 1 ? "&company=" + s1 + "&invoice_num=" + s : "") + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                            }
                        } else {
                            if (isTicket && is_points != 1) {
                                str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                            } else {
                                str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                            }
                        }
                    }
                } else {
                    // tag 1 branches: the same ticket and invoice decisions as above, but every
                    // string leaves out number to match the params map.
                    if (isTicket && is_points != 1) {
                        if (tag != 1) {
                            if (list1 != null) {
                                if (mId != 0) {
                                    str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                                } else {
                                    if (!tv_lijian.getText().equals("未选择优惠劵")) {
                                        if (!select) {
                                            str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                        } else {
                                            str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                        }
                                    } else {
                                        str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                    }
                                }
                            } else {
                                if (list.size() > 0) {
                                    if (!tv_lijian.getText().equals("未选择优惠劵")) {
                                        if (mId != 0) {
                                            str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                                        } else {
                                            if (!select) {
                                                str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                            } else {
                                                str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                            }
                                        }
                                    } else {
                                        str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                    }
                                } else {
                                    str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                }
                            }
                        } else {
                            if (list1 != null) {
                                if (mId != 0) {
                                    str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                                } else {
                                    if (!tv_lijian.getText().equals("未选择优惠劵")) {
                                        if (!select) {
                                            str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                        } else {
                                            str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                        }
                                    } else {
                                        str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                    }
                                }
                            } else {
                                if (list.size() > 0) {
                                    if (!tv_lijian.getText().equals("未选择优惠劵")) {


                                        if (mId != 0) {
                                            str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                                        } else {
                                            if (!select) {
                                                str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                            } else {
                                                str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                            }
                                        }
                                    } else {
                                        str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                    }
                                } else {
                                    str = "address_id=" + mCurrentAddress.getId() + "&company=" + s1 + "&invoice_num=" + s + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                }
                            }
                        }
                    } else {
                        // No-invoice tag-1 strings: address, payment mode, type, remark, SKU,
                        // optional ticket and time only.
                        if (list1 != null) {
                            if (mId != 0) {
                                str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                            } else {
                                if (!tv_lijian.getText().equals("未选择优惠劵")) {
                                    if (!select) {
                                        str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                    } else {
                                        str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                    }
                                } else {
                                    str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                }
                            }
                        } else {
                            if (list.size() > 0) {
                                if (!tv_lijian.getText().equals("未选择优惠劵")) {
                                    if (mId != 0) {
                                        str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + mId + "&time=" + auth;
                                    } else {
                                        if (!select) {
                                            str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&ticket_id=" + list.get(0).getId() + "&time=" + auth;
                                        } else {
                                            str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                        }
                                    }
                                } else {
                                    str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                                }
                            } else {
                                str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                            }
                        }
                    }
                }

                // The sign is the MD5Utils digest of the SHA1 digest of str, upper-cased, and it
                // is sent as the sign parameter alongside the plain fields.
                String sign = MD5Utils.encode(SHA1.encode(str)).toUpperCase();
                Log.e("加密后", "submit: " + sign);

                params.put("sign", sign);

                Log.e("TAG", "onClick: 数量" + count + "全款或者线下" + is_full_pay + "地址id" + "pay_type" + pay_type);
                // Creates the order; a network error shows a toast and a non-zero code shows the
                // server message, leaving the screen open for another attempt.
                ApiClient.getApi()
                        .shopCreateOrder(params)
                        .subscribe(new Subscriber<Order>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                ShowMessage.showToast(mContext, "下单失败");
                            }

                            @Override
                            public void onNext(Order data) {
                                if (data.getCode() == 0) {
                                    // Points orders go straight to order details with the new
                                    // order id; this screen stays open on this path.
                                    if (pay_type == 5) {
                                        startActivity(new Intent(GoodsDetermineOrderPageActivity.this, OrderDetailsActivity.class)
                                                .putExtra("id", data.getData().getOrder_id())
                                                .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                                    } else {
                                        Log.e("orderdebug", "onNextzhidfufhzifu: " + decimalFormat.format(zongjia));
                                        // A total that formats to "0.00" (for example 0 or 0.004)
                                        // skips payment and opens the order list; otherwise
                                        // changeIcon shows the payment popup with the server's
                                        // amount and discount.
                                        if (decimalFormat.format(zongjia).equals("0.00")) {
                                            MyOrderListActivity.startOrderaListActivity(mContext, GoodsOrderType.ALL, null);
                                        } else
                                            changeIcon(data.getData().getOrder_id(), data.getData().getAmount(), data.getData().getDiscount_amount());
                                    }
                                } else {
                                    ShowMessage.showToast(mContext, data.getMsg());
                                }
                            }
                        });
            }//提交收货信息 ,创建订单
            break;
            // Points submit path: only the address is checked before the confirmation dialog, and
            // the invoice fields, coupon and tag rules are not applied.
            case R.id.tv_zhifu1:

                if (mCurrentAddress == null) {
                    ShowMessage.showToast(this, "请选择收货地址");
                    return;
                }
                // setNum runs when the dialog is confirmed and performs the whole submit; setNum1
                // is left empty.
                new InputJiFenZhiFuDialog(mContext) {
                    @Override
                    protected void setNum() {
                        Map<String, Object> params = new HashMap<>();
                        params.put("sku_id", id);
                        params.put("number", num1);
                        params.put("is_full_pay", is_full_pay);
                        params.put("address_id", mCurrentAddress.getId());
                        params.put("pay_type", pay_type);
                        params.put("remark", beizhuEt.getText().toString());
                        params.put("time", auth);
                        // Signed fields here are exactly the map's fields: address_id,
                        // is_full_pay, number, pay_type, remark, sku_id and time, in alphabetical
                        // order with the key segment.
                        String str = "address_id=" + mCurrentAddress.getId() + "&is_full_pay=" + is_full_pay + "&key=YOUR_SIGN_KEY&number=" + num1 + "&pay_type=" + pay_type + "&remark=" + beizhuEt.getText().toString() + "&sku_id=" + id + "&time=" + auth;
                        String sign = MD5Utils.encode(SHA1.encode(str)).toUpperCase();
                        Log.e("加密后", "submit: " + sign);

                        params.put("sign", sign);

                        Log.e("TAG", "onClick: 数量" + count + "全款或者线下" + is_full_pay + "地址id" + "pay_type" + pay_type);
                        ApiClient.getApi()
                                .shopCreateOrder(params)
                                .subscribe(new Subscriber<Order>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("aaaa", "onError: " + e.toString());

                                    }

                                    @Override
                                    public void onNext(Order data) {
                                        if (data.getCode() == 0) {
                                            // For pay_type 5 the details screen opens and this
                                            // screen finishes, then startPay still runs; its
                                            // switch has no case 5, so nothing further happens
                                            // unless is_points is 1.
                                            if (pay_type == 5) {
                                                startActivity(new Intent(GoodsDetermineOrderPageActivity.this,
                                                        OrderDetailsActivity.class)
                                                        .putExtra("id", data.getData().getOrder_id())
                                                        .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                                                finish();
                                            }
                                            startPay(data);
                                        } else {
                                            ToastUtil.showToast(GoodsDetermineOrderPageActivity.this, data.getMsg());
                                        }
                                    }
                                });
                    }

                    @Override
                    protected void setNum1() {
                    }
                }.show();

                break;
            // Both views share one toggle so the invoice row and its icon stay in step.
            case R.id.isTikectIv://是否开发票点击
            case R.id.ll_fapiao://是否开发票点击
                // Visibility is set from the old value before the flip, so the section is shown
                // exactly when isTicket becomes true.
                ticketInfoLL.setVisibility(isTicket ? View.GONE : View.VISIBLE);
                isTicket = !isTicket;
                isTikectIv.setImageResource(isTicket ? R.mipmap.select : R.mipmap.unselect);
                break;
            // Selecting full payment resets pay_type to 0; the guard skips work when full payment
            // is already chosen.
            case R.id.allPayIv://全款支付
                if (is_full_pay != 1) {
                    is_full_pay = 1;
                    pay_type = 0;
                    allPayIv.setImageResource(R.mipmap.select);
                    noAllpayIv.setImageResource(R.mipmap.unselect);
                }
                break;
            case R.id.allpay:
                //全款支付
                if (is_full_pay != 1) {
                    // Same effect as tapping allPayIv, so the row and its icon behave alike.
                    is_full_pay = 1;
                    pay_type = 0;
                    allPayIv.setImageResource(R.mipmap.select);
                    noAllpayIv.setImageResource(R.mipmap.unselect);
                }
                break;
            case R.id.allpay1:
                //线下支付
                if (is_full_pay != 0) {
                    // Offline payment pairs is_full_pay 0 with pay_type 4, which startPay routes
                    // to order details.
                    is_full_pay = 0;
                    pay_type = 4;
                    allPayIv.setImageResource(R.mipmap.unselect);
                    noAllpayIv.setImageResource(R.mipmap.select);
                }
                break;
            case R.id.noAllpayIv://线下支付
                if (is_full_pay != 0) {
                    is_full_pay = 0;
                    pay_type = 4;
                    allPayIv.setImageResource(R.mipmap.unselect);
                    noAllpayIv.setImageResource(R.mipmap.select);
                }
                break;
            // Always re-requests coupons before showing or re-showing the popup.
            case R.id.discountRls://选择优惠券
                getCoupon();
                break;
        }
    }

    /**
     * The coupon ViewPager lives in the popup window, not in the content view, so while pop exists
     * a lookup for R.id.viewpager through this activity is answered from the popup's view tree;
     * the pager's adapter is built on getSupportFragmentManager, which resolves views through the
     * activity.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (id == R.id.viewpager && pop != null) {
            return pop.findViewById(id);
        }
        return super.findViewById(id);
    }

    private View pop;

    /**
     * Builds and shows the coupon popup with two tabs (usable and unusable coupons) backed by
     * DiscountOrderAdapter; mParent must already be set because the popup is anchored to it.
     */
    private void showPopWindow(CouponInfo couponInfo, CouponInfo.DataBean.ListBean bean) {
        View popupView = View.inflate(this, R.layout.dialog_discount, null);
        // Stored before anything else so findViewById can reach the popup's ViewPager once the
        // adapter starts looking for it.
        pop = popupView;
        int[] screenPixel = DensityUtil.getScreenPixel(FRApplication.getContext());
        int windowHeight = screenPixel[1];

        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Shown at the bottom with a 20px offset before its content is wired, so the isShowing
        // check further down is true and the darker status bar colour is applied.
        mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 20);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        RelativeLayout relaRl = popupView.findViewById(R.id.relaRl);
        ViewGroup.LayoutParams layoutParams = relaRl.getLayoutParams();
        // Sizes the list area to 80% of the screen height; a screen 2000px tall gives 1600px.
        layoutParams.height = (int) (windowHeight * 0.8f);
        //确定所选优惠券
        popupView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming applies the EventBus-posted list1: mId takes its id and zongjia
                // becomes pay_price minus the coupon price; with no list1 the label is reset and
                // the total returns to pay_price.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (list1 != null) {
                    mId = list1.getId();
                    tv_lijian.setText("已优惠￥" + list1.getPrice());
                    // pay_price must already hold a number from initData1; Double.parseDouble
                    // fails on a null or non-numeric string.
                    double price = Double.parseDouble(pay_price);
                    float price1 = ConvertUtil.convertToFloat(list1.getPrice(), 0);
                    zongjia = price - price1;

                    // Negative results are clamped to zero: pay_price "100.00" with a coupon of
                    // "120" gives -20.0, stored as 0 and shown as 0.00.
                    if (zongjia <= 0) {
                        zongjia = 0;
                        tv_total_price.setText(decimalFormat.format(zongjia));
                    } else {
                        tv_total_price.setText(decimalFormat.format(zongjia));
                    }

                } else {
                    tv_lijian.setText("未选择优惠劵");
                    zongjia = Double.parseDouble(pay_price);
                    tv_total_price.setText(pay_price);
                }
            }
        });

        // 点击空白处取消窗口
        popupView.findViewById(R.id.views).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // While the popup is up the status bar is tinted with a translucent dark colour; the
        // dismiss listener below restores white.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            StatusBarUtil.setColor(this, Color.parseColor("#70000000"), 0);
        }

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                StatusBarUtil.setColor(mContext, getResources().getColor(R.color.white), 0);

            }
        });
        popupView.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        popupView.findViewById(R.id.des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDisDesDialog = new DisDesDialog(mContext);
                mDisDesDialog.show();
            }
        });

        ViewPager mViewPager = popupView.findViewById(R.id.viewpager);
        MagicIndicator indicator = popupView.findViewById(R.id.indicator);
        // Tab order matters: index 0 is type 1 with the use_total count, index 1 is type 2 with
        // the not_total count, and title clicks select the page with the same index.
        final List<IndicatorType> indicatorTypes = new ArrayList<>();
        IndicatorType indicatorType = new IndicatorType();
        indicatorType.setType(1);
        Log.e("zczxcz", "showPopWindow: " + couponInfo.getData().getNot_total() + "  " + couponInfo.getData().getUse_total());
        indicatorType.setName("可用优惠券(" + couponInfo.getData().getUse_total() + ")");
        IndicatorType indicatorType1 = new IndicatorType();
        indicatorType1.setType(2);
        indicatorType1.setName("不可用优惠券(" + couponInfo.getData().getNot_total() + ")");

        indicatorTypes.add(indicatorType);
        indicatorTypes.add(indicatorType1);

        DiscountOrderAdapter discountOrderAdapter = new DiscountOrderAdapter(getSupportFragmentManager());
        // The adapter receives the coupon data, goods id, pay_price and the currently posted
        // coupon, plus the constant 1, to build its pages.
        discountOrderAdapter.setData(indicatorTypes, couponInfo, mGoodsId, pay_price, bean, 1);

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
                int[] pixel = DensityUtil.getScreenPixel(context);
                // Each title takes an equal share of the screen width: on a 1080px wide screen the
                // two tabs are 540px each.
                simplePagerTitleView.setWidth(pixel[0] / indicatorTypes.size());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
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
        // ViewPagerHelper.bind keeps the indicator in step with swipes, and the title click
        // listeners move the pager in the other direction.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * Stores the order id for aliPay, then routes by points flag and pay_type: points orders and
     * pay types 3 and 4 open order details and finish, 1 and 2 start WeChat or Alipay, and any
     * other value does nothing.
     */
    private void startPay(Order data) {
        orderId = data.getData().getOrder_id();
        if (is_points == 1) {
            startActivity(new Intent(GoodsDetermineOrderPageActivity.this, OrderDetailsActivity.class)
                    .putExtra("id", orderId)
                    .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
            finish();
            return;
        }
        switch (pay_type) {
            case 1: // 微信支付
                wxPay("");
                break;
            case 2: // 支付宝支付
                aliPay();
                break;
            case 3:
                startActivity(new Intent(this, OrderDetailsActivity.class)
                        .putExtra("id", orderId)
                        .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                finish();
                break;
            case 4: // 线下支付
                startActivity(new Intent(this, OrderDetailsActivity.class)
                        .putExtra("id", orderId)
                        .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                finish();
                break;
        }

    }

    /**
     * 微信支付
     */
    private void wxPay(String orderId) {
        // Asks the server for WeChat payment parameters for the given order id; a null mapped
        // result or an error dismisses progress and shows a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("type", 1);
        ApiClient.getApi()
                .wxPayOrder(map)
                .map(ApiClient::map)
                .subscribe(result -> {
                    if (result != null) {
                        // The result is a JSON string whose appid, partnerid, prepayid, package,
                        // noncestr, timestamp and sign keys are copied unchanged into the PayReq.
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        PayReq request = new PayReq();
                        request.appId = jsonObject.getString("appid");
                        request.partnerId = jsonObject.getString("partnerid");
                        request.prepayId = jsonObject.getString("prepayid");
                        request.packageValue = jsonObject.getString("package");
                        request.nonceStr = jsonObject.getString("noncestr");
                        request.timeStamp = jsonObject.getString("timestamp");
                        request.sign = jsonObject.getString("sign");
                        // Hands the request to the WeChat app; the outcome arrives later through
                        // the success or failure broadcasts registered in initViews.
                        msgApi.sendReq(request);
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        ProgressUtils.dismiss();
                    }
                }, error -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        // Uses the orderId field, so startPay or changeIcon must have set it first; the loading
        // indicator covers the server request and is dismissed before the Alipay flow starts.
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("type", 1);
        showLoading("提交订单中");
        ApiClient.getApi()
                .aliPayOrder(map)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {
                        dismissLoading();

                        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a
                        // separate thread and passes its result map back through handler as an
                        // SDK_PAY_FLAG message.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(GoodsDetermineOrderPageActivity.this);
                                Map<String, String> result = alipay.payV2(payInfo, true);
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
                }, error -> {
                    dismissLoading();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * Converts each cart item's id with Integer.valueOf and keeps the list order; an empty input
     * gives an empty list.
     */
    private List<Integer> getCarIds(List<CarGoods> carGoods) {
        List<Integer> carids = new ArrayList<>();
        for (CarGoods carGood : carGoods) {
            carids.add(Integer.valueOf(carGood.getId()));
        }
        return carids;
    }

    /**
     * Returns the first entry marked selected, or null when none is selected or the list is empty.
     */
    private PayType getSelectPayType(List<PayType> payTypeList) {
        for (PayType payType : payTypeList) {
            if (payType.isSelected()) {
                return payType;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an address result with the matching request and result codes and non-null data
        // replaces the address; it also becomes the session default.
        if (REQUEST_CODE_ADDRESS == requestCode && RESULT_CODE_ADDRESS == resultCode) {
            if (data != null) {
                mCurrentAddress = (Address) data.getSerializableExtra("address");
                mPsersonTv.setText(mCurrentAddress.getConsignee());
                mobileTV.setText(mCurrentAddress.getMobile());
                mAddressTv.setText(mCurrentAddress.getProvince()+mCurrentAddress.getCity() + mCurrentAddress.getArea() + mCurrentAddress.getAddress());
                mSession.setDefaultAddress(mCurrentAddress);
                addressRl.setVisibility(View.VISIBLE);
                addAddressLl.setVisibility(View.GONE);
            }
        } else if (REQUEST_CODE_TICKET == requestCode && RESULT_CODE_TICKET == resultCode) {
            if (data != null) {
                // The ticket is read only for its company here; nothing else in this class
                // consumes currentTicket.
                currentTicket = (Ticket) data.getSerializableExtra("ticket");
                currentTicket.getCompany();
            }
        }

    }

    /**
     * Inner class so it can finish this activity; the isFinishing check stops a late broadcast
     * from opening a second order list.
     */
    public class PaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                MyOrderListActivity.startOrderaListActivity(mContext, GoodsOrderType.ALL, null);
                finish();
            }

        }
    }

    /**
     * Goods id from the intent extra "goodsId", sent and signed with both coupon requests and
     * passed to the coupon adapter.
     */
    private String mGoodsId;
    /**
     * Coupon popup, kept after dismissal so getCoupon can show it again; popupWindow above holds
     * the separate payment popup from changeIcon.
     */
    private PopupWindow mPopupWindow;
    /**
     * Anchor for the coupon popup, set by getCoupon to the first child of the content view before
     * the popup is shown.
     */
    private View mParent;

    /**
     * Fetches coupons for the goods and price and auto-applies the first one to the label and
     * total; it does not set mId, so submit sends list.get(0) as the ticket unless select has
     * since become true.
     */
    public void getCoupon1() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("goods_id", mGoodsId);
        hashMap.put("price", pay_price);
        hashMap.put("coupon_type", 1);
        hashMap.put("time", auth);
        // Signed fields are coupon_type, goods_id, the key segment, price and time in alphabetical
        // order, matching the four plain fields put into the map.
        String s = "coupon_type=1&goods_id=" + mGoodsId + "&key=YOUR_SIGN_KEY&price=" + pay_price + "&time=" + auth;
        String sign = MD5Utils.encode(SHA1.encode(s)).toUpperCase();
        Log.e("加密后", "submit: " + sign);
        hashMap.put("sign", sign);
        ApiClient.getApi().couponList(hashMap).subscribe(new Subscriber<CouponInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("zcxzczx", "onError: " + e.toString());
            }

            @Override
            public void onNext(CouponInfo info) {
                if (info.getCode() == 0) {
                    Log.e("zczxczxczc", "onNext: " + info.getData().getList().toString());
                    list = info.getData().getList();
                    if (info.getData().getList().size() == 0) {
                        tv_lijian.setText("暂无优惠劵");

                    } else {
                        // Marks that a coupon was auto-applied so the next "location" event keeps
                        // the default ticket instead of suppressing it.
                        iss = true;
                        tv_lijian.setText("已优惠¥" + info.getData().getList().get(0).getPrice());
                        double price = Double.parseDouble(pay_price);
                        float price1 = ConvertUtil.convertToFloat(info.getData().getList().get(0).getPrice(), 0);
                        // Same arithmetic as the popup's OK button: pay_price "200.00" and a first
                        // coupon of "30" give 170.0, shown as ¥170.00, while a coupon larger than
                        // the price shows ¥0.00.
                        zongjia = price - price1;
                        Log.e("orderdebug", "onNext: shoucijinqu" + zongjia);

                        if (zongjia <= 0) {
                            zongjia = 0;
                            tv_total_price.setText("¥" + decimalFormat.format(zongjia));
                        } else {
                            tv_total_price.setText("¥" + decimalFormat.format(zongjia));
                        }


                    }
                } else {
                    ToastUtil.showToast(GoodsDetermineOrderPageActivity.this, info.getMsg());
                }
            }
        });
    }

    /**
     * Reloads coupons and refreshes list before showing the popup; a failed request only shows a
     * toast and leaves the previous list in place.
     */
    public void getCoupon() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("goods_id", mGoodsId);
        hashMap.put("price", pay_price);
        hashMap.put("coupon_type", 1);
        hashMap.put("time", auth);
        String s = "coupon_type=1&goods_id=" + mGoodsId + "&key=YOUR_SIGN_KEY&price=" + pay_price + "&time=" + auth;
        String sign = MD5Utils.encode(SHA1.encode(s)).toUpperCase();
        Log.e("加密后", "submit: " + sign);
        hashMap.put("sign", sign);
        ApiClient.getApi().couponList(hashMap).subscribe(new Subscriber<CouponInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, "获取优惠券失败");
            }

            @Override
            public void onNext(CouponInfo data) {
                if (data.getCode() == 0) {

                    list = data.getData().getList();
                    if (data.getData().getList().size() == 0) {
                        tv_lijian.setText("暂无优惠劵");

                    }
                    // Taken from the content root on every response so the popup always has a
                    // current anchor.
                    mParent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                    // An existing hidden popup is shown again with the pages it was built with; a
                    // new popup is built by showPopWindow only on the first call or while the old
                    // one is still showing.
                    if (mPopupWindow != null && mPopupWindow.isShowing() == false) {
                        mPopupWindow.showAtLocation(mParent,
                                Gravity.BOTTOM, 0, 20);
                    } else {

                        showPopWindow(data, list1);

                    }
                } else {
                    ToastUtil.showToast(GoodsDetermineOrderPageActivity.this, data.getMsg());
                }
            }
        });
    }

    /**
     * Unregisters both receivers, dismisses both popups and the description dialog, and
     * unregisters EventBus only if registered, so a later EventBus post cannot reach this finished
     * screen.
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
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        popupWindow = null;

        id = "";
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);

        }
        if (null != mDisDesDialog && mDisDesDialog.isShowing()) {
            mDisDesDialog.dismiss();
        }
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Builds the payment popup for a created order: it shows the amount and discount, offers
     * WeChat (zhifu 1) or Alipay (zhifu 2), and its pay button calls wxPay with orderId or aliPay,
     * which reads the orderId field stored here.
     */
    private void changeIcon(int orderId, String amount, String discount_amount) {
        zhifu = 1;
        this.orderId = orderId;
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupView = View.inflate(this, R.layout.popwindow_zhifu, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Slides the content up from one full parent height below its final position to its place
        // in 200 ms with an accelerating curve.
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        ImageView weixin = popupView.findViewById(R.id.weixin);
        ImageView allPayIv = popupView.findViewById(R.id.allPayIv);
        TextView jiage = popupView.findViewById(R.id.tv_jiage);
        TextView jiage1 = popupView.findViewById(R.id.tv_jiage1);
        TextView yajinTv = popupView.findViewById(R.id.yajinTv);
        TextView preferential = popupView.findViewById(R.id.preferential);
        TextView jine = popupView.findViewById(R.id.tv_jine);
        TextView tanchuan = popupView.findViewById(R.id.tanchuan);
        TextView name = popupView.findViewById(R.id.name);
        Button pay = popupView.findViewById(R.id.pay);
        name.setVisibility(View.INVISIBLE);
        jiage.setVisibility(View.GONE);
        jiage1.setVisibility(View.VISIBLE);
        // Full payment labels the amount as a payment and shows the discount; offline payment
        // labels it as a deposit and shows yajinTv instead.
        if (is_full_pay == 1) {
            jine.setText("支付金额");
            yajinTv.setVisibility(View.GONE);
            preferential.setVisibility(View.VISIBLE);
            name.setText("在线全款支付");
        } else {
            name.setText("线下对公转账");
            jine.setText("应付押金");
            yajinTv.setVisibility(View.VISIBLE);
            preferential.setVisibility(View.GONE);
        }

        // Each tap on yajinTv flips tanchuan between visible and gone, using fig to remember the
        // current state.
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

        jiage1.setText("\u00a5" + amount);
        preferential.setText("(已优惠 ¥" + discount_amount + ")");
        //关闭
        popupView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the popup asks for confirmation; confirming sends the user to the order
                // list and finishes, so the order stays unpaid in that list.
                InputzhifuDialog inputDialog = new InputzhifuDialog(GoodsDetermineOrderPageActivity.this) {
                    @Override
                    protected void setNum() {
                        if (tag == 1) {

                            MyOrderListActivity.startOrderaListActivity(mContext, GoodsOrderType.ALL, null);
                            GoodsDetermineOrderPageActivity.this.finish();
                        } else {
                            MyOrderListActivity.startOrderaListActivity(mContext, GoodsOrderType.ALL, null);
                            GoodsDetermineOrderPageActivity.this.finish();
                        }

                    }

                    @Override
                    protected void setNum1() {

                    }
                };
                inputDialog.show();

            }
        });
        //微信支付
        popupView.findViewById(R.id.weixinRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping either the WeChat row or its icon selects WeChat; the guard avoids
                // redrawing when it is already chosen.
                if (zhifu != 1) {
                    zhifu = 1;
                    weixin.setImageResource(R.mipmap.select);
                    allPayIv.setImageResource(R.mipmap.unselect);
                }
            }
        });
        popupView.findViewById(R.id.zhifuRl).setOnClickListener(new View.OnClickListener() {
            // Selecting the second row sets zhifu to 2 and swaps the two icons, which makes the
            // pay button call aliPay.
            @Override
            public void onClick(View v) {
                if (zhifu != 2) {
                    zhifu = 2;
                    weixin.setImageResource(R.mipmap.unselect);
                    allPayIv.setImageResource(R.mipmap.select);
                }
            }
        });

        //微信支付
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
                // Anything other than 1 falls through to aliPay.
                if (zhifu == 1) {
                    wxPay(orderId + "");
                } else {
                    aliPay();
                }
            }
        });
        // popupWindow was just created above and is not shown yet, so this check does not hide the
        // new popup.
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // Anchored to tv_zhifu at the bottom centre with no offset, then the slide-up animation
        // runs on its content.
        popupWindow.showAtLocation(tv_zhifu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Returns the current time in milliseconds as a decimal string: 1234567890123 becomes
     * "1234567890123"; initViews calls it once and reuses the value as time in every signed
     * request.
     */
    public static synchronized String getAuth() {
        long ts = System.currentTimeMillis();
        return ts + "";
    }

    /**
     * 支付失败广播
     */
    public class PayFailedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any payment failure broadcast clears loading and moves to the order list, where the
            // unpaid order can be found.
            dismissLoading();
            MyOrderListActivity.startOrderaListActivity(mContext, GoodsOrderType.ALL, null);
            finish();
        }
    }

}
