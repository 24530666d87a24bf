/*
 * Wires ProjectSpeedDialog's views: four display-only views are looked up and cast in one step,
 * and the confirm, acknowledge and close views are stored and given click listeners that call the
 * dialog's onClick. unbind nulls every field it set and detaches those listeners, and it may run
 * only once.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectSpeedDialog_ViewBinding implements Unbinder {
  private ProjectSpeedDialog target;

  private View view2131231095;

  private View view2131231637;

  private View view2131231055;

  @UiThread
  public ProjectSpeedDialog_ViewBinding(ProjectSpeedDialog target) {
    // The decor view is the root searched, so the dialog's layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSpeedDialog_ViewBinding(final ProjectSpeedDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; projectIv
    // in particular must be a CircleImageView.
    target.hintMsgTv = Utils.findRequiredViewAsType(source, R.id.hintMsgTv, "field 'hintMsgTv'", TextView.class);
    target.projectIv = Utils.findRequiredViewAsType(source, R.id.projectIv, "field 'projectIv'", CircleImageView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.projectNameTv, "field 'projectNameTv'", TextView.class);
    target.providerNameTV = Utils.findRequiredViewAsType(source, R.id.providerNameTV, "field 'providerNameTV'", TextView.class);
    // Clickable views are also kept in their own fields so unbind can remove their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    view2131231095 = view;
    // Debouncing ignores a click that arrives before the previous click's re-enable has run, which
    // keeps a quick double tap from sending two readProject requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.knowBtn, "field 'knowBtn' and method 'onClick'");
    target.knowBtn = Utils.castView(view, R.id.knowBtn, "field 'knowBtn'", TextView.class);
    view2131231637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.closeIv, "field 'closeIv'", ImageView.class);
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSpeedDialog target = this.target;
    // Guards against a second call, which would otherwise hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Display-only views have no listeners to remove, so only their fields are cleared.
    target.hintMsgTv = null;
    target.projectIv = null;
    target.projectNameTv = null;
    target.providerNameTV = null;
    target.confirmBtn = null;
    target.knowBtn = null;
    target.closeIv = null;

    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231637.setOnClickListener(null);
    view2131231637 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
