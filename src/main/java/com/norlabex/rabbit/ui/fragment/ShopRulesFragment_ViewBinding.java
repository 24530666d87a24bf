/*
 * Fills ShopRulesFragment's webView and emptyRl fields from the layout and clears both in unbind;
 * this class sets no click handlers.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ShopRulesFragment_ViewBinding implements Unbinder {
  private ShopRulesFragment target;

  @UiThread
  public ShopRulesFragment_ViewBinding(ShopRulesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRulesFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.emptyRl = null;
  }
}
