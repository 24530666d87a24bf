/*
 * Connects ManagerDetailActitivity's annotated fields to views found under a root view, and sends
 * clicks on four of them to the activity's onClick. The one-argument constructor searches from the
 * window's decor view. Each lookup is required, so a missing id or a view of the wrong type makes
 * binding throw instead of leaving a null field. unbind reverses the work: it clears every field
 * and removes the four click listeners, and it may run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;

public class ManagerDetailActitivity_ViewBinding implements Unbinder {
  private ManagerDetailActitivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131231453;

  private View view2131231515;

  private View view2131231508;

  private View view2131232683;

  @UiThread
  public ManagerDetailActitivity_ViewBinding(ManagerDetailActitivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerDetailActitivity_ViewBinding(final ManagerDetailActitivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'Backimage' and method 'onClick'");
    target.Backimage = Utils.castView(view, R.id.image_back, "field 'Backimage'", ImageView.class);
    view2131231453 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unprise, "field 'img_unprise' and method 'onClick'");
    target.img_unprise = Utils.castView(view, R.id.img_unprise, "field 'img_unprise'", ImageView.class);
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_prise, "field 'img_prise' and method 'onClick'");
    target.img_prise = Utils.castView(view, R.id.img_prise, "field 'img_prise'", ImageView.class);
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up and cast to their field types.
    target.prisenum = Utils.findRequiredViewAsType(source, R.id.prisenum, "field 'prisenum'", TextView.class);
    target.HearimageManager = Utils.findRequiredViewAsType(source, R.id.image_manager_hear, "field 'HearimageManager'", ImageView.class);
    target.NametvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'NametvManager'", TextView.class);
    target.Yearstv = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'Yearstv'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.Dutytv = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'Dutytv'", TextView.class);
    target.Manyitv = Utils.findRequiredViewAsType(source, R.id.tv_manyi, "field 'Manyitv'", TextView.class);
    target.Servicertv = Utils.findRequiredViewAsType(source, R.id.tv_servicer, "field 'Servicertv'", TextView.class);
    target.Prisenumtv = Utils.findRequiredViewAsType(source, R.id.tv_prisenum, "field 'Prisenumtv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hezuo, "field 'hezuoTv' and method 'onClick'");
    target.hezuoTv = Utils.castView(view, R.id.tv_hezuo, "field 'hezuoTv'", TextView.class);
    view2131232683 = view;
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
    ManagerDetailActitivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity drop its view references after unbinding.
    target.mRecyclerView = null;
    target.Backimage = null;
    target.img_unprise = null;
    target.img_prise = null;
    target.prisenum = null;
    target.HearimageManager = null;
    target.NametvManager = null;
    target.Yearstv = null;
    target.relative = null;
    target.Dutytv = null;
    target.Manyitv = null;
    target.Servicertv = null;
    target.Prisenumtv = null;
    target.descTv = null;
    target.flow = null;
    target.line = null;
    target.hezuoTv = null;

    // Removing the listeners drops the anonymous listeners that refer back to target.
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131232683.setOnClickListener(null);
    view2131232683 = null;
  }
}
