/*
 * Connects ShopWebViewActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view and fails if one is missing or has the wrong type. It wires backTV
 * and backIV to the activity's onClick through a debouncing listener that drops rapid repeat taps.
 * unbind clears the target's fields and the listeners so the views stop referring to the activity.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ShopWebViewActivity_ViewBinding implements Unbinder {
  private ShopWebViewActivity target;

  /**
   * Holds the backTV view so unbind can remove its listener.
   */
  private View view2131230870;

  /**
   * Holds the backIV view, which has no field on the activity and is kept here only so its
   * listener can be removed.
   */
  private View view2131230866;

  @UiThread
  public ShopWebViewActivity_ViewBinding(ShopWebViewActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopWebViewActivity_ViewBinding(final ShopWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.backTV, "field 'backTv' and method 'onClick'");
    target.backTv = Utils.castView(view, R.id.backTV, "field 'backTv'", TextView.class);
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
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
    ShopWebViewActivity target = this.target;
    // Binding is cleared once only; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;
    target.backTv = null;
    target.nextIV = null;

    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
