/*
 * Builds the app's home screen: a collapsing title bar, a banner, several grids and lists of entry
 * points, a paged category strip, a tabbed section and a row of video thumbnails. initViews sets
 * up every adapter and view first. When the device is connected it calls getDataFromServer; when
 * it is not, it restores each section from values that SPUtils saved under fixed key pairs during
 * earlier successful fetches. getDataFromServer starts independent requests whose callbacks fill
 * the adapters and views in whatever order the responses arrive. The app bar offset fades the
 * title bar background in and switches between two icon and status bar styles. Pull-to-refresh and
 * a broadcast received by RefreshReceiver both run the fetch again.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.model.Home;
import com.norlabex.rabbit.model.LabelType;
import com.norlabex.rabbit.model.MarketingModuleBean;
import com.norlabex.rabbit.model.MessageIsRead;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.Project;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.AddIntegralActivity;
import com.norlabex.rabbit.ui.activity.AdiscountActivity;
import com.norlabex.rabbit.ui.activity.AllCategoryActivity;
import com.norlabex.rabbit.ui.activity.AllVideosActivity;
import com.norlabex.rabbit.ui.activity.ChatActivity;
import com.norlabex.rabbit.ui.activity.ChoicenessActivity;
import com.norlabex.rabbit.ui.activity.CommonTabLayoutActivity;
import com.norlabex.rabbit.ui.activity.CommunityActivity;
import com.norlabex.rabbit.ui.activity.EnterpriseCertificationActivity;
import com.norlabex.rabbit.ui.activity.FinancingActivity;
import com.norlabex.rabbit.ui.activity.HotRequirementActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.LookLogActivity;
import com.norlabex.rabbit.ui.activity.MyBookActivity;
import com.norlabex.rabbit.ui.activity.MyProgrammActivity;
import com.norlabex.rabbit.ui.activity.MyVip;
import com.norlabex.rabbit.ui.activity.ProviderActivity;
import com.norlabex.rabbit.ui.activity.RabbitBarActivity2;
import com.norlabex.rabbit.ui.activity.SaveMoneyActivity;
import com.norlabex.rabbit.ui.activity.ServiceSearchActivity;
import com.norlabex.rabbit.ui.activity.ShopWebViewActivity;
import com.norlabex.rabbit.ui.activity.SwitchCityActivity;
import com.norlabex.rabbit.ui.activity.TaskActivity;
import com.norlabex.rabbit.ui.activity.VideoDetailActivity;
import com.norlabex.rabbit.ui.activity.WorkUpdateActivity;
import com.norlabex.rabbit.ui.activity.ZhaoShangActivity;
import com.norlabex.rabbit.ui.adapter.ActivityAdapter;
import com.norlabex.rabbit.ui.adapter.BannerViewHolder;
import com.norlabex.rabbit.ui.adapter.FirstCateFragmentAdapter;
import com.norlabex.rabbit.ui.adapter.MarketingModuleAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderCateMianAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderServiceAdapter;
import com.norlabex.rabbit.ui.adapter.SonServiceAdapter;
import com.norlabex.rabbit.ui.adapter.TopActivityAdapter;
import com.norlabex.rabbit.utils.CityManager;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.NetworkUtils;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.utils.ScreenUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.LongitudinalItemDecoration;
import com.norlabex.rabbit.views.ProjectSpeedDialog;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.jaeger.library.StatusBarUtil;
import com.library.flowlayout.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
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
import rx.subscriptions.CompositeSubscription;

public class MainFragment extends BaseFragment {
    @BindView(R.id.line)
    View line;
    @BindView(R.id.backTV)
    TextView mBackTv;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.cardview2)
    CardView cardview2;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.contentLL)
    RelativeLayout contentLL;
    @BindView(R.id.contentViewPager)
    ViewPager contentViewPager;
    @BindView(R.id.image)
    RelativeLayout image;
    @BindView(R.id.dots_indicator)
    DotsIndicator dotsIndicator;
    @BindView(R.id.recycle_activity)
    RecyclerView recycle_activity;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.kefu)
    ImageView kefu;
    @BindView(R.id.ed_search)
    EditText Searched;
    @BindView(R.id.iv_search)
    ImageView Searchiv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titlebarLl)
    RelativeLayout titlebarRL;

    @BindView(R.id.fragment_main_marketing_rv)
    RecyclerView mMarketingRecyclerView;
    @BindView(R.id.banner)
    MZBannerView ads_banner;
    private LabelType type = LabelType.REQUIRE;
    private Unbinder mUnbinder;
    /**
     * Holds the request subscriptions that onDestroyView clears. Requests that are subscribed
     * directly, such as the top activity, son category, hot entrance, movie type, config, integral
     * and notice requests, are not added here, so clearing does not reach them.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    @BindView(R.id.requirementCateVp)
    ViewPager requirementCatePager;
    @BindView(R.id.tabStrip)
    MagicIndicator tabStrip;
    @BindView(R.id.recycle_service)
    RecyclerView mRecyclerView;
    /**
     * Last non-null recommend list, kept after it is saved for offline use under the
     * "hot_entance"/"entrance" keys.
     */
    private List<RequirementCate> mHotEntrances;

    /**
     * Config read from the session once in initViews; the share button prefers it and falls back
     * to mData only when it is null.
     */
    private BaseConfig mBaseConfig;
    /**
     * Config filled by each successful BaseConfigs response; onResume and the share button both
     * trigger that request.
     */
    private BaseConfig mData;

    private ProviderCateMianAdapter mCateMianAdapter;
    private ProviderServiceAdapter mProviderServiceAdapter;
    private SonServiceAdapter mServiceAdapter;
    private ActivityAdapter mAdapter;
    private MarketingModuleAdapter mMarketingModuleAdapter;

    private FirstCateFragmentAdapter requiementCateFragmentAdapter;
    /**
     * Category pages keyed by page index from 0; getCategory clears it before each response so
     * pages from a longer earlier list do not remain, and CateGorys refills it.
     */
    private Map<Integer, ArrayList<RequirementCate>> firstCateList = new HashMap<>();

    @BindView(R.id.titleSearchLL)
    LinearLayout mSearchLayout;
    private int page = 1;

    /**
     * Starts true so that the first offset event below full collapse, including the one at rest,
     * applies the transparent title bar style; afterwards it records which style is applied so
     * each style is set once per crossing.
     */
    private boolean isbar = true;

    private TwoBtnFatDialog mDialog;

    private TopActivityAdapter mActivityAdapter;
    @BindView(R.id.topActivity)
    RecyclerView topActivityRl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.descTv1)
    TextView descTv1;
    @BindView(R.id.descTv2)
    TextView descTv2;
    @BindView(R.id.descTv3)
    TextView descTv3;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.movieRl)
    LinearLayout movieRl;
    @BindView(R.id.videoView1)
    ImageView videoView1;
    @BindView(R.id.videoView2)
    ImageView videoView2;
    @BindView(R.id.videoView3)
    ImageView videoView3;
    @BindView(R.id.moreTv)
    TextView moreTv;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    @BindView(R.id.videoView)
    CardView videoView;
    @BindView(R.id.fistLl)
    RelativeLayout fistLl;
    @BindView(R.id.scendLl)
    RelativeLayout scendLl;
    @BindView(R.id.threeLl)
    RelativeLayout threeLl;
    @BindView(R.id.fourLl)
    RelativeLayout fourLl;
    @BindView(R.id.image_manage_stytem)
    ImageView StytemimageManage;
    /**
     * Most recently created management popup; showPopwindow makes a new one on each tap and
     * onDestroyView dismisses this one if it is showing.
     */
    PopupWindow mPopupWindow;
    private static final int OFFSET = 1;
    /**
     * Mirrors the style chosen by the offset listener so onHiddenChanged can re-apply the matching
     * status bar when the fragment becomes visible again.
     */
    private boolean isTitleBarWhiteStyle;
    private String mTodayTime;
    private boolean PopIsShow = false;
    /**
     * Created and registered in onAttach, unregistered in onDetach; it must exist before any
     * refresh broadcast can reach getDataFromServer.
     */
    private RefreshReceiver refreshReceiver;

    /**
     * Both parameters are ignored; the fragment gets an empty arguments bundle.
     */
    public static MainFragment newInstance(String param1, String param2) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * The order matters: every adapter is created and attached before the network or cache branch
     * below, because both branches call setDatas on those adapters. mBaseConfig is read first so
     * the share button can use it as soon as views exist.
     */
    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        mBaseConfig = mSesson.getBaseConfig();
        // Uses the child fragment manager, so the pages shown in contentViewPager belong to this
        // fragment and are removed with it.
        mCateMianAdapter = new ProviderCateMianAdapter(getChildFragmentManager());
        contentViewPager.setAdapter(mCateMianAdapter);
        mProviderServiceAdapter = new ProviderServiceAdapter(mActivity);
        initTitleBar();
        initRefreshLayout();
        initRequrementCate();
        initSoncate();
        initActivity();
        initTopActivity();
        initAppbar();
        initMarketingRecyclerView();
        // Only a logged-in user triggers the daily integral request.
        if (mSesson.getUserLogin() != null) {
            getIntegral();
        }

        // Connected: a loading indicator is shown and all sections are fetched. Offline: each
        // section is restored only if its cache entry exists; absent entries leave that section
        // empty.
        if (NetworkUtils.isNetworkConnected()) {
            showLoading();
            getDataFromServer();
        } else {
            // Each cache entry is read twice, once for the null check and once for the value. The
            // casts are unchecked, so the stored type must match what the matching save call
            // wrote, otherwise a ClassCastException surfaces when the list is used.
            if (SPUtils.gets("main_banner", "banner") != null) {
                List<BannerBean> banners = (List<BannerBean>) SPUtils.gets("main_banner", "banner");
                setBanner(banners);
            }
            if (SPUtils.gets("hot_entance", "entrance") != null) {
                List<RequirementCate> entrances = (List<RequirementCate>) SPUtils.gets("hot_entance", "entrance");
                mAdapter.setDatas(entrances);
            }
            if (SPUtils.gets("soncate", "cate") != null) {
                List<RequirementCate> sonCates = (List<RequirementCate>) SPUtils.gets("soncate", "cate");
                mServiceAdapter.setDatas(sonCates);
            }
            // Offline, the cached service list goes to mProviderServiceAdapter, while the online
            // path in getHome writes the first four entries into the fixed title, text and image
            // views instead.
            if (SPUtils.gets("home", "homes") != null) {
                List<Home> homes = (List<Home>) SPUtils.gets("home", "homes");
                mProviderServiceAdapter.setData(homes);
            }
            // The cast is to ArrayList because getCategory saves the ArrayList it received and
            // CateGorys takes an ArrayList.
            if (SPUtils.gets("category", "cates") != null) {
                ArrayList<RequirementCate> cates = (ArrayList<RequirementCate>) SPUtils.gets("category", "cates");
                CateGorys(cates);
            }
            if (SPUtils.gets("movie", "mov") != null) {
                List<MovieListBean> movies = (List<MovieListBean>) SPUtils.gets("movie", "mov");
                setMovInfo(movies);
            }
            if (SPUtils.gets("top", "tops") != null) {
                List<RequirementCate> tops = (List<RequirementCate>) SPUtils.gets("top", "tops");
                mActivityAdapter.setDatas(tops);
            }
        }
    }

    /**
     * The adapter starts without data; getMarketingModuleData fills it and hides the list when the
     * response is empty.
     */
    private void initMarketingRecyclerView() {
        mMarketingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mMarketingModuleAdapter = new MarketingModuleAdapter(getActivity(), R.layout.item_main_marketing_module, null);
        // Leaves 10dp between modules, converted to pixels for the current screen density.
        mMarketingRecyclerView.addItemDecoration(new LongitudinalItemDecoration(0, MyUiUtils.dip2Px(10), 0));
        mMarketingRecyclerView.setAdapter(mMarketingModuleAdapter);
    }

    /**
     * Allowing dragging on the app bar itself lets a touch that starts on the header collapse or
     * expand it. The cast chain assumes the app bar sits in a CoordinatorLayout with an
     * AppBarLayout.Behavior attached; any other parent or behaviour throws here.
     */
    public void initAppbar() {
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior()).setDragCallback(
                new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
    }

    /**
     * A response with code 0 stores the returned amount in the session and clears the have-money
     * flag; any other code sets that flag. Errors are ignored, so on failure the session is left
     * as it was.
     */
    private void getIntegral() {
        ApiClient.getApi().dailyincrease().subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<String> response) {

                if (response.getCode() == 0) {
                    mSesson.setMoney(response.getData());
                    mSesson.setHaveMoney(false);
                } else {
                    mSesson.setHaveMoney(true);
                }
            }
        });
    }

    /**
     * Five entries per row in a grid; the click handling is attached per response in
     * getTopActivity.
     */
    private void initTopActivity() {
        mActivityAdapter = new TopActivityAdapter(getActivity(), R.layout.include_banner1, null);
        topActivityRl.setAdapter(mActivityAdapter);
        topActivityRl.setLayoutManager(new GridLayoutManager(mActivity, 5));
    }

    /**
     * A horizontal strip with 8 units of spacing per item; getHotEntrance or the offline cache
     * supply the entries.
     */
    private void initActivity() {
        mAdapter = new ActivityAdapter(mActivity, R.layout.item_activity, null);
        recycle_activity.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recycle_activity.setAdapter(mAdapter);
        recycle_activity.addItemDecoration(new SpaceItemDecoration(8));
    }

    //初始化中部分类
    private void initRequrementCate() {
        // Only the adapter is created here; CateGorys hands it the pages and attaches it to the
        // pager once categories arrive. It uses the activity's fragment manager rather than the
        // child one used for contentViewPager.
        requiementCateFragmentAdapter = new FirstCateFragmentAdapter(getActivity().getSupportFragmentManager());
    }

    //刷新布局
    private void initRefreshLayout() {
        // A pull runs the full getDataFromServer again. Only the banner request's onCompleted and
        // onError call SmartRefreshLayoutUtils.onLoad, so the refresh indicator ends when that
        // request finishes, whatever the others are doing.
        mallSRL.setRefreshHeader(new ClassicsHeader(getContext()));
        mallSRL.setRefreshFooter(new ClassicsFooter(getContext()));
        mallSRL.setEnableNestedScroll(false);//禁止嵌套滚动
        mallSRL.setOnRefreshListener(refreshLayout -> getDataFromServer());
        mallSRL.setReboundDuration(200);
        // While refreshing or loading, the content ignores touches, so items cannot be tapped
        // while their data is being replaced.
        mallSRL.setDisableContentWhenRefresh(true);
        mallSRL.setDisableContentWhenLoading(true);
        mallSRL.setEnableOverScrollDrag(true);
    }

    // 初始化titlebar
    private void initTitleBar() {
        // Starts with the white icons that match the transparent title bar shown over the expanded
        // header.
        shareIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_share_white));
        kefu.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kefu_main_white));
        // The title bar's height is only known after layout, so the toolbar height is copied in a
        // posted task that runs after the first layout pass.
        titlebarRL.post(() -> toolbar.getLayoutParams().height = titlebarRL.getHeight());
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when fully expanded and grows negative while collapsing. Taking
            // the absolute value and clamping it to the header height keeps percentage between 0
            // and 1. Example: header 400px, offset -100, giving 100/400 = 0.25.
            int headHeight = image.getHeight();
            verticalOffset = Math.abs(verticalOffset);
            verticalOffset = Math.min(verticalOffset, headHeight);
            float percentage = (float) verticalOffset / (float) headHeight;
            // The white background fades in with the scroll; at 0.25 its alpha is 255 × 0.25 =
            // 63.75, truncated to 63 by changeAlpha.
            titlebarRL.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), percentage));
            // Only full collapse, percentage exactly 1, switches to the dark-on-white style with a
            // light status bar. isbar stops the switch repeating on every offset event while the
            // bar stays collapsed.
            if (percentage == 1 && !isbar) {
                isbar = true;
                isTitleBarWhiteStyle = true;
                mSearchLayout.setBackground(getResources().getDrawable(R.drawable.bg_gray_radius_twoydp));
                back_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_address_arraw_black));
                mBackTv.setTextColor(getResources().getColor(R.color.font_gray));
                shareIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shop_sharetitle));
                kefu.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kefu_main_black));
                LightStatusBarUtils.setLightStatusBar(getActivity(), true);
            } else if (percentage != 1 && isbar) {

                // Any position short of full collapse brings back the white icons over the header
                // and a translucent status bar with no extra tint.
                isbar = false;
                isTitleBarWhiteStyle = false;
                mSearchLayout.setBackground(getResources().getDrawable(R.drawable.shop_search_ba));
                back_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_address_arraw));
                mBackTv.setTextColor(Color.parseColor("#FCFAFA"));
                shareIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_share_blacktitle));
                kefu.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kefu_main_white));
                StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
            }
        });
    }

    /**
     * With no default city stored, the city list is fetched and handed to CityManager, but the
     * city label is not changed during this call. Only a later call that finds a stored city sets
     * the label; onResume makes that call each time. Request errors are ignored.
     */
    private void initDefaultCity() {
        City deCity = CityManager.getInstance().getDefaultCity();
        if (deCity == null) {
            ApiClient.getApi().servicecity()
                    .map(ApiClient::map)
                    .subscribe(pageBeans -> {
                        CityManager.getInstance().setDefaultCity(pageBeans);
                    }, throwable -> {

                    });
        } else {
            mBackTv.setText(deCity.getName());
        }
    }

    /**
     * Starts ten independent requests with no ordering among their results. It is called from
     * initViews when connected, from pull-to-refresh and from RefreshReceiver. The loading
     * indicator is dismissed by the hot entrance and banner callbacks, whichever returns first.
     */
    private void getDataFromServer() {
        getTopActivity();

        getCategory();

        getBanner();

        getHotEntrance();

        getMovieCate();

        checkHasProject();

        getSonCate();

        getHome();

        getHotDemand();

        getMarketingModuleData();

    }

    /**
     * Asks for type 1 modules with an empty category id. An empty list hides the list, a non-empty
     * one shows it again. Errors leave the previous state. This section has no offline cache.
     */
    private void getMarketingModuleData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("cateid", "");
        mSubscriptions.add(ApiClient.getApi()
                .marketingModule(params)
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
                        if (marketingModuleBeans.size() == 0) {
                            mMarketingRecyclerView.setVisibility(View.GONE);
                        } else {
                            mMarketingRecyclerView.setVisibility(View.VISIBLE);
                            mMarketingModuleAdapter.setDatas(marketingModuleBeans);
                        }
                    }
                }));
    }

    /**
     * Only a code 0 response rebuilds the tabs and pages; errors are logged and leave the current
     * tabs. This section has no offline cache.
     */
    private void getHotDemand() {
        mSubscriptions.add(ApiClient.getApi().hotDemand().subscribe(new Subscriber<BaseResponse<List<RequirementCate>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
            }

            @Override
            public void onNext(BaseResponse<List<RequirementCate>> listBaseResponse) {
                if (listBaseResponse.getCode() == 0) {
                    initHotRequirent(listBaseResponse.getData());
                }
            }
        }));
    }

    //头部活动
    private void getTopActivity() {
        // The response data is saved before any code check, so whatever data an error response
        // carries also replaces the cache. A new item click listener is set on each response,
        // replacing the previous one.
        ApiClient.getApi().topActivity().subscribe(new Subscriber<BaseResponse<List<RequirementCate>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
            }


            @Override
            public void onNext(BaseResponse<List<RequirementCate>> listBaseResponse) {
                SPUtils.save("top", "tops", listBaseResponse.getData());
                List<RequirementCate> data = listBaseResponse.getData();
                mActivityAdapter.setDatas(data);
                mActivityAdapter.setOnItemClickListener((view, parent, holder, position, bean) -> {
                    RequirementCate hotEntrance = (RequirementCate) bean;
                    // location_type picks the target: 1 discount page, 2 add-integral page (login
                    // required), 3 save-money page, 4 hot requirements, 5 VIP page (login
                    // required). Any other value does nothing. The checks are separate ifs, but
                    // one value can match only one of them.
                    if (hotEntrance.getLocation_type() == 1) {
                        getActivity().startActivity(new Intent(getActivity(), AdiscountActivity.class));
                    }
                    if (hotEntrance.getLocation_type() == 2) {
                        // When logged out, the login screen opens instead of the target.
                        if (mSesson.getUserLogin() != null)

                            AddIntegralActivity.startAddIntegralActivity(mActivity);
                        else
                            LoginActivity.startLoginActivity(mActivity);
                    }
                    if (hotEntrance.getLocation_type() == 3) {
                        SaveMoneyActivity.startSaveMoneyActivity(mActivity);
                    }
                    if (hotEntrance.getLocation_type() == 4) {
                        HotRequirementActivity.startHotRequirementActivity(mActivity, 0, null);
                    }
                    if (hotEntrance.getLocation_type() == 5) {
                        if (mSesson.getUserLogin() != null)
                            getActivity().startActivity(new Intent(getActivity(), MyVip.class));
                        else
                            LoginActivity.startLoginActivity(mActivity);
                    }
                });
            }
        });
    }

    /**
     * The payload is cached before the code check. A code 0 response must hold at least four
     * entries, since indexes 0 to 3 feed the four fixed cards; fewer throw
     * IndexOutOfBoundsException inside onNext. Entries beyond the fourth are ignored.
     */
    private void getHome() {
        mSubscriptions.add(ApiClient.getApi().service().subscribe(new Subscriber<BaseResponse<List<Home>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
            }


            @Override
            public void onNext(BaseResponse<List<Home>> listBaseResponse) {
                SPUtils.save("home", "homes", listBaseResponse.getData());
                if (listBaseResponse.getCode() == 0) {
                    List<Home> homes = listBaseResponse.getData();
                    title.setText(homes.get(0).getTitle());
                    title1.setText(homes.get(1).getTitle());
                    title2.setText(homes.get(2).getTitle());
                    title3.setText(homes.get(3).getTitle());
                    descTv.setText(homes.get(0).getDigest());
                    descTv1.setText(homes.get(1).getDigest());
                    descTv2.setText(homes.get(2).getDigest());
                    descTv3.setText(homes.get(3).getDigest());
                    // Glide loads each image into its card asynchronously, bound to the hosting
                    // activity's lifecycle.
                    Glide.with(mActivity).load(homes.get(0).getImage()).into(image1);
                    Glide.with(mActivity).load(homes.get(1).getImage()).into(image2);
                    Glide.with(mActivity).load(homes.get(2).getImage()).into(image3);
                    Glide.with(mActivity).load(homes.get(3).getImage()).into(image4);
                }
            }
        }));
    }

    /**
     * ApiClient.map unwraps the response before onNext, so only the list arrives. Errors are only
     * logged.
     */
    private void getSonCate() {
        ApiClient.getApi()
                .sonCate()
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<RequirementCate>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("MainFragment", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(List<RequirementCate> requirementCates) {
                        // The list is cached before it is shown, so the offline path in initViews
                        // shows the last list that was received.
                        SPUtils.save("soncate", "cate", requirementCates);
                        mServiceAdapter.setDatas(requirementCates);
                        mServiceAdapter.setOnItemClickListener((view, parent, holder, position, bean) -> {
                            RequirementCate hotEntrance = (RequirementCate) bean;
                            // location_type picks the target: 0 a tab page for this category, 1
                            // the full category list, 2 the entry's URL in a web view, 3 the
                            // ZhaoShangActivity page. Other values do nothing.
                            if (hotEntrance.getLocation_type() == 0) {
                                CommonTabLayoutActivity.startCommonTabLayoutActivity(mActivity, null, hotEntrance);
                            }
                            if (hotEntrance.getLocation_type() == 1) {
                                AllCategoryActivity.startSelectRequirementsActivity(mActivity);
                            }
                            if (hotEntrance.getLocation_type() == 2) {
                                ShopWebViewActivity.showH5(mActivity, hotEntrance.getUrl());
                            }
                            if (hotEntrance.getLocation_type() == 3) {
                                startActivity(new Intent(mActivity, ZhaoShangActivity.class));
                            }
                        });
                    }
                });
    }

    /**
     * Five entries per row in a grid; getSonCate or the offline cache supply the data.
     */
    private void initSoncate() {
        mServiceAdapter = new SonServiceAdapter(getActivity(), R.layout.item_service, null);
        mRecyclerView.setAdapter(mServiceAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
    }

    //获取一级推荐入口
    private void getHotEntrance() {
        // Both outcomes dismiss the loading indicator shown in initViews. A null list changes
        // nothing, neither the adapter nor the cache.
        ApiClient.getApi()
                .recommend()
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<RequirementCate>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<RequirementCate> entranceList) {
                        dismissLoading();
                        if (entranceList != null) {
                            mHotEntrances = entranceList;
                            SPUtils.save("hot_entance", "entrance", mHotEntrances);
                            mAdapter.setDatas(entranceList);
                        }
                    }
                });
    }

    /**
     * Three requests start together. Both movTypes requests store the category list in the
     * session, and only when it is non-empty. The hotMov request caches and shows the hot videos,
     * but only for code 0. Errors from all three are ignored.
     */
    private void getMovieCate() {
        ApiClient.getApi()
                .movTypes()
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<MovieCate>>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MovieCate> cates) {
                        if (cates != null && cates.size() > 0) {
                            mSesson.setMoviCateList(cates);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        mSubscriptions.add(ApiClient.getApi().hotMov().subscribe(new Subscriber<BaseResponse<List<MovieListBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<List<MovieListBean>> listBaseResponse) {
                if (listBaseResponse.getCode() == 0) {
                    SPUtils.save("movie", "mov", listBaseResponse.getData());
                    List<MovieListBean> data = listBaseResponse.getData();
                    setMovInfo(data);
                }
            }
        }));
        ApiClient.getApi()
                .movTypes()
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<MovieCate>>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MovieCate> cates) {
                        if (cates != null && cates.size() > 0) {
                            mSesson.setMoviCateList(cates);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Fills the three fixed video slots from the first three entries; a slot without an entry is
     * left as it is.
     */
    private void setMovInfo(List<MovieListBean> infoList) {
        // An empty list returns before any slot is touched, so the slots keep earlier titles,
        // images and listeners.
        if (infoList.isEmpty()) {
            return;
        }
        tv_title1.setText(infoList.get(0).getName());
        if (infoList.size() > 1) {
            tv_title2.setText(infoList.get(1).getName());
        }
        if (infoList.size() > 2) {
            tv_title3.setText(infoList.get(2).getName());
        }
        Glide.with(mActivity).load(infoList.get(0).getThumb_img()).into(videoView1);
        if (infoList.size() > 1) {
            Glide.with(mActivity).load(infoList.get(1).getThumb_img()).into(videoView2);
        }
        if (infoList.size() > 2) {
            Glide.with(mActivity).load(infoList.get(2).getThumb_img()).into(videoView3);
        }
        // Each listener captures infoList, so a tap uses the list from the latest call that
        // reached that slot.
        videoView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSesson = Session.getSession();
                // sort appears to be 1-based; subtracting 1 gives the position stored in the
                // session, for example sort 3 stores position 2. The detail page then opens on the
                // entry's group id.
                int pos = infoList.get(0).sort - 1;
                mSesson.setClickLitPos(pos);
                VideoDetailActivity.startVideoDetailActivity(getContext(), infoList.get(0).getGroup_id(), 1);
            }
        });
        // Slots two and three get a new listener only when the list has an entry for them;
        // otherwise they keep the previous listener.
        if (infoList.size() > 1) {
            videoView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSesson = Session.getSession();
                    int pos = infoList.get(1).sort - 1;
                    mSesson.setClickLitPos(pos);
                    VideoDetailActivity.startVideoDetailActivity(getContext(), infoList.get(1).getGroup_id(), 1);
                }
            });
        }
        if (infoList.size() > 2) {
            videoView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSesson = Session.getSession();
                    int pos = infoList.get(2).sort - 1;
                    mSesson.setClickLitPos(pos);
                    VideoDetailActivity.startVideoDetailActivity(getContext(), infoList.get(2).getGroup_id(), 1);
                }
            });
        }
    }

    /**
     * Type 1 categories. firstCateList is cleared before the size check, so an empty or null
     * response also drops the old pages. It then hides the pager and dots but leaves the adapter
     * as it was. Errors leave everything unchanged.
     */
    private void getCategory() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        mSubscriptions.add(ApiClient.getApi()
                .indexCate(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<ArrayList<RequirementCate>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @SuppressLint("UseSparseArrays")
                    @Override
                    public void onNext(ArrayList<RequirementCate> cateList) {
                        firstCateList.clear();
                        if (cateList != null && cateList.size() > 0) {
                            SPUtils.save("category", "cates", cateList);
                            CateGorys(cateList);
                        } else {
                            requirementCatePager.setVisibility(View.GONE);
                            dotsIndicator.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Pages hold five entries each. Worked example: 12 entries give totalPageCount 2 and
     * remainderCount 2, so three pages of five, five and two. Fewer than five entries form a
     * single page holding the whole list, with the dots hidden. Exactly five also hide the dots.
     */
    private void CateGorys(ArrayList<RequirementCate> cateList) {
        // The pager is made visible every time, undoing the GONE set by an empty response in
        // getCategory.
        requirementCatePager.setVisibility(View.VISIBLE);
        int itemCount = 5;//设置每页页面数量
        int totalPageCount = cateList.size() / itemCount;//响应数据分页数量
        int remainderCount = cateList.size() % itemCount;//响应数据是否被整除
        if (totalPageCount == 0) {
            dotsIndicator.setVisibility(View.GONE);
            // With fewer than five entries the page is the list passed in, not a copy.
            firstCateList.put(0, cateList);
        } else {
            if (totalPageCount == 1 && remainderCount == 0) {
                dotsIndicator.setVisibility(View.GONE);
            }
            for (int i = 0; i < totalPageCount; i++) {
                ArrayList<RequirementCate> dataList = new ArrayList<>();
                // Each page copies its slice into a new list, so the pages do not stay views
                // backed by cateList.
                dataList.addAll(cateList.subList(i * itemCount, i * itemCount + itemCount));
                firstCateList.put(i, dataList);
            }
            if (remainderCount > 0) {
                ArrayList<RequirementCate> dataList = new ArrayList<>();
                // The last page holds the entries from totalPageCount × 5 to the end; with 12
                // entries that is indexes 10 and 11.
                dataList.addAll(cateList.subList(totalPageCount * itemCount, cateList.size()));
                firstCateList.put(totalPageCount, dataList);
            }
        }
        // The adapter is set on the pager again after its data changes so the pager rebuilds its
        // pages from the new map.
        requiementCateFragmentAdapter.setData(firstCateList);
        requirementCatePager.setAdapter(requiementCateFragmentAdapter);
        // Binding the dots after the adapter is set lets them show one dot per page of the new
        // data.
        dotsIndicator.setViewPager(requirementCatePager);
    }

    /**
     * The tab titles come from the same list given to mCateMianAdapter, so tab i and page i
     * describe the same entry.
     */
    private void initHotRequirent(final List<RequirementCate> data) {

        final List<String> tabList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            tabList.add(data.get(i).getName());
        }

        mCateMianAdapter.setData(data);

        tabStrip.setBackgroundColor(Color.parseColor("#ffffff"));

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);

        // With four tabs or fewer, adjust mode spreads them across the full width; with more, they
        // keep their own widths and the strip scrolls.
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
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).toString());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping a tab selects the page with the same index.
                simplePagerTitleView.setOnClickListener(view -> contentViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }

        });
        tabStrip.setNavigator(commonNavigator);
        LinearLayout linearLayout = commonNavigator.getTitleContainer();
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Keeps the tab strip and the pager in step while swiping as well as on taps.
        ViewPagerHelper.bind(tabStrip, contentViewPager);
    }

    /**
     * Both completion and error end the pull-to-refresh indicator. A response that arrives after
     * the fragment is detached is dropped. An empty or null list leaves the current banner and its
     * cache unchanged.
     */
    private void getBanner() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        mSubscriptions.add(ApiClient.getApi()
                .indexBanner(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<BannerBean>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(List<BannerBean> bannerBeans) {
                        dismissLoading();
                        if (isDetached()) return;

                        if (bannerBeans != null && bannerBeans.size() > 0) {
                            SPUtils.save("main_banner", "banner", bannerBeans);
                            setBanner(bannerBeans);
                        }

                    }
                }));
    }

    private void setBanner(List<BannerBean> bannerBeans) {
        // The indicator container's parent gets zero margins, and its layout params must be
        // RelativeLayout params, so the cast holds only for that container layout.
        RelativeLayout view = (RelativeLayout) ads_banner.getIndicatorContainer().getParent();
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        linearParams.setMargins(0, 0, 0, 0);
        // A single banner, or none, hides the indicator and turns looping off. With more banners
        // the indicator is shown.
        if (bannerBeans.size() <= 1) {
            ads_banner.setIndicatorVisible(false);
            ads_banner.setCanLoop(false);
        } else {
            ads_banner.setIndicatorVisible(true);
        }
        ads_banner.setPages(bannerBeans, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                // Each holder gets the full list, which it receives along with the page data.
                return new BannerViewHolder(mActivity, bannerBeans);
            }
        });
        ads_banner.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding right after makes every @BindView field
        // usable before initViews runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.titleSearchLL, R.id.lineRls, R.id.ed_search, R.id.kefu, R.id.shareIv,
            R.id.moreTv, R.id.fistLl, R.id.scendLl, R.id.threeLl, R.id.fourLl, R.id.image_manage_stytem})
    public void onClick(View view) {
        // The search field and the search bar both open the same search screen. The city switch
        // and the customer-service icon require login and open the login screen otherwise.
        switch (view.getId()) {
            case R.id.ed_search:
                startActivity(new Intent(getActivity(), ServiceSearchActivity.class));
                break;
            case R.id.lineRls:
                if (mSesson.getUserLogin() != null)
                    getActivity().startActivity(new Intent(getActivity(), SwitchCityActivity.class));
                else
                    LoginActivity.startLoginActivity(mActivity);
                break;
            case R.id.fistLl:
                startActivity(new Intent(mActivity, RabbitBarActivity2.class));
                break;
            case R.id.image_manage_stytem:
                showPopwindow();
                break;
            case R.id.scendLl:
                startActivity(new Intent(mActivity, CommunityActivity.class));
                break;
            case R.id.threeLl:
                FinancingActivity.stcartFinancingActivity(mActivity);
                break;
            case R.id.fourLl:
                ChoicenessActivity.startChoicenessActivity(mActivity);
                break;
            case R.id.moreTv:
                startActivity(new Intent(getActivity(), AllVideosActivity.class));
                break;
            case R.id.kefu:
                if (mSesson.getUserLogin() != null)
                    startActivity(new Intent(getActivity(), MainActivity1.class));
                else
                    LoginActivity.startLoginActivity(mActivity);

                break;

            case R.id.shareIv:
                // With no config from initViews, a config request starts and the dialog opens only
                // if mData already holds a config from an earlier response. mBaseConfig is not
                // updated by that request, so later taps use the same check again.
                if (mBaseConfig == null) {
                    BaseConfigs();
                    if (!isDetached() && mData != null) {
                        ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getContext(), mData.getIndex_share_url(), "胖小兔", "您的好友正在使用胖小兔，邀请您也加入");
                        shareBottomDialog.show();
                    }
                } else {
                    ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getContext(), mBaseConfig.getIndex_share_url(), "胖小兔", "您的好友正在使用胖小兔，邀请您也加入");
                    shareBottomDialog.show();
                }
                break;
            case R.id.titleSearchLL:
                startActivity(new Intent(getActivity(), ServiceSearchActivity.class));
                break;
        }

    }

    /**
     * Ignores error codes and empty data. A valid config is kept in mData and in the session.
     * Errors are ignored.
     */
    private void BaseConfigs() {
        ApiClient.getApi().baseConfig().subscribe(new Subscriber<BaseResponse<BaseConfig>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<BaseConfig> response) {
                if (response.getCode() != 0 || response.getData() == null) {
                    return;
                }
                mData = response.getData();
                mSesson.setBaseConfig(mData);
            }
        });
    }

    /**
     * Logged in means the session holds a user login.
     */
    private boolean checkLogin() {
        return mSesson.getUserLogin() != null;
    }


    @SuppressLint("Range")
    private void showPopwindow() {
        // The popup is anchored to the first child of the activity's content view and fills the
        // screen.
        ViewGroup parent = getActivity().findViewById(android.R.id.content);
        View controlView = parent.getChildAt(0);
        View view = View.inflate(getActivity(), R.layout.pop_manager_stytem, null);
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.update();
        mPopupWindow.setClippingEnabled(false);
        // When a navigation bar is present and shown, the popup is raised by its height so its
        // bottom edge sits above the bar.
        if (ScreenUtils.hasNavBar(mActivity) && ScreenUtils.isNavigationBarExist(mActivity)) {
            mPopupWindow.showAtLocation(controlView, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight(mActivity));
        } else {
            mPopupWindow.showAtLocation(controlView, Gravity.BOTTOM, 0, 0);
        }
        // Only the type 8 entry affects the task dot: an is_read of 0 shows it, anything else
        // hides it. Other entries are skipped.
        ApiClient.getApi().noticeModule().subscribe(new Subscriber<BaseResponse<List<MessageIsRead>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<List<MessageIsRead>> listBaseResponse) {
                List<MessageIsRead> data = listBaseResponse.getData();
                for (int i = 0; i < data.size(); i++) {
                    // type 8 marks the task notice
                    if (data.get(i).getType() == 8) {
                        if (data.get(i).getIs_read() == 0) {
                            view.findViewById(R.id.dot_task).setVisibility(View.VISIBLE);
                        } else {
                            view.findViewById(R.id.dot_task).setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Each action below follows the same gate: not logged in opens login; logged in but with
        // is_prove 0 shows the certification prompt; otherwise the action's screen opens.
        view.findViewById(R.id.tv_writeLog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {//未登录跳转到登录模块
                    if (mSesson.getUserInfo().getIs_prove() == 0) {
                        ProvePop();
                    } else {
                        startActivity(new Intent(getActivity(), WorkUpdateActivity.class));
                    }
                } else
                    LoginActivity.startLoginActivity(getContext());

            }
        });
        view.findViewById(R.id.tv_lookLog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {//未登录跳转到登录模块
                    if (mSesson.getUserInfo().getIs_prove() == 0) {
                        ProvePop();
                    } else {
                        startActivity(new Intent(getActivity(), LookLogActivity.class));
                    }
                } else
                    LoginActivity.startLoginActivity(getContext());
            }
        });
        view.findViewById(R.id.tv_phonebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {//未登录跳转到登录模块
                    if (mSesson.getUserInfo().getIs_prove() == 0) {
                        ProvePop();
                    } else {
                        startActivity(new Intent(getActivity(), MyBookActivity.class));

                    }
                } else
                    LoginActivity.startLoginActivity(getContext());
            }
        });
        view.findViewById(R.id.tv_project_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {//未登录跳转到登录模块
                    if (mSesson.getUserInfo().getIs_prove() == 0) {
                        ProvePop();
                    } else {
                        MyProgrammActivity.startProgrammActivity(getContext());
                    }
                } else
                    LoginActivity.startLoginActivity(getContext());
            }
        });
        // The provider room checks only login, not certification.
        view.findViewById(R.id.tv_provider_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin())//未登录跳转到登录模块
                {
                    startActivity(new Intent(getActivity(), ProviderActivity.class));
                } else
                    LoginActivity.startLoginActivity(getContext());
            }
        });
        view.findViewById(R.id.tv_duty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {//未登录跳转到登录模块
                    if (mSesson.getUserInfo().getIs_prove() == 0) {
                        ProvePop();
                    } else {
                        startActivity(new Intent(getActivity(), TaskActivity.class));

                    }
                } else
                    LoginActivity.startLoginActivity(getContext());
            }
        });
        // Closes this popup only if it is still showing.
        view.findViewById(R.id.closeIv).setOnClickListener(v -> {
            if (mPopupWindow.isShowing())
                mPopupWindow.dismiss();
        });
    }

    /**
     * The right button opens certification and then closes the dialog; the left button just closes
     * it. The dialog is kept in mDialog so onDestroyView can dismiss it.
     */
    private void ProvePop() {
        mDialog = new TwoBtnFatDialog(mActivity, "为了更好地为您提供企业服务，请您认证公司信息及姓名", "不了", "去认证") {
            @Override
            protected void onGo() {
                EnterpriseCertificationActivity.startApplyProviderActivity(mContext);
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
        mDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fires only when the fragment becomes visible again. The status bar is set again to match
        // the style the offset listener last applied, because the listener changes it only when
        // the bar crosses full collapse.
        if (hidden == false) {
            if (isTitleBarWhiteStyle) {
                isTitleBarWhiteStyle = true;
                LightStatusBarUtils.setLightStatusBar(getActivity(), true);
            } else {
                isTitleBarWhiteStyle = false;
                StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for the config again and re-checks the default city, which also sets
        // the city label once a city is stored.
        BaseConfigs();
        initDefaultCity();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The receiver is registered on the attached context for the refresh action; any broadcast
     * with that action runs getDataFromServer again.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.rabbit.main.refersh");
        refreshReceiver = new RefreshReceiver();
        context.registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the receiver registered in onAttach so the context stops calling back into
        // this fragment.
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing first stops the held requests before the views they write to are torn down.
        mSubscriptions.clear();
        super.onDestroyView();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // Unbinding comes last because the earlier steps do not touch bound views.
        mUnbinder.unbind();
    }

    private void checkHasProject() {
        mSubscriptions.add(ApiClient.getApi()
                .hasProject()
                .map(ApiClient::map)
                .subscribe(new Subscriber<Project>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Project project) {
                        // The session gets the result even when it is null. A non-null project
                        // shows the progress dialog, whose action opens the programme list. This
                        // runs on every fetch, so the dialog can appear again after each refresh.
                        mSesson.setHasProject(project);
                        if (project != null) {
                            //弹速度
                            ProjectSpeedDialog dialog = new ProjectSpeedDialog(getContext(), project, () -> {
                                MyProgrammActivity.startProgrammActivity(getContext());
                            });
                            dialog.show();
                        }
                    }
                }));
    }

    /**
     * Keeps the colour's RGB and scales only its alpha, truncating toward zero. Example: white
     * (alpha 255) with fraction 0.5 gives alpha 127, since 127.5 is truncated.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * An inner class, so each instance is tied to the fragment that created it and reloads that
     * fragment's sections.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getDataFromServer();
        }
    }

    public void startChat(Context context) {
        Bundle bundle = new Bundle();
        //判断sdk是否登录，如果没有登录提示用户登录才进入会话
        if (ChatClient.getInstance().isLoggedInBefore()) {
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setTitleName("")
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setShowUserNick(true)
                    .setBundle(bundle)
                    .build());
        } else {
            Log.e("TAG", "11: q");
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }

    }


}
