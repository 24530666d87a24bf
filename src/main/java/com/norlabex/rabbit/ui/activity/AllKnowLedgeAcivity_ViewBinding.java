/*
 * Connects the views and the back-button click declared in AllKnowLedgeAcivity to the activity's
 * fields and onClick, and undoes that in unbind. The constructor looks up each view by id under
 * the source view and keeps the back button so unbind can remove its listener. unbind may run only
 * once, and afterwards the bound fields are null.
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

public class AllKnowLedgeAcivity_ViewBinding implements Unbinder {
  private AllKnowLedgeAcivity target;

  private View view2131230866;

  @UiThread
  public AllKnowLedgeAcivity_ViewBinding(AllKnowLedgeAcivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllKnowLedgeAcivity_ViewBinding(final AllKnowLedgeAcivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relaRl, "field 'mRelativeLayout'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // fast taps call onClick once.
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
    AllKnowLedgeAcivity target = this.target;
    // A second unbind call fails here instead of clearing an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rela = null;
    target.mRelativeLayout = null;
    target.titleTV = null;
    target.refreshLayout = null;
    target.emptyRl = null;
    target.recycle = null;

    // Removing the listener drops its reference back to the activity.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
