/*
 * Binds titleTv and caseRlv in a MyCaseActivity to views found by id and sends debounced backIV
 * clicks to onClick; unbind clears both fields and the listener and throws if called a second
 * time.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class MyCaseActivity_ViewBinding implements Unbinder {
  private MyCaseActivity target;

  /**
   * Keeps the backIV view, which has no field in the activity, so unbind can detach its listener.
   */
  private View view2131230866;

  @UiThread
  public MyCaseActivity_ViewBinding(MyCaseActivity target) {
    // Defaults the search root to the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCaseActivity_ViewBinding(final MyCaseActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.caseRlv = Utils.findRequiredViewAsType(source, R.id.caseRlv, "field 'caseRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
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
    MyCaseActivity target = this.target;
    // target is nulled right after this check, which is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.caseRlv = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
