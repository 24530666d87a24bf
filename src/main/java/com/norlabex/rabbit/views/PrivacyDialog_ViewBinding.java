/*
 * Connects a PrivacyDialog to its layout. The constructor fills mTextView and mTextView1 and gives
 * text1, notargee and argee click listeners that all forward to the dialog's onClick. The view
 * references kept here let unbind detach those listeners and clear the dialog's fields.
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

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  private View text1View;

  private View notArgeeView;

  private View argeeView;

  @UiThread
  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    // text1 is both a bound field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.text1, "field 'mTextView1' and method 'onClick'");
    target.mTextView1 = Utils.castView(view, R.id.text1, "field 'mTextView1'", TextView.class);
    text1View = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notargee, "method 'onClick'");
    notArgeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.argee, "method 'onClick'");
    argeeView = view;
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
    // Copying target into a local lets the dialog's fields be cleared after this.target is set to
    // null; a second unbind finds null and throws.
    PrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTextView1 = null;

    text1View.setOnClickListener(null);
    text1View = null;
    notArgeeView.setOnClickListener(null);
    notArgeeView = null;
    argeeView.setOnClickListener(null);
    argeeView = null;
  }
}
