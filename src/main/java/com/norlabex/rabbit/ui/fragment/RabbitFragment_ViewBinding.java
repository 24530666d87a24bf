/*
 * Connects RabbitFragment's fields to views in its layout and routes clicks from six views to the
 * fragment's single onClick. The constructor looks up each view by id and casts it to its field's
 * type. It also keeps the six clickable views in the view2131… fields so unbind can detach their
 * listeners. unbind nulls every bound field of the fragment and every kept view, and works only
 * once: a second call throws because target is already null. The fragment must have onClick(View)
 * and fields with exactly these names and types that this class can assign directly.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;
import com.zhouwei.mzbanner.MZBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RabbitFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private RabbitFragment target;

  /**
   * Each of these six fields holds one clickable view so unbind can remove its listener; they are
   * set only in the constructor.
   */
  private View view2131231845;

  private View view2131231846;

  private View view2131231045;

  private View view2131231046;

  private View view2131230866;

  private View view2131231736;

  @UiThread
  public RabbitFragment_ViewBinding(final RabbitFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into its field where there is one,
    // stored for unbind and given its listener.
    View view;
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The message names both the field and onClick, so a missing view reports both places that
    // need it.
    view = Utils.findRequiredView(source, R.id.moreTv, "field 'moreTv' and method 'onClick'");
    target.moreTv = Utils.castView(view, R.id.moreTv, "field 'moreTv'", TextView.class);
    view2131231845 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, then passes the clicked view to the
    // fragment's shared onClick, which has to tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleActivity = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recycleActivity'", RecyclerView.class);
    target.recycleType = Utils.findRequiredViewAsType(source, R.id.recycleType, "field 'recycleType'", RecyclerView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // Same steps as moreTv: lookup, cast, keep for unbind, forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.moreTv1, "field 'moreTv1' and method 'onClick'");
    target.moreTv1 = Utils.castView(view, R.id.moreTv1, "field 'moreTv1'", TextView.class);
    view2131231846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain required lookups with no listener, so nothing besides the field needs clearing on
    // unbind.
    target.videoView1 = Utils.findRequiredViewAsType(source, R.id.videoView1, "field 'videoView1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle11 = Utils.findRequiredViewAsType(source, R.id.tv_title11, "field 'tvTitle11'", TextView.class);
    target.videoView21 = Utils.findRequiredViewAsType(source, R.id.videoView21, "field 'videoView21'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle21 = Utils.findRequiredViewAsType(source, R.id.tv_title21, "field 'tvTitle21'", TextView.class);
    // Bound as an ImageView, so the view with id cardview31 must be an ImageView or the cast
    // fails.
    target.cardview31 = Utils.findRequiredViewAsType(source, R.id.cardview31, "field 'cardview31'", ImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvTitle31 = Utils.findRequiredViewAsType(source, R.id.tv_title31, "field 'tvTitle31'", TextView.class);
    target.videoView41 = Utils.findRequiredViewAsType(source, R.id.videoView41, "field 'videoView41'", ImageView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvTitle41 = Utils.findRequiredViewAsType(source, R.id.tv_title41, "field 'tvTitle41'", TextView.class);
    target.videoView51 = Utils.findRequiredViewAsType(source, R.id.videoView51, "field 'videoView51'", ImageView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    target.tvTitle51 = Utils.findRequiredViewAsType(source, R.id.tv_title51, "field 'tvTitle51'", TextView.class);
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    // Handled like moreTv: the view is cast into classMoreTv, kept for unbind and forwards its
    // clicks to onClick.
    view = Utils.findRequiredView(source, R.id.classMoreTv, "field 'classMoreTv' and method 'onClick'");
    target.classMoreTv = Utils.castView(view, R.id.classMoreTv, "field 'classMoreTv'", TextView.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same steps for classMoreTv1, with its own kept view and listener.
    view = Utils.findRequiredView(source, R.id.classMoreTv1, "field 'classMoreTv1' and method 'onClick'");
    target.classMoreTv1 = Utils.castView(view, R.id.classMoreTv1, "field 'classMoreTv1'", TextView.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classRlv = Utils.findRequiredViewAsType(source, R.id.classRlv, "field 'classRlv'", RecyclerView.class);
    target.classRlv1 = Utils.findRequiredViewAsType(source, R.id.classRlv1, "field 'classRlv1'", RecyclerView.class);
    // Several fields are bound to ids with other names: tabStrip to indicator, contentViewPager to
    // viewpager, rootLayout to root_layout and ads_banner to banner.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tabStrip'", MagicIndicator.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The view with id viewpager must be a CustomViewPager, since the cast targets that class.
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'contentViewPager'", CustomViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.ads_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ads_banner'", MZBannerView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    target.tv_num4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tv_num4'", TextView.class);
    target.tv_num5 = Utils.findRequiredViewAsType(source, R.id.tv_num5, "field 'tv_num5'", TextView.class);
    target.rabb_ll_chapter = Utils.findRequiredViewAsType(source, R.id.rabb_ll_chapter, "field 'rabb_ll_chapter'", LinearLayout.class);
    target.rabb_ll_chapter1 = Utils.findRequiredViewAsType(source, R.id.rabb_ll_chapter1, "field 'rabb_ll_chapter1'", LinearLayout.class);
    target.rabb_ll_articles1 = Utils.findRequiredViewAsType(source, R.id.rabb_ll_articles1, "field 'rabb_ll_articles1'", LinearLayout.class);
    target.rabb_ll_articles2 = Utils.findRequiredViewAsType(source, R.id.rabb_ll_articles2, "field 'rabb_ll_articles2'", LinearLayout.class);
    target.rabb_ll_articles = Utils.findRequiredViewAsType(source, R.id.rabb_ll_articles, "field 'rabb_ll_articles'", LinearLayout.class);
    // backIV and ll_titleSearchLL have no field on the fragment; they are stored only here, so
    // this class alone can remove their click listeners.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_titleSearchLL, "method 'onClick'");
    view2131231736 = view;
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
    RabbitFragment target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the fragment no longer holds its old view hierarchy
    // after unbind.
    target.line = null;
    target.moreTv = null;
    target.recycleActivity = null;
    target.recycleType = null;
    target.line1 = null;
    target.moreTv1 = null;
    target.videoView1 = null;
    target.tvTitle1 = null;
    target.tvTitle11 = null;
    target.videoView21 = null;
    target.tvTitle2 = null;
    target.tvTitle21 = null;
    target.cardview31 = null;
    target.tvTitle3 = null;
    target.tvTitle31 = null;
    target.videoView41 = null;
    target.tvTitle4 = null;
    target.tvTitle41 = null;
    target.videoView51 = null;
    target.tvTitle5 = null;
    target.tvTitle51 = null;
    target.lines = null;
    target.classMoreTv = null;
    target.classMoreTv1 = null;
    target.classRlv = null;
    target.classRlv1 = null;
    target.collapsingToolbarLayout = null;
    target.tabStrip = null;
    target.appBarLayout = null;
    target.contentViewPager = null;
    target.rootLayout = null;
    target.ads_banner = null;
    target.titleTV = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.tv_num4 = null;
    target.tv_num5 = null;
    target.rabb_ll_chapter = null;
    target.rabb_ll_chapter1 = null;
    target.rabb_ll_articles1 = null;
    target.rabb_ll_articles2 = null;
    target.rabb_ll_articles = null;

    // Each kept view loses its listener, which holds the fragment, before the reference is
    // dropped.
    view2131231845.setOnClickListener(null);
    view2131231845 = null;
    view2131231846.setOnClickListener(null);
    view2131231846 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    // backIV's listener can be removed only through this field, because the fragment has no field
    // for that view.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    // Likewise for ll_titleSearchLL, the last clickable view kept by the constructor.
    view2131231736.setOnClickListener(null);
    view2131231736 = null;
  }
}
