/*
 * Binds AdiscountActivity's back icon, title, tab strip, pager and banner fields to their views by
 * id, and forwards debounced taps on backIV to onClick. backIV is the only view with a listener,
 * so it is the single view kept for unbind to detach after the five fields are cleared; a second
 * unbind throws.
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
import com.zhouwei.mzbanner.MZBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AdiscountActivity_ViewBinding implements Unbinder {
  private AdiscountActivity target;

  private View backIVView;

  @UiThread
  public AdiscountActivity_ViewBinding(AdiscountActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdiscountActivity_ViewBinding(final AdiscountActivity target, View source) {
    this.target = target;

    View view;
    // The field is named backTV but bound to id backIV and cast to ImageView; a lookup error names
    // it as backTV.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backTV' and method 'onClick'");
    target.backTV = Utils.castView(view, R.id.backIV, "field 'backTV'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining lookup throws if its id is missing or the view has the wrong type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'contentVp'", ViewPager.class);
    target.ads_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ads_banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdiscountActivity target = this.target;
    // Fails fast if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTV = null;
    target.titleTV = null;
    target.pagerIndicator = null;
    target.contentVp = null;
    target.ads_banner = null;

    // Only backIV ever received a listener here, so it is the only one removed.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
