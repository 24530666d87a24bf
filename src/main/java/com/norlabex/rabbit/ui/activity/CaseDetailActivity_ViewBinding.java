/*
 * Binds CaseDetailActivity's title text and web view by id, and sends clicks on backIV to its
 * onClick. unbind() clears both fields and removes that listener, throwing if it is called a
 * second time.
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

public class CaseDetailActivity_ViewBinding implements Unbinder {
  private CaseDetailActivity target;

  private View backIVView;

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseDetailActivity_ViewBinding(final CaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // The titleTv field is filled from the titleTV id. A layout missing it or the webview id fails
    // here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // backIV has no field, and backIVView keeps it only so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;

    // Removing the listener stops a click after unbinding from reaching the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
