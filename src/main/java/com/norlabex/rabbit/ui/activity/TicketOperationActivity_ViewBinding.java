/*
 * Connects TicketOperationActivity to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields. It also attaches debounced click listeners to the next and
 * back views, and both forward to the activity's onClick. The one-argument constructor searches
 * the window's decor view, while the two-argument one searches any given root. unbind works once:
 * it clears the target and every field it set, then detaches both listeners.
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

public class TicketOperationActivity_ViewBinding implements Unbinder {
  private TicketOperationActivity target;

  /**
   * Holds the next view so unbind can remove the click listener set on it.
   */
  private View view7f0903d3;

  /**
   * Holds the back view so unbind can remove its listener, because this view is never stored on
   * the activity.
   */
  private View view7f090204;

  @UiThread
  public TicketOperationActivity_ViewBinding(TicketOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketOperationActivity_ViewBinding(final TicketOperationActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    // One lookup serves both the nextTv field and the click handler, so the cast and the listener
    // apply to the same view. If the id is not in the layout, this required lookup throws.
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.nextTV, "field 'nextTv'", TextView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'companyEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'addressEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEt'", EditText.class);
    target.backNameEt = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'backNameEt'", EditText.class);
    target.backNumEt = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'backNumEt'", EditText.class);
    // The back view is needed only for its click handler, so it is found without a cast or a field
    // assignment.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view7f090204 = view;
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
    TicketOperationActivity target = this.target;
    // The first call sets target to null, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nextTv = null;
    target.companyEt = null;
    target.codeEt = null;
    target.addressEt = null;
    target.mobileEt = null;
    target.backNameEt = null;
    target.backNumEt = null;

    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}
