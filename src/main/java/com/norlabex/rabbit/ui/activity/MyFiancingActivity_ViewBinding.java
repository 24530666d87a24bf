/*
 * Binds four view fields of a MyFiancingActivity by id and routes clicks on backIV to its onClick
 * method; unbind clears those fields and the listener. backIV is not stored in the activity, only
 * kept in backIVView so its listener can be removed.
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

public class MyFiancingActivity_ViewBinding implements Unbinder {
  private MyFiancingActivity target;

  private View backIVView;

  @UiThread
  public MyFiancingActivity_ViewBinding(MyFiancingActivity target) {
    // Binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFiancingActivity_ViewBinding(final MyFiancingActivity target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.contentRlv = Utils.findRequiredViewAsType(source, R.id.contentRlv, "field 'contentRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    View view;
    // Looked up only for the click method, so no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
    // Debounced so rapid taps call onClick once.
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
    MyFiancingActivity target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.contentRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;

    // Clearing the listener releases the target captured by the anonymous class.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
