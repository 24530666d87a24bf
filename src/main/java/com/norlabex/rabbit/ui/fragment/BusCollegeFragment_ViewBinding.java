/*
 * Wires BusCollegeFragment to its layout. The constructor looks up each view by id, stores the
 * TextView and the four RecyclerViews in the fragment's fields, and routes clicks on three labels
 * to the fragment's onClick. The three clickable views are also kept here, so unbind can detach
 * their listeners and clear every field it set.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class BusCollegeFragment_ViewBinding implements Unbinder {
  private BusCollegeFragment target;

  /**
   * Held only so unbind can remove the click listeners; moreTv is both a bound field and a click
   * source, and the other two views are click sources only.
   */
  private View moreTvView;

  private View classMoreTvView;

  private View courseMoreTvView;

  @UiThread
  public BusCollegeFragment_ViewBinding(final BusCollegeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // a renamed id surfaces here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.moreTv, "field 'moreTv' and method 'onClick'");
    target.moreTv = Utils.castView(view, R.id.moreTv, "field 'moreTv'", TextView.class);
    moreTvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.kwonledgeRlv = Utils.findRequiredViewAsType(source, R.id.kwonledgeRlv, "field 'kwonledgeRlv'", RecyclerView.class);
    target.classRlv = Utils.findRequiredViewAsType(source, R.id.classRlv, "field 'classRlv'", RecyclerView.class);
    target.recycleType = Utils.findRequiredViewAsType(source, R.id.recycleType, "field 'recycleType'", RecyclerView.class);
    target.courseRlv = Utils.findRequiredViewAsType(source, R.id.courseRlv, "field 'courseRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.classMoreTv, "method 'onClick'");
    classMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseMoreTv, "method 'onClick'");
    courseMoreTvView = view;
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
    BusCollegeFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
    target.kwonledgeRlv = null;
    target.classRlv = null;
    target.recycleType = null;
    target.courseRlv = null;

    moreTvView.setOnClickListener(null);
    moreTvView = null;
    classMoreTvView.setOnClickListener(null);
    classMoreTvView = null;
    courseMoreTvView.setOnClickListener(null);
    courseMoreTvView = null;
  }
}
