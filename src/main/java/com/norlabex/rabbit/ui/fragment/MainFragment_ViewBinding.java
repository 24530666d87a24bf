/*
 * Fills a MainFragment's view fields from its inflated layout and sends clicks on eleven of those
 * views to the fragment's single onClick method, following Butter Knife's Unbinder contract. The
 * constructor looks up each view by resource id under the given source view and casts it to the
 * field's declared type. It wraps each clickable view in a DebouncingOnClickListener and keeps its
 * own reference to that view so the listener can be detached later. unbind is meant to be called
 * once after construction: it nulls the fragment's fields, removes the listeners and drops the
 * held views, and a second call throws.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zhouwei.mzbanner.MZBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; set by the constructor and nulled by unbind, which treats null as
   * the already-unbound marker.
   */
  private MainFragment target;

  /**
   * Kept apart from target.mSearchLayout because unbind nulls the fragment fields before it
   * removes listeners, so it needs its own handle on the view; each following *View field plays
   * the same role for one clickable view.
   */
  private View titleSearchLLView;

  private View shareIvView;

  private View kefuView;

  private View fistLlView;

  private View scendLlView;

  private View threeLlView;

  private View fourLlView;

  private View moreTvView;

  private View edSearchView;

  private View imageManageStytemView;

  /**
   * The only clickable view with no matching fragment field, so this reference is unbind's only
   * way to reach it.
   */
  private View lineRlsView;

  /**
   * Must run on the UI thread; any id missing under source, or a view whose class doesn't match
   * the requested type, makes Butter Knife throw an IllegalStateException whose message includes
   * the quoted description, for example "field 'mallSRL'".
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Scratch variable for each clickable lookup: the view is found once as a plain View, cast
    // into the fragment field, saved in the matching *View field, then given a listener.
    View view;
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.requirementCatePager = Utils.findRequiredViewAsType(source, R.id.requirementCateVp, "field 'requirementCatePager'", ViewPager.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'mBackTv'", TextView.class);
    // The description names both the field and the method, so a failure message points at
    // whichever of the two bindings broke.
    view = Utils.findRequiredView(source, R.id.titleSearchLL, "field 'mSearchLayout' and method 'onClick'");
    target.mSearchLayout = Utils.castView(view, R.id.titleSearchLL, "field 'mSearchLayout'", LinearLayout.class);
    titleSearchLLView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and re-enables
    // it with a post to the main thread, so a second tap on this or any other bound view is
    // dropped until that posted runnable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick, passing the
        // clicked view, so the fragment must tell the views apart by that view's id.
        target.onClick(p0);
      }
    });
    // Views bound only with findRequiredViewAsType get a field and no listener, so unbind just
    // nulls that field.
    target.titlebarRL = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onClick'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", ImageView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", MagicIndicator.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_service, "field 'mRecyclerView'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.recycle_activity = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recycle_activity'", RecyclerView.class);
    // The id topActivity must resolve to a RecyclerView in the layout, because that is the type
    // requested here.
    target.topActivityRl = Utils.findRequiredViewAsType(source, R.id.topActivity, "field 'topActivityRl'", RecyclerView.class);
    target.ads_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ads_banner'", MZBannerView.class);
    target.videoView1 = Utils.findRequiredViewAsType(source, R.id.videoView1, "field 'videoView1'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.videoView2 = Utils.findRequiredViewAsType(source, R.id.videoView2, "field 'videoView2'", ImageView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.videoView3 = Utils.findRequiredViewAsType(source, R.id.videoView3, "field 'videoView3'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RelativeLayout.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // The four RelativeLayouts fistLl, scendLl, threeLl and fourLl are each bound the same way as
    // the search layout, each with its own listener instance.
    view = Utils.findRequiredView(source, R.id.fistLl, "field 'fistLl' and method 'onClick'");
    target.fistLl = Utils.castView(view, R.id.fistLl, "field 'fistLl'", RelativeLayout.class);
    fistLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.descTv1 = Utils.findRequiredViewAsType(source, R.id.descTv1, "field 'descTv1'", TextView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.scendLl, "field 'scendLl' and method 'onClick'");
    target.scendLl = Utils.castView(view, R.id.scendLl, "field 'scendLl'", RelativeLayout.class);
    scendLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.descTv2 = Utils.findRequiredViewAsType(source, R.id.descTv2, "field 'descTv2'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.threeLl, "field 'threeLl' and method 'onClick'");
    target.threeLl = Utils.castView(view, R.id.threeLl, "field 'threeLl'", RelativeLayout.class);
    threeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.descTv3 = Utils.findRequiredViewAsType(source, R.id.descTv3, "field 'descTv3'", TextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fourLl, "field 'fourLl' and method 'onClick'");
    target.fourLl = Utils.castView(view, R.id.fourLl, "field 'fourLl'", RelativeLayout.class);
    fourLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreTv, "field 'moreTv' and method 'onClick'");
    target.moreTv = Utils.castView(view, R.id.moreTv, "field 'moreTv'", TextView.class);
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.cardview2 = Utils.findRequiredViewAsType(source, R.id.cardview2, "field 'cardview2'", CardView.class);
    // The id videoView must resolve to a CardView, because that is the type passed to the cast.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", CardView.class);
    target.movieRl = Utils.findRequiredViewAsType(source, R.id.movieRl, "field 'movieRl'", LinearLayout.class);
    // Asks for no type, so any View subclass under the id line is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", RelativeLayout.class);
    target.Searchiv = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'Searchiv'", ImageView.class);
    // An EditText with a click listener: taps on it reach onClick, while typed text is not
    // observed here.
    view = Utils.findRequiredView(source, R.id.ed_search, "field 'Searched' and method 'onClick'");
    target.Searched = Utils.castView(view, R.id.ed_search, "field 'Searched'", EditText.class);
    edSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_manage_stytem, "field 'StytemimageManage' and method 'onClick'");
    target.StytemimageManage = Utils.castView(view, R.id.image_manage_stytem, "field 'StytemimageManage'", ImageView.class);
    imageManageStytemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMarketingRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_marketing_rv, "field 'mMarketingRecyclerView'", RecyclerView.class);
    // Bound for its click only, so the description names just the method and no fragment field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.lineRls, "method 'onClick'");
    lineRlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind fails loudly here instead of passing quietly, because target was nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if something later in this method throws, a repeat
    // call still hits the check above.
    this.target = null;

    // After this block the fragment holds no references into the old view hierarchy, and fragment
    // code that reads these fields afterwards sees null.
    target.mallSRL = null;
    target.requirementCatePager = null;
    target.contentViewPager = null;
    target.mBackTv = null;
    target.mSearchLayout = null;
    target.titlebarRL = null;
    target.shareIv = null;
    target.kefu = null;
    target.tabStrip = null;
    target.appBarLayout = null;
    target.dotsIndicator = null;
    target.mRecyclerView = null;
    target.collapsingToolbarLayout = null;
    target.recycle_activity = null;
    target.topActivityRl = null;
    target.ads_banner = null;
    target.videoView1 = null;
    target.toolbar = null;
    target.tv_title1 = null;
    target.videoView2 = null;
    target.tv_title2 = null;
    target.videoView3 = null;
    target.image = null;
    target.tv_title3 = null;
    target.title = null;
    target.descTv = null;
    target.image1 = null;
    target.fistLl = null;
    target.title1 = null;
    target.descTv1 = null;
    target.image4 = null;
    target.scendLl = null;
    target.title2 = null;
    target.descTv2 = null;
    target.image2 = null;
    target.threeLl = null;
    target.title3 = null;
    target.descTv3 = null;
    target.image3 = null;
    target.fourLl = null;
    target.moreTv = null;
    target.cardview = null;
    target.cardview2 = null;
    target.videoView = null;
    target.movieRl = null;
    target.line = null;
    target.contentLL = null;
    target.Searchiv = null;
    target.Searched = null;
    target.back_arrow = null;
    target.StytemimageManage = null;
    target.mMarketingRecyclerView = null;

    // Listeners are removed through the held views because the fragment fields are already null;
    // each anonymous listener captures target, so leaving one attached would keep the fragment
    // reachable from its view.
    titleSearchLLView.setOnClickListener(null);
    titleSearchLLView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    fistLlView.setOnClickListener(null);
    fistLlView = null;
    scendLlView.setOnClickListener(null);
    scendLlView = null;
    threeLlView.setOnClickListener(null);
    threeLlView = null;
    fourLlView.setOnClickListener(null);
    fourLlView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    edSearchView.setOnClickListener(null);
    edSearchView = null;
    imageManageStytemView.setOnClickListener(null);
    imageManageStytemView = null;
    // lineRls has no fragment field to clear, so removing its listener and dropping this reference
    // is its whole cleanup.
    lineRlsView.setOnClickListener(null);
    lineRlsView = null;
  }
}
