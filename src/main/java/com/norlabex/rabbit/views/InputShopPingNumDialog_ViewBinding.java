/*
 * Binds an InputShopPingNumDialog to its layout by storing numEt and confirmBtn in the dialog and
 * sending clicks on confirmBtn and cancel to its onClick. Its own fields keep the two button views
 * so that unbind can remove their listeners. unbind then clears the dialog's two fields too, and a
 * second unbind throws.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class InputShopPingNumDialog_ViewBinding implements Unbinder {
  private InputShopPingNumDialog target;

  private View confirmBtnView;
  private View cancelView;

  @UiThread
  public InputShopPingNumDialog_ViewBinding(InputShopPingNumDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * numEt is assigned before either listener is attached, so the dialog's confirm path can read it
   * as soon as clicks are possible.
   */
  @UiThread
  public InputShopPingNumDialog_ViewBinding(final InputShopPingNumDialog target, View source) {
    this.target = target;

    target.numEt = Utils.findRequiredViewAsType(source, R.id.numEt, "field 'numEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // Debouncing drops a repeat click that arrives before the main thread re-enables clicks, so a
    // double tap submits the count once.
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
    InputShopPingNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numEt = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
