/*
 * Binds EditMobileActivity's title, save button, two inputs and get-code button from the source
 * view tree. Taps on save, get-code and back are routed to the activity's onClick through
 * debounced listeners. unbind nulls the five fields and detaches the three listeners through the
 * views kept here. It throws if called a second time.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class EditMobileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind so that a second call can be detected.
   */
  private EditMobileActivity target;

  private View view2131231877;

  private View view2131232677;

  private View view2131230866;

  @UiThread
  public EditMobileActivity_ViewBinding(EditMobileActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMobileActivity_ViewBinding(final EditMobileActivity target, View source) {
    this.target = target;

    View view;
    target.titileTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.nextTV, "field 'nextTv'", TextView.class);
    view2131231877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two inputs are only cast into fields; they get no listener, so unbind just nulls them.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
    view2131232677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backIV has no field in this activity, so it is looked up only to attach the listener and
    // kept for unbind.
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
    EditMobileActivity target = this.target;
    // A second unbind would otherwise reach the already nulled views and fail there.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titileTv = null;
    target.nextTv = null;
    target.mobileEt = null;
    target.codeEt = null;
    target.getCodeTv = null;

    // Listeners are detached through the stored views, since back has no field and the fields are
    // already nulled.
    view2131231877.setOnClickListener(null);
    view2131231877 = null;
    view2131232677.setOnClickListener(null);
    view2131232677 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
