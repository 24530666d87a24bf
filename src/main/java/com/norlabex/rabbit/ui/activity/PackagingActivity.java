/*
 * Drives the packaging customisation screen. It reads a RequirementCate from the intent, then
 * loads three grids (design samples, supplier services and recommended goods) and a coupon banner
 * from the API, and lets the user publish a demand. Phone verification runs through a dialog:
 * getMsgCode requests an SMS code, handler1 counts 60 seconds down on the dialog button, and
 * CheckMobileExist stores the confirmed number in mMobile, which JudgeIsExit and PublishDemand
 * read. handleIntent must set mData before any request, since every request reads its location
 * type.
 */
package com.norlabex.rabbit.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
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
 * 包装定制页
 */

public class PackagingActivity extends BaseActivity {
    /**
     * The only message code handler1 acts on; it marks one countdown tick.
     */
    private static final int MSG_TIME_COUNT = 1;
    /**
     * Seconds left in the SMS resend countdown. handler1, getMsgCode and MessageCode all read it,
     * and it goes back to 60 when the countdown ends.
     */
    private int countTime = 60;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.edit_name)
    EditText Nameedit;
    @BindView(R.id.edit_phone)
    EditText Phoneedit;
    @BindView(R.id.update_phone)
    TextView Phoneupdate;
    @BindView(R.id.madeRlv)
    RecyclerView madeRlv;
    @BindView(R.id.types)
    TextView types;
    @BindView(R.id.priseTv)
    TextView priseTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.relaRls)
    LinearLayout relaRls;
    @BindView(R.id.lineRls)
    LinearLayout lineRls;
    @BindView(R.id.discount_null)
    ImageView discount_null;
    @BindView(R.id.serviceRlv)
    RecyclerView serviceRlv;
    @BindView(R.id.GoodsRlv)
    RecyclerView GoodsRlv;
    @BindView(R.id.publishBtn)
    TextView publishBtn;
    @BindView(R.id.lineRl)
    LinearLayout lineRl;
    @BindView(R.id.getDiscountRl)
    RelativeLayout getDiscountRl;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.publishRl)
    RelativeLayout publishRl;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    private ShopRecGoodsAdapter hotRecGoodsAdapter;
    private DesignAdapter mDesignAdapter;
    private ServicesAdapter mServicesAdapter;
    /**
     * Category passed in the intent. Its location type keys the coupon, goods and service
     * requests.
     */
    private RequirementCate mData;
    private OneBtnFatDialog mDialog;
    private AlertDialog mDialog1;
    /**
     * The phone number that is sent with a demand. It comes either from the logged-in user or from
     * a successful CheckMobileExist, not from whatever text is in Phoneedit.
     */
    private String mMobile;
    private String mPhone;
    private String mName;
    private Button mDialogBtnMsg;
    private String mEd_phone;
    private String mEd_msgcode;
    private PublishDemandDialog mDemandDialog;
    private ObjectAnimator mAnimator, mAnimator1;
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
    /**
     * Latest coupon returned by getDiscount. It stays null until a response arrives, and
     * getDiscountRl clicks do nothing while it is null.
     */
    private TicketList mTicketList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_packaging;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // checkLogin only needs the session. handleIntent has to come before getDiscount,
        // getDataFromServer and getContexts, because those read mData. The adapters are created
        // before the requests that fill them.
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


    /**
     * 获取优惠券信息
     */
    private void getDiscount() {
        HashMap<String, Object> map = new HashMap<>();
        // The coupon is looked up by the category's location type.
        map.put("type", mData.getLocation_type());
        ApiClient.getApi().ticketList(map).subscribe(new Subscriber<BaseResponse<TicketList>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<TicketList> ticketListBaseResponse) {
                // The field is assigned before the code is checked, so a non-zero code still
                // replaces the stored coupon while leaving the banner unchanged.
                mTicketList = ticketListBaseResponse.getData();
                if (ticketListBaseResponse.getCode() == 0) {
                    // A null coupon switches to the empty backgrounds and hides the receive row. A
                    // request error is ignored and leaves the previous state in place.
                    if (mTicketList != null) {
                        relaRls.setBackgroundResource(R.mipmap.bg_packing);
                        getDiscountRl.setVisibility(View.VISIBLE);
                        lineRls.setBackgroundResource(R.mipmap.bg_bottom);
                        // Status 3 shows the discount_null badge and status 2 shows the
                        // discount_saved badge. Any other status hides the badge.
                        if (ticketListBaseResponse.getData().getStatus() == 3) {
                            discount_null.setBackgroundResource(R.mipmap.discount_null);
                            discount_null.setVisibility(View.VISIBLE);
                        } else if (ticketListBaseResponse.getData().getStatus() == 2) {
                            discount_null.setBackgroundResource(R.mipmap.discount_saved);
                            discount_null.setVisibility(View.VISIBLE);
                        } else {
                            discount_null.setVisibility(View.GONE);
                        }
                        // Type 1 shows a flat amount. Type 2 shows a threshold, so rule 100 and
                        // price 20 give "领券立减(100元减20元)". Any other type leaves descTv unchanged.
                        if (ticketListBaseResponse.getData().getType() == 1) {
                            descTv.setText("领券立减" + ticketListBaseResponse.getData().getPrice() + "元");
                        } else if (ticketListBaseResponse.getData().getType() == 2) {
                            descTv.setText("领券立减(" + ticketListBaseResponse.getData().getRule() + "元减" + ticketListBaseResponse.getData().getPrice() + "元)");
                        }
                        types.setText(ticketListBaseResponse.getData().getDesc());
                        priseTv.setText(ticketListBaseResponse.getData().getPrice() + "");

                    } else {
                        relaRls.setBackgroundResource(R.mipmap.bg_packing_null);
                        getDiscountRl.setVisibility(View.GONE);
                        lineRls.setBackgroundResource(R.mipmap.bg_bottom_null);
                    }
                }
            }
        });
    }

    private void handleIntent() {
        // The caller must pass a serializable RequirementCate under the "type" extra.
        mData = (RequirementCate) getIntent().getSerializableExtra("type");
    }

    private void getDataFromServer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location_type", mData.getLocation_type());
        ApiClient.getApi().goodsTypeShow(map)
                .subscribe(new Subscriber<BaseResponse<GoodsTypeShow>>() {
                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<GoodsTypeShow> response) {
                        if (response.getCode() == 0) {
                            // The response fills two lists at once: goods go to the staggered grid
                            // and the design list goes to the three-column grid.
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

    private void GetDiscounts() {
        HashMap<String, Object> map = new HashMap<>();
        // Claims the coupon currently shown; the caller has already checked that mTicketList is
        // non-null.
        map.put("id", mTicketList.getId());
        ApiClient.getApi().receiveCoupon(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
                // Both failure and success reload the coupon, so the badge reflects the new
                // claimed status.
                getDiscount();
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                getDiscount();
                ShowMessage.showToast(mContext, stringBaseResponse.getMsg());
            }
        });
    }


    private void initService() {
        // Design samples appear in a three-column grid with 15 px spacing. Its data arrives later
        // from getDataFromServer.
        mDesignAdapter = new DesignAdapter(mContext, R.layout.item_made, null);
        madeRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        madeRlv.addItemDecoration(new SpaceItemDecoration(15));
        madeRlv.setAdapter(mDesignAdapter);
        mDesignAdapter.setOnItemClickListener(
                (view, childView, holder, position, item) -> MadeActActivity.startMadeActActivity(mContext, mData, position, "type"));
    }

    private void initContent() {

        mServicesAdapter = new ServicesAdapter(mContext, R.layout.include_service, null);
        serviceRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        serviceRlv.addItemDecoration(new SpaceItemDecoration(8));
        serviceRlv.setAdapter(mServicesAdapter);
    }

    private void getContexts() {
        Map map = new HashMap();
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
                    public void onNext(List<Designlist> list) {
                        // A null or empty list keeps whatever the adapter already shows. Errors
                        // are silently ignored.
                        if (list != null && list.size() != 0) {
                            mServicesAdapter.setDatas(list);
                        }
                    }
                });
    }

    private void initGoodsList() {
        hotRecGoodsAdapter = new ShopRecGoodsAdapter(mContext, null);
        // Two-column vertical staggered grid, so goods cards of different heights pack together.
        GoodsRlv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        GoodsRlv.setAdapter(hotRecGoodsAdapter);
        // The item is cast to ShopRecdGoodsResponse.DataBean to get the goods id for the detail
        // page.
        hotRecGoodsAdapter.setOnItemClickListener((view, childView, holder, position, item) ->
                GoodsDetailActivity.startGoodsDetailActivity(mContext, ((ShopRecdGoodsResponse.DataBean) item).getGoods_id()));
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23 (M) on.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initTitleBar() {
        backIV.setVisibility(View.VISIBLE);
        titleTV.setText("包装定制");
        text1.setText("- 免费发需求 为你设计细致专业的包装 -");
        Nameedit.setHint("如:\u00a0\u00a0食品礼盒");
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // An event with no vertical change slides the floating publish button 180 px to
                // the right over 2 s.
                if (oldScrollY == scrollY) {
                    mAnimator = ObjectAnimator.ofFloat(publishRl, "translationX", 0, 180);
                    mAnimator.setDuration(2000);
                    mAnimator.start();
                } else if (mAnimator1 == null || !mAnimator1.isRunning()) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    mAnimator1 = ObjectAnimator.ofFloat(publishRl, "translationX", publishRl.getTranslationX(), 0);
                    mAnimator1.setDuration(1000);
                    mAnimator1.start();
                }
                Rect scrollBounds = new Rect();
                scroll.getHitRect(scrollBounds);
                // getLocalVisibleRect fills scrollBounds and returns true if any part of lineRl is
                // on screen. The floating button is hidden then, because the form it scrolls to is
                // already visible.
                if (lineRl.getLocalVisibleRect(scrollBounds)) {
                    publishRl.setVisibility(View.GONE);
                } else {
                    publishRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.backIV, R.id.nothingTv, R.id.wantTv, R.id.moreRl, R.id.publishBtn, R.id.edit_phone, R.id.update_phone, R.id.publishRl, R.id.getDiscountRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nothingTv:
                showPopwindow("");
                break;
            // Scrolls to the bottom, where the demand form sits.
            case R.id.publishRl:
                scroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                break;
            case R.id.getDiscountRl:
                if (mTicketList != null) {
                    // A logged-out user is sent to login instead of claiming the coupon.
                    if (mSession.getUserLogin() != null) {
                        GetDiscounts();
                    } else {
                        LoginActivity.startLoginActivity(mContext);
                    }
                }
                break;
            case R.id.wantTv:
                showPopwindow("我也要在这里展示");
                break;
            case R.id.moreRl:
                // Opens the design activity at position 0 with no tag, unlike grid taps.
                MadeActActivity.startMadeActActivity(mContext, mData, 0, null);
                break;
            case R.id.publishBtn:
                // JudgeIsExit returns true when validation failed and a toast was shown, so
                // nothing is published.
                if (JudgeIsExit()) return;
                PublishDemand();
                break;
            case R.id.edit_phone:
                // Tapping the phone field opens verification only when it is empty. update_phone
                // always opens it.
                if (Phoneedit.getText().toString().equals("")) {
                    MessageCode();
                }
                break;
            case R.id.update_phone:
                MessageCode();
                break;
            default:
                break;
        }
    }

    private void showPopwindow(String title) {
        // Opens the demand dialog with the session's user data and the given title. Closing it
        // finishes this activity, while dismissing only hides the dialog.
        mDemandDialog = new PublishDemandDialog(mContext, mSession.getUserInfo(), mSession.getUserLogin(), title, "- 免费发需求 为你设计细致专业的包装 -") {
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
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mMobile);
        // The title is sent as typed. Validation in JudgeIsExit trimmed it only to check that it
        // is not empty.
        params.put("title", Nameedit.getText().toString());
        ApiClient.getApi().addDemand(params).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
                // Dismisses any progress indicator that is showing before the result is reported,
                // on both the error and success paths.
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                int code = stringBaseResponse.getCode();
                if (ProgressUtils.isShow()) {
                    ProgressUtils.dismiss();
                }
                if (code == 0) {
                    mDialog = new OneBtnFatDialog(mContext, "您的需求已经发布成功了，平台客服会尽快联系您确认详细需求", "查看订单") {
                        @Override
                        protected void onGo() {
                            // "查看订单" opens the full order list and closes this screen only for a
                            // logged-in user; otherwise it just closes the dialog.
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
                    ShowMessage.showToast(mContext, stringBaseResponse.getMsg());
                }
            }
        });
    }

    private boolean JudgeIsExit() {
        // mName and mPhone are trimmed copies of the two inputs. The phone check below uses
        // mMobile instead, because Phoneedit may hold a masked number.
        mName = Nameedit.getText().toString().trim();
        mPhone = Phoneedit.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ShowMessage.showToast(this, "请输入您的需求");
            return true;
        }
        if (TextUtils.isEmpty(mMobile)) {
            ShowMessage.showToast(mContext, "请输入手机号");
            return true;
        }
        // Accepts 11 digits made of one of the listed three-digit prefixes followed by 8 more
        // digits.
        if (!mMobile.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
            ShowMessage.showToast(mContext, "请输入正确的手机号");
            return true;
        }
        return false;
    }

    private void MessageCode() {
        // Builds a new dialog on each call. The transparent window background lets the inflated
        // layout's own shape show.
        mDialog1 = new AlertDialog.Builder(this).create();
        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view1 = View.inflate(this, R.layout.dialog_alterphone, null);
        mDialog1.setView(view1);//给AlertDialog设置视图
        mDialog1.show();
        final EditText msgCode = (EditText) view1.findViewById(R.id.dialog_msgcode);
        final EditText phone = (EditText) view1.findViewById(R.id.dialog_phone);
        final Button time = (Button) view1.findViewById(R.id.dialog_btn_msgcode);
        view1.findViewById(R.id.image_del_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog1.isShowing()) {
                    mDialog1.dismiss();
                }
            }
        });
        // time and mDialogBtnMsg are the same button: one is captured by the request listener and
        // the other is used by handler1's ticks.
        mDialogBtnMsg = (Button) view1.findViewById(R.id.dialog_btn_msgcode);
        // If a countdown is still pending from an earlier dialog, the new button starts disabled
        // and shows the remaining seconds.
        if (handler1.hasMessages(MSG_TIME_COUNT)) {
            mDialogBtnMsg.setEnabled(false);
            mDialogBtnMsg.setText(String.valueOf(countTime));
        }
        //获取短信验证码
        view1.findViewById(R.id.dialog_btn_msgcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number must be non-empty and match the same pattern as JudgeIsExit before a
                // code is requested.
                mEd_phone = phone.getText().toString().trim();
                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mContext, "请输入手机号");
                    return;
                } else {
                    if (!mEd_phone.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
                        ShowMessage.showToast(mContext, "请输入正确的手机号");
                        return;
                    }
                }
                getMsgCode(mEd_phone, handler1, time);
            }
        });
        view1.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the number's format is not re-validated before
                // it is sent with the code.
                mEd_phone = phone.getText().toString().trim();
                mEd_msgcode = msgCode.getText().toString().trim();
                if (TextUtils.isEmpty(mEd_phone)) {
                    ShowMessage.showToast(mContext, getResources().getString(R.string.input_mobile));

                } else if (TextUtils.isEmpty(mEd_msgcode)) {
                    ShowMessage.showToast(mContext, getResources().getString(R.string.input_code));

                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("mobile", mEd_phone);
                    params.put("code", mEd_msgcode);
                    CheckMobileExist(params);
                }
            }
        });
    }

    private void CheckMobileExist(HashMap<String, Object> params) {
        ApiClient.getApi().checkMobileExist(params).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(mContext, e.toString(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(BaseResponse o) {
                // On success the dialog closes and the checked number becomes mMobile. The field
                // then shows the number in full, unlike the masked form from checkLogin.
                if (o.getCode() == 0) {
                    ToastUtil.show(mContext, o.getMsg(), Toast.LENGTH_SHORT);
                    if (mDialog1 != null && mDialog1.isShowing()) {
                        mDialog1.dismiss();
                    }
                    // Reads mEd_phone when the response arrives, which is the number from the last
                    // tap of btn_ok.
                    mMobile = mEd_phone;
                    Phoneedit.setText(mEd_phone);
                } else {
                    ToastUtil.show(mContext, o.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 判断登陆是否
     */
    private void checkLogin() {
        // For a logged-in user, the account's mobile becomes mMobile, and only a masked copy is
        // shown in the field.
        UserLogin smallUserInfo = mSession.getUserLogin();
        if (smallUserInfo != null) {
            mMobile = smallUserInfo.getMobile();
            // Keeps the first three characters and everything from index 7 onward, so
            // "13812345678" becomes "138****5678".
            String phone = mMobile.substring(0, 3) + "****" + mMobile.substring(7, mMobile.length());
            Phoneedit.setText(phone);
        }
    }

    /**
     * 返回当前时间戳
     */
    public static synchronized String getAuth() {
        // Milliseconds since the epoch as a decimal string. It is used both as the "time"
        // parameter and inside the signature.
        return System.currentTimeMillis() + "";
    }

    /**
     * @param phone    手机号
     * @param button   60秒内不能重复获取验证码倒计时
     * @param handler0 倒计时消息处理
     */
    private void getMsgCode(String phone, final Handler handler0, final Button button) {
        String auth = getAuth(); // 时间戳
        Map params = new HashMap();
        params.put("mobile", phone);
        params.put("type", 2);
        params.put("time", auth);
        // The signature string lists key, mobile, time and type in alphabetical order, with type
        // fixed at 2 to match the parameter.
        String sign = "key=YOUR_SIGN_KEY&mobile=" + phone + "&time=" + auth + "&type=2";
        // The signature is computed as SHA-1 first, then MD5 of that result, uppercased.
        String Sign = MD5Utils.encode(SHA1.encode(sign)).toUpperCase();
        params.put("sign", Sign);
        ApiClient.getApi().getCode(params)
                .subscribe(response -> {
                    // A null response is ignored, so no toast appears and the button stays
                    // enabled.
                    if (response != null) {
                        if (response.getCode() == 0) {
                            ShowMessage.showToast(this, getString(R.string.send_code_success));
                            button.setEnabled(false);
                            button.setText(String.valueOf(countTime));
                            // The button is disabled and shows 60, and the first tick is posted
                            // one second later. handler1 then drives the rest.
                            handler0.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                        } else {
                            ShowMessage.showToast(this, response.getMsg());
                        }
                    }
                }, e -> ShowMessage.showToast(this, getString(R.string.send_code_failed)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler stops writing to a button after the
        // activity is gone.
        handler1.removeCallbacksAndMessages(null);
        // Each dialog still showing is dismissed so its window does not outlive the activity.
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


}
