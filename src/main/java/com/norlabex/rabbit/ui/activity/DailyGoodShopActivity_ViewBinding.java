/*
 * Finds the shop list screen's views under a root view and stores them in the activity's fields,
 * wiring the back and search icons to the activity's OnClick. Both clickable views are also held
 * here so that unbind can remove their listeners. unbind clears every field it set and throws if
 * it is called again.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhouwei.mzbanner.MZBannerView;

public class DailyGoodShopActivity_ViewBinding implements Unbinder {
  private DailyGoodShopActivity target;

  private View view2131230866;

  private View view2131231526;

  @UiThread
  public DailyGoodShopActivity_ViewBinding(DailyGoodShopActivity target) {
    // Searches the whole window through its decor view, so it must run after the activity's layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyGoodShopActivity_ViewBinding(final DailyGoodShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // a double tap on back does not call finish twice through OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgview_search, "field 'imgview_search' and method 'OnClick'");
    target.imgview_search = Utils.castView(view, R.id.imgview_search, "field 'imgview_search'", ImageView.class);
    view2131231526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Lookups go by layout id, not by field name, so ads_banner is read from advertBanner and
    // headView from imghele.
    target.ads_banner = Utils.findRequiredViewAsType(source, R.id.advertBanner, "field 'ads_banner'", MZBannerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ideaScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'ideaScrollView'", NestedScrollView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.imghele, "field 'headView'", ImageView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyGoodShopActivity target = this.target;
    // A cleared target marks this binding as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.imgview_search = null;
    target.ads_banner = null;
    target.rv = null;
    target.ideaScrollView = null;
    target.headView = null;
    target.mallSRL = null;
    target.mHeader = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
  }
}
