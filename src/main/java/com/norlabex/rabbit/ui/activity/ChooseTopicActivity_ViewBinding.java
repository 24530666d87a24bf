/*
 * Connects ChooseTopicActivity's annotated fields to views found under a source view, and sends
 * clicks on nextTV and backIV to the activity's OnClick. unbind clears those fields and listeners,
 * and can be called only once.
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

public class ChooseTopicActivity_ViewBinding implements Unbinder {
  private ChooseTopicActivity target;

  private View nextTVView;

  private View backIVView;

  @UiThread
  public ChooseTopicActivity_ViewBinding(ChooseTopicActivity target) {
    // With one argument, the window's decor view is used as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTopicActivity_ViewBinding(final ChooseTopicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the view is missing from the layout or has
    // another type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTV' and method 'OnClick'");
    target.nextTV = Utils.castView(view, R.id.nextTV, "field 'nextTV'", TextView.class);
    // The clickable views are kept so that unbind can detach their listeners.
    nextTVView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap does not run OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The view with id requirementRlv is bound to the field contentRlv.
    target.contentRlv = Utils.findRequiredViewAsType(source, R.id.requirementRlv, "field 'contentRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTopicActivity target = this.target;
    // A second call throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.nextTV = null;
    target.backIV = null;
    target.contentRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    nextTVView.setOnClickListener(null);
    nextTVView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
