/*
 * Binds MyJobListActivity's six view fields from its layout and routes back-button taps to the
 * activity's OnClick. unbind clears the fields and the button's listener, and may be called only
 * once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyJobListActivity_ViewBinding implements Unbinder {
  private MyJobListActivity target;

  private View backIVView;

  @UiThread
  public MyJobListActivity_ViewBinding(MyJobListActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJobListActivity_ViewBinding(final MyJobListActivity target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    View view;
    // backIV is both a bound field and a click target. It is looked up once and cast to ImageView
    // for the field, and the same view gets the listener. The description covers both uses in the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // Debouncing stops a quick double tap from calling OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The recycler is found through the requirementRlv id; the id, not the field name contentRlv,
    // decides which view is bound.
    target.contentRlv = Utils.findRequiredViewAsType(source, R.id.requirementRlv, "field 'contentRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJobListActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.nextTV = null;
    target.backIV = null;
    target.contentRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;

    // Only backIVView had a listener attached here, so it is the only one cleared.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
