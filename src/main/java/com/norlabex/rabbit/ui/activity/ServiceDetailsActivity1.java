/*
 * Shows one service's details, loaded by the id passed in the launching Intent. initViews starts
 * the detail request. When the response arrives, getDataSerarcr fills the price, guarantees,
 * banner, provider block, case list and an HTML description rendered in the WebView. mData holds
 * the loaded ServiceDetailInfo and stays null until a successful response, so several click paths
 * check it before use. One ButterKnife click handler routes taps to buying, favouriting, sharing,
 * calling and provider screens, and two PopupWindows (quantity picker and guarantee details) dim
 * the window while showing and are dismissed in onDestroy.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.CaseBean;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.ServiceDetailInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.CaseAdapter;
import com.norlabex.rabbit.ui.adapter.ServiceBannerFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.ProviderCaseFragment;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Depends on members inherited from BaseActivity: mSession, mContext, showLoading and
 * dismissLoading. getLayoutId and initViews are the base class hooks it overrides.
 */
public class ServiceDetailsActivity1 extends BaseActivity {

    @BindView(R.id.descTv)
    TextView descTv;

    @BindView(R.id.tv_bao)
    TextView tv_bao;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.firstPriceTv)
    TextView firstPriceTv;

    @BindView(R.id.firstPriceTv1)
    TextView firstPriceTv1;
    @BindView(R.id.firstPriceTv2)
    TextView firstPriceTv2;
    /**
     * Despite being bound as a label, this is an ImageView: initCompany sets its background to the
     * bonded or unbonded icon according to is_bond.
     */
    @BindView(R.id.comLabelTv)
    ImageView comLabelTv;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.image_company)
    ImageView image_company;
    @BindView(R.id.companyRl)
    RelativeLayout companyRl;

    @BindView(R.id.webView)
    WebView webview;


    /**
     * Row showing the three guarantee names; it is visible only when the response has exactly
     * three ensure entries, and tapping it toggles the guarantee popup.
     */
    @BindView(R.id.range)
    RelativeLayout range;
    /**
     * Hidden until project_help is non-null; tapping it opens that value in ShopWebViewActivity.
     */
    @BindView(R.id.rangeLl)
    RelativeLayout rangeLl;
    /**
     * Banner position indicator in the form "current/total", for example "2/5" on the second of
     * five images.
     */
    @BindView(R.id.pagerIndexTv)
    TextView pagerIndexTv;
    @BindView(R.id.bannerVp)
    ViewPager bannerVp;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    /**
     * Receives the provider's tag text in initCompany.
     */
    @BindView(R.id.flow11)
    TextView flow11;
    /**
     * Filled by initTitleBar with fixed label chips.
     */
    @BindView(R.id.flow)
    FlowLayout flow;
    /**
     * Horizontal list of cases, set up only when service_case is non-empty.
     */
    @BindView(R.id.recycle_activity)
    RecyclerView recycle_activity;
    /**
     * Container for the case list; it is hidden when the response carries no cases.
     */
    @BindView(R.id.ll_anlei)
    LinearLayout ll_anlei;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    @BindView(R.id.zixunTv)
    TextView zixunTv;
    @BindView(R.id.buyBtn)
    TextView buyBtn;
    /**
     * 服务详情
     */
    private ServiceDetailInfo mData;
    private ServiceBannerFragmentAdapter goodsBannerFragmentAdapter;
    /**
     * Banner fragments backing bannerVp; setBannerData appends one per image URL.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * shouIv (not collected) and shouedIv (collected) are kept mutually exclusive: each network
     * result shows one and hides the other.
     */
    @BindView(R.id.shouIv)
    ImageView shouIv;
    @BindView(R.id.shouedIv)
    ImageView shouedIv;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    /**
     * Quantity picker, created anew on every showPopWindow call and dismissed in onDestroy if
     * still showing.
     */
    private PopupWindow mInputPricePop;
    @BindView(R.id.com_isower)
    TextView com_isower;
    /**
     * Quantity chosen in the picker; it stays at 1 or more because the minus button stops at 1,
     * and it is reset to 1 when the picker opens and after submit.
     */
    private int numbers = 1;
    @BindView(R.id.shop_tv)
    TextView shop_tv;
    /**
     * Service id read from the Intent extra "id", falling back to 0 when the extra is absent.
     */
    private int id;

    /**
     * HTML description from the latest response; onStart renders it again each time the activity
     * starts.
     */
    private String content;
    /**
     * Guarantee-details popup; the range tap dismisses it when it is showing and otherwise creates
     * a new one.
     */
    private PopupWindow mPopupWindow;

    @BindView(R.id.zuan)
    ImageView zuan;
    private CaseAdapter mAdapter;
    private List<CaseBean> service_case;

    /**
     * Fixed HTML page with a viewport meta tag, CSS and a script that force every img to full
     * width and automatic height.
     */
    String url = "<html lang=\"en\">\n" +
            "<head>\n" +
            "    <meta charset=\"UTF-8\">\n" +
            "    <meta name=\"viewport\" id=\"viewport\" content=\"width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
            "    <meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />\n" +
            "<body>\n" +
            "<style>\n" +
            "    html,body{\n" +
            "        height:100%;\n" +
            "        width:100%;\n" +
            "        padding:0;\n" +
            "        margin:0;\n" +
            "    }\n" +
            "    #content{\n" +
            "        width:90%;\n" +
            "        height:100%;\n" +
            "        padding:0;\n" +
            "        margin:10px auto;\n" +
            "    }\n" +
            "\n" +
            "    #content img{\n" +
            "    width:100%;height:auto;visibility:inherit\n" +
            "    }\n" +
            "</style>\n" +
            "\n" +
            "<div id=\"content\">\n" +
            "    <article><p style=\"text-align:center\"><img src=\"http://admin.example/attached/ueditor/upload/image/20190410/1554861357566570.jpg\" title=\"1554861357566570.jpg\" style=\"width: 159px; height: 118px;\" width=\"159\" height=\"118\"/></p><p>示例工作室竭诚为您提供专属企业宣传画册定制服务</p><p><span style=\"font-size: 14px;\">以下内容均为示例工作室原创，可按客户要求专属定制。所有原创作品（含预览图）均受著作权法保护。著作权及相关权利归示例工作室所有，未经许可任何人不得擅自使用，否则将依法要求承担高达人民币50万元的赔偿责任。</span></p><p><br/></p></article>\n" +
            "</div>\n" +
            "\n" +
            "</body>\n" +
            "<script>\n" +
            "    var imgs = document.getElementsByTagName('img');\n" +
            "\n" +
            "    for(var i in imgs)\n" +
            "    {\n" +
            "        var img = imgs[i];\n" +
            "        img.style.width='100%';\n" +
            "        img.style.height='auto';\n" +
            "    }\n" +
            "</script>\n" +
            "\n" +
            "</html>";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity Context, such as an
     * application context.
     */
    public static void startServiceDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, ServiceDetailsActivity1.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // A missing extra yields 0, which is then sent as the id in the detail request.
        id = intent.getIntExtra("id", 0);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator is shown before the request so that dismissLoading in the request
        // callbacks balances it. handleIntent must run before getDataSerarcr because the request
        // reads id.
        showLoading();
        handleIntent();
        initTitleBar();
        initView();
        getDataSerarcr();
        changeStatus();

    }

    /**
     * Posts type 3 to modifystate. Every callback is empty or only reads the code, so neither
     * success nor failure changes the screen.
     */
    private void changeStatus() {


        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);


        ApiClient.getApi()
                .modifystate(map)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DelReceiverBean response) {
                        response.getCode();

                    }
                });
    }

    /**
     * Requests the service detail for id. On code 0 with non-null data it stores mData and
     * populates every section. On a non-zero code it shows the server message and closes the
     * screen after two seconds. Loading is dismissed in onError and at the end of onNext.
     */
    private void getDataSerarcr() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.getApi()
                .serviceInfo1(map)
                .subscribe(new Subscriber<BaseResponse<ServiceDetailInfo>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(BaseResponse<ServiceDetailInfo> response) {
                        if (response.getCode() == 0) {

                            final ServiceDetailInfo data = response.getData();
                            if (data != null) {
                                mData = data;
                                // The share icon appears only when share data exists, which the
                                // shareIv click relies on to read its url, title and desc.
                                if (mData.getShare_data() != null) {
                                    shareIv.setVisibility(View.VISIBLE);
                                }


                                descTv.setText(data.getTitle());

                                // A price equal to the special text literal is shown without the
                                // "/起" suffix; any other value gets it, e.g. "200" becomes
                                // "¥200/起".
                                if (data.getPrice().equals("面议")) {
                                    priceTv.setText("¥" + data.getPrice());
                                }else {
                                    priceTv.setText("¥" + data.getPrice() + "/起");
                                }
                                // is_bond 0 hides the bond label; any other value shows bond_str.
                                if (data.getIs_bond() == 0) {
                                    tv_bao.setVisibility(View.GONE);
                                } else {
                                    tv_bao.setText(data.getBond_str());
                                }

                                if (data.getProject_help() != null) {
                                    rangeLl.setVisibility(View.VISIBLE);
                                }
                                // is_collect 1 selects the collected icon; any other value shows
                                // the collect-able icon.
                                if (data.getIs_collect()==1) {
                                    shouedIv.setVisibility(View.VISIBLE);
                                    shouIv.setVisibility(View.GONE);
                                } else {
                                    shouedIv.setVisibility(View.GONE);
                                    shouIv.setVisibility(View.VISIBLE);
                                }

                                // All three guarantee texts are filled only when there are exactly
                                // three entries; for example, two entries hide the whole row
                                // instead of showing a partial one.
                                if (data.getEnsure().size() == 3) {
                                    range.setVisibility(View.VISIBLE);
                                    firstPriceTv.setText(data.getEnsure().get(0).getName());
                                    firstPriceTv1.setText(data.getEnsure().get(1).getName());
                                    firstPriceTv2.setText(data.getEnsure().get(2).getName());
                                } else {
                                    range.setVisibility(View.GONE);
                                }
                                content = data.getContent();

                                // A null description shows the empty placeholder instead of
                                // loading the WebView.
                                if (content!=null){
                                    setH5Data(content);

                                }else {
                                    emptyRl.setVisibility(View.VISIBLE);
                                }

                                setBannerData(data);

                                // The provider block is filled and shown only when sp_info is
                                // present, which initCompany requires since it dereferences
                                // sp_info directly.
                                if (data.getSp_info() != null) {

                                    initCompany(data);

                                    companyRl.setVisibility(View.VISIBLE);
                                } else {
                                    companyRl.setVisibility(View.GONE);
                                }


                                service_case = data.getService_case();
                                if (service_case.size()!=0){

                                    // The adapter starts with null data and then receives the list
                                    // through setDatas. The horizontal LinearLayoutManager lets
                                    // the cases scroll sideways.
                                    mAdapter = new CaseAdapter(ServiceDetailsActivity1.this,R.layout.item_provider_case,null);
                                    recycle_activity.setLayoutManager(new LinearLayoutManager(ServiceDetailsActivity1.this,LinearLayoutManager.HORIZONTAL,false));
                                    recycle_activity.setAdapter(mAdapter);
                                    mAdapter.setDatas(service_case);
                                }else {
                                    ll_anlei.setVisibility(View.GONE);
                                }
                               }

                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                            // The wait runs on a separate thread so the UI thread keeps showing
                            // the toast for about two seconds before finish is called.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                }
                            }.start();
                        }
                        dismissLoading();
                    }
                });

    }

    /**
     * Builds one ProviderCaseFragment per image URL and sets the indicator to "1/n". For example,
     * with four images it starts at "1/4", and selecting page index 2 shows "3/4".
     */
    private void setBannerData(ServiceDetailInfo data) {
        for (int i = 0; i < data.getImgs().size(); i++) {
            list.add(new ProviderCaseFragment(data.getImgs().get(i)));
        }
        pagerIndexTv.setText("1/" + list.size());
        goodsBannerFragmentAdapter = new ServiceBannerFragmentAdapter(getSupportFragmentManager(), list);
        bannerVp.setAdapter(goodsBannerFragmentAdapter);

        bannerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                goodsBannerFragmentAdapter.getItem(i);
                pagerIndexTv.setText((i + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Loads the provider avatar through Glide with a placeholder while it loads, then sets name,
     * tag, bond icon and star level from sp_info.
     */
    private void initCompany(ServiceDetailInfo data) {
        Glide.with(mContext)
                .load(data.getSp_info().getProvider_avatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                .into(image_company);
        tv_name.setText(data.getSp_info().getProvider_name());
        flow11.setText(data.getSp_info().getTag());
        if (data.getIs_bond() == 1) {
            comLabelTv.setBackgroundResource(R.mipmap.icon_pro_boned);
        } else {
            comLabelTv.setBackgroundResource(R.mipmap.icon_pro_unbond);
        }
        String start_lev = data.getSp_info().getStart_level();
        levelTv.setText(start_lev);
        levelTv.setBackgroundResource(R.drawable.orange_line_radius_twodp);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_servicedetails;
    }


    @OnClick({R.id.buyBtn,R.id.companyRl, R.id.zixunTv, R.id.range, R.id.rangeLl, R.id.shareIv, R.id.shop_tv, R.id.shouIv, R.id.shouedIv, R.id.backIV, R.id.tv_contact})
    public void onClick(View v) {

        // The logged-in user is read once per tap; null means nobody is logged in, and the buy,
        // favourite and consult branches then send the user to login.
        UserLogin mUser = mSession.getUserLogin();
        switch (v.getId()) {
            case R.id.buyBtn:
                if (mUser != null) {
                    if (mData != null) {
                        // A cost price of exactly 0 sends the whole detail object to
                        // PublishDemandActivity; any other cost opens the quantity picker.
                        if (mData.getCost_price() == 0.0f) {
                            Intent intent = new Intent(ServiceDetailsActivity1.this, PublishDemandActivity.class);
                            intent.putExtra("servicedetail", mData);
                            startActivity(intent);
                        } else {


                            showPopWindow();
                        }
                    }else {

                        // When mData is null this call returns at once because showPopWindow
                        // checks it first.
                        showPopWindow();
                    }
                }else {
                    ShowMessage.showToast(this, "请登录后进行操作");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.companyRl:
                if (mData != null && mData.getSp_info() != null) {
                    ProviderDetailActivity.startProviderDetailActivity(mContext, mData.getSp_info().getId());
                }

                break;
            case R.id.range:
                // Tapping the row while the guarantee popup is open closes it; otherwise a new
                // popup is built.
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    ShowServicePopwidow();
                }
                break;
            case R.id.rangeLl:
                ShopWebViewActivity.showH5(mContext, mData.getProject_help());
                break;
            case R.id.shareIv:
                if (mData != null) {
                    new ShareBottomDialog(this, mData.getShare_data().getUrl(), mData.getShare_data().getTitle(), mData.getShare_data().getDesc()).show();
                }
                break;
            case R.id.shop_tv:
                if (mData != null && mData.getSp_info() != null) {
                    ProviderDetailActivity.startProviderDetailActivity(mContext, mData.getSp_info().getId());
                }
                break;
            case R.id.shouIv:
                if (mUser == null) {
                    LoginActivity.startLoginActivity(this);
                } else {


                    CollectShop();
                }
                break;
            case R.id.shouedIv:
                if (mUser == null) {
                    LoginActivity.startLoginActivity(this);
                } else {
                    cancelShop();
                }

                break;

            case R.id.backIV:
                finish();
                break;
            case R.id.tv_contact:
                // Uses the cached base config when present; otherwise fetches it, caches it in the
                // session on success and then shows the same dialog.
                BaseConfig baseConfig = mSession.getBaseConfig();
                if (null != baseConfig) {
                    showCallDialog(baseConfig.getContact());
                } else {
                    ApiClient.getApi().baseConfig()
                            .subscribe(new Subscriber<BaseResponse<BaseConfig>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ShowMessage.showToast(mContext, "网络异常，请稍后重试");
                                }

                                @Override
                                public void onNext(BaseResponse<BaseConfig> response) {
                                    BaseConfig baseConfig = response.getData();
                                    // A non-zero code or missing data shows the server message and
                                    // stops without caching anything.
                                    if (response.getCode() != 0 || baseConfig == null) {
                                        ShowMessage.showToast(mContext, response.getMsg());
                                        return;
                                    }
                                    mSession.setBaseConfig(baseConfig);
                                    showCallDialog(baseConfig.getContact());
                                }
                            });

                }


                break;
            case R.id.zixunTv:
                if (mUser == null) {
                    LoginActivity.startLoginActivity(mContext);
                }else {

                    // Logged-in users go to MainActivity1; others go to the login screen.
                    startActivity(new Intent(mContext, MainActivity1.class));
                }


                break;
        }
    }


    /**
     * Opens the quantity picker anchored to the bottom of the content root's first child and dims
     * the window to 0.7 alpha, which the dismiss listener restores to 1. The plus button
     * increments without an upper bound. The minus button stops at 1: from 3 a tap gives 2, and at
     * 1 nothing changes.
     */
    private void showPopWindow() {
        if (mData == null) {
            return;
        }
        numbers = 1;
        View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.popwindow_input_count, null);
        mInputPricePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mInputPricePop.setOutsideTouchable(true);
        mInputPricePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.7f);
        TextView priceTv = (TextView) popView.findViewById(R.id.priceTv);
        TextView info = (TextView) popView.findViewById(R.id.info);
        TextView specil = popView.findViewById(R.id.specil);
        TextView number = popView.findViewById(R.id.number);
        TextView add = popView.findViewById(R.id.add);
        TextView jian = popView.findViewById(R.id.jian);
        TextView submit = popView.findViewById(R.id.submit);
        ImageView image = popView.findViewById(R.id.image);
        if (mData != null) {
            priceTv.setText("¥" + mData.getPrice());


            if (mData.getImgs() != null) {
                // Only the first banner image is shown as the thumbnail, and only when the image
                // list is non-null.
                Glide.with(mContext).load(mData.getImgs().get(0)).into(image);
            }

            specil.setVisibility(View.GONE);
            info.setVisibility(View.GONE);


            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numbers++;

                    number.setText(numbers + "");


                }
            });
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (numbers > 1) {
                        numbers--;

                        number.setText(numbers + "");
                    }

                }
            });

            popView.findViewById(R.id.views).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mInputPricePop.dismiss();
                }
            });
            popView.findViewById(R.id.delBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mInputPricePop.dismiss();

                }
            });


            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity is passed as the number TextView's text, together with the
                    // service id as a string.
                    ServiceOrderConfirmActivity.startServiceOrderConfirmActivity(mContext, null, number.getText().toString(), mData.getId() + "", null);
                    numbers=1;
                    mInputPricePop.dismiss();

                }
            });

            mInputPricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * 取消收藏
     */
    private void cancelShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("service_id", mData.getId());

        ApiClient.getApi()
                .cancelCollect(map)
                .subscribe(new Subscriber<CollectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(CollectBean response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                shouIv.setVisibility(View.VISIBLE);
                                shouedIv.setVisibility(View.GONE);
                                ToastUtils.showText(ServiceDetailsActivity1.this, response.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 收藏服务
     */

    private void CollectShop() {
        if (mData == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("service_id", mData.getId());
        ApiClient.getApi()
                .collect(map)
                .subscribe(new Subscriber<CollectBean>() {

                    @Override
                    public void onCompleted() {
                        shouIv.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(CollectBean response) {

                        if (response.getCode() == 0) {
                            shouIv.setVisibility(View.GONE);
                            shouedIv.setVisibility(View.VISIBLE);
                            ToastUtils.showText(ServiceDetailsActivity1.this, response.getMsg());

                        } else {
                            ToastUtils.showText(ServiceDetailsActivity1.this, response.getMsg());
                        }

                    }
                });

    }


    /**
     * Shows the guarantee names and descriptions in a bottom popup. The transparent background
     * drawable together with setOutsideTouchable lets taps outside close it. Rows are filled only
     * when there are exactly three entries, and a null entry leaves its row untouched.
     */
    private void ShowServicePopwidow() {
        View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.popwindow_service_des, null);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView one = popView.findViewById(R.id.one);
        TextView two = popView.findViewById(R.id.two);
        TextView third = popView.findViewById(R.id.third);
        TextView one_des = popView.findViewById(R.id.one_des);
        TextView two_des = popView.findViewById(R.id.two_des);
        TextView third_des = popView.findViewById(R.id.third_des);

        if (mData.getEnsure().size() == 3) {
            if (mData.getEnsure().get(0) != null) {
                one.setText(mData.getEnsure().get(0).getName());
                one_des.setText(mData.getEnsure().get(0).getDesc());
            }
            if (mData.getEnsure().get(1) != null) {
                two.setText(mData.getEnsure().get(1).getName());
                two_des.setText(mData.getEnsure().get(1).getDesc());
            }
            if (mData.getEnsure().get(2) != null) {
                third.setText(mData.getEnsure().get(2).getName());
                third_des.setText(mData.getEnsure().get(2).getDesc());
            }
        }

        setBackgroundAlpha(0.7f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        popView.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

    }


    /**
     * Changes the alpha of this activity's own window to fade it behind a popup, with
     * FLAG_DIM_BEHIND added; callers pass 0.7 on open and 1 on dismiss.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Rendering here rebuilds the page and its image click hooks each time the activity returns to
     * the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setH5Data(content);
    }

    /***
     * 加入点击放大
     * */
    private void addImageClickListener(WebView webView) {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this" +
                ".src);      }  }})()");
    }

    /**
     * Configures the WebView for JavaScript, zoom and the image bridge, then loads content as
     * inline HTML. The second setWebViewClient call replaces the first, so the anonymous client
     * below handles all page events.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setH5Data(String content) {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webview.setWebViewClient(new MyWebViewClient());
        webview.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //关闭显示大图
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //关闭显示大图
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->", mobile);
                    //检查拨打电话权限
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    // Without CALL_PHONE the call Intent is kept in pendingCallIntent and the
                    // permission is requested with request code 1; with it, the call starts
                    // directly.
                    if (ActivityCompat.checkSelfPermission(ServiceDetailsActivity1.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(ServiceDetailsActivity1.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        startActivity(intent);
                    }

                    return true;
                } else {
                    // Every non-phone link opens in ShopWebViewActivity; returning true stops this
                    // WebView from navigating away from the description.
                    ShopWebViewActivity.showH5(mContext, url);
                    dismissLoading();
                    return true;
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-enables network images and automatic image loading after the page finishes,
                // then attaches the image click hooks.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                addImageClickListener(view);
                dismissLoading();
            }


        });

        // A null base URL means relative links in content have no base; the string is read as
        // UTF-8 HTML.
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        // Keeps horizontal drags inside the WebView and hands vertical drags back to the parent.
        // For example, a move of dx 30 and dy 10 keeps interception disabled, while dx 5 and dy 40
        // re-enables it. Returning false lets the WebView still process every event.
        webview.setOnTouchListener(new View.OnTouchListener() {
            private float startx;
            private float starty;
            private float offsetx;
            private float offsety;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //请求父类不要拦截
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        startx = motionEvent.getX();
                        starty = motionEvent.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        offsetx = Math.abs(motionEvent.getX() - startx);
                        offsety = Math.abs(motionEvent.getY() - starty);
                        if (offsetx > offsety) {
                            //请求父类不要拦截
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            //请求父类拦截
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }


                return false;
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Open popups are dismissed here so neither stays attached to a destroyed window.
        super.onDestroy();
        if (null != mInputPricePop && mInputPricePop.isShowing()) {
            mInputPricePop.dismiss();
        }
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

    }

    private void initView() {


        mSession.getBaseConfig();
        mSession.getUserLogin();
    }


    /**
     * Adds three fixed label chips to the flow layout, sharing one LayoutParams with 10/5 pixel
     * margins. setTextSize(10) is in sp and the padding is in pixels. The else branch hides the
     * layout when the list is empty.
     */
    private void initTitleBar() {
        List<String> list = new ArrayList<>();
        list.add("原创设计");
        list.add("VI设计");
        list.add("原创设计");
        if (list.size() > 0) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p.setMargins(10, 5, 10, 5);
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setPadding(15, 6, 15, 6);
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(list.get(i));
                textView.setBackgroundResource(R.drawable.bg_shape_blue);
                textView.setLayoutParams(p);
                textView.setTextColor(Color.parseColor("#4CAAF5"));
                flow.addView(textView, p);
            }

        } else {
            flow.setVisibility(View.GONE);
        }

    }

    /**
     * On API 21 and above the content is laid out under a transparent status bar. On API 19 and 20
     * the translucent status flag is set instead, since setStatusBarColor needs API 21.
     */
    protected void statusbar() {
        //5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //4.4到5.0
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(lp);
        }
    }

    /**
     * Sets the translucent status flag from API 19. On API 21 and above it clears that flag along
     * with the translucent navigation flag and uses layout flags with a transparent status bar
     * colour instead, also extending the layout behind the navigation bar.
     */
    public void setFullScreen() {
        //4.4以上透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //5.0以上手机设置状态栏颜色透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Uses reflection to reach a vendor-specific window LayoutParams class and the window's
     * setExtraFlags method. It returns true only when the class, the field and the method are all
     * found and the call succeeds; any exception leaves the result false. dark true sets the flag
     * within its mask, and false clears it by passing 0 with the same mask.
     */
    public boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;

            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * CALL_PHONE permission is needed. Button colours are set after show() because the buttons
     * exist only once the dialog has been created.
     */
    private void showCallDialog(String mCustomerServicePhone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码" + mCustomerServicePhone + "？");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCustomerServicePhone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }


    public void startChat(Context context) {
        Bundle bundle = new Bundle();

        // When the help-desk ChatClient reports an earlier login, ChatActivity opens with the
        // given IM number, title and an empty bundle; otherwise the user is sent to LoginActivity.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
                    .setShowUserNick(true)
                    .setTitleName("示例工作室技术服务有限公司")
                    .setBundle(bundle)
                    .build());
        } else {
            //未登录时跳转登录页
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
