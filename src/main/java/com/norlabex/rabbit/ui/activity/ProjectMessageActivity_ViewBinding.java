/*
 * Binds ProjectMessageActivity's annotated view fields and its click handler. The constructor
 * finds each view in source, stores it on the target and sends SenextTV and backIV clicks to
 * target.onClick; unbind undoes all of this.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectMessageActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private ProjectMessageActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View senextTVView;
  private View backIVView;

  @UiThread
  public ProjectMessageActivity_ViewBinding(ProjectMessageActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectMessageActivity_ViewBinding(final ProjectMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view is of another type.
    target.messageSRL = Utils.findRequiredViewAsType(source, R.id.messageSRL,
            "field 'messageSRL'", SmartRefreshLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV,
            "field 'titleTV'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.messageRV, "field 'messageRV'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    senextTVView = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a fast
    // double tap on SenextTV toggles the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    this.backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call it once. It clears the target's view fields and removes both click listeners, so the
   * views no longer call back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectMessageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.messageSRL = null;
    target.titleTV = null;
    target.emptyRl = null;
    target.messageRV = null;
    target.emptyView = null;
    target.SenextTV = null;

    senextTVView.setOnClickListener(null);
    senextTVView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
