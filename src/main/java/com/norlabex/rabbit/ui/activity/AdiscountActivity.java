/*
 * Shows a coupon screen with a banner carousel above a two-tab pager titled 商品券 and 服务券. initViews
 * shows loading, sets the title, starts the banner request and builds the tabs; the tabs are built
 * synchronously, so getData dismisses loading without waiting, and the banner callback dismisses
 * it again when its request ends. The ViewPager, its adapter and the MagicIndicator tab strip are
 * linked by ViewPagerHelper so swipes and tab taps stay in step. onDestroy cancels the banner
 * request and pauses the carousel.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BannerViewHolder;
import com.norlabex.rabbit.ui.adapter.MyAdiscountPagerAdapter;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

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

import rx.Subscriber;
import rx.Subscription;

public class AdiscountActivity extends BaseActivity {
    @BindView(R.id.banner)
    MZBannerView ads_banner;
    @BindView(R.id.backIV)
    ImageView backTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager contentVp;

    /**
     * Session instance fetched in ininTitlebar.
     */
    private Session mSession;
    /**
     * Kept so onDestroy can cancel the banner request if the screen closes before it returns.
     */
    private Subscription mBannerSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adiscount;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        showLoading();
        ininTitlebar();
        getBanner();
        getData();
    }

    private void getBanner() {
        Map params = new HashMap();
        params.put("type", 5);
        mBannerSubscription = ApiClient.getApi()
                .indexBanner(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<BannerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<BannerBean> bannerBeans) {
                        dismissLoading();
                        // A null or empty list leaves the banner unset. With exactly one banner
                        // the indicator is hidden and looping turned off; with two or more the
                        // indicator shows and looping keeps its current setting.
                        if (bannerBeans != null && bannerBeans.size() > 0) {
                            if (bannerBeans.size() <= 1) {
                                ads_banner.setIndicatorVisible(false);
                                ads_banner.setCanLoop(false);
                            } else {
                                ads_banner.setIndicatorVisible(true);
                            }
                            ads_banner.setPages(bannerBeans, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    // A new holder is created on each call, each given the full
                                    // banner list.
                                    return new BannerViewHolder(mContext , bannerBeans);
                                }
                            });
                            // Starts auto-play; onDestroy pauses it.
                            ads_banner.start();

                        }
                    }
                });
    }

    private void ininTitlebar() {
        mSession = Session.getSession();
        titleTV.setText("领优惠");
        titleTV.getPaint().setFakeBoldText(true);
    }


    private void getData() {
        // mtitles and fragments are parallel lists: index 0 pairs 商品券 with 1, index 1 pairs 服务券
        // with 2, and the adapter receives both together.
        ArrayList<String> mtitles = new ArrayList<>();
        mtitles.add("商品券");
        mtitles.add("服务券");
        ArrayList<Integer> fragments = new ArrayList<>();
        fragments.add(1);
        fragments.add(2);

        final MyAdiscountPagerAdapter adapter = new MyAdiscountPagerAdapter(getSupportFragmentManager());
        contentVp.setAdapter(adapter);
        adapter.setData(mtitles,fragments);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mtitles is a freshly built local list, so this returns 2.
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mtitles.get(index));

                // Each title gets index 0 of DensityUtil.getScreenPixel divided by the tab count;
                // if that value is 1080, each of the two tabs is 540px wide.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / mtitles.size());

                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                // Tapping a title moves the pager to that title's index; index is final so each
                // listener keeps its own tab.
                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp lineWidth rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Bound after setNavigator so the pager's scroll and selection events drive the tab strip.
        ViewPagerHelper.bind(pagerIndicator, contentVp);
        // A limit of 3 covers both pages, so neither is destroyed when the user switches tabs.
        contentVp.setOffscreenPageLimit(3);

        dismissLoading();
    }

    @OnClick({R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where getBanner never assigned a subscription.
        if (mBannerSubscription != null) {
            mBannerSubscription.unsubscribe();
        }
        // Stops the carousel's auto-play before the activity is torn down.
        ads_banner.pause();
        super.onDestroy();
    }
}
