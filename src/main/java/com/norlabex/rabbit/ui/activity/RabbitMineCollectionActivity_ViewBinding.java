/*
 * Binds the collection screen's title, list, refresh layout and empty view into the activity's
 * fields by id, and sends back-icon clicks to the activity's onClick. unbind clears those fields
 * and the click listener. A second call to unbind throws.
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

public class RabbitMineCollectionActivity_ViewBinding implements Unbinder {
  private RabbitMineCollectionActivity target;

  private View backIV;

  @UiThread
  public RabbitMineCollectionActivity_ViewBinding(RabbitMineCollectionActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RabbitMineCollectionActivity_ViewBinding(final RabbitMineCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each view is required. If one is missing, the lookup fails with a message naming the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIV = view;
    // The debouncing listener drops a click that comes right after another one, then calls
    // onClick.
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
    RabbitMineCollectionActivity target = this.target;
    // target is set to null on the first call, so a second call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mallSRL = null;
    target.emptyRl = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    backIV.setOnClickListener(null);
    backIV = null;
  }
}
