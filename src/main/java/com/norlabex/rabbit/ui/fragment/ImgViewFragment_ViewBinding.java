/*
 * Binds ImgViewFragment's img field to the PinchImageView with id img, and clears it again on
 * unbind.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.PinchImageView;

public class ImgViewFragment_ViewBinding implements Unbinder {
  private ImgViewFragment target;

  @UiThread
  public ImgViewFragment_ViewBinding(final ImgViewFragment target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not a PinchImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PinchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgViewFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
