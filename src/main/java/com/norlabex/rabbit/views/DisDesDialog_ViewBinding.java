/*
 * Connects DisDesDialog's recycler field and close button to views found in the dialog, and undoes
 * both links on unbind.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class DisDesDialog_ViewBinding implements Unbinder {
  private DisDesDialog target;

  private View btnView;

  @UiThread
  public DisDesDialog_ViewBinding(DisDesDialog target) {
    // With no root given, the views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisDesDialog_ViewBinding(final DisDesDialog target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'lv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    // The debouncing listener forwards the tap to the dialog's onClick but drops taps that follow
    // too closely on one it has just handled.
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
    DisDesDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
