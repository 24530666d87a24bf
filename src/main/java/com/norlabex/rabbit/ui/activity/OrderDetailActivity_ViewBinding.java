/*
 * Binds the views of an OrderDetailActivity layout into that activity's fields and sends clicks on
 * four of them to its onClick method. The constructor finds every view under one root view. It
 * also keeps each clickable view in a private field and gives it a DebouncingOnClickListener that
 * passes the clicked view to target.onClick. unbind undoes this by clearing the activity's view
 * fields and the stored listeners, and it can succeed only once per binding.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Holds the delBtn view so unbind can remove its click listener; the three View fields below do
   * the same for updateBtn, phone and backIV, in that order.
   */
  private View view2131231162;

  private View view2131232887;

  private View view2131231982;

  private View view2131230866;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, quoting the field
    // description, when the id is missing under source or the view is not of the given class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    // A clickable view is found once as a plain View, then cast for the activity field, because
    // the same object is also stored here and given the listener.
    view = Utils.findRequiredView(source, R.id.delBtn, "field 'delBtn' and method 'onClick'");
    target.delBtn = Utils.castView(view, R.id.delBtn, "field 'delBtn'", TextView.class);
    view2131231162 = view;
    // The anonymous listener captures target; debouncing drops rapid repeat clicks, and every
    // click that gets through reaches the one target.onClick with the clicked view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'onClick'");
    target.updateBtn = Utils.castView(view, R.id.updateBtn, "field 'updateBtn'", TextView.class);
    view2131232887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", ImageView.class);
    view2131231982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_pross = Utils.findRequiredViewAsType(source, R.id.image_pross, "field 'image_pross'", ImageView.class);
    target.order1 = Utils.findRequiredViewAsType(source, R.id.order1, "field 'order1'", TextView.class);
    target.order_time1 = Utils.findRequiredViewAsType(source, R.id.order_time1, "field 'order_time1'", TextView.class);
    target.order_time2 = Utils.findRequiredViewAsType(source, R.id.order_time2, "field 'order_time2'", TextView.class);
    target.order_time3 = Utils.findRequiredViewAsType(source, R.id.order_time3, "field 'order_time3'", TextView.class);
    target.order2 = Utils.findRequiredViewAsType(source, R.id.order2, "field 'order2'", TextView.class);
    target.order3 = Utils.findRequiredViewAsType(source, R.id.order3, "field 'order3'", TextView.class);
    // backIV gets only a listener and no activity field, so view2131230866 is the only reference
    // this binding keeps to it.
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
    OrderDetailActivity target = this.target;
    // A repeated unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.titleTv = null;
    target.num = null;
    target.time = null;
    target.bianhao = null;
    target.location = null;
    target.add = null;
    target.delBtn = null;
    target.updateBtn = null;
    target.title = null;
    target.image = null;
    target.cost = null;
    target.send = null;
    target.phone = null;
    target.image_pross = null;
    target.order1 = null;
    target.order_time1 = null;
    target.order_time2 = null;
    target.order_time3 = null;
    target.order2 = null;
    target.order3 = null;

    // Each listener holds target, so detaching them stops these views from keeping the activity
    // reachable.
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131232887.setOnClickListener(null);
    view2131232887 = null;
    view2131231982.setOnClickListener(null);
    view2131231982 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
