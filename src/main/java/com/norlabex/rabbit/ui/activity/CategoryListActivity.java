/*
 * Shows one top-level requirement category, even though it is a fragment extending BaseFragment.
 * It reads the category from its arguments, then sends separate requests keyed by that category's
 * id: subcategories, category labels, second-level banners and marketing modules. Each response
 * fills its own adapter or view. Subcategories feed two pagers: cateVp, split into pages of ten
 * with a dots indicator, and contentVp, one tab per subcategory under a MagicIndicator. The
 * loading overlay shown at start is dismissed by the label request. The banner, module and
 * subcategory subscriptions are kept so onDestroyView can cancel them.
 */
package com.norlabex.rabbit.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateLabel;
import com.norlabex.rabbit.model.CompanyLevel;
import com.norlabex.rabbit.model.MarketingModuleBean;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.model.SecondLevelBannerBean;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MarketingModuleAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderCateAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderCatesAdapter;
import com.norlabex.rabbit.ui.adapter.SecondCateFragmentAdapter;
import com.norlabex.rabbit.ui.adapter.SecondLevelBannerViewHolder;
import com.norlabex.rabbit.ui.fragment.BaseFragment;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.LongitudinalItemDecoration;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.jianke.ui.widget.banner.AdsLooper;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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

public class CategoryListActivity extends BaseFragment {
    /**
     * Argument key written by newInstance and read back by handleIntent.
     */
    public static final String EXTRA_SELECTED_CATEGORY = "extra_selected_category";
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.cateVp)
    ViewPager cateVp;
    @BindView(R.id.cateNSl)
    NestedScrollView cateNSl;

    @BindView(R.id.dots_indicator)
    DotsIndicator dotsIndicator;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.pagerIndicator)
    MagicIndicator pagerIndicator;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.contentVp)
    ViewPager contentVp;
    @BindView(R.id.recycle_cate)
    RecyclerView recycle_cate;
    @BindView(R.id.publishRl)
    RelativeLayout publishRl;
    @BindView(R.id.banner)
    MZBannerView ads_banner;
    @BindView(R.id.category_list_marketing_rv)
    RecyclerView mMarketingRecyclerView; // 营销模块

    private MarketingModuleAdapter mMarketingModuleAdapter;

    private RequirementCate category;
    private List<RequirementCate> categories;
    protected Session mSesson;
    private ProviderCateAdapter adapter;
    private SecondCateFragmentAdapter requiementCateFragmentAdapter;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, ArrayList<RequirementCate>> firstCateList = new HashMap<>();
    private ArrayList<RequirementCate> requirementCates1;
    private ProviderCatesAdapter mAdapter;
    private CompanyLevel comLevel;
    /**
     * True until the app bar first reports a nonzero offset. The offset listener then clears it
     * and never sets it back.
     */
    private boolean isScrollow = true;
    private ObjectAnimator mAnimator;
    private ObjectAnimator mAnimator1;
    /**
     * 轮播图列表
     */
    private List<AdsLooper.AdsEntity> adsEntities;
    private Subscription mBannerSubscription;
    private Subscription mModuleSubscription;
    private Subscription mCateSubscription;

    /**
     * Builds the fragment with the selected level-one category stored as a Serializable argument.
     * handleIntent requires this argument to be present.
     */
    public static CategoryListActivity newInstance(RequirementCate mSelectLevelOne) {
        CategoryListActivity fragment = new CategoryListActivity();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SELECTED_CATEGORY, mSelectLevelOne);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View v, @Nullable Bundle savedInstanceState) {
        mSesson = Session.getSession();
        // Dismissed only from the getCateLabel callbacks.
        showLoading();

        handleIntent();
        initCateList();
        initCategory();
        adapter = new ProviderCateAdapter(getChildFragmentManager());
        getDataFromServer();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                publishRl.getTranslationX();

                // On the first nonzero offset, the publish button slides 180 px right over 2000 ms
                // and the flag flips.
                if (isScrollow && verticalOffset != 0) {
                    mAnimator = ObjectAnimator.ofFloat(publishRl, "translationX", 0f, 180f);
                    mAnimator.setDuration(2000);
                    mAnimator.start();
                    isScrollow = false;
                }
                // The flag has just been cleared, so this same callback also starts the 1000 ms
                // slide back to 0. It does the same on every later offset change.
                if (!isScrollow) {
                    mAnimator1 = ObjectAnimator.ofFloat(publishRl, "translationX", 180f, 0f);
                    mAnimator1.setDuration(1000);
                    mAnimator1.start();
                }
            }
        });
        initBanner();
        initMarketingRecyclerView();
        getMarketingModuleData();
    }

    /**
     * Without arguments, category stays null and the getName call throws, so this fragment must be
     * created through newInstance.
     */
    private void handleIntent() {
        if (getArguments() != null) {
            category = (RequirementCate) getArguments().getSerializable(EXTRA_SELECTED_CATEGORY);
        }
        titleTV.setText(category.getName());
    }

    private void initMarketingRecyclerView() {
        mMarketingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; getMarketingModuleData supplies the list.
        mMarketingModuleAdapter = new MarketingModuleAdapter(getContext(), R.layout.item_marketing_module, null);
        mMarketingRecyclerView.addItemDecoration(new LongitudinalItemDecoration(0, MyUiUtils.dip2Px(20), 0));
        mMarketingRecyclerView.setAdapter(mMarketingModuleAdapter);
    }

    /**
     * Requests banners for the category. A non-empty list goes to setBanner and an empty one hides
     * the banner. onError does nothing, so on failure the banner view keeps its initial state.
     */
    private void initBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("cateid", category.getId());
        mBannerSubscription = ApiClient.getApi().secondLevelBanner(map).map(ApiClient::map)
                .subscribe(new Subscriber<List<SecondLevelBannerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SecondLevelBannerBean> bannerBeans) {
                        if (bannerBeans.size() > 0) {
                            setBanner(bannerBeans);
                            return;
                        }
                        ads_banner.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Loads marketing modules for the category. An empty list hides the module list, and any other
     * list shows it and replaces the adapter's data. Errors leave the view untouched.
     */
    private void getMarketingModuleData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("cateid", category.getId());
        mModuleSubscription = ApiClient.getApi().marketingModule(map).map(ApiClient::map)
                .subscribe(new Subscriber<List<MarketingModuleBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MarketingModuleBean> marketingModuleBeans) {
                        if (marketingModuleBeans.size() == 0) {
                            mMarketingRecyclerView.setVisibility(View.GONE);
                        } else {
                            mMarketingRecyclerView.setVisibility(View.VISIBLE);
                            mMarketingModuleAdapter.setDatas(marketingModuleBeans);
                        }
                    }
                });
    }

    private void initCateList() {
        // Starts empty; getCateLabel fills it with labels.
        mAdapter = new ProviderCatesAdapter(getContext(), R.layout.item_provider, null);
        recycle_cate.setAdapter(mAdapter);
        //添加布局管理器
        recycle_cate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Starts the subcategory and label requests independently. Neither waits for the other.
     */
    private void getDataFromServer() {
        getCate();
        getCateLabel();
    }

    /**
     * This request sends the category id under the key "id", while the other requests use
     * "cate_id" or "cateid". Every outcome (next, completed, error) dismisses the loading overlay,
     * so a success calls dismissLoading twice. A null list leaves the adapter's data as it was.
     */
    private void getCateLabel() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", category.getId());
        ApiClient.getApi().cateLabel(map).map(ApiClient::map)
                .subscribe(new Subscriber<List<CateLabel>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<CateLabel> cateLabels) {
                        if (cateLabels != null) {
                            mAdapter.setDatas(cateLabels);
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * Builds the tabbed content pager from the subcategories: one tab title per category name, and
     * the same list passed to the fragment adapter.
     */
    private void initCompanyLevel(List<RequirementCate> categories) {
        contentVp.setAdapter(adapter);
        List<String> tabList = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            tabList.add(categories.get(i).getName());
        }
        adapter.setData(categories);
        pagerIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With four or fewer tabs, adjust mode spreads the titles across the full width. With
        // more, the strip scrolls.
        if (tabList.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).toString());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping a tab title jumps contentVp to that tab's page.
                simplePagerTitleView.setOnClickListener(view -> {
                    contentVp.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));

                return indicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Keeps the tab strip and contentVp in step when the user swipes the pager.
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }

    /**
     * Loads the subcategories of the selected category and lays them out into pages of ten for
     * cateVp. It also hands the full list to initCompanyLevel for the tabs.
     */
    private void getCate() {
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id", category.getId());
        mCateSubscription = ApiClient.getApi().subsetCate(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<ArrayList<RequirementCate>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<RequirementCate> requirementCateArrayList) {
                        // Clears the tab adapter first; initCompanyLevel then sets the fresh list.
                        adapter.setData(null);
                        if (requirementCateArrayList != null && requirementCateArrayList.size() > 0) {
                            initCompanyLevel(requirementCateArrayList);
                            cateVp.setVisibility(View.VISIBLE);
                            // ten categories per page
                            int page = requirementCateArrayList.size() / 10;
                            int last = requirementCateArrayList.size() % 10;
                            if (page == 0) {
                                dotsIndicator.setVisibility(View.GONE);
                                firstCateList.put(0, requirementCateArrayList);
                            } else {
                                if (page == 1 && last == 0) {
                                    dotsIndicator.setVisibility(View.GONE);
                                } else {
                                    dotsIndicator.setVisibility(View.VISIBLE);
                                }
                                // When the count is an exact multiple of ten, no partial page
                                // exists, so the last loop pass must take the final full page.
                                // Otherwise an empty page would be added.
                                if (last == 0) {
                                    page--;
                                }
                                for (int i = 0; i < page + 1; i++) {
                                    // The last page takes the remainder up to the list's end.
                                    // Earlier pages take exactly ten items.
                                    if (i == page) {
                                        ArrayList<RequirementCate> requirementCates = new ArrayList<>();
                                        requirementCates.addAll(requirementCateArrayList.subList(i * 10, requirementCateArrayList.size()));
                                        firstCateList.put(i, requirementCates);
                                    } else {
                                        ArrayList<RequirementCate> requirementCates = new ArrayList<>();
                                        requirementCates.addAll(requirementCateArrayList.subList(i * 10, i * 10 + 10));
                                        firstCateList.put(i, requirementCates);
                                    }
                                }
                            }
                            requiementCateFragmentAdapter.setData(firstCateList);
                            if (firstCateList.size() > 0) {
                                // A single page holding five or fewer items gets the 92 dp height.
                                // Any other layout gets 162 dp.
                                if (firstCateList.size() == 1 && firstCateList.get(0).size() <= 5) {
                                    cateNSl.getLayoutParams().height = DensityUtil.dip2px(Objects.requireNonNull(getContext()), 92);
                                } else {
                                    cateNSl.getLayoutParams().height = DensityUtil.dip2px(Objects.requireNonNull(getContext()), 162);

                                }
                            }
                            // Setting the adapter again and rebinding the dots makes the pager and
                            // indicator reflect the new page count.
                            cateVp.setAdapter(requiementCateFragmentAdapter);
                            dotsIndicator.setViewPager(cateVp);
                        } else {
                            // A null or empty list hides both the pager and its dots. An error
                            // leaves them as initCategory set them.
                            cateVp.setVisibility(View.GONE);
                            dotsIndicator.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void setBanner(List<SecondLevelBannerBean> bannerBeans) {
        // Clears the margins on the banner's indicator container parent.
        RelativeLayout parent = (RelativeLayout) ads_banner.getIndicatorContainer().getParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        // With one banner or none, the page indicator is hidden and looping is turned off. With
        // two or more, the indicator is shown and looping is left as set.
        if (bannerBeans.size() <= 1){
            ads_banner.setIndicatorVisible(false);
            ads_banner.setCanLoop(false);
        }else{
            ads_banner.setIndicatorVisible(true);
        }

        ads_banner.setPages(bannerBeans, new MZHolderCreator<SecondLevelBannerViewHolder>() {
            @Override
            public SecondLevelBannerViewHolder createViewHolder() {
                // Each holder receives the whole banner list along with the host activity.
                return new SecondLevelBannerViewHolder(getActivity(), bannerBeans);
            }
        });
        ads_banner.start();
    }

    /**
     * Attaches an empty adapter so the dots indicator can bind before getCate delivers data.
     * getCate later sets the adapter and rebinds once the pages are known.
     */
    private void initCategory() {
        requiementCateFragmentAdapter = new SecondCateFragmentAdapter(getChildFragmentManager());
        cateVp.setAdapter(requiementCateFragmentAdapter);
        dotsIndicator.setViewPager(cateVp);
    }

    /**
     * Handles four click targets. Back finishes the host activity. Next opens service search.
     * SenextTV opens the all-categories screen. Publish opens PublishDemandActivity with the
     * category name as "title" if the session has a logged-in user, and the login screen
     * otherwise. The publish intent is built on every click but used only in that case.
     */
    @OnClick({R.id.backIV, R.id.nextIV, R.id.publishRl, R.id.SenextTV})
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), PublishDemandActivity.class);
        switch (v.getId()) {
            case R.id.backIV:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.nextIV:
                Intent intent1 = new Intent(getContext(), ServiceSearchActivity.class);
                startActivity(intent1);
                break;
            case R.id.SenextTV:
                AllCategoryActivity.startSelectRequirementsActivity(getContext());
                break;
            case R.id.publishRl:
                if (mSesson.getUserLogin() != null) {
                    intent.putExtra("title", category.getName());
                    startActivity(intent);
                } else {
                    LoginActivity.startLoginActivity(getContext());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (mBannerSubscription != null && !mBannerSubscription.isUnsubscribed()) {
            mBannerSubscription.unsubscribe();
        }
        if (mModuleSubscription != null && !mModuleSubscription.isUnsubscribed()) {
            mModuleSubscription.unsubscribe();
        }
        if (mCateSubscription != null && !mCateSubscription.isUnsubscribed()) {
            mCateSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the page map once the fragment itself is destroyed.
        firstCateList = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_categoroy_list;
    }
}
