/*
 * Builds a kitchen-equipment customization screen that loads four kinds of data for the location
 * type in the RequirementCate passed in the intent: a coupon, recommended goods, design items and
 * supplier services. It also lets the user claim the coupon, publish a demand made of a title and
 * a mobile number, and replace that number through an SMS-code dialog with a 60-second countdown.
 * mData must be read from the intent before any request runs. mMobile is the number sent with a
 * demand; it is filled from the logged-in user or from a verified dialog entry. mTicketList gates
 * the coupon-claim tap.
 */
package com.norlabex.rabbit.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Designlist;
import com.norlabex.rabbit.model.GoodsTypeShow;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.model.ServiceType;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.model.TicketList;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DesignAdapter;
import com.norlabex.rabbit.ui.adapter.ServicesAdapter;
import com.norlabex.rabbit.ui.adapter.ShopRecGoodsAdapter;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.norlabex.rabbit.views.PublishDemandDialog;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 厨具
 */
public class CookingActivity extends BaseActivity {

    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.madeRlv)
    RecyclerView madeRlv;
    @BindView(R.id.serviceRlv)
    RecyclerView serviceRlv;
    @BindView(R.id.GoodsRlv)
    RecyclerView GoodsRlv;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.publishRl)
    RelativeLayout publishRl;
    @BindView(R.id.publishBtn)
    TextView publishBtn;
    @BindView(R.id.lineRl)
    LinearLayout lineRl;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.edit_name)
    EditText Nameedit;
    @BindView(R.id.edit_phone)
    EditText Phoneedit;
    @BindView(R.id.update_phone)
    TextView Phoneupdate;
    @BindView(R.id.getDiscountRl)
    RelativeLayout getDiscountRl;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.priseTv)
    TextView priseTv;
    @BindView(R.id.types)
    TextView types;

    @BindView(R.id.discount_null)
    ImageView discount_null;
    @BindView(R.id.relaRls)
    LinearLayout relaRls;
    /**
     * Slides publishRl out to the right when a scroll event reports no vertical change; cancelled
     * when a slide-back starts.
     */
    private ObjectAnimator mAnimator;
    /**
     * Slides publishRl back to its resting position; while it runs, further vertical scrolls start
     * no new slide-back.
     */
    private ObjectAnimator mAnimator1;
    private ServicesAdapter mServicesAdapter;
    private DesignAdapter mDesignAdapter;
    /**
     * Category from the intent extra "type"; its location type is the key for every load request,
     * so it must be set before them.
     */
    private RequirementCate mData;
    private ShopRecGoodsAdapter hotRecGoodsAdapter;
    private OneBtnFatDialog mDialog;
    /**
     * Full mobile number used for publishing. Phoneedit may show a masked form, so the field text
     * is never sent.
     */
    private String mMobile;
    private String mPhone;
    private String mName;
    private PublishDemandDialog mDemandDialog;
    /**
     * Coupon from the last successful ticketList response with code 0. It is null until then, or
     * when the server returns no data, and a null value makes the coupon tap do nothing.
     */
    private TicketList mTicketList;

    /**
     * The order matters. handleIntent must run before the three requests because they read mData.
     * The adapters must exist before getDataFromServer and getContexts deliver results. The
     * loading shown here is dismissed only in getDiscount's onNext or onError.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        checkLogin();
        handleIntent();
        initTitleBar();
        initGoodsList();
        initService();
        initContent();
        getDiscount();
        getDataFromServer();
        getContexts();
    }

    //获取优惠券
    private void getDiscount() {
        // The coupon query uses the key "type", while the goods query uses "location_type" for the
        // same value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", mData.getLocation_type());
        ApiClient.getApi().ticketList(map).subscribe(new Subscriber<BaseResponse<TicketList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<TicketList> response) {
                mTicketList = response.getData();
                if (response.getCode() == 0) {
                    if (mTicketList != null) {
                        relaRls.setBackgroundResource(R.mipmap.bg_cooking);
                        getDiscountRl.setVisibility(View.VISIBLE);
                        if (response.getData().getStatus() == 3) {
                            discount_null.setBackgroundResource(R.mipmap.discount_null);
                            discount_null.setVisibility(View.VISIBLE);
                        } else if (response.getData().getStatus() == 2) {
                            discount_null.setBackgroundResource(R.mipmap.discount_saved);
                            discount_null.setVisibility(View.VISIBLE);
                        } else {
                            discount_null.setVisibility(View.GONE);
                        }

                        if (response.getData().getType() == 1) {
                            descTv.setText("领券立减" + response.getData().getPrice() + "元");
                        } else if (response.getData().getType() == 2) {
                            descTv.setText("领券立减(" + response.getData().getRule() + "元减" + response.getData().getPrice() + "元)");
                        }
                        types.setText(response.getData().getDesc());
                        priseTv.setText("" + response.getData().getPrice());
                    } else {
                        relaRls.setBackgroundResource(R.mipmap.bg_cooking_null);
                        getDiscountRl.setVisibility(View.GONE);
                    }
                }
                dismissLoading();
            }
        });
    }

    private void handleIntent() {
        mData = (RequirementCate) getIntent().getSerializableExtra("type");
    }

    private void getDataFromServer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location_type", mData.getLocation_type());
        ApiClient.getApi().goodsTypeShow(map).subscribe(new Subscriber<BaseResponse<GoodsTypeShow>>() {
            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<GoodsTypeShow> response) {
                if (response.getCode() == 0) {
                    // Both adapters are created in initGoodsList and initService before this
                    // request is sent, so they exist when the result arrives.
                    hotRecGoodsAdapter.setDatas(response.getData().getGoods());
                    mDesignAdapter.setDatas(response.getData().getList());
                } else {
                    ShowMessage.showToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    //领取优惠券
    private void GetDiscounts() {
        // Only reachable from the coupon tap after the null check on mTicketList, so the id is
        // available here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mTicketList.getId());
        ApiClient.getApi().receiveCoupon(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                getDiscount();
                ShowMessage.showToast(mContext, stringBaseResponse.getMsg());
            }
        });
    }

    private void initService() {
        mDesignAdapter = new DesignAdapter(mContext, R.layout.item_made, null);
        madeRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        madeRlv.addItemDecoration(new SpaceItemDecoration(15));
        madeRlv.setAdapter(mDesignAdapter);
        // A tapped design passes its position and the category to MadeActActivity, together with
        // the tag "type". The "more" tap in onClick instead passes position 0 and null.
        mDesignAdapter.setOnItemClickListener((itemView, view, holder, position, data) -> MadeActActivity.startMadeActActivity(mContext, mData, position, "type"));
    }


    private void initContent() {
        mServicesAdapter = new ServicesAdapter(mContext, R.layout.include_service, null);
        serviceRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        serviceRlv.addItemDecoration(new SpaceItemDecoration(8));
        serviceRlv.setAdapter(mServicesAdapter);
    }

    private void getContexts() {
        // Supplier services are also queried with the key "type".
        HashMap map = new HashMap<>();
        map.put("type", mData.getLocation_type());
        ApiClient.getApi().supplierservice(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Designlist>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Designlist> designlist) {
                        // A null or empty list leaves the adapter on its previous data instead of
                        // clearing it.
                        if (designlist != null && designlist.size() != 0) {
                            mServicesAdapter.setDatas(designlist);
                        }
                    }
                });
    }

    private void initGoodsList() {
        hotRecGoodsAdapter = new ShopRecGoodsAdapter(mContext, null);
        GoodsRlv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        GoodsRlv.setAdapter(hotRecGoodsAdapter);
        // The click data is cast to ShopRecdGoodsResponse.DataBean, so the adapter must hold items
        // of that type for the goods id to be read.
        hotRecGoodsAdapter.setOnItemClickListener((itemView, view, holder, position, data) -> GoodsDetailActivity.startGoodsDetailActivity(mContext, ((ShopRecdGoodsResponse.DataBean) data).getGoods_id()));
    }


    /**
     * View.setOnScrollChangeListener exists only from API 23, which is why the method is marked
     * for that level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initTitleBar() {
        backIV.setVisibility(View.VISIBLE);
        titleTV.setText("厨具定制");
        text1.setText("免费发需求 为你推荐一站式厨房整体设计");
        Nameedit.setHint("如:\u00a0\u00a0食品机械");

        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When the vertical position is unchanged, publishRl slides 180px right over 2 s.
                // Any vertical scroll slides it back from where it is to 0 over 1 s, unless that
                // slide is already running.
                if (oldScrollY == scrollY) {
                    mAnimator = ObjectAnimator.ofFloat(publishRl, "translationX", 0.0F, 180.0F);
                    mAnimator.setDuration(2000);
                    mAnimator.start();
                } else if (mAnimator1 == null || !mAnimator1.isRunning()) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    mAnimator1 = ObjectAnimator.ofFloat(publishRl, "translationX", publishRl.getTranslationX(), 0.0F);
                    mAnimator1.setDuration(1000);
                    mAnimator1.start();
                }
                Rect scrollBounds = new Rect();
                scroll.getHitRect(scrollBounds);
                // getLocalVisibleRect returns true while any part of lineRl is on screen. The
                // floating publishRl is then hidden so that two publish entry points never show at
                // once.
                if (lineRl.getLocalVisibleRect(scrollBounds)) {
                    publishRl.setVisibility(View.GONE);
                } else {
                    publishRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.backIV, R.id.publishBtn, R.id.publishRl, R.id.wantTv, R.id.moreRl, R.id.update_phone
            , R.id.nothingTv, R.id.edit_phone, R.id.getDiscountRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.publishBtn:
                // JudgeIsExit returns true when the input is invalid, and it has already shown the
                // reason, so nothing is sent.
                if (JudgeIsExit())
                    return;
                PublishDemand();
                break;
            case R.id.publishRl:
                // Scrolls to the bottom of the content. That brings lineRl into view, and the
                // scroll listener then hides publishRl.
                scroll.fullScroll(View.FOCUS_DOWN);
                break;
            case R.id.wantTv:
                showPopwindow("我也要在这里展示");
                break;
            case R.id.moreRl:
                MadeActActivity.startMadeActActivity(mContext, mData, 0, null);
                break;
            case R.id.nothingTv:
                showPopwindow("");
                break;
            case R.id.edit_phone:
                // Tapping the phone field opens the change dialog only while the field is empty. A
                // number that is already shown must be changed through update_phone.
                if (Phoneedit.getText().toString().equals("")) {
                    MessageCode();
                }
                break;
            case R.id.update_phone:
                MessageCode();
                break;
            case R.id.getDiscountRl:
                // Ignored until a coupon has loaded. Claiming then requires a logged-in user, and
                // otherwise the login screen opens instead.
                if (mTicketList == null)
                    return;
                if (mSession.getUserLogin() != null) {
                    GetDiscounts();
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
        }
    }


    private void showPopwindow(String ValueName) {
        // The first text argument prefills the dialog: "wantTv" passes a fixed phrase and
        // "nothingTv" passes an empty string. onclose finishes this activity as well, while
        // ondismiss only closes the dialog.
        mDemandDialog = new PublishDemandDialog(mContext, mSession.getUserInfo(), mSession.getUserLogin(), ValueName, "- 免费发需求 为你推荐一站式厨房整体设计 -") {
            @Override
            public void onclose() {
                dismiss();
                finish();
            }

            @Override
            public void ondismiss() {
                dismiss();
            }
        };
        mDemandDialog.show();
    }

    private void PublishDemand() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("mobile", mMobile);
        // The title is sent untrimmed, although validation checked the trimmed text.
        requestParams.put("title", Nameedit.getText().toString());
        ApiClient.getApi().addDemand(requestParams)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<String> data) {
                        int code = data.getCode();
                        if (ProgressUtils.isShow()) {
                            ProgressUtils.dismiss();
                        }
                        if (code == 0) {
                            mDialog = new OneBtnFatDialog(mContext, "您的需求已经发布成功了，平台客服会尽快联系您确认详细需求", "查看订单") {
                                @Override
                                protected void onGo() {
                                    if (mSession.getUserLogin() != null) {
                                        MyOrderListActivity.startOrderaListActivity(mContext, null, ServiceType.ALL);
                                        finish();
                                    } else {
                                        dismiss();
                                    }
                                }

                                @Override
                                protected void onClose() {
                                    dismiss();
                                }
                            };
                            mDialog.show();
                        } else {
                            ShowMessage.showToast(mContext, data.getMsg());
                        }
                    }
                });
    }

    private boolean JudgeIsExit() {
        // Validation runs in order and stops at the first failure: an empty demand title, then a
        // missing mMobile, then a malformed mMobile. Only mMobile is validated, not the text in
        // Phoneedit.
        mName = Nameedit.getText().toString().trim();
        mPhone = Phoneedit.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ShowMessage.showToast(this, "请输入您的需求");
            return true;
        } else if (TextUtils.isEmpty(mMobile)) {
            ShowMessage.showToast(mContext, "请输入手机号");
            return true;
        } else if (!mMobile.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
            ShowMessage.showToast(mContext, "请输入正确的手机号");
            return true;
        }
        return false;
    }


    private AlertDialog mDialog1;
    private String mEd_phone, mEd_msgcode;
    /**
     * Seconds left in the SMS countdown. getMsgCode resets it to 60, and handler1 counts it down
     * and resets it again at 0.
     */
    private int countTime = 60;
    private static final int MSG_TIME_COUNT = 1; // 获取短信倒计时Message
    /**
     * The same button that getMsgCode receives as its argument, so both code paths update one
     * view.
     */
    private Button mDialogBtnMsg;
    //获取验证码并修改手机号
    private void MessageCode() {
        // Each call builds a new dialog and replaces mDialog1. Only the latest one is dismissed by
        // CheckMobileExist and onDestroy.
        mDialog1 = new AlertDialog.Builder(this).create();
        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = View.inflate(this, R.layout.dialog_alterphone, null);
        mDialog1.setView(view);
        mDialog1.show();
        EditText msgCode = (EditText) view.findViewById(R.id.dialog_msgcode);
        EditText phone = (EditText) view.findViewById(R.id.dialog_phone);
        Button time = (Button) view.findViewById(R.id.dialog_btn_msgcode);
        //关闭
        view.findViewById(R.id.image_del_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog1.isShowing()) {
                    mDialog1.dismiss();
                }
            }
        });
        //发送验证码
        mDialogBtnMsg = (Button) view.findViewById(R.id.dialog_btn_msgcode);
        view.findViewById(R.id.dialog_btn_msgcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEd_phone = phone.getText().toString().trim();
                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mContext, "请输入手机号");
                    return;
                } else if (!mEd_phone.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
                    ShowMessage.showToast(mContext, "请输入正确的手机号");
                    return;
                }
                getMsgCode(mEd_phone, handler1, time);
            }
        });
        //确定
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone and code are only checked for being empty here. The server check in
                // CheckMobileExist decides whether they are valid.
                mEd_phone = phone.getText().toString().trim();
                mEd_msgcode = msgCode.getText().toString().trim();
                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mContext, getResources().getString(R.string.input_mobile));
                    return;
                }
                if (TextUtils.isEmpty(mEd_msgcode)) {
                    ShowMessage.showToast(mContext,
                            getResources().getString(R.string.input_code));
                    return;
                }
                HashMap map = new HashMap();
                map.put("mobile", mEd_phone);
                map.put("code", mEd_msgcode);
                CheckMobileExist(map);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIME_COUNT) {
                countTime--;
                if (countTime > 0) {
                    mDialogBtnMsg.setText(String.valueOf(countTime));
                    handler1.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                } else {
                    mDialogBtnMsg.setText("获取验证码");
                    mDialogBtnMsg.setEnabled(true);
                    countTime = 60;
                }
            }
        }
    };

    private void CheckMobileExist(HashMap<String, Object> map) {//验证手机号
        ApiClient.getApi().checkMobileExist(map).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // On code 0 the verified number becomes mMobile and is shown unmasked in
                // Phoneedit, so a later publish sends it. Any other code only shows the server
                // message and leaves the dialog open.
                if (baseResponse.getCode() == 0) {
                    ToastUtil.show(mContext, baseResponse.getMsg(), Toast.LENGTH_SHORT);
                    if (mDialog1 != null && mDialog1.isShowing()) {
                        mDialog1.dismiss();
                    }
                    mMobile = mEd_phone;
                    Phoneedit.setText(mEd_phone);
                } else {
                    ToastUtil.show(mContext, baseResponse.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void checkLogin() {
        UserLogin userLogin = mSession.getUserLogin();
        // A logged-in user's number is kept whole in mMobile and shown with digits 4 to 7 replaced
        // by "****". For example, "13812345678" is shown as "138****5678". A guest starts with
        // mMobile null, which makes publishing fail validation until a number is verified.
        if (userLogin != null) {
            mMobile = userLogin.getMobile();
            String maskedMobile = mMobile.substring(0, 3) + "****" + mMobile.substring(7, mMobile.length());
            Phoneedit.setText(maskedMobile);
        }
    }

    /**
     * Returns the current time in milliseconds as a decimal string, used as the request timestamp
     * and as part of the signature.
     */
    public static synchronized String getAuth() {
        return (System.currentTimeMillis()) + "";
    }

    private void getMsgCode(String mobile, Handler handler, Button button) {
        String time = getAuth();
        Map map = new HashMap();
        map.put("mobile", mobile);
        map.put("type", 2);
        map.put("time", time);
        // The signature covers the key, the mobile, the timestamp and the type in this fixed order
        // and format. The string is SHA-1 hashed, then MD5 hashed and uppercased, so any change to
        // the order or to the type value here must match the parameters in the map.
        String httpArg = "key=YOUR_SIGN_KEY&mobile=" + mobile + "&time=" + time + "&type=" + 2;
        httpArg = MD5Utils.encode(SHA1.encode(httpArg));
        map.put("sign", httpArg.toUpperCase());
        ApiClient.getApi().getCode(map).subscribe(response -> {
            // On success the button is disabled and any pending tick is removed first, so repeated
            // requests never run two countdowns. The count then restarts at 60 and the first tick
            // is posted one second later. A null response does nothing, and a transport error
            // shows the failure string.
            if (response != null) {
                if (response.getCode() == 0) {
                    ShowMessage.showToast(this, getString(R.string.send_code_success));
                    button.setEnabled(false);
                    handler.removeMessages(MSG_TIME_COUNT);
                    countTime = 60;
                    button.setText(String.valueOf(countTime));
                    handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                } else {
                    ShowMessage.showToast(this, response.getMsg());
                }
            }
        }, e -> ShowMessage.showToast(this, getString(R.string.send_code_failed)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks are removed so that handler1 no longer updates the dialog button
        // after the activity is gone. Each open dialog is then dismissed.
        handler1.removeCallbacksAndMessages(null);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mDialog1 != null && mDialog1.isShowing()) {
            mDialog1.dismiss();
        }
        if (mDemandDialog != null && mDemandDialog.isShowing()) {
            mDemandDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onClick handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the bindings above refer to.
        return R.layout.activity_cooking;
    }
}
