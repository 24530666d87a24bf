/*
 * Fills MyGroupListActivity's four view fields from its layout and wires the back button to the
 * activity's onClick. The recycler is found through the goodsListRlv id but stored in
 * financingRlv, so the ids, not the field names, decide which views are bound. unbind clears every
 * reference and may be called only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGroupListActivity_ViewBinding implements Unbinder {
  private MyGroupListActivity target;

  private View backIVView;

  /**
   * Searches under the activity's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public MyGroupListActivity_ViewBinding(MyGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupListActivity_ViewBinding(final MyGroupListActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when no view has this id or the
    // view's type does not match.
    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.goodsListRlv, "field 'financingRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
    // The debouncing wrapper drops quick repeat taps before they reach onClick.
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
    MyGroupListActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.financingRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;
    target.titleTV = null;

    // Only the back button had a listener attached, so only its listener is cleared.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
