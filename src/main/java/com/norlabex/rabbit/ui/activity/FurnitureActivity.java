/*
 * Builds the furniture customisation screen: it reads a RequirementCate from the launching intent
 * and uses its location type to request a coupon, recommended goods with designs, and supplier
 * services, and each response fills its own panel or RecyclerView. A floating publish button
 * slides in and out as the NestedScrollView moves, and it is hidden while the demand form row is
 * on screen. A phone-change dialog sends an SMS code, runs a 60-second countdown through a
 * Handler, and stores the verified number in mMobile. JudgeIsExit and PublishDemand then use
 * mMobile, together with the demand title, when a demand is published.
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
 * 定制
 */

public class FurnitureActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife in onCreate; the three RecyclerViews hold goods, services and
     * designs.
     */
    @BindView(R.id.GoodsRlv)
    RecyclerView GoodsRlv;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.publishRl)
    RelativeLayout publishRl;
    @BindView(R.id.publishBtn)
    TextView publishBtn;
    @BindView(R.id.serviceRlv)
    RecyclerView serviceRlv;
    @BindView(R.id.madeRlv)
    RecyclerView madeRlv;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.text1)
    TextView text1;
    /**
     * Holds the demand title, which JudgeIsExit requires to be non-empty and PublishDemand sends
     * as "title".
     */
    @BindView(R.id.edit_name)
    EditText Nameedit;
    /**
     * Shows either the masked login number or a verified number. PublishDemand sends mMobile, not
     * this text.
     */
    @BindView(R.id.edit_phone)
    EditText Phoneedit;
    /**
     * Coupon panel, shown only when the coupon request returns code 0 with data. Tapping it claims
     * the coupon.
     */
    @BindView(R.id.getDiscountRl)
    RelativeLayout getDiscountRl;
    @BindView(R.id.relaRls)
    LinearLayout relaRls;

    /**
     * Overlay that marks the coupon's status. getDiscount picks its image or hides it.
     */
    @BindView(R.id.discount_null)
    ImageView discount_null;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.priseTv)
    TextView priseTv;
    @BindView(R.id.update_phone)
    TextView Phoneupdate;

    @BindView(R.id.types)
    TextView types;
    /**
     * Demand form row. While any part of it is visible, the floating publish button is hidden.
     */
    @BindView(R.id.lineRl)
    LinearLayout lineRl;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_furniture;
    }

    private DesignAdapter mDesignAdapter;
    private ServicesAdapter mServicesAdapter;
    private ShopRecGoodsAdapter hotRecGoodsAdapter;
    /**
     * Code button of the most recently opened phone dialog. The countdown handler writes its text
     * and enabled state.
     */
    private Button mDialogBtnMsg;
    private OneBtnFatDialog mDialog;
    private String mEd_msgcode;
    private String mEd_phone;
    /**
     * Seconds left in the SMS countdown. It is reset to 60 on each successful send and when the
     * countdown ends.
     */
    private int countTime = 60;
    private AlertDialog mDialog1;
    /**
     * The `what` code that identifies countdown messages for the handler.
     */
    private static final int MSG_TIME_COUNT = 1;
    /**
     * Category passed in by the caller. All three requests key on its location type, so they throw
     * if the intent carried no extra.
     */
    private RequirementCate mData;
    private PublishDemandDialog mDemandDialog;
    /**
     * Latest coupon from getDiscount. While it is null, taps on the coupon panel do nothing.
     */
    private TicketList mTicketList;

    /**
     * Order matters: the request methods need mData from handleIntent and the adapters created by
     * the init methods, because their callbacks write into those adapters.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only getDiscount's callbacks dismiss this loading indicator.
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


    /**
     * Fetches the coupon for this location type. With code 0 and data it shows the panel, the
     * status overlay and the price text; with code 0 and no data it hides the panel. GetDiscounts
     * calls it again after a claim, so the overlay reflects the new status.
     */
    private void getDiscount() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("type",mData.getLocation_type());
        ApiClient.getApi().ticketList(map).subscribe(new Subscriber<BaseResponse<TicketList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ShowMessage.showToast(mContext,e.toString());
            }

            @Override
            public void onNext(BaseResponse<TicketList> ticketListBaseResponse) {
                // Stored before the response code is checked, so a non-zero code that still
                // carries data leaves the coupon claimable.
                mTicketList = ticketListBaseResponse.getData();
                if (ticketListBaseResponse.getCode() == 0){
                    if (null != mTicketList){
                        relaRls.setBackgroundResource(R.mipmap.bg_fruit);
                        getDiscountRl.setVisibility(View.VISIBLE);
                        // Status 3 and status 2 each have their own overlay image; any other
                        // status hides the overlay.
                        if (ticketListBaseResponse.getData().getStatus() == 3){
                            discount_null.setBackgroundResource(R.mipmap.discount_null);
                            discount_null.setVisibility(View.VISIBLE);
                        }else if (ticketListBaseResponse.getData().getStatus() == 2){
                            discount_null.setBackgroundResource(R.mipmap.discount_saved);
                            discount_null.setVisibility(View.VISIBLE);
                        }
                        else {
                            discount_null.setVisibility(View.GONE);
                        }
                        // Type 1 shows a flat discount. Type 2 shows the threshold and the
                        // discount, so rule 100 with price 20 gives "领券立减(100元减20元)". Any other
                        // type leaves the text unchanged.
                        if (ticketListBaseResponse.getData().getType() == 1){
                            descTv.setText("领券立减"+ticketListBaseResponse.getData().getPrice()+"元");
                        }else if (ticketListBaseResponse.getData().getType() == 2){
                            descTv.setText("领券立减("+ticketListBaseResponse.getData().getRule()+"元减"+ticketListBaseResponse.getData().getPrice()+"元)");
                        }
                        types.setText(ticketListBaseResponse.getData().getDesc());
                        // Concatenating with an empty string turns the price into text for
                        // setText.
                        priseTv.setText(""+ticketListBaseResponse.getData().getPrice());




                    }else {
                        // No coupon: switch to the empty background and hide the panel.
                        relaRls.setBackgroundResource(R.mipmap.bg_fruit_null);
                        getDiscountRl.setVisibility(View.GONE);

                    }

                }
                dismissLoading();
            }
        });


    }

    /**
     * Reads the "type" extra. If it is absent, mData stays null.
     */
    private void handleIntent() {
        mData = (RequirementCate) getIntent().getSerializableExtra("type");
    }

    /**
     * One request fills two adapters: getGoods feeds the staggered goods grid and getList feeds
     * the design grid.
     */
    private void getDataFromServer() {

        HashMap<String,Object>map = new HashMap<>();
        map.put("location_type",mData.getLocation_type());
        ApiClient.getApi().goodsTypeShow(map).subscribe(new Subscriber<BaseResponse<GoodsTypeShow>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext,e.toString());
            }

            @Override
            public void onNext(BaseResponse<GoodsTypeShow> data) {
                if (data.getCode() == 0){
                        hotRecGoodsAdapter.setDatas(data.getData().getGoods());
                    Log.e("Ddddddddddd",data.getData().getList().toString());
                        mDesignAdapter.setDatas(data.getData().getList());
                }
                else {
                    // A non-zero code shows the server message and leaves both grids unchanged.
                    ShowMessage.showToast(mContext,data.getMsg());
                }
            }
        });


    }

    /**
     * 领取优惠券
     */
    private  void GetDiscounts(){

        // Claims the current coupon by its id. Callers must make sure mTicketList is non-null,
        // which onClick does. The server message is shown whatever the code, and the coupon is
        // then re-fetched.
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",mTicketList.getId());
        ApiClient.getApi().receiveCoupon(map).subscribe(new Subscriber<BaseResponse<String >>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext,e.toString());
            }

            @Override
            public void onNext(BaseResponse<String > sbaseApiObjectResponse) {
                getDiscount();
                ShowMessage.showToast(mContext,sbaseApiObjectResponse.getMsg());
            }
        });

    }

    /**
     * Sets up the three-column design grid. A tapped design opens MadeActActivity at that position
     * with the "type" tag.
     */
    private void initService() {
        // Starts with no data; getDataFromServer supplies the list later.
        mDesignAdapter = new DesignAdapter(mContext, R.layout.item_made, null);
        madeRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        madeRlv.addItemDecoration(new SpaceItemDecoration(15));
        madeRlv.setAdapter(mDesignAdapter);
        mDesignAdapter.setOnItemClickListener((adapter, view, holder, position, item) -> {

            MadeActActivity.startMadeActActivity(mContext,mData,position,"type");

        });
    }

    /**
     * Sets up the three-column service grid, which getContexts fills.
     */
    private void initContent() {
        mServicesAdapter = new ServicesAdapter(mContext, R.layout.include_service, null);
        serviceRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        serviceRlv.addItemDecoration(new SpaceItemDecoration(8));
        serviceRlv.setAdapter(mServicesAdapter);
    }


    /**
     * Loads supplier services for the location type. ApiClient::map turns the response into a
     * plain list before onNext.
     */
    private void getContexts() {

        HashMap<String,Object> map = new HashMap();
        map.put("type",mData.getLocation_type());
        ApiClient.getApi().supplierservice(map).map(ApiClient::map).subscribe(new Subscriber<List<Designlist>>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so the service grid simply stays empty.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Designlist> list) {
                // A null or empty list leaves the adapter unchanged.
                if (null != list && list.size() != 0){
                    mServicesAdapter.setDatas(list);

                }

            }
        });
    }


    /**
     * Sets up a two-column vertical staggered grid. Tapping an item casts it to
     * ShopRecdGoodsResponse.DataBean and opens that goods id.
     */
    private void initGoodsList() {
        hotRecGoodsAdapter = new ShopRecGoodsAdapter(mContext, null);
        GoodsRlv.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        GoodsRlv.setAdapter(hotRecGoodsAdapter);
        hotRecGoodsAdapter.setOnItemClickListener((adapter, view, holder, position, item) -> {
            GoodsDetailActivity.startGoodsDetailActivity(
                    mContext, ((ShopRecdGoodsResponse.DataBean) item).getGoods_id());;
        });
    }



    /**
     * View.setOnScrollChangeListener exists only from API 23, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initTitleBar() {
        backIV.setVisibility(View.VISIBLE);
        titleTV.setText("家具定制");
        text1.setText("- 免费发需求 为你打造专属定制套餐 -");
        Nameedit.setHint("如:  桌椅茶几");
        // Whenever the scroll view reports a change, the button slides 180 px right over 2 s if
        // scrollY did not change. Otherwise it slides back to 0 over 1 s, but only when no return
        // slide is already running; the outward slide is cancelled first.
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean sameScrollY =  oldScrollY == scrollY ;
                if (sameScrollY == true){
                    mAnimator=ObjectAnimator.ofFloat(publishRl,"translationX",0,180);
                    //设置动画的移动时间
                    mAnimator.setDuration(2000);
                    //开始动画
                    mAnimator.start();

                }
                else if (mAnimator1 == null || !mAnimator1.isRunning()) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    // Starting from the current translation lets a half-finished outward slide
                    // return without a jump.
                    mAnimator1=ObjectAnimator.ofFloat(publishRl,"translationX",publishRl.getTranslationX(),0);
                    //设置动画的移动时间
                    mAnimator1.setDuration(1000);
                    //开始动画
                    mAnimator1.start();

                }
                // getLocalVisibleRect overwrites rect and returns true when any part of lineRl is
                // visible, so the floating button disappears while the form itself is on screen.
                Rect rect = new Rect();
                scroll.getHitRect(rect);
                if (lineRl.getLocalVisibleRect(rect)) { // 动态获取可视的区域
                    publishRl.setVisibility(View.GONE);
                } else {
                    publishRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }
   /**
    * mAnimator slides the publish button out and mAnimator1 brings it back. Both are reused across
    * scroll events.
    */
   private ObjectAnimator mAnimator;
    private ObjectAnimator mAnimator1;

    /**
     * Central click handler. Each case maps one bound view to its action.
     */
    @OnClick({R.id.backIV, R.id.moreRl, R.id.nothingTv, R.id.wantTv, R.id.publishRl, R.id.publishBtn,R.id.edit_phone,R.id.update_phone,R.id.getDiscountRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.moreRl:
                // Opens the design list at position 0 with a null tag, whereas the design grid
                // passes its position and "type".
                MadeActActivity.startMadeActActivity(mContext,mData,0,null);
                break;
            case R.id.nothingTv:
                // Both cases open the demand dialog; wantTv passes a preset description and
                // nothingTv passes an empty one.
                showPopwindow("");
                break;
            case R.id.wantTv:
                showPopwindow("我也要在这里展示");

                break;
            case R.id.getDiscountRl:
                // With no coupon loaded nothing happens. A logged-out user is sent to login
                // instead of claiming the coupon.
                if (null != mTicketList){
                    if (mSession.getUserLogin() != null)
                    {
                        GetDiscounts();

                    }else {

                        LoginActivity.startLoginActivity(mContext);
                    }


                }
                break;
            case R.id.update_phone:
                MessageCode();
                break;
                // Tapping the phone field opens the change dialog only while the field is empty.
                case   R.id.edit_phone:
                if (Phoneedit.getText().toString().equals("")){
                    MessageCode();
                }
                break;
            case R.id.publishRl:
                // Scrolls to the bottom, where the demand form sits.
                scroll.fullScroll(View.FOCUS_DOWN);

                break;
            case R.id.publishBtn:
                // JudgeIsExit returns true after showing a toast when input is invalid, so the
                // request is skipped.
                if (JudgeIsExit())return;
                PublishDemand();
                break;
        }
    }

    /**
     * Builds the demand dialog from the session's user info and login. onclose also finishes the
     * activity, while ondismiss only closes the dialog. The dialog is kept so onDestroy can
     * dismiss it.
     */
    private void showPopwindow(String desc ) {

        mDemandDialog = new PublishDemandDialog(mContext,mSession.getUserInfo(), mSession.getUserLogin(), desc,"- 免费发需求 为你打造专属定制套餐 -") {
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

    /**
     * Posts the demand with mMobile and the title. On code 0 it shows a success dialog whose
     * button opens the order list for a logged-in user, or otherwise just closes.
     */
    private void PublishDemand() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mMobile);
        params.put("title", Nameedit.getText().toString());

        ApiClient.getApi().addDemand(params)
                .subscribe(new Subscriber<BaseResponse<String >>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; the user sees nothing.
                        Log.e("error",e.toString());

                    }

                    @Override
                    public void onNext(BaseResponse<String> sBaseApiObjectResponse) {
                        int code = sBaseApiObjectResponse.getCode();
                        // Any progress dialog still showing is closed before the result is
                        // handled.
                        if(ProgressUtils.isShow()) ProgressUtils.dismiss();
                        if (code == 0){
                            mDialog = new OneBtnFatDialog(mContext,
                                    "您的需求已经发布成功了，平台客服会尽快联系您确认详细需求", "查看订单") {
                                @Override
                                protected void onGo() {
                                    if(mSession.getUserLogin()!=null){
                                        MyOrderListActivity.startOrderaListActivity(mContext,null, ServiceType.ALL);
                                        finish();
                                    }else{
                                        dismiss();
                                    }
                                }

                                @Override
                                protected void onClose() {
                                    dismiss();
                                }
                            };
                            mDialog.show();
                        }else{
                            ShowMessage.showToast(mContext,sBaseApiObjectResponse.getMsg());
                        }


                    }
                });
    }



    /**
     * Returns true, after a toast, on the first failed check: empty title, empty mMobile, or an
     * mMobile that does not match the pattern. mMobile comes from checkLogin or from a verified
     * phone change, not from the field text.
     */
    private boolean JudgeIsExit() {
        mName = Nameedit.getText().toString().trim();
        mPhone = Phoneedit.getText().toString().trim();


        if(TextUtils.isEmpty(mName)){
            ShowMessage.showToast(this,"请输入您的需求");
            return true;
        }

        if (TextUtils.isEmpty(mMobile)){
            ShowMessage.showToast(mContext,"请输入手机号");
            return true;
        }
        // Accepts 11 digits: a leading 1, an allowed second and third digit, then eight digits.
        // For example "13812345678" matches as "138" followed by "12345678".
        if (!mMobile
                .matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
            ShowMessage.showToast(mContext,"请输入正确的手机号");
            return true;
        }


        return false;
    }
    /**
     * Full phone number sent with a demand, while Phoneedit may show it masked.
     */
    private String mMobile;
    private String mName;


    private String mPhone;

    /**
     * Opens the phone-change dialog. The transparent window background lets the inflated layout
     * draw its own shape. The send button validates the number and requests a code; the OK button
     * needs both fields filled before it verifies them with CheckMobileExist.
     */
    private void MessageCode() {

        mDialog1 = new AlertDialog.Builder(this).create();
        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(FurnitureActivity.this, R.layout.dialog_alterphone, null);// 窗口布局
        mDialog1.setView(view);
        mDialog1.show();
        EditText msgCode = (EditText) view.findViewById(R.id.dialog_msgcode);// 验证码
        EditText phone = (EditText) view.findViewById(R.id.dialog_phone);// 手机号
        Button time = (Button) view.findViewById(R.id.dialog_btn_msgcode);
        view.findViewById(R.id.image_del_dialog).setOnClickListener(new
                                                                            View.OnClickListener() {

                                                                                @Override
                                                                                public void onClick(View v) {
                                                                                    // The isShowing check keeps repeated taps from
                                                                                    // dismissing the dialog twice.
                                                                                    if (mDialog1.isShowing()) {
                                                                                        mDialog1.dismiss();
                                                                                    }
                                                                                }
                                                                            });

        // This is the same button as `time`; keeping it in a field lets the handler update it
        // between messages.
        mDialogBtnMsg = (Button) view.findViewById(R.id.dialog_btn_msgcode);
        view.findViewById(R.id.dialog_btn_msgcode).setOnClickListener(new
                                                                               View.OnClickListener() {
                                                                                   @Override
                                                                                   public void onClick(View v) {

                                                                                       mEd_phone = phone.getText().toString().trim();// 手机号码
                                                                                       if (TextUtils.isEmpty(mEd_phone)) {
                                                                                           ShowMessage.showToast(mContext, "请输入手机号");
                                                                                           return;
                                                                                       }
                                                                                       // Uses the same number pattern as JudgeIsExit, so a
                                                                                       // number accepted here will also pass the publish
                                                                                       // check.
                                                                                       if (!mEd_phone
                                                                                               .matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")) {
                                                                                           ShowMessage.showToast(mContext, "请输入正确的手机号");
                                                                                           return;
                                                                                       }

                                                                                       // 发送验证码
                                                                                       getMsgCode(mEd_phone, handler,time);
                                                                                   }
                                                                               });

        view.findViewById(R.id.btn_ok).setOnClickListener(new
                                                                  View.OnClickListener() {
                                                                      @Override
                                                                      public void onClick(View v) {

                                                                          mEd_phone = phone.getText().toString().trim();// 手机号码
                                                                          mEd_msgcode = msgCode.getText().toString().trim();// 验证码
                                                                          if (TextUtils.isEmpty(mEd_phone)) {
                                                                              ShowMessage.showToast(mContext, getResources().getString(R.string.input_mobile));
                                                                              return;
                                                                          }
                                                                          if (TextUtils.isEmpty(mEd_msgcode)) {
                                                                              ShowMessage.showToast(mContext, getResources().getString(R.string.input_code));
                                                                              return;
                                                                          }


                                                                          // The server checks the number and the SMS code
                                                                          // together.
                                                                          HashMap<String,Object> map = new HashMap<>();
                                                                          map.put("mobile",mEd_phone);
                                                                          map.put("code",mEd_msgcode);
                                                                          CheckMobileExist(map);


                                                                      }
                                                                  });
    }

    /**
     * Verifies the number and code. On code 0 it closes the dialog, copies mEd_phone into mMobile
     * and shows it unmasked in Phoneedit. Any other code keeps the dialog open and shows the
     * server message.
     */
    private void CheckMobileExist(HashMap<String, Object> map) {

        ApiClient.getApi().checkMobileExist(map).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext,e.toString());
            }

            @Override
            public void onNext(BaseResponse sBaseApiObjectResponse) {
                if (sBaseApiObjectResponse.getCode() == 0){
                    ToastUtil.show(mContext,sBaseApiObjectResponse.getMsg(),Toast.LENGTH_SHORT);
                    if (mDialog1 != null && mDialog1.isShowing()){
                        mDialog1.dismiss();
                    }
                    mMobile  = mEd_phone;
                    Phoneedit.setText(mEd_phone);
                }else {
                    ToastUtil.show(mContext,sBaseApiObjectResponse.getMsg(),Toast.LENGTH_SHORT);

                }

            }
        });
    }

    /**
     * Runs on the looper of the thread that builds the activity. Each countdown message lowers
     * countTime and posts the next one a second later; starting from 60, the button shows 59, 58
     * and so on, and at 0 the label returns, the button is re-enabled and countTime is reset.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIME_COUNT) {
                countTime--;
                if (countTime > 0) {
                    mDialogBtnMsg.setText(String.valueOf(countTime));
                    handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                } else {
                    mDialogBtnMsg.setText("获取验证码");
                    mDialogBtnMsg.setEnabled(true);
                    countTime = 60;
                }
            }
        }
    };

    /**
     * For a logged-in user this copies the login mobile into mMobile and shows it masked, so
     * "13812345678" becomes "138****5678". substring needs at least 7 characters.
     */
    private void checkLogin(){
        UserLogin userLogin = mSession.getUserLogin();
        if (null != userLogin){
            mMobile = userLogin.getMobile();
            String maskedMobile = mMobile.substring(0, 3)+ "****"+mMobile.substring(7, mMobile.length());
            Phoneedit.setText(maskedMobile);
        }

    }

    /**
     * Current time in milliseconds as text. getMsgCode uses it both as the "time" parameter and
     * inside the signed string.
     */
    public synchronized static String getAuth() {
        long time = System.currentTimeMillis();
        return time + "";
    }


    /**
     * 验证码
     *
     * @param phone
     */
    private void getMsgCode(final String phone, final Handler handler, final Button button) {
        // The request is signed by SHA-1 hashing a string built from the key, mobile, time and
        // type, then MD5 hashing that and uppercasing it. The type inside the string must match
        // the "type" parameter, which is 2.
        String auth = getAuth();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", 2);
        params.put("time", auth);
        params.put("sign", MD5Utils.encode(SHA1.encode("key=YOUR_SIGN_KEY&mobile=" + phone + "&time=" + auth + "&type=2")).toUpperCase());

        ApiClient.getApi().getCode(params)
                .subscribe(sBaseApiObjectResponse -> {
                            if (sBaseApiObjectResponse != null) {
                                if (sBaseApiObjectResponse.getCode() == 0) {
                                    ShowMessage.showToast(FurnitureActivity.this, getString(R.string.send_code_success));
                                    button.setEnabled(false);
                                    // Clearing pending messages before posting keeps a resend from
                                    // running two countdowns that would each lower countTime every
                                    // second.
                                    handler.removeMessages(MSG_TIME_COUNT);
                                    countTime = 60;
                                    button.setText(String.valueOf(countTime));
                                    handler.sendEmptyMessageDelayed(MSG_TIME_COUNT, 1000);
                                } else {
                                    ShowMessage.showToast(FurnitureActivity.this, sBaseApiObjectResponse.getMsg());
                                }
                            }
                        }
                , e -> ShowMessage.showToast(FurnitureActivity.this, getString(R.string.send_code_failed)));
    }



    /**
     * Removing all handler messages stops the countdown from touching views after the activity is
     * gone. Open dialogs are dismissed so their windows are not leaked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mDialog1 != null && mDialog1.isShowing()){
            mDialog1.dismiss();
        }
        if (mDemandDialog != null && mDemandDialog.isShowing()){

            mDemandDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
