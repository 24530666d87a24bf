/*
 * Looks up SelectionActivity's views under a root view, stores them in the activity's fields, and
 * sends clicks on three of them to the activity's onClick. The one-argument constructor uses the
 * activity window's decor view as that root. The two-argument constructor does all the lookups in
 * one pass. unbind reverses the work: it clears the fields and detaches the listeners. It may run
 * only once, because a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.jianke.ui.widget.banner.AdsLooper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings were already cleared.
   */
  private SelectionActivity target;

  /**
   * These three view fields keep each clicked view so unbind can remove its listener after the
   * activity fields are nulled.
   */
  private View view2131230866;

  private View view2131231874;

  private View view2131230754;

  @UiThread
  public SelectionActivity_ViewBinding(SelectionActivity target) {
    // The decor view is the window's top view, so any id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionActivity_ViewBinding(final SelectionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing under source or the view is not of the given
    // type; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", AdsLooper.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", ViewPager.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both the field and onClick.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // All three listeners forward to the same target.onClick, so that method must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    view2131231874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", ImageView.class);
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicator = null;
    target.contentVp = null;
    target.backIV = null;
    target.nextIV = null;
    target.SenextTV = null;
    target.titleTV = null;
    target.refreshLayout = null;
    target.num = null;

    // The anonymous listeners capture target, so they are detached to stop the views from keeping
    // the activity reachable.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231874.setOnClickListener(null);
    view2131231874 = null;
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
  }
}
