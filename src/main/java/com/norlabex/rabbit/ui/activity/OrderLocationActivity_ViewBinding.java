/*
 * Connects OrderLocationActivity's view fields and its onClick handler to the views of its layout,
 * and undoes that on unbind. The constructor looks up each id under a source view, stores the
 * typed view in the activity's field, and gives the back and order views listeners that forward to
 * target.onClick. unbind clears those fields and listeners and may run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class OrderLocationActivity_ViewBinding implements Unbinder {
  private OrderLocationActivity target;

  private View backIV;

  private View order;

  @UiThread
  public OrderLocationActivity_ViewBinding(OrderLocationActivity target) {
    // Uses the window's decor view as the source, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLocationActivity_ViewBinding(final OrderLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each id must exist under source with the given type; the quoted text names the field in the
    // error raised otherwise.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.recycleType = Utils.findRequiredViewAsType(source, R.id.recycleType, "field 'recycleType'", RecyclerView.class);
    target.recyclePerson = Utils.findRequiredViewAsType(source, R.id.recyclePerson, "field 'recyclePerson'", RecyclerView.class);
    target.recycleDate = Utils.findRequiredViewAsType(source, R.id.recycleDate, "field 'recycleDate'", RecyclerView.class);
    target.recycleTime = Utils.findRequiredViewAsType(source, R.id.recycleTime, "field 'recycleTime'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    // The view is kept so unbind can remove its listener later.
    this.backIV = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // on order sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'onClick'");
    this.order = view;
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
    OrderLocationActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.ed_content = null;
    target.num = null;
    target.recycleType = null;
    target.recyclePerson = null;
    target.recycleDate = null;
    target.recycleTime = null;

    // Listeners are removed along with the references, so these views no longer call into the
    // activity.
    backIV.setOnClickListener(null);
    backIV = null;
    order.setOnClickListener(null);
    order = null;
  }
}
