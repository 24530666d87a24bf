/*
 * Generated ButterKnife binder for MapViewActivity: the constructor finds the map view and the two
 * labels in the source view and assigns them to the activity's fields, then attaches debounced
 * click listeners on backIv and goMap that both call OnClick. unbind reverses this by nulling the
 * fields and detaching both listeners.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.norlabex.rabbit.R;

public class MapViewActivity_ViewBinding implements Unbinder {
  private MapViewActivity target;

  private View backIvView;

  private View goMapView;

  @UiThread
  public MapViewActivity_ViewBinding(MapViewActivity target) {
    // With no source given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapViewActivity_ViewBinding(final MapViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id or the view has another type,
    // and the message names the field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "method 'OnClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goMap, "method 'OnClick'");
    goMapView = view;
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
    MapViewActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.address = null;
    target.distance = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    goMapView.setOnClickListener(null);
    goMapView = null;
  }
}
