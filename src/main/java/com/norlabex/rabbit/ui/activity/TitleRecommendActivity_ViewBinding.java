/*
 * Connects TitleRecommendActivity to its layout. Eight views are looked up by id and stored in the
 * activity's @BindView fields. The back view gets a debounced click listener that forwards to
 * onClick. The one-argument constructor searches the window's decor view. unbind may run once: it
 * clears the target and those fields and detaches the listener, so this binding no longer refers
 * to the activity's views.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TitleRecommendActivity_ViewBinding implements Unbinder {
  private TitleRecommendActivity target;

  /**
   * Holds the back view so unbind can detach its listener, because unlike the other views it is
   * not stored on the activity.
   */
  private View view7f090204;

  @UiThread
  public TitleRecommendActivity_ViewBinding(TitleRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TitleRecommendActivity_ViewBinding(final TitleRecommendActivity target, View source) {
    this.target = target;

    View view;
    target.rl = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'rl'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.relaRl = Utils.findRequiredViewAsType(source, R.id.relaRl, "field 'relaRl'", RelativeLayout.class);
    // The back view is needed only for its click handler, so it is found without a cast or a field
    // assignment.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view7f090204 = view;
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
    TitleRecommendActivity target = this.target;
    // A repeated call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.refreshLayout = null;
    target.emptyRl = null;
    target.titleTV = null;
    target.title = null;
    target.time = null;
    target.webview = null;
    target.relaRl = null;

    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}
