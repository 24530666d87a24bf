/*
 * Looks up the plan-record screen's title texts, back icon, list, refresh layout and empty panel
 * from its view tree and assigns them to the activity's fields. Back-icon clicks go to the
 * activity's OnClick method, and unbind clears every field again. Each lookup is required, so a
 * layout that lacks any of these ids fails during construction instead of leaving a null field.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderRecordActivity_ViewBinding implements Unbinder {
  private MyOrderRecordActivity target;

  private View view7f080092;

  @UiThread
  public MyOrderRecordActivity_ViewBinding(MyOrderRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderRecordActivity_ViewBinding(final MyOrderRecordActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    // The back icon is both a field and a click target, so it is found once, cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.contentRlv = Utils.findRequiredViewAsType(source, R.id.contentRlv, "field 'contentRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderRecordActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.nextTV = null;
    target.backIV = null;
    target.contentRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;

    view7f080092.setOnClickListener(null);
    view7f080092 = null;
  }
}
