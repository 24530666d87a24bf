/*
 * Binds views of HotRequirementWebViewActivity's layout to the activity's fields and routes clicks
 * from four views to its single onClick(View) method. The constructor looks up each id under a
 * root view, stores it on the target, and keeps its own reference to every clickable view. unbind
 * reverses this by nulling the target's fields and removing those listeners. The constructor runs
 * once, and unbind may run only once after it.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class HotRequirementWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call is detected.
   */
  private HotRequirementWebViewActivity target;

  /**
   * Each clickable view is kept in a field like this so unbind can detach its listener, whose
   * anonymous class holds the target.
   */
  private View backTvView;

  private View tvVipView;

  private View seNextTvView;

  private View backIvView;

  @UiThread
  public HotRequirementWebViewActivity_ViewBinding(HotRequirementWebViewActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotRequirementWebViewActivity_ViewBinding(final HotRequirementWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.backTV, "field 'backTv' and method 'onClick'");
    target.backTv = Utils.castView(view, R.id.backTV, "field 'backTv'", TextView.class);
    backTvView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onClick'");
    target.tv_vip = Utils.castView(view, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'seNextTv' and method 'onClick'");
    target.seNextTv = Utils.castView(view, R.id.SenextTV, "field 'seNextTv'", TextView.class);
    seNextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backIV has no field on the target because only its click is bound, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIvView = view;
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
    HotRequirementWebViewActivity target = this.target;
    // Fails fast on a second call instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;
    target.backTv = null;
    target.tv_vip = null;
    target.seNextTv = null;

    backTvView.setOnClickListener(null);
    backTvView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    seNextTvView.setOnClickListener(null);
    seNextTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
