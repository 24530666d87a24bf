/*
 * Shows one requirement handed in through the Intent, loads its full detail from the server and
 * fills the page, and lets a viewer who is not the owner grab it, finish it, or send feedback.
 * initViews reads the config, takes the Requirement from the Intent, registers the WeChat API and
 * two broadcast receivers, then calls getDataFromServer. That method's onNext stores the result in
 * currentDetail and rebuilds the labels, image grid, progress track and action button. A
 * successful grab or finish, the pay-success broadcast and a successful Alipay result each call
 * getDataFromServer again, so the page redraws with the new status. The receivers registered in
 * initViews are unregistered in onDestroy, so those two steps must stay paired.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.FRRequirementDetail;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.model.ShareData;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.AccessoriesImageAdapter;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.norlabex.rabbit.views.ReqFeedbackDialog;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/* 需求详情 */
public class DemandDetailActivity extends BaseActivity {

    /**
     * The "what" tag that the payment thread in aliPay puts on its Message; the handler's switch
     * matches only this value and ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The Requirement travels as an extra under the key "requirement", and handleIntent reads it
     * back with getSerializableExtra under the same key, so both places must change together.
     */
    public static void startDemandDetailActivity(Context context, Requirement requirement) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("requirement", requirement);
        context.startActivity(intent);
    }

    @BindView(R.id.orderNumTv)
    TextView orderNumTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.acceptTv)
    TextView acceptTv;
    @BindView(R.id.zhifuTv)
    TextView zhifuTv;
    @BindView(R.id.zixunTv)
    TextView zixunTv;
    @BindView(R.id.backIV)
    ImageView backIV;

    /**
     * Grid of the detail's images, given its adapter and layout in initContentList after each
     * load.
     */
    @BindView(R.id.imageListRlv)
    RecyclerView imageRlv;

    @BindView(R.id.startTimeTv)
    TextView startTimeTv; //发布时间
    @BindView(R.id.reqDescTv)
    TextView reqDescTv;  //需求描述
    @BindView(R.id.yajinTv)
    TextView yajinTv; //压金
    @BindView(R.id.cityTv)
    TextView cityTv; //城市

    @BindView(R.id.liuyanTv)
    TextView liuyanTv; //留言

    @BindView(R.id.lookxieyiTv)
    TextView lookxieyiTv; //接单仅限看平台服务协议
    @BindView(R.id.shareIv)
    ImageView shareIv; //分享
    @BindView(R.id.lookTv)
    TextView lookTv; //浏览
    @BindView(R.id.descTv)
    TextView descTv; //描述
    @BindView(R.id.moneyTv1)
    TextView moneyTv1; //金额

    @BindView(R.id.line)
    LinearLayout line;
    /**
     * The dialogs are kept in fields, not locals, so onDestroy can dismiss whichever ones are
     * still showing.
     */
    private TwoBtnFatDialog mFatDialog;
    private TwoBtnFatDialog mFatDialog1;
    private OneBtnFatDialog mDialog;

    @BindView(R.id.fabu)
    TextView fabu;

    /**
     * Despite the field's type and name, this FlowLayout holds the label chips built in onNext,
     * not an amount.
     */
    @BindView(R.id.moneyTv)
    FlowLayout moneyTv;

    @BindView(R.id.heshi)
    TextView heshi;
    @BindView(R.id.jiedan)
    TextView jiedan;
    @BindView(R.id.fuwu)
    TextView fuwu;

    @BindView(R.id.shijian)
    TextView shijian;
    @BindView(R.id.shijian1)
    TextView shijian1;
    @BindView(R.id.shijian2)
    TextView shijian2;
    @BindView(R.id.shijian3)
    TextView shijian3;
    @BindView(R.id.shijian4)
    TextView shijian4;

    @BindView(R.id.yanshou)
    TextView yanshou;

    /**
     * Its image is replaced with progressbar2, progressbar3 or progressbar4 according to how many
     * progress steps the server returns.
     */
    @BindView(R.id.progressbar)
    ImageView progressbar;
    @BindView(R.id.llcollect)
    LinearLayout llcollect;
    @BindView(R.id.payLl)
    LinearLayout payLL; //pay layout


    /**
     * Read again from the session each time the grab button is tapped, so it reflects the current
     * fee state and not the state at load time.
     */
    private UserInfo userInfo;

    private Requirement requirement;
    private IWXAPI msgApi;
    private TwoBtnFatDialog mMDialog;
    private BaseConfig mBaseConfig;
    private List<String> list;
    /**
     * Null until the first successful load; the share click checks it before reading share data.
     */
    private FRRequirementDetail currentDetail;
    private String cover;
    /**
     * Toggled by each tap on acceptTv; in this class it only picks which icon acceptTv shows.
     */
    private boolean isAccept;
    private PayFailedReceiver payFailedReceiver;
    private PaySuccessReceiver paySuccessReceiver;
    /**
     * Kept so that the spacing decoration is added to the grid once, even though initContentList
     * runs after every reload.
     */
    private SpacesItemDecoration imageDecoration;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Read once here; the agreement link and the fee dialog use this copy and check it for
        // null.
        mBaseConfig = mSession.getBaseConfig();
        // Must run before initPayLayout and getDataFromServer, because both read the requirement
        // field it sets.
        handleIntent();
        initTitleBar();
        initPayLayout();
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
        // Runs last, after the views are bound and requirement is set, since it writes pv and city
        // into views before the request goes out.
        getDataFromServer();
    }

    /**
     * Builds a fresh adapter from currentDetail on every load; when the image list is null the
     * grid keeps whatever adapter it already had.
     */
    private void initContentList() {

        if (currentDetail.getImgs() != null) {
            AccessoriesImageAdapter imageAdapter = new AccessoriesImageAdapter(mContext, currentDetail.getImgs());
            // RecyclerView stacks each added decoration, so adding one on every reload would widen
            // the gaps each time; the null check limits it to one.
            if (imageDecoration == null) {
                imageDecoration = new SpacesItemDecoration(15, 0);
                imageRlv.addItemDecoration(imageDecoration);
            }
            // Four columns per row, so for example seven images fill one full row and three cells
            // of a second row.
            imageRlv.setLayoutManager(new GridLayoutManager(mContext, 4));
            imageRlv.setAdapter(imageAdapter);
        }
    }

    private void initPayLayout() {
        requirement.getIs_agree();
    }



    /**
     * msgApi is bound to this activity and to the registered app id; wxPay sends its PayReq
     * through it, so this must run before any WeChat payment.
     */
    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Listens for the "com.norlabex.fatrabbit.doneService" action and reloads the detail when it
     * arrives, so the button and progress track show the new status.
     */
    private void initPaySuccessReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.fatrabbit.doneService");
        paySuccessReceiver = new PaySuccessReceiver();
        registerReceiver(paySuccessReceiver, filter);
    }

    /**
     * Listens for "com.norlabex.rabbit.pay.failed"; its receiver only closes the progress
     * indicator.
     */
    private void initPayFailedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, filter);
    }

    /**
     * Any dialog still showing is dismissed so its window does not outlive the destroyed activity;
     * each receiver is unregistered only if initViews created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mMDialog != null && mMDialog.isShowing()) {
            mMDialog.dismiss();
        }
        if (mFatDialog != null && mFatDialog.isShowing()) {
            mFatDialog.dismiss();
        }
        if (mFatDialog1 != null && mFatDialog1.isShowing()) {
            mFatDialog1.dismiss();
        }
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
        }
        if (payFailedReceiver != null) {
            unregisterReceiver(payFailedReceiver);
        }
    }

    private void initTitleBar() {


    }

    /**
     * Shown after an Alipay payment succeeds. onGo opens a call dialog with the contact from the
     * session config when a config exists, then dismisses; onLeft only dismisses; onClose is left
     * empty here.
     */
    private void showDialog() {

        mMDialog = new TwoBtnFatDialog(this, "您已支付成功，平台会主动联系您进行后续跟进，请您耐心等待～或拨打：400-000-0000联系我们！", "确定", "联系我们") {
            @Override
            protected void onGo() {
                // Reads the config from the session again here instead of using the mBaseConfig
                // copy taken in initViews.
                if (mSession.getBaseConfig() != null) {
                    MyUiUtils.showCallDialog(mSession.getBaseConfig().getContact(), mContext);
                }
                dismiss();
            }

            @Override
            protected void onLeft() {
                dismiss();
            }

            @Override
            protected void onClose() {

            }
        };
        mMDialog.show();

    }

    /**
     * Precondition: the activity must be started with the "requirement" extra, as
     * startDemandDetailActivity does, because getDataFromServer, the click handlers and both pay
     * methods use requirement directly.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        requirement = (Requirement) intent.getSerializableExtra("requirement");
    }


    /**
     * Fills page view count and city from the passed Requirement at once, then asks the server for
     * the full detail by id. Grabbing, finishing, pay success and the pay-success broadcast all
     * call it again, and each call re-creates the button listeners and label chips.
     */
    private void getDataFromServer() {
        lookTv.setText("浏览数：" + requirement.getPv());
        // String concatenation turns a null city name into the text "null" instead of throwing.
        cityTv.setText(""+requirement.getCity_name());
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("id", requirement.getId());
        Log.e("demandDetail", "getDataFromServer: "+ requirement.getId());
        // The response is mapped through ApiClient.map into an FRRequirementDetail; on error only
        // a toast appears, and the page keeps the view count and city set above plus whatever an
        // earlier load drew.
        ApiClient.getApi().demandsInfo(parmas)
                .map(ApiClient::<FRRequirementDetail>map)
                .subscribe(new Subscriber<FRRequirementDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, "加载失败");
                    }

                    @Override
                    public void onNext(FRRequirementDetail frRequirementDetail) {
                        // Stored before anything else so that initContentList, called later in
                        // this method, and the share click both read this detail.
                        currentDetail = frRequirementDetail;

                        ShareData share_data = currentDetail.getShare_data();
                        // The share icon is made visible only when share data exists; nothing in
                        // this method hides it again on a later load.
                        if (share_data != null) {
                            shareIv.setVisibility(View.VISIBLE);
                        }


                        frRequirementDetail.getSn();
                        cover = frRequirementDetail.getCover();
                        String name = frRequirementDetail.getTitle();
                        nameTv.setText("" + name);
                        String desp = frRequirementDetail.getNote();
                        frRequirementDetail.getIs_agree();
                        String time = frRequirementDetail.getCreated_at();
                        frRequirementDetail.getEnd_time();
                        frRequirementDetail.getAmount();
                        frRequirementDetail.getCity_name();
                        int is_owner = frRequirementDetail.getIs_owner();
                        int deposit = frRequirementDetail.getDeposit();
                        frRequirementDetail.getPay_status();
                        int status = frRequirementDetail.getStatus();
                        Log.e("aczcz", "onNext: "+ status);
                        String digest = frRequirementDetail.getDigest();

                        // Hidden only when is_owner is exactly 1; any other value, such as 0,
                        // shows the action area.
                        payLL.setVisibility(is_owner == 1 ? View.GONE : View.VISIBLE);
                        Log.e("dd", "onNext: "+status);
                        // The branches are checked in order: status 7 with is_server 1 offers
                        // finishing; any other status 7 shows a greyed "completed" label; 3 to 6
                        // show "already taken"; every other value, such as 0, 2 or 8, offers
                        // grabbing. For example status 5 goes to the third branch.
                        if (status == 7 && frRequirementDetail.getIs_server() ==1) {
                            zhifuTv.setText("完成服务");
                            zhifuTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Login is checked when the button is tapped, not when the
                                    // page loads; without a login the login screen opens instead.
                                    UserLogin userLogin = mSession.getUserLogin();
                                    if (userLogin != null) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        // The id comes from the Requirement in the Intent, not
                                        // from currentDetail.
                                        map.put("id", requirement.getId());
                                        ApiClient.getApi().finishDemands(map)
                                                .subscribe(new Subscriber<DelReceiverBean>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {

                                                    }

                                                    @Override
                                                    public void onNext(DelReceiverBean delReceiverBean) {
                                                        // A code of 0 is the success case here: the message
                                                        // is shown and the page reloads to show the new
                                                        // status. Any other code only shows the message, and
                                                        // onError above does nothing, so a failed request
                                                        // leaves the page unchanged.
                                                        if (delReceiverBean.getCode() == 0) {
                                                            ShowMessage.showToast(mContext, delReceiverBean.getMsg());
                                                            getDataFromServer();
                                                        } else {
                                                            ShowMessage.showToast(mContext, delReceiverBean.getMsg());
                                                        }
                                                    }
                                                });
                                    } else {
                                        LoginActivity.startLoginActivity(mContext);
                                    }


                                }
                            });
                        } else if (status == 7) {
                            zhifuTv.setText("已完成");
                            zhifuTv.setBackgroundResource(R.drawable.bg_gray_radius);
                        } else if (status > 2 && status <= 6) {
                            zhifuTv.setText("已被接单");
                            zhifuTv.setBackgroundResource(R.drawable.bg_gray_radius);
                            zhifuTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UserLogin userLogin = mSession.getUserLogin();
                                    if (userLogin != null) {
                                        // A new dialog is built on every tap; the field holds the
                                        // newest one so onDestroy can dismiss it.
                                        mDialog = new OneBtnFatDialog(mContext, "当前需求已有服务商接单啦，请您寻找其他需求进行服务吧～", "好的") {
                                            @Override
                                            protected void onGo() {

                                                dismiss();
                                            }

                                            @Override
                                            protected void onClose() {
                                                dismiss();
                                            }
                                        };
                                        mDialog.show();
                                    } else {
                                        LoginActivity.startLoginActivity(mContext);
                                    }

                                }
                            });
                        } else {

                            // The grab branch: a logged-in user without the entry fee paid gets a
                            // fee dialog, anyone else gets a confirmation dialog.
                            zhifuTv.setText("我要接单");
                            zhifuTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UserLogin userLogin = mSession.getUserLogin();
                                    if (userLogin != null) {
                                        userInfo = mSession.getUserInfo();
                                        // Only an explicit is_demand of 0 leads to the fee dialog;
                                        // a null userInfo or any other value goes straight to the
                                        // confirmation dialog.
                                        if (userInfo != null && userInfo.getIs_demand() == 0) {
                                            // In this dialog onGo only dismisses, while onLeft
                                            // opens the fee payment page.
                                            mFatDialog = new TwoBtnFatDialog(mContext, "您暂未支付平台入驻费，无业务接单权限，点击申请", "支付", "取消") {
                                                @Override
                                                protected void onGo() {
                                                    dismiss();
                                                }

                                                @Override
                                                protected void onLeft() {
                                                    // This reads mBaseConfig, which is null-checked. It was
                                                    // captured once in initViews from the session.
                                                    if (mBaseConfig != null) {
                                                        HotRequirementWebViewActivity.showH5(DemandDetailActivity.this, mBaseConfig.demand_pay);
                                                    }
                                                    dismiss();
                                                }

                                                @Override
                                                protected void onClose() {

                                                }
                                            };
                                            mFatDialog.show();
                                        } else {
                                            // In this dialog onGo sends the grab request and
                                            // onLeft only dismisses.
                                            mFatDialog1 = new TwoBtnFatDialog(mContext, "请确保可以满足客户需求", "我再想想", "确认接单") {
                                                @Override
                                                protected void onGo() {
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("id", requirement.getId());
                                                    // The grab request sends only the requirement id
                                                    // taken from the Intent.
                                                    ApiClient.getApi()
                                                            .demandgrab(map)
                                                            .subscribe(new Subscriber<BaseResponse<String>>() {
                                                                @Override
                                                                public void onCompleted() {

                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    ShowMessage.showToast(mContext, "接单失败");
                                                                }

                                                                @Override
                                                                public void onNext(BaseResponse<String> baseResponse) {
                                                                    // On code 0 the status change is posted first and
                                                                    // the page then reloads; any other code only shows
                                                                    // the server's message.
                                                                    if (baseResponse.getCode() == 0) {
                                                                        changeStatus();
                                                                        ShowMessage.showToast(mContext, ""+baseResponse.getMsg());
                                                                        getDataFromServer();
                                                                    } else {
                                                                        ShowMessage.showToast(mContext,""+ baseResponse.getMsg());
                                                                    }
                                                                }
                                                            });
                                                    // Runs right after subscribing, so the dialog closes
                                                    // before the grab response arrives.
                                                    dismiss();
                                                }

                                                @Override
                                                protected void onLeft() {
                                                    dismiss();
                                                }

                                                @Override
                                                protected void onClose() {

                                                }
                                            };
                                            mFatDialog1.show();
                                        }
                                    } else {
                                        LoginActivity.startLoginActivity(mContext);
                                    }
                                }
                            });
                        }

                        // The amount is shown with a ¥ prefix; only a null digest gets the
                        // placeholder text, while an empty digest shows as blank.
                        moneyTv1.setText("¥" + frRequirementDetail.getAmount());
                        if (digest != null) {
                            descTv.setText("" + digest);
                        } else {
                            descTv.setText("该用户尚未添加描述哦~");
                        }
                        // The outer loop runs once per label, and each pass clears moneyTv and
                        // adds every label again, so the end state is one chip per label; with
                        // three labels the chips are built three times and the last set stays.
                        // With an empty list nothing runs, so moneyTv is not cleared.
                        for (int i = 0; i < frRequirementDetail.getLabel().size(); i++) {
                            if (frRequirementDetail.getLabel().size() > 0) {
                                // One LayoutParams object is shared by all chips, so they all get
                                // the same margins.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                int left = 10;
                                int top = 5;
                                int right = 10;
                                int bottom = 5;

                                params.setMargins(left, top, right, bottom);
                                int padding_in_dp = 15;
                                int padding_hei_in_dp = 6;
                                if (moneyTv != null) {
                                    moneyTv.removeAllViews();
                                }
                                for (int j = 0; j < frRequirementDetail.getLabel().size(); j++) {
                                    TextView btn = new TextView(mContext);
                                    btn.setPadding(padding_in_dp, padding_hei_in_dp, padding_in_dp, padding_hei_in_dp);
                                    // setTextSize with a bare float uses sp units.
                                    btn.setTextSize(10);
                                    btn.setSingleLine(true);
                                    btn.setText(frRequirementDetail.getLabel().get(j));
                                    btn.setBackgroundResource(R.drawable.bg_shape_blue);
                                    btn.setLayoutParams(params);
                                    btn.setTextColor(Color.parseColor("#4CAAF5"));
                                    moneyTv.addView(btn, params);
                                }

                            }
                        }
                        // Runs after currentDetail is set above, so the grid shows this load's
                        // images.
                        initContentList();
                        Log.e("Tag", "onNext.size: "+(frRequirementDetail.getSpeed().size()));
                        Log.e("Tag", "onNext.size: "+(frRequirementDetail.getSpeed().toString()));
                        // The number of progress steps picks how much of the four-stage track is
                        // filled and which step is bold. With 2 steps, steps one and two get
                        // server text, step two is bold and progressbar2 is shown.
                        if (frRequirementDetail.getSpeed().size() == 2) {

                            fabu.setText("" + frRequirementDetail.getSpeed().get(0).getContent());

                            shijian.setText("" + frRequirementDetail.getSpeed().get(0).getTime());


                            heshi.setText("" + frRequirementDetail.getSpeed().get(1).getContent());

                            shijian1.setText("" + frRequirementDetail.getSpeed().get(1).getTime());
                            Drawable drawable = getResources().getDrawable(R.drawable.progressbar2);
                            progressbar.setImageDrawable(drawable);

                            heshi.setTypeface(Typeface.DEFAULT_BOLD);
                        }
                        // Any size other than 3 takes the else branch, which resets steps three
                        // and four to placeholder text; a size of 4 then overwrites them below.
                        // Sizes 0, 1 or above 4 get only those placeholders, and the progress
                        // image stays as it was.
                        if (frRequirementDetail.getSpeed().size() == 3) {
                            Log.e("Tag", "onNext: 哈哈");
                            fabu.setText("" + frRequirementDetail.getSpeed().get(0).getContent());

                            shijian.setText("" + frRequirementDetail.getSpeed().get(0).getTime());


                            heshi.setText("" + frRequirementDetail.getSpeed().get(1).getContent());

                            shijian1.setText("" + frRequirementDetail.getSpeed().get(1).getTime());


                            jiedan.setText("" + frRequirementDetail.getSpeed().get(2).getContent());

                            shijian2.setText("" + frRequirementDetail.getSpeed().get(2).getTime());

                            Drawable drawable = getResources().getDrawable(R.drawable.progressbar3);
                            progressbar.setImageDrawable(drawable);
                            jiedan.setTypeface(Typeface.DEFAULT_BOLD);
                            fuwu.setText("验收付款");
                            shijian3.setText("未进行");
                        } else {
                            jiedan.setText("提供服务");
                            shijian2.setText("未进行");
                            fuwu.setText("验收付款");
                            shijian3.setText("未进行");
                        }
                        // With 4 steps every stage gets server text, step four is bold and
                        // progressbar4 is shown.
                        if (frRequirementDetail.getSpeed().size() == 4) {
                            Log.e("Tag", "onNext: 哈哈2");
                            fabu.setText("" + frRequirementDetail.getSpeed().get(0).getContent());

                            shijian.setText("" + frRequirementDetail.getSpeed().get(0).getTime());


                            heshi.setText("" + frRequirementDetail.getSpeed().get(1).getContent());

                            shijian1.setText("" + frRequirementDetail.getSpeed().get(1).getTime());


                            jiedan.setText("" + frRequirementDetail.getSpeed().get(2).getContent());

                            shijian2.setText("" + frRequirementDetail.getSpeed().get(2).getTime());


                            fuwu.setText("" + frRequirementDetail.getSpeed().get(3).getContent());

                            shijian3.setText("" + frRequirementDetail.getSpeed().get(3).getTime());

                            Drawable drawable = getResources().getDrawable(R.drawable.progressbar4);
                            progressbar.setImageDrawable(drawable);

                            fuwu.setTypeface(Typeface.DEFAULT_BOLD);
                        }


                        // The creation time, note and deposit are filled after the button and
                        // track logic; the deposit is an int and shows with a ¥ prefix.
                        startTimeTv.setText(time);
                        yajinTv.setText("¥" + deposit);
                        reqDescTv.setText(desp);
                        Log.e("Taf", "reqDescTv: "+desp);

                        // Follows the same owner rule as payLL: hidden only when is_owner is
                        // exactly 1.
                        if (is_owner == 1) {
                        line.setVisibility(View.GONE);
                        } else {
                            line.setVisibility(View.VISIBLE);
                        }

                        // This runs last, so it decides visibility for every branch above: the
                        // button shows only when is_agree equals 99, and in any other case its
                        // text and listener are still set but it stays hidden.
                        zhifuTv.setVisibility(frRequirementDetail.getIs_agree() == 99 ? View.VISIBLE : View.GONE);

                    }
                });

    }

    /**
     * Posts type 2 to modifystate after a successful grab; the response code is read but not acted
     * on and errors are ignored, so the reload that follows does not wait for this call.
     */
    private void changeStatus() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("type",2);
        ApiClient.getApi().modifystate(map)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DelReceiverBean delReceiverBean) {
                        delReceiverBean.getCode();
                    }
                });
    }

    /**
     * Asks the server for a WeChat order for this requirement and copies the returned JSON fields
     * into a PayReq sent through msgApi; from there the WeChat SDK takes over. A null response or
     * an error shows a toast and closes the progress indicator.
     */
    private void wxPay() {
        HashMap<String, Object> params = new HashMap<>();
        // Both pay methods send the requirement id as order_id with type 1.
        params.put("order_id", requirement.getId());
        params.put("type", 1);
        ApiClient.getApi().wxPayOrder(params)
                .map(ApiClient::<String>map)
                .subscribe(res -> {

                    if (res != null) {

                        JSONObject parse = JSONObject.parseObject(res);
                        PayReq request = new PayReq();
                        request.appId = parse.getString("appid");
                        request.partnerId = parse.getString("partnerid");
                        request.prepayId = parse.getString("prepayid");
                        request.packageValue = parse.getString("package");
                        request.nonceStr = parse.getString("noncestr");
                        request.timeStamp = parse.getString("timestamp");
                        request.sign = parse.getString("sign");
                        msgApi.sendReq(request);
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        ProgressUtils.dismiss();
                    }

                }, err -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * Asks the server for an Alipay order string and, when one comes back, pays with it. A null
     * string or a request error shows a toast and closes the progress indicator.
     */
    private void aliPay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", requirement.getId());
        params.put("type", 1);
        ApiClient.getApi().aliPayOrder(params)
                .map(ApiClient::<String>map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {

                        ProgressUtils.dismiss();

                        // PayTask.payV2 blocks until the payment finishes, so it runs on a new
                        // thread, and its result goes back to the handler through a Message tagged
                        // SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(DemandDetailActivity.this);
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
                        ProgressUtils.dismiss();
                    }

                }, err -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    // Only a resultStatus of "9000" leads to the success dialog, toast and reload;
                    // any other status shows the result's memo text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showDialog();
                        ShowMessage.showToast(DemandDetailActivity.this, "支付成功");
                        getDataFromServer();
                    } else {
                        ShowMessage.showToast(DemandDetailActivity.this, result.get("memo"));
                    }
                    break;
                }
            }
        }
    };

    /**
     * Declared as inner classes so onReceive can call the activity's methods directly.
     */
    public class PaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDataFromServer();
        }
    }

    public class PayFailedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ProgressUtils.dismiss();
        }
    }


    /**
     * zhifuTv is listed here but has no case in the switch; the listeners set in getDataFromServer
     * replace this binding for that view.
     */
    @OnClick({R.id.shareIv, R.id.liuyanTv, R.id.backIV, R.id.llcollect, R.id.lookxieyiTv, R.id.acceptTv, R.id.zhifuTv})
    public void onClick(View view) {
        // Read once per click; only the liuyanTv case uses it.
        UserLogin userLogin = mSession.getUserLogin();
        switch (view.getId()) {
            case R.id.acceptTv:
                // Each tap flips the flag and swaps acceptTv's left icon between icon_cart_c and
                // icon_card_d.
                isAccept = !isAccept;
                acceptTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(isAccept ? R.mipmap.icon_cart_c : R.mipmap.icon_card_d), null, null, null);
                break;
            case R.id.shareIv:

                // Needs a loaded detail; the share icon is only made visible when share data is
                // present.
                if (currentDetail != null) {
                    new ShareBottomDialog(this, currentDetail.getShare_data().getUrl(), currentDetail.getShare_data().getTitle(), currentDetail.getShare_data().getDesc()).show();
                }
                break;

            case R.id.backIV:
                finish();
                break;
            case R.id.liuyanTv:
                if (userLogin != null) {
                    startActivity(new Intent(mContext, MainActivity1.class));
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case R.id.llcollect:
                    // Sends the entered phone, name and content to addNote with type 4, then shows
                    // the server's message on success or a failure toast on error.
                    new ReqFeedbackDialog(DemandDetailActivity.this) {
                        @Override
                        protected void submit(String phone, String name, String content) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("mobile", phone);
                            param.put("name", name);
                            param.put("type", 4);
                            param.put("content", content);
                            ApiClient.getApi().addNote(param)
                                    .subscribe(new Subscriber<BaseResponse<String>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ShowMessage.showToast(getApplicationContext(), "提交失败");
                                        }

                                        @Override
                                        public void onNext(BaseResponse<String> baseResponse) {
                                            ShowMessage.showToast(getApplicationContext(), baseResponse.getMsg());
                                        }
                                    });
                        }
                    }.show();
                break;
            case R.id.lookxieyiTv:
                // Opens the agreement page from the config URL; with no config the tap does
                // nothing.
                if (mBaseConfig != null) {
                    WebViewActivity.showH5(DemandDetailActivity.this, mBaseConfig.getDemand_pay_url());
                }
                break;
        }
    }

    /**
     * Opens the support chat when the chat client reports an earlier login, passing an empty
     * bundle, the service number and a fixed title; otherwise opens LoginActivity.
     */
    public void startChat(Context context) {
        Bundle bundle = new Bundle();
        if (ChatClient.getInstance().isLoggedInBefore()) {
            //Take users to chat activity
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setShowUserNick(true)
                    .setTitleName("示例企业")
                    .setBundle(bundle)
                    .build());
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
