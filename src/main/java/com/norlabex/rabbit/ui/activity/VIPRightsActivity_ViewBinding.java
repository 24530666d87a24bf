/*
 * Binds VIPRightsActivity's title text and recycler view, and routes clicks on the back image to
 * the activity's onClick through a debounced listener. The back image has no activity field, so
 * only this object keeps it, and unbind uses that reference to remove the listener. unbind works
 * once and throws if called again.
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

public class VIPRightsActivity_ViewBinding implements Unbinder {
  private VIPRightsActivity target;

  /**
   * The only reference to the back image, kept so unbind can detach its listener.
   */
  private View view2131230866;

  @UiThread
  public VIPRightsActivity_ViewBinding(VIPRightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPRightsActivity_ViewBinding(final VIPRightsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.vipRlv = Utils.findRequiredViewAsType(source, R.id.rlv_vip, "field 'vipRlv'", RecyclerView.class);
    // Described only as a method target, since the activity has no field for this view.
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
    VIPRightsActivity target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.vipRlv = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
