/*
 * Connects RabbitPlanFragment's annotated fields and its OnClick handler to views in an inflated
 * layout, then detaches them again. The constructor finds each view by id and fails if a required
 * one is missing; edit_phone, update_phone and publishBtn each get a debounced listener that
 * forwards to target.OnClick. Those three views are kept here so unbind can clear their listeners.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class RabbitPlanFragment_ViewBinding implements Unbinder {
  private RabbitPlanFragment target;

  private View view2131231245;

  private View view2131232889;

  private View view2131232074;

  @UiThread
  public RabbitPlanFragment_ViewBinding(final RabbitPlanFragment target, View source) {
    this.target = target;

    View view;
    target.Nameedit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'Nameedit'", EditText.class);
    // edit_phone is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'Phoneedit' and method 'OnClick'");
    target.Phoneedit = Utils.castView(view, R.id.edit_phone, "field 'Phoneedit'", EditText.class);
    view2131231245 = view;
    // A debouncing listener collapses rapid repeated taps into one call to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone, "field 'Phoneupdate' and method 'OnClick'");
    target.Phoneupdate = Utils.castView(view, R.id.update_phone, "field 'Phoneupdate'", TextView.class);
    view2131232889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // publishBtn has no field in the fragment; it is stored only here so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.publishBtn, "method 'OnClick'");
    view2131232074 = view;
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
    RabbitPlanFragment target = this.target;
    // Unbinding a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Nameedit = null;
    target.Phoneedit = null;
    target.Phoneupdate = null;
    target.recycle = null;
    target.nestedScrollView = null;

    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131232889.setOnClickListener(null);
    view2131232889 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
  }
}
