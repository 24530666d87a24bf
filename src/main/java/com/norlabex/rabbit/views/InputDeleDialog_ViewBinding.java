/*
 * Connects an InputDeleDialog to its layout. The constructor finds text2, confirmBtn and cancel
 * under a root view, stores text2 in the dialog's field, and sends clicks on both buttons to the
 * dialog's onClick. The two button views are kept here only so that unbind can detach their
 * listeners and drop every reference. After unbind, the binding cannot be used again.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class InputDeleDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that null to detect a second call.
   */
  private InputDeleDialog target;

  private View confirmBtnView;
  private View cancelView;

  /**
   * Searches from the window's decor view, so the dialog's content must already be in its window
   * or the required lookups fail.
   */
  @UiThread
  public InputDeleDialog_ViewBinding(InputDeleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDeleDialog_ViewBinding(final InputDeleDialog target, View source) {
    this.target = target;

    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    confirmBtnView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap calls onClick once.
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
    InputDeleDialog target = this.target;
    // A second unbind throws here and never reaches the button fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text2 = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
