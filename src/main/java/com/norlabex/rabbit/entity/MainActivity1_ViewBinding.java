/*
 * Connects MainActivity1's views by id: it stores the nextIV ImageView into the activity and
 * routes clicks on nextIV and backIV to the activity's onClick through debouncing listeners.
 * unbind reverses this once, clearing the field and both listeners.
 */
package com.norlabex.rabbit.entity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class MainActivity1_ViewBinding implements Unbinder {
  private MainActivity1 target;

  private View nextIVView;
  private View backIVView;

  @UiThread
  public MainActivity1_ViewBinding(MainActivity1 target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity1_ViewBinding(MainActivity1 target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    nextIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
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
    MainActivity1 target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextIV = null;

    // Removing the listeners drops their references to the activity.
    nextIVView.setOnClickListener(null);
    nextIVView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
