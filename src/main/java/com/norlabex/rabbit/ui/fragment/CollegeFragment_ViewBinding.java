/*
 * Binds CollegeFragment's title, list, refresh layout and empty view by id, routes taps on the
 * back icon to its onClick, and undoes both on unbind.
 */
package com.norlabex.rabbit.ui.fragment;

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

public class CollegeFragment_ViewBinding implements Unbinder {
  private CollegeFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backIV;

  @UiThread
  public CollegeFragment_ViewBinding(final CollegeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type; the quoted text names the field in that error.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.goodsListRlv = Utils.findRequiredViewAsType(source, R.id.goodsListRlv, "field 'goodsListRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    // The back icon must exist in the layout; DebouncingOnClickListener ignores taps that arrive
    // before the previous one has been handled, then calls onClick with the tapped view.
    View view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIV = view;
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
    CollegeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind works once: target is nulled here, so a second call throws.
    this.target = null;

    target.titleTV = null;
    target.goodsListRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;

    // Removing the listener stops later taps from reaching the fragment after unbind.
    backIV.setOnClickListener(null);
    backIV = null;
  }
}
