/*
 * Binds the activity's views from a source view by looking each one up by id, casting it to the
 * expected widget type and storing it in the activity's fields. Two views get debounced click
 * listeners that forward to the activity's onClick. unbind clears the same fields and listeners
 * and works once: a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class AddIntegralActivity_ViewBinding implements Unbinder {
  private AddIntegralActivity target;

  private View view2131230866;

  private View view2131231759;

  @UiThread
  public AddIntegralActivity_ViewBinding(AddIntegralActivity target) {
    // Uses the window's decor view as the source, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddIntegralActivity_ViewBinding(final AddIntegralActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.todayCount = Utils.findRequiredViewAsType(source, R.id.todayCount, "field 'todayCount'", TextView.class);
    target.activityCount = Utils.findRequiredViewAsType(source, R.id.activityCount, "field 'activityCount'", TextView.class);
    target.countPointTv = Utils.findRequiredViewAsType(source, R.id.countPointTv, "field 'countPointTv'", TextView.class);
    target.todayRlv = Utils.findRequiredViewAsType(source, R.id.todayRlv, "field 'todayRlv'", RecyclerView.class);
    target.activityRlv = Utils.findRequiredViewAsType(source, R.id.activityRlv, "field 'activityRlv'", RecyclerView.class);
    // Only a click listener is attached here: no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.lookDetails, "method 'onClick'");
    view2131231759 = view;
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
    AddIntegralActivity target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.titleTV = null;
    target.todayCount = null;
    target.activityCount = null;
    target.countPointTv = null;
    target.todayRlv = null;
    target.activityRlv = null;

    // Detaching the listeners drops the inner classes that still hold the activity, and the views
    // are then released.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231759.setOnClickListener(null);
    view2131231759 = null;
  }
}
