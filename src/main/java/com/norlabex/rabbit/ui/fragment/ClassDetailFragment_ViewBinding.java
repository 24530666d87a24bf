/*
 * Wires a ClassDetailFragment to the views under a root: the constructor finds each view by
 * resource id, casts it and stores it in a fragment field, and gives backIV, SenextTV and buyPrice
 * listeners that forward to the fragment's onClick. Those three views are also kept here, so
 * unbind can null the fragment's fields and then detach their listeners; unbind works once per
 * binding.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is caught.
   */
  private ClassDetailFragment target;

  /**
   * Keeps the backIV view so unbind can still reach it after the fragment field is nulled; the
   * next two fields do the same for SenextTV and buyPrice.
   */
  private View view2131230866;

  private View view2131230754;

  private View view2131230967;

  @UiThread
  public ClassDetailFragment_ViewBinding(final ClassDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type; the
    // quoted text only names the field in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // The listener captures target, so it keeps the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field and id names differ here: contentVp is R.id.viewpager and pagerIndicator is
    // R.id.indicator.
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'contentVp'", ViewPager.class);
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyPrice, "field 'buyPrice' and method 'onClick'");
    target.buyPrice = Utils.castView(view, R.id.buyPrice, "field 'buyPrice'", TextView.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", MagicIndicator.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailFragment target = this.target;
    // A second unbind call fails here rather than running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.backIV = null;
    target.contentVp = null;
    target.titlebarLl = null;
    target.SenextTV = null;
    target.titleTv = null;
    target.nameTv = null;
    target.descTv = null;
    target.buyPrice = null;
    target.image = null;
    target.cardview = null;
    target.pagerIndicator = null;
    target.lineView = null;

    // Removing each listener drops the view's hold on the fragment.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}
