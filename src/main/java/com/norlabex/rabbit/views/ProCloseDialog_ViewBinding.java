/*
 * Binds ProCloseDialog's two clickable views to its fields and routes their clicks to its onClick,
 * then undoes all of that in unbind. The binding holds the dialog and both views until unbind,
 * which may run only once.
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

public class ProCloseDialog_ViewBinding implements Unbinder {
  private ProCloseDialog target;

  private View view2131231095;

  private View view2131231055;

  @UiThread
  public ProCloseDialog_ViewBinding(ProCloseDialog target) {
    // Views are searched under the dialog window's decor view, so the dialog's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProCloseDialog_ViewBinding(final ProCloseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView, so a layout mismatch fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    view2131231095 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run, which keeps a quick double tap from calling onClick twice.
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
    ProCloseDialog target = this.target;
    // A second unbind throws here instead of reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;
    target.closeIv = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
