/*
 * Binds InvestorDetailActivity's eight display views to its fields and sends clicks on backIV to
 * its onClick method. The constructor resolves every id under a root view. backIV is kept only in
 * this class because the activity has no field for it. unbind nulls all eight fields and detaches
 * that listener.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class InvestorDetailActivity_ViewBinding implements Unbinder {
  private InvestorDetailActivity target;

  private View backIvView;

  @UiThread
  public InvestorDetailActivity_ViewBinding(InvestorDetailActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestorDetailActivity_ViewBinding(final InvestorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception carrying the quoted description if the id is missing or
    // the view has another type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.positionTv, "field 'positionTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.personDesc = Utils.findRequiredViewAsType(source, R.id.personDesc, "field 'personDesc'", TextView.class);
    target.companyDesc = Utils.findRequiredViewAsType(source, R.id.companyDesc, "field 'companyDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIvView = view;
    // Clicks that come too close together are dropped by the debouncing listener before they reach
    // onClick.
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
    InvestorDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.image = null;
    target.nameTv = null;
    target.positionTv = null;
    target.descTv = null;
    target.addressTv = null;
    target.personDesc = null;
    target.companyDesc = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
