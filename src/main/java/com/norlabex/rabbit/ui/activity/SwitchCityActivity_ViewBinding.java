/*
 * Binds the city picker's back button, title, city list, shadow view and no-limit text into
 * SwitchCityActivity's fields. Clicks on the back button and the no-limit text go to its single
 * onClick, which tells them apart by view id. unbind clears the fields and both listeners, and it
 * may be called only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class SwitchCityActivity_ViewBinding implements Unbinder {
  private SwitchCityActivity target;

  private View backIVView;

  private View noLimitTVView;

  @UiThread
  public SwitchCityActivity_ViewBinding(SwitchCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchCityActivity_ViewBinding(final SwitchCityActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found in the given root and checked against the field's type; a missing id or a
    // wrong type stops binding with an error that quotes the description string.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.backIV, "field 'mBackBtn'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTv'", TextView.class);
    target.mCityListRlv = Utils.findRequiredViewAsType(source, R.id.rlv_city_list, "field 'mCityListRlv'", RecyclerView.class);
    // shadowView is kept as a plain View, so no cast is done.
    target.shadowView = Utils.findRequiredView(source, R.id.shadowView, "field 'shadowView'");
    // no_limit_tv is both a field and a click source, so it is cast and also kept in noLimitTVView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.no_limit_tv, "field 'mNoLimitTv' and method 'onClick'");
    target.mNoLimitTv = Utils.castView(view, R.id.no_limit_tv, "field 'mNoLimitTv'", TextView.class);
    noLimitTVView = view;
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
    SwitchCityActivity target = this.target;
    // Clearing target first means a second call throws instead of touching state that is already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mCityListRlv = null;
    target.shadowView = null;
    target.mNoLimitTv = null;

    // Dropping both listeners breaks the link from these views back to the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
    noLimitTVView.setOnClickListener(null);
    noLimitTVView = null;
  }
}
