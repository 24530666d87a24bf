/*
 * Connects TabOneFragment's view fields and its three click handlers to the inflated layout, and
 * unbind undoes both. The phone field, the update-phone text and the publish button each get a
 * debouncing listener that passes the clicked view to target.OnClick, which tells them apart by
 * id. Those three views are kept in fields so unbind can remove their listeners after clearing the
 * target and its view fields. A second call to unbind throws.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class TabOneFragment_ViewBinding implements Unbinder {
  private TabOneFragment target;

  private View editPhoneView;
  private View updatePhoneView;
  private View publishBtnView;

  @UiThread
  public TabOneFragment_ViewBinding(final TabOneFragment target, View source) {
    this.target = target;

    target.Nameedit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'Nameedit'", EditText.class);
    View view;
    // The phone field is both a bound field and a click source, so it is looked up once and then
    // cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'Phoneedit' and method 'OnClick'");
    target.Phoneedit = Utils.castView(view, R.id.edit_phone, "field 'Phoneedit'", EditText.class);
    editPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone, "field 'Phoneupdate' and method 'OnClick'");
    target.Phoneupdate = Utils.castView(view, R.id.update_phone, "field 'Phoneupdate'", TextView.class);
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The publish button has no field in the fragment, so only the reference needed for removing
    // its listener is kept.
    view = Utils.findRequiredView(source, R.id.publishBtn, "method 'OnClick'");
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Nameedit = null;
    target.Phoneedit = null;
    target.Phoneupdate = null;
    target.nestedScrollView = null;

    // Removing the listeners stops these views from calling into a fragment whose bindings are
    // cleared.
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
  }
}
