/*
 * Binding helper that fills the dialog's three annotated TextView fields from a root view and
 * later clears them. The constructor looks up each ID as a required TextView, so it fails if one
 * is absent or of another type.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ChooseMediaDialog_ViewBinding implements Unbinder {
  private ChooseMediaDialog target;

  @UiThread
  public ChooseMediaDialog_ViewBinding(ChooseMediaDialog target, View source) {
    this.target = target;

    target.takePhotoTv = Utils.findRequiredViewAsType(source, R.id.takePhotoTv, "field 'takePhotoTv'", TextView.class);
    target.takeVideoTv = Utils.findRequiredViewAsType(source, R.id.takeVideoTv, "field 'takeVideoTv'", TextView.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.closeTv, "field 'closeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMediaDialog target = this.target;
    // unbind can run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhotoTv = null;
    target.takeVideoTv = null;
    target.closeTv = null;
  }
}
