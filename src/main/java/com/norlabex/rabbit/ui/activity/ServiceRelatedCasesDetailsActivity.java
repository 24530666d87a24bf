/*
 * Reuses the service detail layout to show one case, loaded by caseInfo for the "id" extra.
 * initViews hides the parts a case lacks and starts loading. getData keeps the response in mData,
 * and showCase fills the texts, the HTML page, a one-page picture pager and the provider block. A
 * failed or empty load closes the screen.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.ServiceDetailInfo1;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ServiceBannerFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.ProviderCaseFragment;
import com.norlabex.rabbit.views.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * One case of a provider (caseInfo): its picture, title, amount, page and provider. "立即购买"
 * opens PublishDemandActivity with the case as "servicedetail1".
 */
public class ServiceRelatedCasesDetailsActivity extends BaseActivity {
    @BindView(R.id.pagerIndexTv)
    TextView pagerIndexTv;
    @BindView(R.id.bannerVp)
    ViewPager bannerVp;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.flow)
    FlowLayout flow;
    @BindView(R.id.flow11)
    TextView flow11;
    @BindView(R.id.com_isower)
    TextView com_isower;
    @BindView(R.id.shop_tv)
    TextView shop_tv;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.buyBtn)
    TextView buyBtn;
    @BindView(R.id.zixunTv)
    TextView zixunTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.firstPriceTv)
    TextView firstPriceTv;
    @BindView(R.id.firstPriceTv1)
    TextView firstPriceTv1;
    @BindView(R.id.firstPriceTv2)
    TextView firstPriceTv2;
    @BindView(R.id.image_company)
    ImageView image_company;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.webView)
    WebView webview;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.zuan)
    ImageView zuan;
    @BindView(R.id.comLabelTv)
    ImageView comLabelTv;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    @BindView(R.id.tv_bao)
    TextView tv_bao;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.shouIv)
    ImageView shouIv;
    @BindView(R.id.shouedIv)
    ImageView shouedIv;
    @BindView(R.id.rangeLl)
    RelativeLayout rangeLl;
    @BindView(R.id.range)
    RelativeLayout range;
    @BindView(R.id.companyRl)
    RelativeLayout companyRl;
    @BindView(R.id.recycle_activity)
    RecyclerView recycle_activity;

    /**
     * Case id from the intent, 0 when the extra is missing.
     */
    private int id;
    /**
     * Whole caseInfo response. It stays null until a load succeeds, and the buy and provider
     * clicks check for that.
     */
    private ServiceDetailInfo1 mData;

    public static void startServiceRelatedCasesDetailsActivity(Context context, int id) {
        Intent intent = new Intent(context, ServiceRelatedCasesDetailsActivity.class);
        intent.putExtra("id", id);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_servicedetails;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", 0);
        // A case has no guarantees, help page, labels, share data or collect state.
        for (View v : new View[]{range, rangeLl, flow, tv_bao, shareIv, shouIv, shouedIv, recycle_activity}) {
            v.setVisibility(View.GONE);
        }
        // The loading view stays up until getData's callback hides it, on success or error.
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.getApi()
                .caseInfo(map)
                .subscribe(new Subscriber<BaseResponse<ServiceDetailInfo1>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowMessage.showToast(mContext, "网络异常，请稍后重试");
                        finish();
                    }

                    @Override
                    public void onNext(BaseResponse<ServiceDetailInfo1> response) {
                        dismissLoading();
                        // The case itself lives in getService(); without it there is nothing to
                        // show, so the screen closes with the server message.
                        if (response.getCode() == 0 && response.getData() != null && response.getData().getService() != null) {
                            mData = response.getData();
                            showCase(mData.getService());
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                            finish();
                        }
                    }
                });
    }

    private void showCase(ServiceDetailInfo1.ServiceBean data) {
        descTv.setText(data.getTitle());
        priceTv.setText("¥" + data.getDeal_amount());
        if (data.getContent() != null) {
            // The content string is rendered as HTML in the WebView; without content the
            // empty-state view is shown instead.
            webview.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
        } else {
            emptyRl.setVisibility(View.VISIBLE);
        }
        List<Fragment> list = new ArrayList<>();
        // The pager holds at most one page, the case picture, so the counter reads "1/1" with a
        // picture and "0/0" without.
        if (data.getImage_path() != null) {
            list.add(new ProviderCaseFragment(data.getImage_path()));
        }
        pagerIndexTv.setText((list.isEmpty() ? 0 : 1) + "/" + list.size());
        bannerVp.setAdapter(new ServiceBannerFragmentAdapter(getSupportFragmentManager(), list));
        // Turns the 0-based page index into the 1-based counter, e.g. page 0 shows "1/1".
        bannerVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                pagerIndexTv.setText((i + 1) + "/" + list.size());
            }
        });
        // The provider block shows only when the case names a provider. An is_bond of 1 picks the
        // bonded badge; any other value picks the unbonded one.
        if (data.getProvider_name() != null) {
            Glide.with(mContext)
                    .load(data.getProvider_avatar())
                    .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                    .into(image_company);
            tv_name.setText(data.getProvider_name());
            flow11.setText(data.getTag());
            comLabelTv.setBackgroundResource(data.getIs_bond() == 1 ? R.mipmap.icon_pro_boned : R.mipmap.icon_pro_unbond);
            levelTv.setText(data.getStart_level());
            levelTv.setBackgroundResource(R.drawable.orange_line_radius_twodp);
            companyRl.setVisibility(View.VISIBLE);
        } else {
            companyRl.setVisibility(View.GONE);
        }
    }

    /**
     * Several bound ids belong to views hidden in initViews, so only back, buy, provider block,
     * shop, consult and contact taps can reach this switch.
     */
    @OnClick({R.id.buyBtn, R.id.companyRl, R.id.zixunTv, R.id.range, R.id.rangeLl, R.id.shareIv, R.id.shop_tv, R.id.shouIv, R.id.shouedIv, R.id.backIV, R.id.tv_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.buyBtn:
                // Buying needs a login. When logged in, the whole loaded case goes to
                // PublishDemandActivity; before it has loaded, the tap does nothing.
                if (mSession.getUserLogin() == null) {
                    ShowMessage.showToast(this, "请登录后进行操作");
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (mData != null) {
                    Intent intent = new Intent(this, PublishDemandActivity.class);
                    intent.putExtra("servicedetail1", mData);
                    startActivity(intent);
                }
                break;
            case R.id.companyRl:
            case R.id.shop_tv:
                if (mData != null) {
                    // mData is set only when getService() is non-null, so this check also covers
                    // the provider id lookup.
                    ProviderDetailActivity.startProviderDetailActivity(mContext, mData.getService().getProvider_id());
                }
                break;
            case R.id.zixunTv:
                if (mSession.getUserLogin() == null) {
                    LoginActivity.startLoginActivity(mContext);
                } else {
                    startActivity(new Intent(mContext, MainActivity1.class));
                }
                break;
            case R.id.tv_contact:
                // Uses the contact config cached in the session first. Otherwise it fetches the
                // config, caches it for later taps and then shows the dialog.
                BaseConfig baseConfig = mSession.getBaseConfig();
                if (baseConfig != null) {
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
                                    if (response.getCode() != 0 || response.getData() == null) {
                                        ShowMessage.showToast(mContext, response.getMsg());
                                        return;
                                    }
                                    mSession.setBaseConfig(response.getData());
                                    showCallDialog(response.getData().getContact());
                                }
                            });
                }
                break;
        }
    }

    /**
     * Asks before dialling; confirming opens the dialer with the number filled in rather than
     * placing the call.
     */
    private void showCallDialog(String phone) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("联系客服")
                .setMessage("拨打这个号码" + phone + "？")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .create();
        alertDialog.show();
        // Dialog buttons exist only after show(), so their colours are set afterwards.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }
}
