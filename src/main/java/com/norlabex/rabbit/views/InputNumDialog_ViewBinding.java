/*
 * Binds an InputNumDialog to its layout. numEt and confirmBtn are stored in the dialog's fields,
 * and clicks on confirmBtn and cancel go to the dialog's onClick. The button views are also kept
 * here so that unbind can detach their listeners. unbind clears the dialog's fields as well, and
 * calling it twice throws.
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

public class InputNumDialog_ViewBinding implements Unbinder {
  private InputNumDialog target;

  private View confirmBtnView;
  private View cancelView;

  @UiThread
  public InputNumDialog_ViewBinding(InputNumDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNumDialog_ViewBinding(final InputNumDialog target, View source) {
    this.target = target;

    target.numEt = Utils.findRequiredViewAsType(source, R.id.numEt, "field 'numEt'", EditText.class);
    View view;
    // The confirm view is looked up once and used twice: once as the confirmBtn field and once as
    // a click source.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    // castView throws if the found view is not a TextView, so the layout must declare confirmBtn
    // as one.
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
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
    InputNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields releases its view references once listeners are gone.
    target.numEt = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
