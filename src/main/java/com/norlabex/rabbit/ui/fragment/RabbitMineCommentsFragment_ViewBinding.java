/*
 * Butter Knife binding for RabbitMineCommentsFragment: it fills the title, list, refresh layout
 * and empty view from the layout and routes back-icon clicks to onClick, and unbind reverses both.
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

public class RabbitMineCommentsFragment_ViewBinding implements Unbinder {
  private RabbitMineCommentsFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backIVView;

  @UiThread
  public RabbitMineCommentsFragment_ViewBinding(final RabbitMineCommentsFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
    // Clicks that come too soon after another are ignored by the debouncing listener.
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
    RabbitMineCommentsFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mallSRL = null;
    target.emptyRl = null;

    // Clearing the listener releases the handler's reference to the fragment.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
