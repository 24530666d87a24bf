/*
 * Connects ReleaseRequirementsFragment to its layout. The constructor fills titleTV and forwards
 * debounced backRL clicks to the fragment's onClick. unbind, which is allowed only once, nulls the
 * field and removes the listener.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ReleaseRequirementsFragment_ViewBinding implements Unbinder {
  private ReleaseRequirementsFragment target;

  private View backRLView;

  @UiThread
  public ReleaseRequirementsFragment_ViewBinding(final ReleaseRequirementsFragment target,
      View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // backRL is bound only for its click method and has no field, so the view is kept in
    // backRLView for unbind to detach.
    View view = Utils.findRequiredView(source, R.id.backRL, "method 'onClick'");
    backRLView = view;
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
    ReleaseRequirementsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;

    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
