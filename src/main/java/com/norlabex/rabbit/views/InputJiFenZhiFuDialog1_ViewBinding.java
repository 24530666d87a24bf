/*
 * Binds an InputJiFenZhiFuDialog1 to its views. confirmBtn and cancel must exist under the given
 * root, and clicks on either reach the dialog's onClick through a debouncing listener. No dialog
 * fields are set, and unbind clears both listeners and all held references; unbind may run only
 * once.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class InputJiFenZhiFuDialog1_ViewBinding implements Unbinder {
  private InputJiFenZhiFuDialog1 target;

  private View confirmBtnView;
  private View cancelView;

  /**
   * Roots the search at the window's decor view, so the dialog's content must be set before
   * binding.
   */
  @UiThread
  public InputJiFenZhiFuDialog1_ViewBinding(InputJiFenZhiFuDialog1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputJiFenZhiFuDialog1_ViewBinding(final InputJiFenZhiFuDialog1 target, View source) {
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
    // Reading target into a local first lets the null check catch a repeated unbind before any
    // button field is touched.
    InputJiFenZhiFuDialog1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
