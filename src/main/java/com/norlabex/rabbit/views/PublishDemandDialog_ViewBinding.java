/*
 * Connects PublishDemandDialog to its layout in the ButterKnife style: it fills Nameedit1,
 * Phoneedit1 and text1, and routes clicks on edit_phone, update_phone and publishBtn to the
 * dialog's onClick. The clicked views are kept so that unbind can remove their listeners and clear
 * the dialog's fields.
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

public class PublishDemandDialog_ViewBinding implements Unbinder {
  private PublishDemandDialog target;

  /**
   * References to the three click targets, kept only so that unbind can detach their listeners.
   */
  private View view2131231245;

  private View view2131232889;

  private View view2131232074;

  @UiThread
  public PublishDemandDialog_ViewBinding(PublishDemandDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDemandDialog_ViewBinding(final PublishDemandDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout, and the error message
    // names the field or method involved.
    target.Nameedit1 = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'Nameedit1'", EditText.class);
    // edit_phone is both a bound field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'Phoneedit1' and method 'onClick'");
    target.Phoneedit1 = Utils.castView(view, R.id.edit_phone, "field 'Phoneedit1'", EditText.class);
    view2131231245 = view;
    // The debouncing listener folds rapid repeated taps into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_phone, "method 'onClick'");
    view2131232889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishBtn, "method 'onClick'");
    view2131232074 = view;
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
    PublishDemandDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Nameedit1 = null;
    target.Phoneedit1 = null;
    target.text1 = null;

    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131232889.setOnClickListener(null);
    view2131232889 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
  }
}
