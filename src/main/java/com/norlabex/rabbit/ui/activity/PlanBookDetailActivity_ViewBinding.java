/*
 * Connects PlanBookDetailActivity's @BindView fields and @OnClick handler to views found under a
 * root view. The constructor looks up each required view by id, casting where needed, and sends
 * clicks on buyBtn, backIV and contact through DebouncingOnClickListener to target.onClick. unbind
 * nulls those fields and detaches the three listeners, and it may run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class PlanBookDetailActivity_ViewBinding implements Unbinder {
  private PlanBookDetailActivity target;

  /**
   * Views holding click listeners, kept so unbind can detach them: buyBtn in view2131230966,
   * backIV in view2131230866 and contact in view2131231098.
   */
  private View view2131230966;

  private View view2131230866;

  private View view2131231098;

  @UiThread
  public PlanBookDetailActivity_ViewBinding(PlanBookDetailActivity target) {
    // Searches from the window's decor view, so the whole content tree is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanBookDetailActivity_ViewBinding(final PlanBookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // buyBtn is both a field and a click source, so it is found once, cast for the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buyBtn, "field 'buyBtn'", TextView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNum'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onClick'");
    view2131231098 = view;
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
    PlanBookDetailActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.buyBtn = null;
    target.titleTv = null;
    target.type = null;
    target.personNum = null;
    target.webview = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
  }
}
