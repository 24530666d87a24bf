/*
 * Binds OrderDetailListActivity's RecyclerView and title TextView from its layout and sends
 * debounced clicks on backIV to the activity's onClick. unbind clears both fields and the stored
 * listener, and it throws if it is called a second time.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class OrderDetailListActivity_ViewBinding implements Unbinder {
  private OrderDetailListActivity target;

  /**
   * Kept only so unbind can detach the backIV listener, which holds a reference to the activity.
   */
  private View view2131230866;

  @UiThread
  public OrderDetailListActivity_ViewBinding(OrderDetailListActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailListActivity_ViewBinding(final OrderDetailListActivity target, View source) {
    this.target = target;

    View view;
    target.orderDetailListRlv = Utils.findRequiredViewAsType(source, R.id.orderDetailListRlv, "field 'orderDetailListRlv'", RecyclerView.class);
    // The field titileTv is filled from the titleTV id; a missing view, or one that is not a
    // TextView, throws IllegalStateException.
    target.titileTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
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
    OrderDetailListActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderDetailListRlv = null;
    target.titileTv = null;

    // Removing the listener drops the back icon's hold on the activity before the stored view
    // reference is cleared.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
