/*
 * Wires an UpdateDialog's annotated fields to views in its layout and routes clicks on three of
 * them to its onClick. The constructor looks up each view by id under source. It keeps the three
 * clickable views so that unbind can later detach their listeners. unbind nulls every bound field
 * and listener, and a second call throws. Call the constructor once per dialog instance, after the
 * layout is in place.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View cancelBTView;
  private View closeIvView;
  private View okBT1View;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Searches the whole view tree of the dialog's window, so the layout must already be set on
    // the window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent from source or the view is not of the given
    // class, so layout and fields must match.
    target.descrptionTV = Utils.findRequiredViewAsType(source, R.id.descrptionTV, "field 'descrptionTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBT, "field 'cancelBT' and method 'onClick'");
    target.cancelBT = Utils.castView(view, R.id.cancelBT, "field 'cancelBT'", Button.class);
    cancelBTView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on okBT1 calls ok once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.closeIv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.closeIv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okBT1, "field 'okBT1' and method 'onClick'");
    target.okBT1 = Utils.castView(view, R.id.okBT1, "field 'okBT1'", ImageView.class);
    okBT1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edition = Utils.findRequiredViewAsType(source, R.id.edition, "field 'edition'", TextView.class);
    target.banbenhao = Utils.findRequiredViewAsType(source, R.id.banbenhao, "field 'banbenhao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // Clearing twice is treated as an error, which catches double unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descrptionTV = null;
    target.cancelBT = null;
    target.lv = null;
    target.closeIv = null;
    target.okBT1 = null;
    target.edition = null;
    target.banbenhao = null;

    // Removing the listeners drops their reference to target, so the views no longer keep the
    // dialog reachable after unbinding.
    cancelBTView.setOnClickListener(null);
    cancelBTView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    okBT1View.setOnClickListener(null);
    okBT1View = null;
  }
}
