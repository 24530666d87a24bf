/*
 * Finds the ten views of CompanyDesFragment by id in a root view, assigns them to its fields, and
 * clears them all on unbind.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class CompanyDesFragment_ViewBinding implements Unbinder {
  private CompanyDesFragment target;

  @UiThread
  public CompanyDesFragment_ViewBinding(CompanyDesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type, so a mismatched layout fails here rather than on later use.
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.main_product = Utils.findRequiredViewAsType(source, R.id.main_product, "field 'main_product'", TextView.class);
    target.ren_name = Utils.findRequiredViewAsType(source, R.id.ren_name, "field 'ren_name'", TextView.class);
    target.ren_address = Utils.findRequiredViewAsType(source, R.id.ren_address, "field 'ren_address'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.ren_location = Utils.findRequiredViewAsType(source, R.id.ren_location, "field 'ren_location'", TextView.class);
    target.ren_person = Utils.findRequiredViewAsType(source, R.id.ren_person, "field 'ren_person'", TextView.class);
    target.ren_book = Utils.findRequiredViewAsType(source, R.id.ren_book, "field 'ren_book'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the field can be cleared before the view fields
    // are nulled.
    CompanyDesFragment target = this.target;
    // A repeated unbind throws IllegalStateException, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch its bound views, because every one of these fields
    // is null.
    target.company_name = null;
    target.address = null;
    target.main_product = null;
    target.ren_name = null;
    target.ren_address = null;
    target.create_time = null;
    target.ren_location = null;
    target.ren_person = null;
    target.ren_book = null;
    target.recycle = null;
  }
}
