/*
 * Looks up ClassDescFragment's WebView and empty-state layout by id and stores them in the
 * fragment's fields. unbind nulls both fields and refuses a second run, throwing once target has
 * been cleared.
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

public class ClassDescFragment_ViewBinding implements Unbinder {
  private ClassDescFragment target;

  @UiThread
  public ClassDescFragment_ViewBinding(ClassDescFragment target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, so a view of another class under this id fails
    // here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.emptyRl = null;
  }
}
