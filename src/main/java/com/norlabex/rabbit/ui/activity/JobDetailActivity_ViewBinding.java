/*
 * Connects JobDetailActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id under the given root, casts it to the field's type and stores
 * it in the activity. It also gives five views a debouncing listener that forwards to
 * target.OnClick. unbind reverses all of this and works only once, because a second call finds
 * target null and throws.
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

import com.baidu.mapapi.map.MapView;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;

public class JobDetailActivity_ViewBinding implements Unbinder {
  private JobDetailActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners. backIV, iphone and
   * tv_contact have no field in the activity at all.
   */
  private View mapViewClick;
  private View inviteJobClick;
  private View backIVClick;
  private View iphoneClick;
  private View tvContactClick;

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.moreRl = Utils.findRequiredViewAsType(source, R.id.moreRl, "field 'moreRl'", RelativeLayout.class);
    target.moresRl = Utils.findRequiredViewAsType(source, R.id.moresRl, "field 'moresRl'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.iv_bond = Utils.findRequiredViewAsType(source, R.id.iv_bond, "field 'iv_bond'", ImageView.class);
    target.tv_bond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tv_bond'", TextView.class);
    target.iv_label = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'iv_label'", ImageView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.company_desTv = Utils.findRequiredViewAsType(source, R.id.company_desTv, "field 'company_desTv'", TextView.class);
    // The map view is both a field and a click source, so it is looked up once and cast. The same
    // view then receives the listener.
    view = Utils.findRequiredView(source, R.id.mapView, "field 'mMapView' and method 'OnClick'");
    target.mMapView = Utils.castView(view, R.id.mapView, "field 'mMapView'", MapView.class);
    mapViewClick = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteJob, "field 'inviteJob' and method 'OnClick'");
    target.inviteJob = Utils.castView(view, R.id.inviteJob, "field 'inviteJob'", TextView.class);
    inviteJobClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // backIV, iphone and tv_contact are click sources only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'OnClick'");
    backIVClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iphone, "method 'OnClick'");
    iphoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'OnClick'");
    tvContactClick = view;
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
    JobDetailActivity target = this.target;
    // A repeated unbind fails fast instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recycle = null;
    target.moreRl = null;
    target.moresRl = null;
    target.title = null;
    target.moneyTv = null;
    target.flow = null;
    target.moreTv = null;
    target.more = null;
    target.company = null;
    target.iv_bond = null;
    target.tv_bond = null;
    target.iv_label = null;
    target.tv_label = null;
    target.company_desTv = null;
    target.mMapView = null;
    target.inviteJob = null;

    // Removing the listeners drops their captured references to target, so the views no longer
    // hold the activity.
    mapViewClick.setOnClickListener(null);
    mapViewClick = null;
    inviteJobClick.setOnClickListener(null);
    inviteJobClick = null;
    backIVClick.setOnClickListener(null);
    backIVClick = null;
    iphoneClick.setOnClickListener(null);
    iphoneClick = null;
    tvContactClick.setOnClickListener(null);
    tvContactClick = null;
  }
}
