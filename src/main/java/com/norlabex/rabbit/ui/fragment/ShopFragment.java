/*
 * Builds the shop home tab: it sizes the top banner, sets up the title bar, the lists and the app
 * bar, and then fills each section either from the network or from the SPUtils cache.
 * `getDataFromServer` starts one request per section. Each callback saves its data to the cache
 * and draws its own view, so the order in which responses arrive does not matter. The fields
 * `cateMap`, `mHotCate` and `mModuleData` are shared between those callbacks, the offline restore
 * path and `onClick`, where the null checks on the two lists decide which shortcuts respond. The
 * app bar's vertical offset drives the title bar fade, its expanded or collapsed style and the
 * stick button. The cart badge is refreshed on every `onResume`.
 */
package com.norlabex.rabbit.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.model.CartCount;
import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.model.HotCate;
import com.norlabex.rabbit.model.HotSearch;
import com.norlabex.rabbit.model.MarketingModuleBean;
import com.norlabex.rabbit.model.Shop;
import com.norlabex.rabbit.model.ShopActivityModuleBean;
import com.norlabex.rabbit.model.ShopsAdapter;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.DailyGoodShopActivity;
import com.norlabex.rabbit.ui.activity.FoundGoodThingActivity;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.GoodsListActivity;
import com.norlabex.rabbit.ui.activity.GoodsSearchResultActivity;
import com.norlabex.rabbit.ui.activity.LimitFreeActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.MainActivity;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.ui.activity.ShopPingCartActivity;
import com.norlabex.rabbit.ui.activity.ShopSeckillActivity;
import com.norlabex.rabbit.ui.activity.ShopWebViewActivity;
import com.norlabex.rabbit.ui.activity.TodaySelectionActivity;
import com.norlabex.rabbit.ui.adapter.MarketingModuleAdapter;
import com.norlabex.rabbit.ui.adapter.ShopCateFragmentAdapter;
import com.norlabex.rabbit.ui.adapter.TaskAdapter;
import com.norlabex.rabbit.ui.adapter.TextAdapter;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.NetworkUtils;
import com.norlabex.rabbit.utils.SPUtils;
import com.norlabex.rabbit.utils.ScreenUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.LongitudinalItemDecoration;
import com.jianke.ui.widget.banner.AdsLooper;
import com.jianke.ui.widget.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.utils.DisplayUtils;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import rx.Subscriber;
import rx.Subscription;

public class ShopFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.searchRl)
    LinearLayout searchRl;
    @BindView(R.id.tagRlv)
    RecyclerView tagRlv;
    @BindView(R.id.shopRlv)
    RecyclerView shopRlv;

    @BindView(R.id.dots_indicator)
    DotsIndicator dotsIndicator;
    @BindView(R.id.banner)
    MZBannerView ads_banner;

    @BindView(R.id.cateLl)
    RelativeLayout cateLl;
    @BindView(R.id.cateVp)
    ViewPager cateVp;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.advertBanner)
    MZBannerView advert_banner;
    @BindView(R.id.pagerIndicator)
    TabLayout pagerIndicator;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Maps a page index to at most ten categories for the category pager. It is filled by
     * `setCate` and cleared in `getCateList` before each refill.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, ArrayList<CateBean>> cateMap = new HashMap<>();
    @BindView(R.id.num)
    TextView num;

    @BindView(R.id.stick_iv)
    ImageView stickBtn;
    @BindView(R.id.bestRl)
    LinearLayout bestRl;
    @BindView(R.id.shop_image)
    ImageView shop_image;
    @BindView(R.id.hot_image)
    ImageView hot_image;
    @BindView(R.id.made_shop)
    ImageView made_shop;
    @BindView(R.id.shop_title)
    TextView shop_title;
    @BindView(R.id.shop_disget)
    TextView shop_disget;
    @BindView(R.id.hot_title)
    TextView hot_title;
    @BindView(R.id.hot_disgest)
    TextView hot_disgest;
    @BindView(R.id.made_title)
    TextView made_title;
    @BindView(R.id.made_disgest)
    TextView made_disgest;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.four_title)
    TextView mFourTitle;
    @BindView(R.id.four_image)
    ImageView mFourImage;
    @BindView(R.id.four_disgest)
    TextView mFourDisgest;
    @BindView(R.id.fragment_shop_marketing_rv)
    RecyclerView mMarketingRecyclerView;

    List<AdsLooper.AdsEntity> adsEntities;
    List<AdsLooper.AdsEntity> advertEntities;
    /**
     * Starts as true so that the first offset callback, with `scaleY` at or below 0.4, takes the
     * second branch and applies the expanded style once. After that it flips only when the 0.4
     * threshold is crossed, so icons and visibility are not reset on every scroll frame.
     */
    private boolean isbar = true;
    /**
     * Set together with `isbar`; it is true while the collapsed, white-background title style is
     * shown.
     */
    private boolean isTitleBarWhiteStyle;
    private List<Fragment> list = new ArrayList<>();

    //标签列表
    private TextAdapter mTextAdapter;

    //每日新店
    private ShopsAdapter mShopsAdapter;

    /**
     * Holds the hot categories from the network or the cache. A non-null value enables most
     * shortcut clicks, and the `shop_layout` click reads the URL of its third entry.
     */
    private List<HotCate> mHotCate;
    /**
     * Holds the activity-module entries; `setHotCate` reads indices 0 to 3, and `onClick` reads
     * the ids at 0 and 1.
     */
    private List<ShopActivityModuleBean> mModuleData;
    private MarketingModuleAdapter mMarketingModuleAdapter;


    /**
     * Attaches an empty argument bundle; nothing is read back from it in this class.
     */
    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private ShopCateFragmentAdapter shopCateFragmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }


    /**
     * Every adapter and listener is created before any data is requested, because the request
     * callbacks write straight into those adapters and views. When there is no connection, each
     * section is restored from the key pair its fetch saved under, and a section whose cache entry
     * is null stays empty. The cached hot categories only feed the click checks; the tab pager is
     * built only by `initHotCate` from network data.
     */
    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        LightStatusBarUtils.setLightStatusBar(getActivity(), true);

        // Sets the banner height before any pages are added, so the first layout already uses it.
        setBannerHeight();
        adsEntities = new ArrayList<>();
        //标题栏
        initTitleBar();
        initCateList();
        initTagList();
        initEverydayNewShops();
        initAppbar();
        initRefreshLayout();
        initMarketingRecyclerView();
        if (NetworkUtils.isNetworkConnected()) {
            showLoading();
            getDataFromServer(true);
        } else {
            // These keys match the ones used by `getBanner`, `getCateList`, `getAdvert`,
            // `initHotCate` and `initActivityModule`. The stored lists are cast back to the same
            // types they were saved as.
            if (SPUtils.gets("shop_banner", "banner") != null) {
                List<BannerBean> shop_bannerBeans = (List<BannerBean>) SPUtils.gets("shop_banner", "banner");
                setBanner(shop_bannerBeans);
            }
            if (SPUtils.gets("shop_cate", "cate") != null) {
                ArrayList<CateBean> shop_cateBeans = (ArrayList<CateBean>) SPUtils.gets("shop_cate", "cate");
                setCate(shop_cateBeans);
            }
            if (SPUtils.gets("shop_image", "image") != null) {
                List<BannerBean> shop_advertBeans = (List<BannerBean>) SPUtils.gets("shop_image", "image");
                setActivity(shop_advertBeans);
            }
            // Assigned without a null check; a null value just leaves the hot-category click
            // branches inactive.
            mHotCate = (List<HotCate>) SPUtils.gets("shop_hotcate", "hotcate");
            // `setHotCate` needs at least four cached entries, since it indexes 0 to 3.
            if (SPUtils.gets("shop_activity_module", "activitymodule") != null) {
                List<ShopActivityModuleBean> data = (List<ShopActivityModuleBean>) SPUtils.gets("shop_activity_module", "activitymodule");
                mModuleData = data;
                setHotCate(data);
            }
        }
    }

    /**
     * Creates a vertical list with a 20dp decoration between items. The adapter starts with null
     * data and is filled later by `getMarketingModuleData`.
     */
    private void initMarketingRecyclerView() {
        mMarketingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mMarketingModuleAdapter = new MarketingModuleAdapter(getActivity(), R.layout.item_marketing_module, null);
        mMarketingRecyclerView.addItemDecoration(new LongitudinalItemDecoration(0, MyUiUtils.dip2Px(20), 0));
        mMarketingRecyclerView.setAdapter(mMarketingModuleAdapter);
    }

    /**
     * Uses the full display height in pixels, not the fragment's own height.
     */
    private void setBannerHeight() {
        WindowManager wm1 = getActivity().getWindowManager();
        DisplayMetrics outMetrics1 = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(outMetrics1);
        int heightPixels = outMetrics1.heightPixels;
        ViewGroup.LayoutParams layoutParams = ads_banner.getLayoutParams();
        // Gives the banner 35 percent of the screen height; for example, 2000 px × 0.35 = 700 px,
        // truncated to an int.
        layoutParams.height = (int)(heightPixels*0.35);
        ads_banner.setLayoutParams(layoutParams);
    }

    /**
     * The badge is requested again every time the fragment resumes, so it reflects changes made on
     * other screens such as the cart.
     */
    @Override
    public void onResume() {
        super.onResume();
        getShopListNum();
    }

    private Subscription mCartCountSubscription;

    /**
     * Cancels the request still in flight before starting a new one, so only the latest response
     * writes the badge. The subscription is kept so `onDestroyView` can cancel it too.
     */
    private void getShopListNum() {
        if (mCartCountSubscription != null) {
            mCartCountSubscription.unsubscribe();
        }
        mCartCountSubscription = ApiClient.getApi().cartCount().subscribe(new Subscriber<CartCount>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the badge is hidden rather than left showing an old count.
                num.setVisibility(View.GONE);
            }

            @Override
            public void onNext(CartCount cartCount) {
                // A non-zero response code leaves the badge exactly as it was.
                if (cartCount.getCode() == 0) {
                    // A count of 0 hides the badge; a count of 3 shows the text "3".
                    if (cartCount.getData().getCartCount() > 0) {
                        num.setVisibility(View.VISIBLE);
                        num.setText(cartCount.getData().getCartCount() + "");
                    } else {
                        num.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The cast assumes the app bar's `CoordinatorLayout` params carry an `AppBarLayout.Behavior`.
     * A drag callback that always returns true lets the user scroll the app bar by dragging it
     * directly.
     */
    public void initAppbar() {
        //允许appbarlayout拖动
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                //返回true表示可以拖动，false表示禁止拖动
                return true;
            }
        });
    }

    //每日新店
    private void initEverydayNewShops() {
        // This request is not part of `getDataFromServer`, so it runs whether or not there is a
        // connection. Errors are ignored and nothing is cached, so the shop list stays empty on
        // failure.
        mShopsAdapter = new ShopsAdapter(mActivity, R.layout.item_shops, null);
        shopRlv.setAdapter(mShopsAdapter);
        shopRlv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        ApiClient.getApi().dailyNewShopsRequest().subscribe(new Subscriber<BaseResponse<List<Shop>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<List<Shop>> listBaseResponse) {
                mShopsAdapter.setDatas(listBaseResponse.getData());
            }
        });
    }

    //标签列表
    private void initTagList() {
        // The tag list stays empty until `getTagList` supplies data and the click listener.
        mTextAdapter = new TextAdapter(mActivity, R.layout.item_shop_tag, null);
        tagRlv.setAdapter(mTextAdapter);
        tagRlv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

    }

    //获取活动图
    private void getAdvert() {
        // Requests the activity images with type 1. A non-empty result is cached under
        // `shop_image` and shown in the second banner. An empty or null list keeps whatever the
        // banner already shows. The loading dialog is dismissed only in `onNext`.
        HashMap map = new HashMap();
        map.put("type", 1);
        ApiClient.getApi().goodsActivity(map).map(ApiClient::map).subscribe(new Subscriber<List<BannerBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<BannerBean> homeBannerBeans) {
                if (homeBannerBeans != null && homeBannerBeans.size() > 0) {
                    SPUtils.save("shop_image", "image", homeBannerBeans);
                    setActivity(homeBannerBeans);
                }
                dismissLoading();
            }

        });
    }

    /**
     * With zero or one page, the indicator is hidden and looping is turned off. The non-null
     * `"type"` argument puts each holder in the mode that loads `getImages` and opens the URL in
     * the web view.
     */
    private void setActivity(List<BannerBean> homeBannerBeans) {
        if (homeBannerBeans.size() <= 1) {
            advert_banner.setIndicatorVisible(false);
            advert_banner.setCanLoop(false);
        } else {
            advert_banner.setIndicatorVisible(true);
        }
        advert_banner.setPages(homeBannerBeans, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(mActivity, homeBannerBeans, "type");
            }
        });
        advert_banner.start();
    }

    /**
     * Sizes the status-bar spacer to the real status-bar height and sets the white icons used
     * while the app bar is expanded.
     */
    private void initTitleBar() {
        statusBar.setBackgroundResource(R.color.transparent);
        statusBar.getLayoutParams().height = DensityUtil.getStatusBarHeight(mActivity);
        nextIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shop_shoplist_white));
        backIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kefu_shop_white));
        //设置toolbar的高度与标题栏一致
        titlebarLl.post(() -> toolbar.getLayoutParams().height = titlebarLl.getHeight());
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //垂直方向偏移量相对100像素的比例,最大为1
            float scaleY = (float) Math.min(Math.abs(verticalOffset), 100) / 100;

            //变色
            titlebarLl.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), scaleY));

            // Crossing 0.4 (40 px of scroll) switches to the collapsed style: it hides the tags,
            // search row and title image, shows the compact search, and swaps in dark icons. The
            // next branch reverses all of this.
            if (scaleY > 0.4
                    && !isbar
            ) {
                isbar = true;
                isTitleBarWhiteStyle = true;
                tagRlv.setVisibility(View.GONE);
                searchRl.setVisibility(View.GONE);
                titleIV.setVisibility(View.GONE);
                titleSearchLL.setVisibility(View.VISIBLE);
                nextIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shop_shoplist));
                backIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kefu_shop_black));
            } else if (scaleY <= 0.4
                    && isbar
            ) {
                isbar = false;
                isTitleBarWhiteStyle = false;
                tagRlv.setVisibility(View.VISIBLE);
                searchRl.setVisibility(View.VISIBLE);
                titleIV.setVisibility(View.VISIBLE);
                titleSearchLL.setVisibility(View.GONE);
                nextIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shop_shoplist_white));
                backIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_kefu_shop_white));
            }
            // The stick button is checked on every offset change, not only when the style
            // switches.
            showAndHiddenStickBtn(verticalOffset);
        });
    }

    /**
     * True while the stick button sits at translation 0; it guards against restarting the
     * animation on every offset callback.
     */
    private boolean isShowStickBtn = true; //滚动过程吸顶按钮显示隐藏

    //显示隐藏吸顶按钮
    public void showAndHiddenStickBtn(int verticalOffset) {
        if (Math.abs(verticalOffset) > (int) (ScreenUtils.getScreenHeight(Objects.requireNonNull(getActivity())) / 2.0f)) { //大于全屏的一半
            if (isShowStickBtn) {
                isShowStickBtn = false;
                ObjectAnimator.ofFloat(stickBtn, "translationY", 0, -UIUtil.dip2px(Objects.requireNonNull(getActivity()), 70)).setDuration(500).start();
            }
        } else if (Math.abs(verticalOffset) < (int) (ScreenUtils.getScreenHeight(Objects.requireNonNull(getActivity())) / 2.0f)) {
            if (!isShowStickBtn) {
                isShowStickBtn = true;
                ObjectAnimator.ofFloat(stickBtn, "translationY", stickBtn.getTranslationY(), 0).setDuration(500).start();
            }
        }
    }

    /**
     * The adapter is created once and reused; `setCate` only replaces its data and reattaches it
     * to the pager.
     */
    private void initCateList() {
        shopCateFragmentAdapter = new ShopCateFragmentAdapter(getChildFragmentManager());
    }

    /**
     * Load-more is disabled. A pull-to-refresh only ends the refresh indicator and does not
     * request any data again.
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> smartRefreshLayout.finishRefresh());
    }

    /**
     * 获取商品分类
     */
    private void getCateList() {

        // Sends an empty parameter map.
        HashMap map = new HashMap();
        ApiClient.getApi().shopCate(map).map(ApiClient::map).subscribe(new Subscriber<ArrayList<CateBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<CateBean> cateBeans) {
                // Clearing first removes page keys above the new page count, which `setCate` would
                // otherwise leave from an earlier, longer list.
                cateMap.clear();
                if (cateBeans != null && cateBeans.size() > 0) {
                    SPUtils.save("shop_cate", "cate", cateBeans);
                    setCate(cateBeans);
                } else {
                    // An empty or null category list hides the whole category area instead of
                    // showing an empty pager.
                    cateLl.setVisibility(View.GONE);
                }
                dismissLoading();
            }
        });
    }

    /**
     * Splits the categories into pages of ten. For 25 items, `cateNumb` is 2 and the remainder is
     * 5, so pages 0 and 1 hold ten each and page 2 holds items 20 to 24. For 20 items, the
     * remainder is 0, so `cateNumb` drops to 1, giving two full pages. For 7 items, there is a
     * single page 0. An empty list makes `cateNumb` -1, so no page is added.
     */
    private void setCate(ArrayList<CateBean> cateBeans) {
        int cateNumb = cateBeans.size() / 10;
        int remainder = cateBeans.size() % 10;
        // Exactly ten categories become a single page, and the dots indicator is hidden since
        // there is nothing to page through.
        if (cateNumb == 1 && remainder == 0) {
            for (int i = 0; i < cateBeans.size(); i++) {
                dotsIndicator.setVisibility(View.GONE);
                cateMap.put(0, cateBeans);
            }
        } else {
            //如果没有余数，应该减一
            if (remainder == 0) {
                cateNumb -= 1;
            }
            for (int i = 0; i < cateNumb + 1; i++) {
                if (i != cateNumb) {
                    // `subList` is copied into a new list so each page owns its entries and does
                    // not stay a view of the source list.
                    ArrayList<CateBean> cateBeanArrayList = new ArrayList<>(cateBeans.subList(i * 10, i * 10 + 10));
                    cateMap.put(i, cateBeanArrayList);
                } else {
                    ArrayList<CateBean> lastCateBeanArrayList = new ArrayList<>(cateBeans.subList(i * 10, cateBeans.size()));
                    cateMap.put(i, lastCateBeanArrayList);
                }
            }
        }//添加分页数据到adapter
        // The data is set before the adapter is attached, so the pager builds its pages from the
        // filled map.
        shopCateFragmentAdapter.setData(cateMap);

        cateVp.setAdapter(shopCateFragmentAdapter);

    }

    //轮播图
    private void getBanner() {
        // Requests the top banner with type 1. `onCompleted` ends the pull indicator through
        // `SmartRefreshLayoutUtils`, and an error only dismisses loading. Unlike `getAdvert`, an
        // empty non-null list is still cached and applied; only null is skipped.
        Map map = new HashMap();
        map.put("type", 1);
        ApiClient.getApi().shopBanner(map).map(ApiClient::map).subscribe(new Subscriber<List<BannerBean>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(smartRefreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onNext(List<BannerBean> shopBannerBeans) {
                if (shopBannerBeans != null) {
                    SPUtils.save("shop_banner", "banner", shopBannerBeans);
                    setBanner(shopBannerBeans);
                }

                dismissLoading();
            }
        });
    }

    /**
     * Same page and loop rules as `setActivity`. The null type makes each holder load
     * `getImage_path` with center crop and route clicks by `location_type`.
     */
    private void setBanner(List<BannerBean> shopBannerBeans) {
        if (shopBannerBeans.size() <= 1) {
            ads_banner.setIndicatorVisible(false);
            ads_banner.setCanLoop(false);
        } else {
            ads_banner.setIndicatorVisible(true);
        }
        ads_banner.setPages(shopBannerBeans, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(mActivity, shopBannerBeans, null);
            }
        });
        ads_banner.start();

    }

    /**
     * An inner, non-static class, so its click handler can call the fragment's `startActivity` and
     * `getContext`. Each holder keeps the whole page list and indexes it by position when clicked.
     * A non-null `type` selects the activity-image mode.
     */
    public class BannerViewHolder implements MZViewHolder<BannerBean> {
        private ImageView mImageView;
        private final Activity context;
        private final List<BannerBean> list;
        private final String type;

        public BannerViewHolder(Activity activity, List<BannerBean> shopBannerBeans, String type) {
            this.context = activity;
            this.list = shopBannerBeans;
            this.type = type;
        }

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner library attaches the returned view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_goods_banner_image, null);
            mImageView = (ImageView) view.findViewById(R.id.bannerIv);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // 数据绑定

            if (type != null) {
                // Activity images use `getImages` and stretch to fill; top-banner images below use
                // `getImage_path` and center crop. Both show the same placeholder while loading.
                Glide.with(context).load(data.getImages()).apply(new RequestOptions().placeholder(R.mipmap.icon_banner_default1)).into(mImageView);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            } else {
                Glide.with(context).load(data.getImage_path()).apply(new RequestOptions().placeholder(R.mipmap.icon_banner_default1)).into(mImageView);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In activity-image mode, every click opens the entry's URL in the web view,
                    // whatever its location type.
                    if (type != null) {
                        Intent intent = new Intent(getContext(), ShopWebViewActivity.class);
                        intent.putExtra("url", list.get(position).getUrl());
                        startActivity(intent);
                    } else {
                        // Routes by location type: 0 opens the image path in the photo viewer, 1
                        // opens the URL in the web view, and 2 opens goods detail by id. Any other
                        // value does nothing.
                        switch (list.get(position).getLocation_type()) {
                            case 0:

                                Intent intent1 = new Intent(context, PhotoShowActivity.class);
                                intent1.putExtra("url", list.get(position).getImage_path());
                                startActivity(intent1);
                                break;
                            case 1:
                                Intent intent2 = new Intent(context, ShopWebViewActivity.class);
                                intent2.putExtra("url", list.get(position).getUrl());
                                startActivity(intent2);
                                break;
                            case 2:
                                GoodsDetailActivity.startGoodsDetailActivity(context, list.get(position).getGoods_id());
                                break;
                        }

                    }
                }
            });
        }
    }

    //热门商城分类
    private void initHotCate() {
        // A non-null list is stored in `mHotCate`, cached and turned into pager tabs. Errors are
        // ignored, so the tab area stays empty and the shortcuts that depend on `mHotCate` stay
        // inactive.
        ApiClient.getApi().hotCate().map(ApiClient::map).subscribe(new Subscriber<List<HotCate>>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<HotCate> hotCates) {
                if (hotCates != null) {
                    mHotCate = hotCates;
                    SPUtils.save("shop_hotcate", "hotcate", mHotCate);
                    initRecGoodsList(hotCates);
                }
            }
        });
    }

    /**
     * Fills the four shortcut cards from entries 0 to 3, so it needs at least four entries. Each
     * card gets a title, a digest, a digest color parsed by `Color.parseColor` (which throws
     * `IllegalArgumentException` on a string it cannot parse) and an image with a placeholder.
     */
    private void setHotCate(List<ShopActivityModuleBean> moduleData) {
        hot_title.setText(moduleData.get(0).getTitle());
        hot_disgest.setText(moduleData.get(0).getDigest());
        hot_disgest.setTextColor(Color.parseColor(moduleData.get(0).getColor()));
        Glide.with(mActivity).load(moduleData.get(0).getImages()).apply(new RequestOptions().placeholder(R.mipmap.bg_default_fat_long)).into(hot_image);
        made_title.setText(moduleData.get(1).getTitle());
        made_disgest.setText(moduleData.get(1).getDigest());
        made_disgest.setTextColor(Color.parseColor(moduleData.get(1).getColor()));
        Glide.with(mActivity).load(moduleData.get(1).getImages()).apply(new RequestOptions().placeholder(R.mipmap.bg_default_fat_long)).into(made_shop);
        shop_title.setText(moduleData.get(2).getTitle());
        shop_disget.setText(moduleData.get(2).getDigest());
        shop_disget.setTextColor(Color.parseColor(moduleData.get(2).getColor()));
        Glide.with(mActivity).load(moduleData.get(2).getImages()).apply(new RequestOptions().placeholder(R.mipmap.bg_default_fat_long)).into(shop_image);
        //限免
        mFourTitle.setText(moduleData.get(3).getTitle());
        mFourDisgest.setText(moduleData.get(3).getDigest());
        mFourDisgest.setTextColor(Color.parseColor(moduleData.get(3).getColor()));
        Glide.with(mActivity).load(moduleData.get(3).getImages()).apply(new RequestOptions().placeholder(R.mipmap.bg_default_fat_long)).into(mFourImage);


    }


    /**
     * Starts every section request at once with no ordering between them. The first of
     * `getBanner`, `getCateList` and `getAdvert` to deliver data dismisses the loading dialog.
     */
    private void getDataFromServer(boolean isPullup) {
        getBanner();
        getCateList();
        getAdvert();
        initActivityModule();
        getTagList();
        initHotCate();
        getMarketingModuleData();
    }

    /**
     * Requests the marketing modules with type 3 and an empty category id. An empty list hides the
     * whole list instead of leaving a blank gap.
     */
    private void getMarketingModuleData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);
        params.put("cateid", "");
        ApiClient.getApi()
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
                });
    }

    /**
     * Only response code 0 is accepted. The data is stored for `onClick`, cached for offline use
     * and then drawn into the four cards.
     */
    private void initActivityModule() {
        ApiClient.getApi().shopActivityModule().subscribe(new Subscriber<BaseResponse<List<ShopActivityModuleBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<List<ShopActivityModuleBean>> shopActivityModuleBeans) {
                if (shopActivityModuleBeans.getCode() == 0) {
                    mModuleData = shopActivityModuleBeans.getData();
                    SPUtils.save("shop_activity_module", "activitymodule", shopActivityModuleBeans.getData());
                    setHotCate(shopActivityModuleBeans.getData());

                }
            }
        });
    }

    /**
     * Requests hot searches with type 2. Only code 0 is applied. The click listener is attached
     * together with the data so that a tap always has a matching name at its position.
     */
    private void getTagList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        ApiClient.getApi().hotSearch(map).subscribe(new Subscriber<BaseResponse<List<HotSearch>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResponse<List<HotSearch>> hotCate) {
                if (hotCate.getCode() == 0) {
                    mTextAdapter.setDatas(hotCate.getData());
                    mTextAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View parentView, View itemView, RecyclerView.ViewHolder holder, int position, Object data) {

                            // Starts a search prefilled with the tapped tag's name, passing this
                            // fragment as the caller.
                            GoodsSearchResultActivity.startServiceSeachActivityForResult(ShopFragment.this, hotCate.getData().get(position).getName());
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair of request 100 and result 1000 is handled. It switches the host's
        // navigation to index 1 and removes `GoodsListActivity` from the activity stack. The cast
        // assumes the host is `MainActivity`.
        if (requestCode == 100 && resultCode == 1000) {
            ((MainActivity) getActivity()).onNavigationBarClick(1);
            ActivityManagerUtils.getInstance().popSpecialActivity(GoodsListActivity.class);

        }
    }

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view first; binding afterwards connects every `@BindView`
        // field to it. The `Unbinder` is kept for `onDestroyView`.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cart request is cancelled before unbinding, so a late response cannot write to the
        // badge after the view is gone.
        if (mCartCountSubscription != null) {
            mCartCountSubscription.unsubscribe();
        }
        mUnbinder.unbind();
    }

    @OnClick({R.id.stick_iv, R.id.bestRl, R.id.madeRl, R.id.shopRl, R.id.searchRl, 2131232567, R.id.fourLl, R.id.shop_layout, R.id.backIV, R.id.nextIV, R.id.titleSearchLL})
    public void onClick(View v) {
        Intent intent = new Intent(mActivity, ShopWebViewActivity.class);
        switch (v.getId()) {
            case R.id.backIV://客服
                if (mSesson.getUserLogin() == null) {
                    LoginActivity.startLoginActivity(mActivity);
                } else {
                    startActivity(new Intent(getActivity(), MainActivity1.class));
                }
                break;
            case R.id.nextIV://购物车
                if (mSesson.getUserLogin() == null) {
                    LoginActivity.startLoginActivity(getContext());
                } else {
                    startActivity(new Intent(getContext(), ShopPingCartActivity.class));
                }
                break;
            case R.id.searchRl://搜索
            case R.id.titleSearchLL:
                // Both search entries open search with an empty keyword.
                GoodsSearchResultActivity.startServiceSeachActivityForResult(this,
                        "");
                break;
            case R.id.bestRl:
                // Both lists must be loaded; this card opens with the id of module entry 0, and
                // the next card uses entry 1.
                if (mHotCate != null && mModuleData != null) {
                    Intent intent1 = new Intent(getActivity(), FoundGoodThingActivity.class);
                    intent1.putExtra("moduleId", mModuleData.get(0).getId());
                    startActivity(intent1);

                }
                break;
            case R.id.madeRl:
                if (mHotCate != null && mModuleData != null) {
                    Intent intent1 = new Intent(getActivity(), TodaySelectionActivity.class);
                    intent1.putExtra("moduleId", mModuleData.get(1).getId());
                    startActivity(intent1);

                }
                break;
            case R.id.shopRl://秒杀
                // Only `mHotCate` is checked here; `mModuleData` is not needed for this card.
                if (mHotCate != null) {
                    Intent intent1 = new Intent(getActivity(), ShopSeckillActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.shop_layout://小店
                if (mHotCate != null) {
                    Intent intent1 = new Intent(getActivity(), DailyGoodShopActivity.class);
                    // Reads the URL of the third hot category, so `mHotCate` must hold at least
                    // three entries.
                    intent1.putExtra("url", mHotCate.get(2).getUrl());
                    startActivity(intent1);
                }
                break;
            case R.id.fourLl://限免
                if (mHotCate != null) {
                    Intent intent1 = new Intent(getActivity(), LimitFreeActivity.class);
                    startActivity(intent1);

                }
                break;
            case R.id.stick_iv:
                // Resetting the offset to 0 expands the app bar. The search row and tags are then
                // restored to their expanded-state visibility directly in this branch.
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
                searchRl.setVisibility(View.VISIBLE);
                tagRlv.setVisibility(View.VISIBLE);
                titleSearchLL.setVisibility(View.GONE);

                break;
            default:
                break;
        }

    }

    //初始化商城分类界面
    private void initRecGoodsList(List<HotCate> list) {
        //缓存fragment
        List<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            pagerIndicator.addTab(pagerIndicator.newTab());
            ShangChengFragment fragment;
            if (i == 0) {
                fragment = ShangChengFragment.newInstance(0);
            } else {
                fragment = ShangChengFragment.newInstance(list.get(i).getId());
            }
            fragments.add(fragment);

        }
        TaskAdapter tabAdapter = new TaskAdapter(getChildFragmentManager());
        tabAdapter.setFragments(fragments);
        pagerIndicator.setupWithViewPager(vp);
        vp.setAdapter(tabAdapter);

        /**
         *  tab之间分割线配置
         */
        pagerIndicator.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tab strip is the `TabLayout`'s first child. Dividers are drawn only between tabs,
        // with 10dp padding.
        LinearLayout linearLayout = (LinearLayout) pagerIndicator.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mActivity, R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(DisplayUtils.dip2px(mActivity, 10));

        /**
         *  改变tabitem样式
         */
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(mActivity, R.layout.item_viewpager, null);//自定义布局
            TextView textOne = (TextView) view.findViewById(R.id.text1);
            TextView textTwo = (TextView) view.findViewById(R.id.text2);
            textOne.setText(list.get(i).getTitle());
            textTwo.setText(list.get(i).getDigest());
            // Tab 0 is styled as selected up front, matching the pager's initial page; later
            // changes come through the listener below.
            if (i == 0) {
                setSelectTabEffect(textOne, textTwo);
            } else {
                setUnSelectTabEffect(textOne, textTwo);
            }
            // `getTabAt(i)` must return a tab for every hot category, or this call fails.
            pagerIndicator.getTabAt(i).setCustomView(view);
        }

        /**
         * 添加监听,改变选中和未选中效果
         */
        pagerIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both text views come from the custom view set above, so every tab must carry
                // one.
                TextView textOne = (TextView) tab.getCustomView().findViewById(R.id.text1);
                TextView textTwo = (TextView) tab.getCustomView().findViewById(R.id.text2);
                setSelectTabEffect(textOne, textTwo);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textOne = (TextView) tab.getCustomView().findViewById(R.id.text1);
                TextView textTwo = (TextView) tab.getCustomView().findViewById(R.id.text2);
                setUnSelectTabEffect(textOne, textTwo);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 添加tabitem选中样式
     *
     * @param textOne 第一个标题
     * @param textTwo 第二个标题
     */
    public void setSelectTabEffect(TextView textOne, TextView textTwo) {
        // A selected tab shows a bold title, with its digest in white on the orange rounded
        // background.
        textOne.setTextColor(Color.parseColor("#fb9440"));
        textTwo.setTextColor(getResources().getColor(R.color.white));
        textOne.setTypeface(Typeface.DEFAULT_BOLD);
        textTwo.setBackgroundResource(R.drawable.orange_all_radius_100dp);
    }

    /**
     * 去除tabitem选中样式
     *
     * @param textOne 第一个标题
     * @param textTwo 第二个标题
     */
    public void setUnSelectTabEffect(TextView textOne, TextView textTwo) {
        // Reverses the selected style: regular weight, grey colors, and background resource 0 to
        // remove the pill.
        textOne.setTextColor(Color.parseColor("#333333"));
        textTwo.setTextColor(Color.parseColor("#999999"));
        textOne.setTypeface(Typeface.DEFAULT);
        textTwo.setBackgroundResource(0);
    }


    /**
     * 按比例修改颜色的透明度
     *
     * @param color color
     * @param ratio ratio
     * @return {@link ColorInt}
     */
    @ColorInt
    public int changeAlpha(@ColorInt int color, float ratio) {
        // Scales only the alpha and keeps red, green and blue. For example, white (alpha 255) at a
        // ratio of 0.4 becomes alpha 102; the int cast truncates.
        int alpha = (int) (Color.alpha(color) * ratio);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }
}
