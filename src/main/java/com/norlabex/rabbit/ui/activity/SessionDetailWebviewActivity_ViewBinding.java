/*
 * Connects SessionDetailWebviewActivity to its layout. The constructor looks up each view by id
 * and stores it in the activity's fields. It routes clicks on backTV, nextIV and backIV to the
 * activity's onClick through debounced listeners, and unbind undoes all of it. The one-argument
 * constructor searches from the window's decor view, so it must run after the layout has been set.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.MyWebView;

public class SessionDetailWebviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null target marks the binding as already released.
   */
  private SessionDetailWebviewActivity target;

  private View backTvClickView;
  private View nextIvClickView;
  /**
   * backIV has no field in the activity, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View backIvClickView;

  @UiThread
  public SessionDetailWebviewActivity_ViewBinding(SessionDetailWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionDetailWebviewActivity_ViewBinding(final SessionDetailWebviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the layout lacks the id or the
    // view has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.backTV, "field 'backTv' and method 'onClick'");
    target.backTv = Utils.castView(view, R.id.backTV, "field 'backTv'", TextView.class);
    backTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    nextIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIvClickView = view;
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
    SessionDetailWebviewActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;
    target.backTv = null;
    target.nextIV = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // listeners capture.
    backTvClickView.setOnClickListener(null);
    backTvClickView = null;
    nextIvClickView.setOnClickListener(null);
    nextIvClickView = null;
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
  }
}
