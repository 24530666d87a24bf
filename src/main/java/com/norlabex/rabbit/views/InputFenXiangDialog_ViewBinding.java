/*
 * Connects an InputFenXiangDialog to its layout by finding confirmBtn and cancel under a root view
 * and sending their clicks to the dialog's onClick. It sets no fields on the dialog. It keeps the
 * two button views only so that unbind can remove their listeners and release them, and a further
 * unbind after that throws.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class InputFenXiangDialog_ViewBinding implements Unbinder {
  private InputFenXiangDialog target;

  private View confirmBtnView;
  private View cancelView;

  /**
   * Searches from the window's decor view, so call it once the dialog's layout is installed in the
   * window.
   */
  @UiThread
  public InputFenXiangDialog_ViewBinding(InputFenXiangDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputFenXiangDialog_ViewBinding(final InputFenXiangDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputFenXiangDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
