/*
 * Builds a fragment screen for one provider category: an ad banner, a list of marketing modules,
 * and a tab strip with one ProviderListFragment page per child label. It also offers a drop-down
 * for picking a city or child label, and a full-screen filter popup for city and guarantee.
 * initViews resolves cateId from the arguments first, because the banner, marketing and
 * child-label requests all send it. The city and label lists arrive asynchronously into mCity and
 * mCates, and the tabs, drop-down and filter popup all read those shared lists. Selection lives in
 * Cityid, mChildId and is_bond: tapping the address or service tab resets the ids, the drop-down
 * sets one of them, and the filter popup's confirm button posts [is_bond, Cityid] on the EventBus.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.AllCateItemBean;
import com.norlabex.rabbit.model.CateLabel;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.MarketingModuleBean;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.model.SecondLevelBannerBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MarketingModuleAdapter;
import com.norlabex.rabbit.ui.adapter.ProViderPopAdapter;
import com.norlabex.rabbit.ui.adapter.SecondLevelBannerViewHolder;
import com.norlabex.rabbit.ui.adapter.ServiceCityAdapter;
import com.norlabex.rabbit.ui.adapter.ServiceTypeAdapter;
import com.norlabex.rabbit.ui.fragment.BaseFragment;
import com.norlabex.rabbit.ui.fragment.ProviderListFragment;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.LongitudinalItemDecoration;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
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

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 服务商二级分类
 */
public class ProviderListActivity extends BaseFragment {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressRl)
    LinearLayout addressRl;
    @BindView(R.id.address_img)
    ImageView address_img;
    @BindView(R.id.bond)
    TextView bond;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.serviceImage)
    ImageView serviceImage;
    @BindView(R.id.shuai)
    TextView shuai;
    @BindView(R.id.shaiImage)
    ImageView shaiImage;
    @BindView(R.id.banner)
    MZBannerView ads_banner;
    @BindView(R.id.no_bold_title_tv)
    TextView mNoBoldTitleTv;
    /**
     * Category id sent with the banner, marketing and child-label requests and passed to every tab
     * page. handleIntent resolves it; it stays 0 when no argument supplies one.
     */
    public int cateId;
    @BindView(R.id.provider_list_marketing_rv)
    RecyclerView mMarketingRecyclerView;
    /**
     * The animated panel inside the filter popup and its dimmed backdrop. Both are assigned only
     * when showFilterDialog builds the popup, and the show and hide animations use them
     * afterwards.
     */
    private View contentLl;
    private View bgView;
    @BindView(R.id.pagerIndicator)
    MagicIndicator pagerIndicator;
    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;
    /**
     * Drop-down list for city or child label. ShowPopWindow creates a new one on every open.
     */
    private PopupWindow mPopupWindow;
    /**
     * Full-screen filter popup. It is built once and then reused; showOutAnim dismisses it without
     * clearing the reference.
     */
    private PopupWindow filterDialog;
    /**
     * First child of the host activity's content view, used as the parent when the filter popup is
     * shown.
     */
    private View mParent;
    private RequirementCate category;
    private CateLabel.ChildBean mChild;
    private CateLabel cataLabel;
    private String title;
    private int id;
    /**
     * Chosen child label id. It comes from the child argument or a drop-down pick, and is reset to
     * 0 by the tab taps and the filter's clear button.
     */
    private int mChildId;
    private ServiceTypeAdapter mFilterLevelAdapter;
    private ServiceCityAdapter mCityListAdatper;
    private MarketingModuleAdapter mMarketingModuleAdapter;
    private List<CateLabel> mCates;//二级分类
    private List<CityBean> mCity;//地区
    /**
     * Starts at 1 and goes back to 1 when the filter is cleared. Tapping the address or service
     * tab sets it to 0, and a pick in the drop-down or filter grid sets it to that city's id.
     */
    public int Cityid = 1;//选中的城市id
    /**
     * Whichever list the drop-down is about to show: mCity for the address tab or mCates for the
     * service tab. Both are the same list objects the item click handler indexes into.
     */
    private List datas;
    /**
     * Guarantee flag sent as the first entry of the EventBus payload: 1 once the guarantee item is
     * tapped, 0 after the clear button.
     */
    private int is_bond = 0;
    /**
     * Holds the single "有担保" label added in initViews; it backs the guarantee grid in the filter
     * popup.
     */
    List<CateLabel> mGuaranteeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_provider_list;
    }


    /**
     * Returns a new instance whose arguments carry the category, label, child, title and id, which
     * handleIntent reads back. The Context parameter is not used.
     */
    public static ProviderListActivity startProviderListActivity(Context context, RequirementCate category, CateLabel cataLabel,
                                                                 CateLabel.ChildBean mChild, String title, int id) {
        ProviderListActivity provider = new ProviderListActivity();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cate", category);
        bundle.putSerializable("cataLabel", cataLabel);
        bundle.putSerializable("child", mChild);
        bundle.putSerializable("title", title);
        bundle.putSerializable("id", id);
        provider.setArguments(bundle);
        return provider;
    }

    @Override
    public void initViews(View mView, @Nullable Bundle savedInstanceState) {


        // handleIntent must run first, since the banner, marketing and label requests read cateId,
        // and initTitleBar reads the title and category it stores. The marketing adapter is
        // created before its request is sent, so onNext finds it set.
        handleIntent();
        initTitleBar();
        getCity();
        getServiceType();
        CateLabel cateLabel = new CateLabel();
        cateLabel.setName("有担保");
        mGuaranteeList.add(cateLabel);
        initBanner();
        initMarketingRecyclerView();
        getMarketingModuleData();
    }

    private void initMarketingRecyclerView() {
        mMarketingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mMarketingModuleAdapter = new MarketingModuleAdapter(getContext(), R.layout.item_marketing_module, null);
        mMarketingRecyclerView.addItemDecoration(new LongitudinalItemDecoration(0, MyUiUtils.dip2Px(20), 0));
        mMarketingRecyclerView.setAdapter(mMarketingModuleAdapter);
    }

    /**
     * 获取营销模块数据
     */
    private void getMarketingModuleData() {
        // Type 2 goes with the current cateId. An empty result hides the list; an error leaves the
        // view unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 2);
        params.put("cateid", cateId);
        ApiClient.getApi().marketingModule(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<MarketingModuleBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<MarketingModuleBean> marketingModuleBeans) {

                        // A non-empty result makes the list visible again and replaces the
                        // adapter's data.
                        if (marketingModuleBeans.size() == 0) {
                            mMarketingRecyclerView.setVisibility(View.GONE);
                        } else {
                            mMarketingRecyclerView.setVisibility(View.VISIBLE);
                            mMarketingModuleAdapter.setDatas(marketingModuleBeans);
                        }
                    }
                });
    }

    private void initBanner() {
        Map<String, Object> params = new HashMap<>();
        params.put("cateid", cateId);
        ApiClient.getApi().secondLevelBanner(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<SecondLevelBannerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SecondLevelBannerBean> secondLevelBannerBeans) {

                        // With no banners the banner view is hidden. On error nothing changes.
                        if (secondLevelBannerBeans.size() > 0) {
                            setBanner(secondLevelBannerBeans);
                        } else {
                            ads_banner.setVisibility(View.GONE);
                        }

                    }
                });
    }

    private void setBanner(final List<SecondLevelBannerBean> bannerBeans) {
        //设置指示器外层容器的边距
        RelativeLayout indicatorContainer = (RelativeLayout) ads_banner.getIndicatorContainer().getParent();
        // Clears the margins on the indicator container's parent, so the dots sit flush with the
        // banner's edges.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorContainer.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);


        // With two or more pages the dots are shown. With exactly one page the dots are hidden and
        // looping is turned off, so the single page does not cycle.
        if (bannerBeans.size() > 1) {
            //设置指示器是否可见
            ads_banner.setIndicatorVisible(true);
        } else {
            ads_banner.setIndicatorVisible(false);
            ads_banner.setCanLoop(false);
        }

        //设置页面数据
        ads_banner.setPages(bannerBeans, new MZHolderCreator<SecondLevelBannerViewHolder>() {
            @Override
            public SecondLevelBannerViewHolder createViewHolder() {
                // Each holder receives the whole banner list as well as the activity.
                return new SecondLevelBannerViewHolder(getActivity(), bannerBeans);
            }
        });

        // Starts the banner's page cycling once the pages are set.
        ads_banner.start();

    }

    private void getServiceType() {
        HashMap<String, Object> params = new HashMap<>();
        // Child labels for the current category are requested by passing cateId as child_id. A
        // null result leaves mCates null, so the tabs are never built and the address and service
        // taps stay inert.
        params.put("child_id", cateId);

        ApiClient.getApi().cateLabel(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<CateLabel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onNext(List<CateLabel> listResultBean) {
                        if (listResultBean == null) {
                            return;
                        } else {
                            // mCates is assigned before the tabs are built, because the pager
                            // adapter reads the field and not the parameter.
                            mCates = listResultBean;
                            initSearviceType(mCates);
                        }
                    }
                });
    }

    private void initSearviceType(List<CateLabel> mCates) {
// 初始化
        ProviderListFragmentAdapter adapter = new ProviderListFragmentAdapter(getChildFragmentManager());
        contentViewPager.setAdapter(adapter);
        final List<String> mDataList = new ArrayList<>();

        // Collects the tab titles in label order, so title index i matches pager page i.
        for (int i = 0; i < mCates.size(); i++) {
            mDataList.add(mCates.get(i).getName());
        }
        pagerIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check cannot trigger, because mDataList is created above; an empty
                // mCates gives zero tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).toString());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping a title moves the pager to that page; ViewPagerHelper syncs the
                // indicator back the other way.
                simplePagerTitleView.setOnClickListener(v -> contentViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 30dp width set below instead of
                // the title's width. It sits 5dp from the bottom and is 3dp thick with 4dp
                // rounding.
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
        // Binds indicator and pager so swipes move the underline and title scaling along with the
        // page.
        ViewPagerHelper.bind(pagerIndicator, contentViewPager);
    }

    private void getCity() {
        // Loads the city list into mCity. A null result is ignored, and an error shows its message
        // as a toast. The address and service taps and the filter grids wait for this list.
        ApiClient.getApi().serviceCitys()
                .map(ApiClient::map)
                .subscribe(mCity -> {
                    if (mCity == null) {
                        return;
                    }
                    this.mCity = mCity;
                }, e -> ShowMessage.showToast(getContext(), e.getMessage()));
    }


    /**
     * Reads the arguments and shows any preselected child on the service tab. It also resolves
     * cateId; the later checks override earlier ones, so the order of the blocks decides the
     * winner.
     */
    private void handleIntent() {
        if (getArguments() != null) {
            category = (RequirementCate) getArguments().getSerializable("cate");
            cataLabel = (CateLabel) getArguments().getSerializable("cataLabel");
            mChild = (CateLabel.ChildBean) getArguments().getSerializable("child");
            title = getArguments().getString("title");
            id = getArguments().getInt("id");

        }
        // A preselected child sets mChildId and shows its name in orange with the up-arrow icon.
        // Otherwise the tab keeps its default text with a down arrow.
        if (mChild != null) {
            mChildId = mChild.getId();
            service.setText(mChild.getName());
            service.setTextColor(Color.parseColor("#FB9240"));
            serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
        } else {
            // The raw id is used only when there is no child, the title is set and the id is
            // nonzero; a later category or label overrides it.
            if (title != null && id != 0) {
                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
                cateId = id;

            } else {

                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);

            }
        }


        // Final precedence: cataLabel's id, then category's id, then the raw id. For example,
        // category 5 with cataLabel 12 gives cateId 12. The middle check is covered by the one
        // after it, so it never changes the outcome.
        if (category != null) {
            cateId = category.getId();
        }

        if (cataLabel != null && mChild == null) {
            cateId = cataLabel.getId();
        }


        if (cataLabel != null) {
            cateId = cataLabel.getId();
        }

    }


    /**
     * Swaps the bold title for the plain one. With no title it falls back to the category's name,
     * or to cataLabel's name when category is null, so one of these three arguments must be set.
     */
    private void initTitleBar() {
        titleTV.setVisibility(View.GONE);
        mNoBoldTitleTv.setVisibility(View.VISIBLE);
        if (title != null) {
            mNoBoldTitleTv.setText(title);

        } else {
            mNoBoldTitleTv.setText(category == null ? cataLabel.getName() : category.getName());

        }

        address_img.setBackgroundResource(R.mipmap.icon_location);
        shaiImage.setBackgroundResource(R.mipmap.icon_botpull);

    }


    /**
     * Listed ids without a case in the switch fall through and do nothing.
     */
    @OnClick({R.id.backIV, R.id.addressRl, 2131230901, R.id.serviceRl, R.id.screening_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                Objects.requireNonNull(getActivity()).finish();
                break;

            case R.id.addressRl:
                // Tapping the location tab clears the city and category selections and sets Cityid
                // and mChildId to 0 before the list opens. The reset loops read mCity and mCates,
                // so until both have come the tap does nothing.
                if (mCity == null || mCates == null) break;
                datas = mCity;
                address.setTextColor(Color.parseColor("#FB9240"));
                address_img.setBackgroundResource(R.mipmap.icon_address_yellow);

                shuai.setTextColor(Color.parseColor("#666666"));
                shaiImage.setBackgroundResource(R.mipmap.icon_botpull);

                //清空其他选中的选项
                initCityStatus();
                CityBean cityBean = new CityBean();
                cityBean.setSelected(!cityBean.isSelected());
                if (null != mCityListAdatper)
                    mCityListAdatper.notifyDataSetChanged();

                initCateStatus();
                AllCateItemBean itemBean = new AllCateItemBean();
                itemBean.setSelected(!itemBean.isSelected());
                if (null != mFilterLevelAdapter)
                    mFilterLevelAdapter.notifyDataSetChanged();

                // Both ids are cleared before the list opens, so an earlier drop-down pick is
                // dropped and a new one must be made.
                Cityid = 0;
                mChildId = 0;

                // Tapping the tab again while the list is open closes it instead of opening a
                // second one.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    ShowPopWindow(datas, "address");
                }


                break;
            case R.id.serviceRl:
                // Same guard and reset as the address tab, but the service tab is highlighted and
                // the drop-down shows the child labels.
                if (mCity == null || mCates == null) break;
                //清空其他选中的选项
                initCityStatus();
                CityBean filterCityBean = new CityBean();
                filterCityBean.setSelected(!filterCityBean.isSelected());
                if (null != mCityListAdatper)
                    mCityListAdatper.notifyDataSetChanged();

                initCateStatus();
                AllCateItemBean filterItemBean = new AllCateItemBean();
                filterItemBean.setSelected(!filterItemBean.isSelected());
                if (null != mFilterLevelAdapter)
                    mFilterLevelAdapter.notifyDataSetChanged();

                Cityid = 0;
                mChildId = 0;

                service.setTextColor(Color.parseColor("#FB9240"));
                serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);

                datas = mCates;
                shuai.setTextColor(Color.parseColor("#666666"));
                shaiImage.setBackgroundResource(R.mipmap.icon_botpull);


                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    ShowPopWindow(datas, "service");

                }
                break;
            // Highlights the filter tab and restores the other two tabs' colours and default
            // labels. Cityid and mChildId keep their current values here.
            case R.id.screening_layout:
                shuai.setTextColor(Color.parseColor("#FB9240"));
                shaiImage.setBackgroundResource(R.mipmap.icon_top_yellow);

                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
                service.setTextColor(Color.parseColor("#666666"));

                address_img.setBackgroundResource(R.mipmap.icon_location);
                address.setTextColor(Color.parseColor("#666666"));
                address.setText("位置");
                service.setText("服务保障");
                // Opens the filter popup if it does not exist yet or is hidden; if it is already
                // open, it slides out.
                if (filterDialog != null) {
                    if (!filterDialog.isShowing()) {
                        showFilterDialog();
                    } else {
                        showOutAnim();
                    }
                } else {
                    showFilterDialog();
                }

                break;
        }
    }

    private void showFilterDialog() {
        // The popup and its listeners are built once and reused afterwards. The lists and
        // buttons are wired only once mCates and mCity have loaded; until then each open builds
        // the popup again.
        if (filterDialog == null || mFilterLevelAdapter == null) {
            // The activity's root content view is captured as the anchor for both showAtLocation
            // calls.
            mParent = ((ViewGroup) Objects.requireNonNull(getActivity()).findViewById(android.R.id.content)).getChildAt(0);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.include_provider_shai, null);
            // Full-screen in both directions, so bgView covers the screen and a tap outside the
            // panel closes it.
            filterDialog = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // On this first build the popup is already showing when SecondPop runs at the end.
            // Later opens rely on SecondPop alone.
            filterDialog.showAtLocation(mParent, Gravity.BOTTOM, 200, 0);
            contentLl = view.findViewById(R.id.contentLl);
            contentLl.setBackgroundColor(Color.parseColor("#ffffff"));

            bgView = view.findViewById(R.id.bgView);
            //点击关闭
            bgView.setOnClickListener(v -> showOutAnim());
            //选择担保

            RecyclerView companyLevelRlv = (RecyclerView) view.findViewById(R.id.companyLevelRlv);
            // mCity goes straight into the city adapter, so the lists wait for getCity too.
            if (mCates != null && mCity != null) {
                mFilterLevelAdapter = new ServiceTypeAdapter(getContext(), R.layout.item_city, mGuaranteeList);
                companyLevelRlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                companyLevelRlv.setAdapter(mFilterLevelAdapter);
                // Every guarantee item is cleared before the tapped one is toggled, so the tap
                // always leaves that item selected; tapping it again does not deselect it. is_bond
                // is set to 1 either way.
                mFilterLevelAdapter.setOnItemClickListener((parent, v, holder, position1, item) -> {
                    //初始化担保状态
                    initGuaranteeStatus();
                    CateLabel cateItemBean = (CateLabel) item;
                    cateItemBean.setSelected(!cateItemBean.isSelected());
                    mFilterLevelAdapter.notifyDataSetChanged();
                    is_bond = 1;

                });


                //选择地区
                RecyclerView cityLevelRlv = (RecyclerView) view.findViewById(R.id.cityLevelRlv);
                // The city grid shares mCity with the drop-down, so selection flags set here also
                // change what the drop-down adapter sees.
                mCityListAdatper = new ServiceCityAdapter(getContext(), R.layout.item_city, mCity);


                cityLevelRlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                cityLevelRlv.setAdapter(mCityListAdatper);
                mCityListAdatper.setOnItemClickListener((parent, v, holder, position1, item) -> {

                    //初始化全部地区状态
                    initCityStatus();
                    CityBean cityBean = (CityBean) item;
                    cityBean.setSelected(!cityBean.isSelected());
                    mCityListAdatper.notifyDataSetChanged();
                    Cityid = cityBean.getId();
                });


                view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the current [is_bond, Cityid] pair, then slides the panel out.
                        // Nothing here checks that a choice was made.
                        EventBus.getDefault().post(setEventBusData());
                        showOutAnim();
                    }
                });

                view.findViewById(R.id.btn_null).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //清空其他选中的选项
                        initCityStatus();
                        CityBean filterCityBean = new CityBean();
                        filterCityBean.setSelected(!filterCityBean.isSelected());
                        mCityListAdatper.notifyDataSetChanged();

                        //清空有保证
                        initGuaranteeStatus();
                        AllCateItemBean filterItemBean = new AllCateItemBean();
                        filterItemBean.setSelected(!filterItemBean.isSelected());
                        mFilterLevelAdapter.notifyDataSetChanged();
                        // Clearing restores the defaults: no guarantee, city 1 and no child label.
                        // The panel stays open after the reset.
                        is_bond = 0;
                        Cityid = 1;
                        mChildId = 0;
                    }
                });

            }
        }
        // bgView and contentLl are only set by the build block, so this line assumes the popup was
        // built at least once.
        bgView.setVisibility(View.VISIBLE);
        // Shows the reused popup again after an earlier dismiss, then starts the slide-in on the
        // panel.
        SecondPop();
        showInAnim();
    }

    /**
     * 分类状态
     */
    private void initCateStatus() {
        // Marks every child label unselected. It needs mCates loaded; the tab handlers check this
        // before calling it.
        for (Object cateLevelItem : mCates) {
            CateLabel itemBean = (CateLabel) cateLevelItem;
            itemBean.setSelected(false);
        }
    }

    /**
     * 有担保状态
     */
    private void initGuaranteeStatus() {
        // Marks the single guarantee label unselected; the list is never empty after initViews.
        for (CateLabel cateLevelItem : mGuaranteeList) {
            cateLevelItem.setSelected(false);
        }
    }

    private void initCityStatus() {
        // Marks every city unselected. It needs mCity loaded, which the tab handlers and the
        // filter build check first.
        for (Object cityItem : mCity) {
            CityBean itemBean = (CityBean) cityItem;
            itemBean.setSelected(false);
        }
    }

    /**
     * Opens a new list popup under the address bar for either list. type must be "address" or
     * "service"; any other value makes a tap just close the list.
     */
    private void ShowPopWindow(List<Object> datas, String type) {

        View contentView = View.inflate(getContext(), R.layout.pop_provider_list, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        // Both tabs anchor their drop-down to addressRl, shifted 20 pixels down.
        showAsDropDown(mPopupWindow, addressRl, 0, 20);

        ListView itemListView = (ListView) contentView.findViewById(R.id.pop_recycle);
        // The adapter gets the items together with the current address and service labels.
        ProViderPopAdapter popAdapter = new ProViderPopAdapter(datas, address.getText().toString(), service.getText().toString(), "");
        itemListView.setAdapter(popAdapter);
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mCity or mCates directly, because datas is the same list the
                // handler reads. The label, colour and id are updated from the picked entry.
                if (type.equals("address")) {
                    address.setText(mCity.get(i).getName());

                    address.setTextColor(Color.parseColor("#FB9240"));
                    address_img.setBackgroundResource(R.mipmap.icon_address_yellow);
                    Cityid = mCity.get(i).getId();

                }

                if (type.equals("service")) {
                    service.setText(mCates.get(i).getName());
                    service.setTextColor(Color.parseColor("#FB9240"));
                    serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                    mChildId = mCates.get(i).getId();
                }

                // Redraws the list before the popup closes; the next open builds a new popup
                // anyway.
                popAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * On API 24 and above the height is set to the space below the anchor's visible bottom. For
     * example, a screen 1920 pixels high with the anchor bottom at 400 gives a height of 1520.
     * Older versions show the popup at its own size.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            // 高度设为锚点下边缘到屏幕底部的距离
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }

    }

    /**
     * 关闭弹出框动画
     */
    private void showOutAnim() {
        // The listener is added right after the animation starts, before its first frame, so
        // onAnimationEnd still fires. Only at that point is the popup dismissed and the backdrop
        // hidden.
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_out);
        contentLl.startAnimation(slideOut);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterDialog.dismiss();
                bgView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 显示弹出框动画
     */
    private void showInAnim() {
        // Runs the slide-in on the panel alone; the listener takes no action.
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_in);
        contentLl.startAnimation(slideIn);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses either popup if it is still showing, so neither remains on screen after the
        // fragment is destroyed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }

    }

    /**
     * Both branches show the filter popup at the bottom of mParent with a 300-pixel x offset.
     * mParent must already be set by showFilterDialog.
     */
    private void SecondPop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filterDialog.showAtLocation(mParent, Gravity.BOTTOM, 300, 0);
        } else {
            filterDialog.showAtLocation(mParent, Gravity.BOTTOM, 300, 0);
        }

    }


    /**
     * Builds the EventBus payload in a fixed order: index 0 is the guarantee flag and index 1 the
     * city id. For example, guarantee picked with city 7 gives [1, 7], and after a clear it gives
     * [0, 1].
     */
    public List setEventBusData() {
        List data = new ArrayList();
        data.add(is_bond);//担保
        data.add(Cityid);
        return data;
    }

    /**
     * Pager adapter that reads the outer fragment's mCates and cateId, so mCates must be loaded
     * before it is attached.
     */
    public class ProviderListFragmentAdapter extends FragmentPagerAdapter {


        ProviderListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Each page is built from the label at that position together with the outer cateId.
            // FragmentPagerAdapter keeps created pages, so later changes to cateId do not reach
            // pages that already exist.
            return ProviderListFragment.newInstance(mCates.get(position).getId(), cateId);
        }


        @Override
        public int getCount() {
            // Page count follows mCates, so it matches the number of tab titles built from the
            // same list.
            return mCates.size();
        }

    }


    /**
     * Exposes the category id resolved in handleIntent.
     */
    public int getCateId() {
        return cateId;
    }

    /**
     * Exposes the current city id: 1 by default or after a clear, 0 after a tab reset, or the last
     * picked city.
     */
    public int getCityId() {
        return Cityid;
    }

}
