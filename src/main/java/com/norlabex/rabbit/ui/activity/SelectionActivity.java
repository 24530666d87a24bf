/*
 * Shows a goods list for one category: a banner carousel at the top, a row of sub-category tabs,
 * and a ViewPager with one page per tab. initViews reads the category from the "cate" extra and an
 * optional "type" id, sets the title, wires up the banner and the pager, then sends two
 * independent requests, one for banners and one for the sub-categories that become tabs. The tab
 * reply feeds both the pager adapter and a MagicIndicator navigator, and ViewPagerHelper keeps the
 * two in step. Each onResume refreshes the cart badge, and the header buttons lead to search, to
 * the cart or login, or back.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.model.CartCount;
import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.GoodsListFragmentAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.jianke.ui.widget.banner.AdsLooper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.Subscriber;

/**
 * 商品列表页
 */

public class SelectionActivity extends BaseActivity {
    /**
     * Cart count badge: onResume shows or hides it by login state, then getShopListNum may show it
     * with a number or hide it.
     */
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.SenextTV)
    ImageView SenextTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.contentVp)
    ViewPager contentVp;
    @BindView(R.id.banner)
    AdsLooper banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GoodsListFragmentAdapter goodsListFragmentAdapter;
    private CateBean cateBean;

    /**
     * Reused across banner replies; it is cleared and refilled only when a reply has at least one
     * banner, so an empty reply keeps the banners already shown.
     */
    private List<AdsLooper.AdsEntity> entities = new ArrayList<>();

    /**
     * Read from the "type" extra. When non-zero, it replaces cateBean's id as parent_id and
     * cate_id in both requests. startSelectionActivity never sets it, so there cateBean must be
     * non-null or both requests throw NullPointerException.
     */
    private int mType;

    /**
     * 启动商品列表页面
     */
    public static void startSelectionActivity(Context context, CateBean cateBean) {
        // No "type" extra is added, so mType reads 0 and cateBean's id drives both requests.
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
        Intent intent = new Intent(context, SelectionActivity.class);
        intent.putExtra("cate", cateBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading view is dismissed only by the banner request, in onNext even when the list is
        // empty, and in onError. The tab request never dismisses it.
        showLoading();
        // mType must be read before getDataFromServer, which picks between it and cateBean's id.
        mType = getIntent().getIntExtra("type", 0);
        // cateBean must be set before initTitleBar reads its title and before the requests may
        // read its id.
        handleIntent();
        initTitleBar();
        initRefreshLayout();
        initBanner();
        // The pager adapter must exist before the tab reply arrives, because that reply's onNext
        // calls setData on it.
        initContentVp();
        getDataFromServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getShopListNum runs whether or not a user is logged in, and a reply with code 0
        // overrides the visibility set here.
        if (mSession.getUserLogin() != null) {
            num.setVisibility(View.VISIBLE);
        } else {
            num.setVisibility(View.GONE);
        }
        getShopListNum();
    }

    private void getShopListNum() {
        ApiClient.getApi().cartCount()
                .subscribe(new Subscriber<CartCount>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onNext(CartCount cartCount) {
                        // Only code 0 changes the badge: a count of 3 shows "3", and a count of 0
                        // hides it. Any other code leaves the visibility set in onResume.
                        if (cartCount.getCode() == 0) {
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

    private void handleIntent() {
        // Null when the screen is started without a "cate" extra; initTitleBar checks for that.
        cateBean = (CateBean) getIntent().getSerializableExtra("cate");
    }

    private void initTitleBar() {
        if (cateBean != null) {
            titleTV.setText(cateBean.getTitle());
        }
    }

    private void initBanner() {
        // The banner widget leaves image loading to this listener. Each picture is loaded with
        // Glide through the application context, cropped to fill the view, with a placeholder
        // shown until it arrives.
        banner.setAdsLooperPicLoadListener((detailPic, ivPic) -> {
            Glide.with(getApplicationContext())
                    .load(detailPic)
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.mipmap.default_image_middle)
                                    .centerCrop())
                    .into(ivPic);
        });
        banner.setOnGalleryClickListener(entity -> {
            // Each entity's object is the BannerBean stored in getBanner. location_type picks the
            // target: 0 shows the entity's image uri in PhotoShowActivity, 1 opens the banner's
            // url in WebViewActivity, 2 opens the goods detail for goods_id, and any other value
            // does nothing.
            BannerBean bannerBean = (BannerBean) entity.getObject();
            switch (bannerBean.getLocation_type()) {
                case 0: //图片
                    Intent intent = new Intent(getApplicationContext(), PhotoShowActivity.class);
                    intent.putExtra("url", entity.getUri());
                    startActivity(intent);
                    break;
                case 1: //网页
                    Intent i1 = new Intent(getApplicationContext(), WebViewActivity.class);
                    i1.putExtra("url", bannerBean.getUrl());
                    startActivity(i1);
                    break;
                case 2: //商品
                    GoodsDetailActivity.startGoodsDetailActivity(getApplicationContext(), bannerBean.getGoods_id());
                    break;
            }
        });
    }

    private void initContentVp() {
        // The adapter uses this activity's fragment manager and starts with no data; pages appear
        // once the tab reply calls setData.
        goodsListFragmentAdapter = new GoodsListFragmentAdapter(getSupportFragmentManager());
        contentVp.setAdapter(goodsListFragmentAdapter);
    }

    private void getDataFromServer() {
        // The two requests run with no ordering between their replies, and only the banner request
        // reaches the refresh layout.
        getBanner();
        getIndicator();
    }

    private void getIndicator() {
        Map<String, Object> params = new HashMap<>();
        // parent_id is mType when it is set, otherwise the category's id; for example, type 12
        // sends parent_id 12 whatever cateBean holds.
        if (mType != 0) {
            params.put("parent_id", mType);
        } else {
            params.put("parent_id", cateBean.getId());
        }
        // ApiClient.map converts each response into the ArrayList of CateBean that onNext
        // receives.
        ApiClient.getApi().shopCate(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<ArrayList<CateBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ArrayList<CateBean> data) {
                        // A reply that arrives after the activity has begun finishing is dropped,
                        // so no views of a closing screen are touched.
                        if (isFinishing())
                            return;

                        // A null or empty list leaves the pager adapter and the indicator without
                        // tabs.
                        if (data != null && data.size() > 0) {
                            List<String> tabList = new ArrayList<>();
                            for (CateBean bean : data) {
                                tabList.add(bean.getTitle());
                            }
                            // The same list feeds the pager adapter and, through tabList, the
                            // titles, so tab i and page i refer to the same CateBean.
                            goodsListFragmentAdapter.setData(data);
                            CommonNavigator commonNavigator = new CommonNavigator(SelectionActivity.this);
                            // Adjust mode shares the width among up to three tabs; with four or
                            // more, titles keep their own width and the row can scroll.
                            if (tabList.size() <= 3) {
                                commonNavigator.setAdjustMode(true);
                            } else {
                                commonNavigator.setAdjustMode(false);
                            }

                            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                @Override
                                public int getCount() {
                                    // The count is the size of the tab list captured from this
                                    // reply.
                                    return tabList == null ? 0 : tabList.size();
                                }

                                @Override
                                public IPagerTitleView getTitleView(Context context, final int index) {
                                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                                    simplePagerTitleView.setText(tabList.get(index));
                                    simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                                    simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                                    // Tapping a title moves the pager to the same index; swipes
                                    // reach the indicator through ViewPagerHelper.bind below.
                                    simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                                    return simplePagerTitleView;
                                }

                                @Override
                                public IPagerIndicator getIndicator(Context context) {
                                    // The underline is exactly 24dp wide (MODE_EXACTLY), 3dp tall
                                    // with 2dp rounded corners, and offset 4dp in Y. dip2px scales
                                    // these by screen density, so 24dp becomes 72px at density 3.
                                    CustomIndicator indicator = new CustomIndicator(context);
                                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                                    indicator.setYOffset(UIUtil.dip2px(context, 4));
                                    indicator.setLineWidth(UIUtil.dip2px(context, 24));
                                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                                    return indicator;
                                }
                            });
                            indicator.setNavigator(commonNavigator);
                            // The title container is created when setNavigator attaches the
                            // navigator, so the divider setup has to come after that call.
                            LinearLayout titleContainer = commonNavigator.getTitleContainer();
                            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            // A ColorDrawable with no color set is transparent, so this divider
                            // acts as a 30-pixel gap. SHOW_DIVIDER_MIDDLE places it only between
                            // titles, not at the ends.
                            titleContainer.setDividerDrawable(new ColorDrawable() {
                                @Override
                                public int getIntrinsicWidth() {
                                    return 30;
                                }
                            });
                            commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            // Binding last lets the indicator follow page scrolls and selection
                            // changes from swipes.
                            ViewPagerHelper.bind(indicator, contentVp);
                        }
                    }
                });
    }

    private void getBanner() {
        Map<String, Object> params = new HashMap<>();
        if (mType != 0) {
            // Same rule as getIndicator, but the id is sent as cate_id.
            params.put("cate_id", mType);
        } else {
            params.put("cate_id", cateBean.getId());
        }
        ApiClient.getApi().shopBanner(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<BannerBean>>() {
                    @Override
                    public void onCompleted() {
                        // onLoad is called on completion and on error, so the refresh layout is
                        // handled however the request ends.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<BannerBean> bannerBeans) {
                        if (bannerBeans != null && bannerBeans.size() > 0) {
                            // Entities are rebuilt from the reply. Each keeps the image path as
                            // its uri and the BannerBean as its object, which the click listener
                            // in initBanner casts back.
                            entities.clear();
                            for (BannerBean bannerBean : bannerBeans) {
                                AdsLooper.AdsEntity bean = new AdsLooper.AdsEntity();
                                bean.setUri(bannerBean.getImage_path());
                                bean.setObject(bannerBean);
                                entities.add(bean);
                            }
                            banner.setDatas(entities);
                        }
                        dismissLoading();
                    }
                });
    }

    @OnClick({R.id.backIV, R.id.nextIV, R.id.SenextTV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextIV:
                GoodsSearchResultActivity.startServiceSeachActivityForResult(this);
                break;
            case R.id.SenextTV:
                // The cart opens only for a logged-in user; otherwise the login screen is started
                // instead.
                if (mSession.getUserLogin() != null) {
                    startActivity(new Intent(this, ShopPingCartActivity.class));
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 together with result code 1000 closes this screen; every other
        // result is ignored.
        if (requestCode == 100 && resultCode == 1000) {
            finish();
        }
    }

    private void initRefreshLayout() {

    }
}
