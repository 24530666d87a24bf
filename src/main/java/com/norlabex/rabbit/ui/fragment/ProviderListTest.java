/*
 * Shows the providers of one service category. handleIntent first works out cateId from the
 * fragment arguments, and that id then drives three requests: one for a banner, one for marketing
 * modules and one for the sub-category labels. The labels become swipeable tabs, each page backed
 * by a ProviderListFragment, and a separate request loads the service cities. The location and
 * service headers open a drop-down built from mCity or mCates and record the pick in Cityid or
 * mChildId. The screening header slides in a full-screen filter panel with a guarantee choice and
 * a city grid, and confirming it posts [is_bond, Cityid] on the default EventBus.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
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
 * Holds the filter state that the drop-downs and the filter panel share. Cityid, mChildId and
 * is_bond hold the current choices, with 0 standing for none, and they are cleared together when a
 * picker or the panel's reset button runs.
 */
public class ProviderListTest extends BaseFragment {

    @BindView(R.id.banner)
    MZBannerView ads_banner;
    @BindView(R.id.pagerIndicator)
    MagicIndicator pagerIndicator;
    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;
    @BindView(R.id.provider_list_marketing_rv)
    RecyclerView mMarketingRecyclerView;

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_img)
    ImageView address_img;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.shuai)
    TextView shuai;
    @BindView(R.id.shaiImage)
    ImageView shaiImage;
    @BindView(R.id.serviceImage)
    ImageView serviceImage;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.bond)
    TextView bond;
    @BindView(R.id.addressRl)
    LinearLayout addressRl;

    /**
     * City chosen in a drop-down or in the filter grid. 0 means none and is what every reset
     * writes. It is the second value posted to EventBus and is readable through getCityId.
     */
    public int Cityid = 0;
    /**
     * Category id that the banner, marketing and label requests send and that each tab page
     * receives. handleIntent sets it from the arguments, so it stays 0 when none of them supplies
     * an id.
     */
    public int cateId;
    /**
     * Drop-down for the location or service header; ShowPopWindow builds a new one on each open.
     */
    private PopupWindow mPopupWindow;
    /**
     * Id of the passed-in child or of the sub-category picked in the service drop-down; zeroed
     * whenever a picker or the reset button runs.
     */
    private int mChildId;
    private CateLabel cataLabel;
    /**
     * Sub-category labels from the cateLabel request. It is null until that request returns, and
     * it also sets the tab count.
     */
    private List<CateLabel> mCates;
    /**
     * Service cities; null until getCity gets a non-null result.
     */
    private List<CityBean> mCity;
    /**
     * Adapter over mGuaranteeList in the filter panel; while it is null, showFilterDialog builds
     * the panel again.
     */
    private ServiceTypeAdapter mFilterLevelAdapter;
    private MarketingModuleAdapter mMarketingModuleAdapter;

    private RequirementCate category;

    private CateLabel.ChildBean mChild;

    /**
     * Single-entry list feeding the guarantee grid; its one label is added in initViews.
     */
    List<CateLabel> mGuaranteeList = new ArrayList<>();

    private ServiceCityAdapter mCityListAdatper;
    /**
     * Panel inside the filter popup that slides in and out.
     */
    private View contentLl;
    /**
     * Backdrop of the filter popup; a tap on it runs the slide-out.
     */
    private View bgView;
    /**
     * Set to 1 by any tap on a guarantee item and to 0 by the reset button; setEventBusData posts
     * it first.
     */
    private int is_bond = 0;
    private String title;
    private int id;
    /**
     * Full-screen filter popup, created by showFilterDialog and reused while its adapters exist.
     */
    private PopupWindow filterDialog;
    /**
     * First child of the activity's content view; the filter popup is placed against it with
     * showAtLocation.
     */
    private View mParent;

    /**
     * The list the open drop-down shows, either mCity or mCates.
     */
    private List datas;

    /**
     * Packs the arguments under the keys that handleIntent reads back. title and id go in through
     * putSerializable as a String and a boxed Integer, which is what getString and getInt read on
     * the other side.
     */
    public static ProviderListTest startProviderListActivity(Context context, RequirementCate category, CateLabel cataLabel, CateLabel.ChildBean child, String title, int id) {
        ProviderListTest fragment = new ProviderListTest();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cate", category);
        bundle.putSerializable("cataLabel", cataLabel);
        bundle.putSerializable("child", child);
        bundle.putSerializable("title", title);
        bundle.putSerializable("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // handleIntent has to run first, because initTitleBar reads title, category and cataLabel,
        // and the banner, label and marketing requests read cateId.
        handleIntent();
        initTitleBar();
        getCity();
        getServiceType();
        // Builds the single guarantee option shown in the filter panel's guarantee grid.
        CateLabel cateLabel = new CateLabel();
        cateLabel.setName("有担保");
        mGuaranteeList.add(cateLabel);
        initBanner();
        initMarketingRecyclerView();
        getMarketingModuleData();
    }

    private void initMarketingRecyclerView() {
        mMarketingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; getMarketingModuleData fills it once the request
        // answers.
        mMarketingModuleAdapter = new MarketingModuleAdapter(getContext(), R.layout.item_marketing_module, null);
        mMarketingRecyclerView.addItemDecoration(new LongitudinalItemDecoration(0, MyUiUtils.dip2Px(20), 0));
        mMarketingRecyclerView.setAdapter(mMarketingModuleAdapter);
    }

    private void getMarketingModuleData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("cateid", cateId);
        // The request sends a fixed type of 2 together with cateId. Errors are swallowed, so on
        // failure the list shows no items and keeps the visibility the layout gives it.
        ApiClient.getApi()
                .marketingModule(map)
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
                        // An empty answer hides the list so it takes no space; a non-empty one
                        // makes it visible and hands the modules to the adapter.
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
        Map<String, Object> map = new HashMap<>();
        map.put("cateid", cateId);
        // A failed request leaves the banner as laid out, with no pages.
        ApiClient.getApi()
                .secondLevelBanner(map)
                .map(ApiClient::map)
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
                        } else {
                            ads_banner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void setBanner(List<SecondLevelBannerBean> bannerBeans) {
        // Gives the indicator's RelativeLayout parent a 20 px bottom margin, so the dots sit 20 px
        // above the banner's lower edge.
        RelativeLayout indicatorParent = (RelativeLayout) ads_banner.getIndicatorContainer().getParent();
        RelativeLayout.LayoutParams indicatorParms = (RelativeLayout.LayoutParams) indicatorParent.getLayoutParams();
        indicatorParms.setMargins(0, 0, 0, 20);

        if (bannerBeans.size() <= 1) {
            // 不可循环 条目只有一个或者没有条目时隐藏指示器
            ads_banner.setIndicatorVisible(false);
            ads_banner.setCanLoop(false);
        } else {
            // 条目大于1个显示指示器
            ads_banner.setIndicatorVisible(true);
        }
        // Each page view comes from a SecondLevelBannerViewHolder, which receives the host
        // activity and the whole banner list.
        ads_banner.setPages(bannerBeans, new MZHolderCreator<SecondLevelBannerViewHolder>() {
            @Override
            public SecondLevelBannerViewHolder createViewHolder() {
                return new SecondLevelBannerViewHolder(getActivity(), bannerBeans);
            }
        });
        // Starts the banner; with one item or none, looping was turned off above.
        ads_banner.start();
    }

    private void getServiceType() {
        // cateId goes out under the key child_id for this request.
        HashMap<String, Object> map = new HashMap();
        map.put("child_id", cateId);
        ApiClient.getApi()
                .cateLabel(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<CateLabel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are only logged. No tabs are built and mCates stays null, which
                    // also keeps both header drop-downs from opening.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onNext(List<CateLabel> cateLabels) {
                        // A null answer is ignored. The pager adapter and the tab titles both
                        // index into mCates, so it has to be set before initSearviceType runs.
                        if (cateLabels != null) {
                            mCates = cateLabels;
                            initSearviceType(mCates);
                        }
                    }
                });
    }


    private void initSearviceType(List<CateLabel> cates) {
        // One page per label. The pages go through the child fragment manager, so they belong to
        // this fragment, and ProviderListTestAdapter creates them from mCates.
        ProviderListTestAdapter provideradapter = new ProviderListTestAdapter(getChildFragmentManager());
        contentViewPager.setAdapter(provideradapter);

        // Tab titles are the label names in the same order as the pages, so tab i and page i
        // always refer to the same label.
        List tabList = new ArrayList();
        for (int i = 0; i < cates.size(); i++) {
            tabList.add(cates.get(i).getName());
        }
        pagerIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).toString());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // A tap on a title moves the pager to the matching page.
                simplePagerTitleView.setOnClickListener((view) -> contentViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed-width line, 30 dp wide and 3 dp tall, offset by 5 dp, with a 4 dp corner
                // radius.
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                return indicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws dividers between the titles but not before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(pagerIndicator, contentViewPager);
    }


    private void getCity() {
        // Only a non-null result is stored. Until then mCity stays null, so the location and
        // service drop-downs do not open and the filter panel's grids are not wired. Errors show
        // their message as a toast.
        ApiClient.getApi().serviceCitys()
                .map(ApiClient::map)
                .subscribe(cityBeans -> {
                    if (cityBeans != null) {
                        mCity = cityBeans;
                    }
                }, throwable -> {
                    ShowMessage.showToast(getContext(), throwable.getMessage());
                });
    }


    /**
     * Reads the arguments and decides cateId; later assignments win. A cataLabel id beats a
     * category id, which beats the bare id, and the bare id counts only when no child was passed
     * and a title came with it. For example, category id 5 with cataLabel id 9 ends as 9, while
     * title plus id 7 with nothing else ends as 7.
     */
    private void handleIntent() {
        if (getArguments() != null) {
            category = (RequirementCate) getArguments().getSerializable("cate");
            cataLabel = (CateLabel) getArguments().getSerializable("cataLabel");
            mChild = (CateLabel.ChildBean) getArguments().getSerializable("child");
            title = getArguments().getString("title");
            id = getArguments().getInt("id");
        }

        // A passed child marks the service header as already chosen, in the highlight color with
        // the yellow icon, and seeds mChildId.
        if (mChild != null) {
            mChildId = mChild.getId();
            service.setText(mChild.getName());
            service.setTextColor(Color.parseColor("#FB9240"));
            serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
        } else {
            // Without a child the header gets the pull-down icon either way; id becomes cateId
            // only when it is non-zero and a title came with it.
            if (title != null && id != 0) {
                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
                cateId = id;
            } else {
                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
            }
        }

        if (category != null) {
            cateId = category.getId();
        }

        if (cataLabel != null && mChild == null) {
            cateId = cataLabel.getId();
        }

        // Whenever cataLabel is present, its id is the final cateId, whatever child or category
        // was passed.
        if (cataLabel != null) {
            cateId = cataLabel.getId();
        }
    }

    /**
     * The title argument is used if present. Otherwise the category's name is used, and with no
     * category the cataLabel's name.
     */
    private void initTitleBar() {
        titleTV.setVisibility(View.VISIBLE);
        if (title != null) {
            titleTV.setText("" + title);
        } else {
            titleTV.setText(category == null ? cataLabel.getName() : category.getName());
        }
        address_img.setBackgroundResource(R.mipmap.icon_location);
        shaiImage.setBackgroundResource(R.mipmap.icon_botpull);
    }

    @OnClick({R.id.backIV, R.id.addressRl, 2131230901, R.id.serviceRl, R.id.screening_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening the location picker clears any city and category selection. It also zeroes
            // Cityid and mChildId, so the previous filter no longer applies. Tapping again while
            // the popup is showing only closes it. Until the cities and categories have come, a tap
            // does nothing.
            case R.id.addressRl://位置
                if (mCity == null || mCates == null) break;
                datas = mCity;
                // Highlights the location header and returns the screening header to its plain
                // color and icon.
                address.setTextColor(Color.parseColor("#FB9240"));
                address_img.setBackgroundResource(R.mipmap.icon_address_yellow);
                shuai.setTextColor(Color.parseColor("#666666"));
                shaiImage.setBackgroundResource(R.mipmap.icon_botpull);
                //筛选.全部变成白色
                initCityStatus();
                CityBean cityBean = new CityBean();
                cityBean.setSelected(!cityBean.isSelected());
                if (mCityListAdatper != null) {
                    mCityListAdatper.notifyDataSetChanged();
                }

                initCateStatus();
                AllCateItemBean allCateItemBean = new AllCateItemBean();
                allCateItemBean.setSelected(!allCateItemBean.isSelected());
                if (mFilterLevelAdapter != null) {
                    mFilterLevelAdapter.notifyDataSetChanged();
                }

                Cityid = 0;
                //入参参数大类.小类清空
                mChildId = 0;

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    ShowPopWindow(datas, "address");
                }
                break;
            case R.id.backIV://返回
                getActivity().finish();
                break;
            // Returns both drop-down headers to their default texts and plain colors, then toggles
            // the panel. A showing panel slides out; otherwise showFilterDialog opens or rebuilds
            // it. Cityid and mChildId are left as they were.
            case R.id.screening_layout:
                shuai.setTextColor(Color.parseColor("#FB9240"));
                shaiImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
                service.setTextColor(Color.parseColor("#666666"));
                address_img.setBackgroundResource(R.mipmap.icon_location);
                address.setTextColor(Color.parseColor("#666666"));
                address.setText("位置");
                service.setText("服务保障");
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
            // Clears the same city, category and id state as the location case before opening the
            // category list; it too waits until both lists have come.
            case R.id.serviceRl://服务商
                if (mCity == null || mCates == null) break;
                //筛选.全部变成白色
                initCityStatus();
                cityBean = new CityBean();
                cityBean.setSelected(!cityBean.isSelected());
                if (mCityListAdatper != null) {
                    mCityListAdatper.notifyDataSetChanged();
                }

                initCateStatus();
                allCateItemBean = new AllCateItemBean();
                allCateItemBean.setSelected(!allCateItemBean.isSelected());
                if (mFilterLevelAdapter != null) {
                    mFilterLevelAdapter.notifyDataSetChanged();
                }
                //定位城市地址
                Cityid = 0;
                //入参参数大类.小类清空
                mChildId = 0;
                // Highlights the service header and returns the screening header to its plain look
                // before the list opens.
                service.setTextColor(Color.parseColor("#FB9240"));
                serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                datas = mCates;
                shuai.setTextColor(Color.parseColor("#666666"));
                shaiImage.setBackgroundResource(R.mipmap.icon_botpull);
                // A tap while the drop-down is showing only closes it.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    ShowPopWindow(datas, "service");
                }

            default:
                break;
        }
    }

    /**
     * The popup and its view are built once and reused on later opens. Its lists and buttons are
     * wired only once mCates and mCity have arrived; until then each open builds the popup again.
     */
    private void showFilterDialog() {
        if (filterDialog == null || mFilterLevelAdapter == null) {
            // requireNonNull throws a NullPointerException at once if the fragment has no
            // activity.
            mParent = ((ViewGroup) Objects.requireNonNull(getActivity()).findViewById(android.R.id.content)).getChildAt(0);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.include_provider_shai, null);
            // The popup fills the whole window in both directions.
            filterDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            filterDialog.showAtLocation(mParent, Gravity.BOTTOM, 200, 0);
            contentLl = view.findViewById(R.id.contentLl);
            contentLl.setBackgroundColor(Color.parseColor("#ffffff"));
            bgView = view.findViewById(R.id.bgView);
            bgView.setOnClickListener(v -> showOutAnim());
            RecyclerView companyLevelRlv = (RecyclerView) view.findViewById(R.id.companyLevelRlv);
            if (mCates != null && mCity != null) {
                // Both grids use three columns. The city grid is given mCity, whose selection
                // flags initCityStatus clears.
                mFilterLevelAdapter = new ServiceTypeAdapter(getContext(), R.layout.item_city, mGuaranteeList);
                companyLevelRlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                companyLevelRlv.setAdapter(mFilterLevelAdapter);
                // Works as a single choice: every guarantee is cleared before the tapped one
                // flips. is_bond becomes 1 on every tap, whether the flip selects or clears the
                // item.
                mFilterLevelAdapter.setOnItemClickListener((view1, itemView, viewHolder, position, object) -> {
                    initGuaranteeStatus();
                    CateLabel guarantee = (CateLabel) object;
                    guarantee.setSelected(!guarantee.isSelected());
                    mFilterLevelAdapter.notifyDataSetChanged();
                    is_bond = 1;
                });
                RecyclerView cityLevelRlv = (RecyclerView) view.findViewById(R.id.cityLevelRlv);
                mCityListAdatper = new ServiceCityAdapter(getContext(), R.layout.item_city, mCity);
                cityLevelRlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                cityLevelRlv.setAdapter(mCityListAdatper);
                // Same single-choice handling for cities; the tapped city's id becomes Cityid.
                mCityListAdatper.setOnItemClickListener((view1, itemView, holder, position, object) -> {
                    initCityStatus();
                    CityBean cityBean1 = (CityBean) object;
                    cityBean1.setSelected(!cityBean1.isSelected());
                    mCityListAdatper.notifyDataSetChanged();
                    Cityid = cityBean1.getId();
                });

                // Confirm posts [is_bond, Cityid] to subscribers of the default bus, then slides
                // the panel out.
                view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(setEventBusData());
                        showOutAnim();
                    }
                });
                // Reset clears every city and guarantee flag and zeroes is_bond, Cityid and
                // mChildId; the panel stays open.
                view.findViewById(R.id.btn_null).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //筛选.全部变成白色
                        initCityStatus();
                        CityBean cityBean1 = new CityBean();
                        cityBean1.setSelected(!cityBean1.isSelected());
                        mCityListAdatper.notifyDataSetChanged();

                        initGuaranteeStatus();
                        AllCateItemBean allCateItemBean1 = new AllCateItemBean();
                        allCateItemBean1.setSelected(!allCateItemBean1.isSelected());
                        mFilterLevelAdapter.notifyDataSetChanged();

                        is_bond = 0;

                        //定位城市地址
                        Cityid = 0;

                        //入参参数大类.小类清空
                        mChildId = 0;
                    }
                });
            }
        }
        // Reached on each open, whether the panel was built or reused. showOutAnim hides the
        // backdrop, so it is made visible again here before the panel is shown and slid in.
        bgView.setVisibility(View.VISIBLE);
        SecondPop();
        showInAnim();
    }

    /**
     * Clears the selection flag on every sub-category. It needs mCates loaded, which both callers
     * check first.
     */
    private void initCateStatus() {
        for (CateLabel cate : mCates) {
            cate.setSelected(false);
        }
    }

    /**
     * Clears the guarantee flags so the next tap leaves at most one selected.
     */
    private void initGuaranteeStatus() {
        for (CateLabel guarantee : mGuaranteeList) {
            guarantee.setSelected(false);
        }
    }

    /**
     * Needs mCity to be loaded. It is null until the city request returns, so its callers wait
     * for it.
     */
    private void initCityStatus() {
        for (CityBean city : mCity) {
            city.setSelected(false);
        }
    }

    /**
     * Builds a new drop-down on each call, shown under addressRl with a 20 px gap. type decides
     * what a row tap updates: "address" writes the city name and Cityid, "service" writes the
     * label name and mChildId. Row positions index mCity or mCates directly, so datas has to be
     * that same list.
     */
    private void ShowPopWindow(List datas, String type) {
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.pop_provider_list, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        // Focusable, so the drop-down takes key input, including back presses, while it is open.
        mPopupWindow.setFocusable(true);
        showAsDropDown(mPopupWindow, addressRl, 0, 20);
        ListView popRecycle = (ListView) view.findViewById(R.id.pop_recycle);
        ProViderPopAdapter adapter = new ProViderPopAdapter(datas, address.getText().toString(), service.getText().toString(), "");
        popRecycle.setAdapter(adapter);
        popRecycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type.equals("address")) {
                    address.setText(mCity.get(position).getName());
                    address.setTextColor(Color.parseColor("#FB9240"));
                    address_img.setBackgroundResource(R.mipmap.icon_address_yellow);
                    Cityid = mCity.get(position).getId();
                }
                if (type.equals("service")) {
                    service.setText(mCates.get(position).getName());
                    service.setTextColor(Color.parseColor("#FB9240"));
                    serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                    mChildId = mCates.get(position).getId();
                }
                adapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * From API 24 on, the height is set to the space below the anchor: screen height minus the
     * bottom of the anchor's visible rectangle. For example, a 1920 px screen and an anchor ending
     * at 400 px give a 1520 px popup. Older levels keep the height the window already has.
     */
    public static void showAsDropDown(PopupWindow window, View view, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            window.setHeight(view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
            window.showAsDropDown(view, xOffset, yOffset);
        } else {
            window.showAsDropDown(view, xOffset, yOffset);
        }
    }

    /**
     * The popup is dismissed and the backdrop hidden only when the slide-out ends, so the panel
     * stays on screen while it animates away.
     */
    private void showOutAnim() {
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_out);
        contentLl.startAnimation(outAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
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
     * Plays the slide-in on contentLl; nothing further happens when it ends.
     */
    private void showInAnim() {
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_in);
        contentLl.startAnimation(inAnim);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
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
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
    }

    /**
     * Shows the filter popup at the bottom of mParent with a 300 px x offset; both API branches
     * make the same call.
     */
    private void SecondPop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filterDialog.showAtLocation(mParent, Gravity.BOTTOM, 300, 0);
        } else {
            filterDialog.showAtLocation(mParent, Gravity.BOTTOM, 300, 0);
        }
    }

    /**
     * Receivers rely on the order: index 0 is is_bond and index 1 is Cityid. A picked guarantee
     * with city 12 gives [1, 12], and after a reset it is [0, 0]. mChildId is not sent.
     */
    public List setEventBusData() {
        List list = new ArrayList();
        list.add(is_bond);
        list.add(Cityid);
        return list;
    }

    public int getCateId() {
        return cateId;
    }

    public int getCityId() {
        return Cityid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_provider_list;
    }


    /**
     * An inner class, so pages read mCates and cateId at the moment they are created; getCount
     * needs mCates set before this adapter reaches the pager.
     */
    public class ProviderListTestAdapter extends FragmentPagerAdapter {
        ProviderListTestAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own label's id together with the fragment's cateId.
            return ProviderListFragment.newInstance(mCates.get(position).getId(), cateId);
        }

        @Override
        public int getCount() {
            return mCates.size();
        }
    }
}
