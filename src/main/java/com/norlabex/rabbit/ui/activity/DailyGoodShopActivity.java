/*
 * Shows a paged list of shops under a banner of featured shops, loading each page from the network
 * as the user pulls to load more. initViews makes the status bar transparent, builds the adapter
 * around the shared mList, installs the load-more listener and fetches page 1. getData's
 * subscriber appends results to mList, refreshes the banner only on page 1, and rolls page back on
 * error. page and mList are the state shared between these steps. The banner's view holder loads
 * each cover image and opens the shop screen on tap.
 */
package com.norlabex.rabbit.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DailyGoodShopInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DailyGoodShopAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class DailyGoodShopActivity extends BaseActivity {

  @BindView(R.id.backIV)
  ImageView backIV;

  @BindView(R.id.imgview_search)
  ImageView imgview_search;

  @BindView(R.id.advertBanner)
  MZBannerView ads_banner;

  @BindView(R.id.rv)
  RecyclerView rv;

  @BindView(R.id.ideaScrollView)
  NestedScrollView ideaScrollView;

  @BindView(R.id.imghele)
  ImageView headView;

  @BindView(R.id.mallSRL)
  SmartRefreshLayout mallSRL;

  @BindView(R.id.header)
  ClassicsHeader mHeader;

  /**
   * The page to request. It starts at 1, is incremented before each load-more request, and is
   * decremented again if that request fails.
   */
  private int page = 1;

  private DailyGoodShopAdapter shopListAdapter;

  /**
   * Accumulates companies across pages. The adapter is built on this same list.
   */
  private List<DailyGoodShopInfo.DataBean.CompanyBean> mList;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dailygoodshop;
  }

  private boolean isbar = true;

  @Override
  protected void initViews(Bundle savedInstanceState) {
    showLoading();
    tou();
    StatusBarUtil.setTranslucentForImageView(this, 0, null);
    // Must be created before initAdvertBanner, which hands mList to the adapter.
    mList = new ArrayList<>();
    initAdvertBanner();
    initRefreshLayout();
    getData();
    // Makes the pull header's background transparent.
    mHeader.setPrimaryColor(getResources().getColor(R.color.transparent));
  }

  @OnClick({R.id.backIV, R.id.imgview_search})
  public void OnClick(View notDoubleClickView){
    // Both ids are wired to this method. Any other view id matches no case and does nothing.
    switch (notDoubleClickView.getId()){
      case R.id.backIV:
        finish();
        break;
      case R.id.imgview_search:
        DailyGoodStoreSearchActivity.startServiceSeachActivityForResult(this);
        break;
    }
  }

  private void initRefreshLayout() {
    // Advances the page before fetching. onError moves it back, so the next pull asks for the same
    // page again.
    mallSRL.setOnLoadMoreListener(refreshLayout -> {
      page += 1;
      getData();
    });
  }

  private void getData() {
    HashMap<String, Object> map = new HashMap<>();
    // Only the page number is sent. For example, after pages 1 and 2 have loaded, the next pull
    // sends page=3.
    map.put("page", page);

    ApiClient.getApi().goodShops(map).subscribe(new Subscriber<DailyGoodShopInfo>() {
      @Override
      public void onCompleted() {
        // Ends the load-more animation. An Rx stream that ends in onError never calls onCompleted,
        // so that path ends the animation itself.
        SmartRefreshLayoutUtils.onLoad(mallSRL);
      }

      @Override
      public void onError(Throwable e) {
       SmartRefreshLayoutUtils.onLoad(mallSRL);
       // Rolls back the increment made by load-more. On page 1 there is nothing to undo, so page
       // never drops below 1.
       if (page > 1) {
         page -= 1;
       }
       dismissLoading();
      }

      @Override
      public void onNext(DailyGoodShopInfo shopInfo) {

        // A page-1 response replaces the list rather than extending it.
        if (page == 1) {
          mList.clear();
        }
        if (shopInfo != null) {
          if (page == 1) {
            // With zero or one featured shop, the indicator is hidden and looping is turned off.
            if(shopInfo.getData().getNew_company().size()<=1){
              ads_banner.setIndicatorVisible(false);
              ads_banner.setCanLoop(false);
            }else {
              ads_banner.setIndicatorVisible(true);
            }
            ads_banner.setPages(shopInfo.getData().getNew_company(), new MZHolderCreator<BannerViewHolder>() {
              @Override
              public BannerViewHolder createViewHolder() {
                // Each holder keeps the full featured list, so its click handler can look up the
                // shop id by position.
                return new BannerViewHolder(mContext, shopInfo.getData().getNew_company());
              }
            });
            ads_banner.start();
          }
          if (shopInfo.getData().getCompany() != null) {
            mList.addAll(shopInfo.getData().getCompany());
          }
          // The adapter always gets the whole accumulated list, not just this page. For example,
          // after pages 1 and 2 of 10 shops each, it holds 20.
          shopListAdapter.setDatas(mList);
        } else {
          if (page == 1) {
            shopListAdapter.setDatas(null);
          }
        }
        // Load more stays on only while the latest page returned at least one company, so an empty
        // page ends paging.
        mallSRL.setEnableLoadMore(shopInfo != null && shopInfo.getData().getCompany() != null && shopInfo.getData().getCompany().size() > 0);
        dismissLoading();
      }
    });
  }

  private void initAdvertBanner() {
    shopListAdapter = new DailyGoodShopAdapter(this, R.layout.item_shoplist, mList);
    // Vertical scrolling is disabled on the list itself, so it scrolls only as part of its
    // scrolling parent.
    rv.setLayoutManager(new LinearLayoutManager(mContext) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });

    rv.addItemDecoration(new SpacesItemDecoration(0, 30));
    rv.setAdapter(shopListAdapter);
  }

  /**
   * This is an inner, non-static class, so its click handler can use the activity's mContext.
   */
  public class BannerViewHolder implements MZViewHolder<DailyGoodShopInfo.DataBean.NewCompanyBean> {
    private ImageView mImageView;
    private final Activity context;
    private final List<DailyGoodShopInfo.DataBean.NewCompanyBean> list;
    public BannerViewHolder(Activity context, List<DailyGoodShopInfo.DataBean.NewCompanyBean> newCompanies) {
      this.context = context;
      this.list = newCompanies;
    }

    @Override
    public View createView(Context context) {
      // 返回页面布局文件
      View view = LayoutInflater.from(context).inflate(R.layout.fragment_goods_banner_image, null);
      // Kept in a field so that onBind, which gets only the position and data, can fill this same
      // image.
      mImageView = view.findViewById(R.id.bannerIv);

      return view;
    }

    @Override
    public void onBind(Context context, int position, DailyGoodShopInfo.DataBean.NewCompanyBean data) {

      // Rounds the corners by 15 pixels and shows a default image until the cover loads.
      RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15)).placeholder(R.mipmap.default_image_middle);
      Glide.with(context).load(data.getCompany_cover()).apply(options).into(mImageView);
      mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      mImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Reads the id from the stored list by position rather than from the data argument.
          ShopActivity.startShopActivity(mContext,list.get(position).getId(),"");
        }
      });
    }
  }

  private void tou() {
    // From Lollipop on, the content is laid out under the status bar, which is painted
    // transparent. On KitKat the status bar is made translucent instead. Older versions keep the
    // default bar.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      View decorView = window.getDecorView();
      int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      decorView.setSystemUiVisibility(option);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      WindowManager.LayoutParams winParams = window.getAttributes();
      int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      winParams.flags |= bits;
      window.setAttributes(winParams);
    }
  }
}
