/*
 * Shows the goods of one category: a looping banner of images for that category, a tab strip over
 * a pager with one page per child category, and a cart-count badge. The category arrives as a
 * serializable intent extra. handleIntent reads it before the title bar and both network requests
 * use it. initViews creates the pager adapter before the child-category response hands it data,
 * and sets the banner listeners before banner data arrives. The cart count is fetched again on
 * every onResume, so the badge is refreshed each time the screen comes back to the front.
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
import android.widget.RelativeLayout;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;

public class GoodsListActivity extends BaseActivity {

  @BindView(R.id.banner)
  AdsLooper banner;
  @BindView(R.id.indicator)
  MagicIndicator indicator;
  @BindView(R.id.contentVp)
  ViewPager contentVp;
  @BindView(R.id.backIV)
  ImageView backIV;
  @BindView(R.id.nextIV)
  ImageView nextIV;
  @BindView(R.id.SenextTV)
  ImageView SenextTV;
  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  @BindView(R.id.num)
  TextView num;

  @BindView(R.id.emptyRl)
  RelativeLayout emptyRl;

  /**
   * Category read from the "cate" extra; its id keys both the banner and the child-category
   * requests, and its title fills the title bar.
   */
  private CateBean cateBean;
  /**
   * Read from the "type" extra, 0 when that extra is absent.
   */
  private int mType;
  private GoodsListFragmentAdapter goodsListFragmentAdapter;
  /**
   * Banner entries reused across responses; getBanner clears and refills this list before handing
   * it to the banner.
   */
  private List<AdsLooper.AdsEntity> entities = new ArrayList();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_goods_list;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Loading stays up until the banner request delivers a result or fails; see getBanner.
    showLoading();
    handleIntent();
    initTitleBar();
    initBanner();
    initContentVp();
    getDataFromServer();
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK lets a caller pass a non-Activity context, such as the application
   * context, without the start failing.
   */
  public static void startGoodsListActivity(Context context, CateBean cateBean) {
    Intent intent = new Intent(context, GoodsListActivity.class);
    intent.putExtra("cate", cateBean);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refetched on each resume rather than once in initViews, so the badge picks up cart changes
    // made while this screen was in the background.
    getShopListNum();
  }

  /**
   * The badge is shown only when the response code is 0 and the count is above 0: count 3 shows
   * "3", count 0 hides it. A failed request also hides it, while a non-zero code leaves the badge
   * as it was.
   */
  private void getShopListNum() {

    ApiClient.getApi().cartCount()
        .subscribe(new Subscriber<CartCount>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Log.e("error", e.toString());
            num.setVisibility(View.GONE);
          }

          @Override
          public void onNext(CartCount cartCount) {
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
    cateBean = (CateBean) getIntent().getSerializableExtra("cate");
    mType = getIntent().getIntExtra("type", 0);
  }

  private void initTitleBar() {
    // Without a category in the intent the title keeps whatever the layout set.
    if (cateBean != null) {
      titleTV.setText(cateBean.getTitle());
    }
  }

  private void initBanner() {
    // Each banner image is loaded with Glide, which shows the default image until the picture
    // arrives and center-crops it to fill the slot.
    banner.setAdsLooperPicLoadListener((url, target) -> {
      Glide.with(getApplicationContext())
          .load(url)
          .apply(
              new RequestOptions().placeholder(R.mipmap.default_image_middle).centerCrop()).into(target);
    });
    // The entity's object is the BannerBean set in getBanner, and its location_type picks the
    // target. Type 0 opens the image itself, 1 opens the banner's url in a web view, and 2 opens
    // the detail page of its goods id. Any other value does nothing.
    banner.setOnGalleryClickListener((adsEntity) -> {
      BannerBean bannerBean = (BannerBean) adsEntity.getObject();
      switch (bannerBean.getLocation_type()) {
        case 0://图片
          startActivity(new Intent(getApplicationContext(), PhotoShowActivity.class)
              .putExtra("url", adsEntity.getUri()));
          break;
        case 1://url
          startActivity(new Intent(getApplicationContext(), WebViewActivity.class)
              .putExtra("url", bannerBean.getUrl()));
          break;
        case 2://商品
          GoodsDetailActivity
              .startGoodsDetailActivity(getApplicationContext(), bannerBean.getGoods_id());
          break;
      }
    });
  }

  private void initContentVp() {
    // Created empty here; initTablayout gives it the child categories once they load.
    goodsListFragmentAdapter = new GoodsListFragmentAdapter(getSupportFragmentManager());
    contentVp.setAdapter(goodsListFragmentAdapter);
  }


  /**
   * The two requests run independently; only the banner response dismisses the loading view.
   */
  private void getDataFromServer() {
    getBanner();
    getIndicator();
  }

  private void getIndicator() {
    Map map = new HashMap();
    // Asks for the child categories whose parent is the current category.
    map.put("parent_id", cateBean.getId());
    ApiClient.getApi().shopCate(map)
        .map(ApiClient::map)
        .subscribe(new Subscriber<ArrayList<CateBean>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            emptyRl.setVisibility(View.VISIBLE);
          }

          @Override
          public void onNext(ArrayList<CateBean> cateBeans) {

            // Skips building tabs when the response arrives after the screen has started
            // finishing.
            if (isFinishing()) {
              return;
            }

            // A null or empty list shows the empty layout instead of tabs, the same as a failed
            // request.
            if (cateBeans != null && cateBeans.size() > 0) {
              emptyRl.setVisibility(View.GONE);
              initTablayout(cateBeans);

            } else {
              emptyRl.setVisibility(View.VISIBLE);
            }
          }
        });
  }

  private void initTablayout(ArrayList<CateBean> cateBeans) {
    final List<String> tabList = new ArrayList();
    for (CateBean bean : cateBeans) {
      tabList.add(bean.getTitle());
    }
    // The adapter gets the same list the titles come from, so tab index i and page i refer to the
    // same child category.
    goodsListFragmentAdapter.setData(cateBeans);
    CommonNavigator commonNavigator = new CommonNavigator(this);

    // Up to three tabs share the width evenly. With four or more, the strip keeps each title's
    // natural width and scrolls.
    if (tabList.size() <= 3) {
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
        simplePagerTitleView.setText(tabList.get(index));
        simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // Clicking a tab moves the pager to the matching page; ViewPagerHelper.bind below handles
        // the other direction.
        simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        CustomIndicator indicator = new CustomIndicator(context);
        // MODE_EXACTLY draws the underline at the fixed 24dp width regardless of the title's
        // width, 3dp thick, with 2dp rounded corners and a 4dp offset.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        return indicator;
      }
    });

    indicator.setNavigator(commonNavigator);
    LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

    // A ColorDrawable with no color set is transparent, so this divider only adds 30px of space
    // between neighbouring titles.
    ColorDrawable colorDrawable = new ColorDrawable() {
      @Override
      public int getIntrinsicWidth() {
        return 30;
      }
    };
    titleContainer.setDividerDrawable(colorDrawable);
    commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    // Keeps the indicator in step with pager swipes and page changes.
    ViewPagerHelper.bind(indicator, contentVp);
  }

  private void getBanner() {
    Map map = new HashMap();
    map.put("cate_id", cateBean.getId());
    ApiClient.getApi().shopBanner(map)
        .map(ApiClient::map)
        .subscribe(new Subscriber<List<BannerBean>>() {
          @Override
          public void onCompleted() {
            // Both completion and error end the refresh animation.
            SmartRefreshLayoutUtils.onLoad(refreshLayout);
          }

          @Override
          public void onError(Throwable e) {
            SmartRefreshLayoutUtils.onLoad(refreshLayout);
            dismissLoading();
          }

          @Override
          public void onNext(List<BannerBean> bannerBeens) {
            // A null or empty list keeps whatever banner was shown before, but the loading view is
            // still dismissed below.
            if (bannerBeens != null && bannerBeens.size() > 0) {
              entities.clear();
              for (BannerBean bean : bannerBeens) {
                AdsLooper.AdsEntity adsEntity = new AdsLooper.AdsEntity();
                adsEntity.setUri(bean.getImage_path());
                adsEntity.setObject(bean);
                entities.add(adsEntity);
              }
              banner.setDatas(entities);
            }
            dismissLoading();
          }
        });
  }

  /**
   * The three header views share this handler and are told apart by id. The cart view needs a
   * logged-in user; otherwise the login screen opens instead.
   */
  @OnClick({R.id.backIV, R.id.nextIV, R.id.SenextTV})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backIV:
        finish();
        break;
      case R.id.nextIV:
        // Passes the current category id as "type_id" to the search results screen.
        startActivity(new Intent(this, GoodsSearchResultActivity.class)
            .putExtra("type_id", cateBean.getId()));

        break;
      case R.id.SenextTV:

        if (mSession.getUserLogin() != null) {
          startActivity(new Intent(this, ShopPingCartActivity.class));
        } else {
          LoginActivity.startLoginActivity(this);
        }

        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Closes this screen when a screen started with request code 100 returns result code 1000.
    if (requestCode == 100 && resultCode == 1000) {
      finish();
    }
  }
}
