/*
 * Looks up a WebViewFragment's title text, web view and back text from a source view, and sends
 * clicks on both the back text and the back image to the fragment's onClick through debouncing
 * listeners. The two clickable views are kept so unbind can detach their listeners, and unbind
 * works once per binding.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Holds the back text view only so unbind can remove its click listener; the next field holds
   * the back image for the same reason.
   */
  private View view2131296455;

  private View view2131296480;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // One lookup serves both the field and the click listener, and the description names both uses
    // in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.backTV, "field 'backTv' and method 'onClick'");
    target.backTv = Utils.castView(view, R.id.backTV, "field 'backTv'", TextView.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131296480 = view;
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
    WebViewFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;
    target.backTv = null;

    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
