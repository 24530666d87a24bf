/*
 * Connects RabbitToolFragment's view fields to their views by id and sends back-button clicks to
 * its onClick, then undoes all of this in unbind.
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

public class RabbitToolFragment_ViewBinding implements Unbinder {
  private RabbitToolFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View backIV;

  @UiThread
  public RabbitToolFragment_ViewBinding(final RabbitToolFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.recycleTag = Utils.findRequiredViewAsType(source, R.id.recycleTag, "field 'recycleTag'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rabb_rl_view = Utils.findRequiredViewAsType(source, R.id.rabb_rl_view, "field 'rabb_rl_view'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIV = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's onClick.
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
    RabbitToolFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyRl = null;
    target.recycleTag = null;
    target.mallSRL = null;
    target.rv = null;
    target.rabb_rl_view = null;
    target.titleTV = null;

    backIV.setOnClickListener(null);
    backIV = null;
  }
}
