/*
 * Finds the back image, the photo counter and the notes TextViews under a root view and assigns
 * them to ViewPagerImageActivity's fields; unbind nulls them. No click listener is attached here,
 * because the activity sets its own on appraise_back. A missing id or a wrong view type throws. A
 * second unbind throws IllegalStateException.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ViewPagerImageActivity_ViewBinding implements Unbinder {
  private ViewPagerImageActivity target;

  @UiThread
  public ViewPagerImageActivity_ViewBinding(ViewPagerImageActivity target) {
    // The root is the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerImageActivity_ViewBinding(ViewPagerImageActivity target, View source) {
    this.target = target;

    target.appraise_back = Utils.findRequiredViewAsType(source, R.id.appraise_back, "field 'appraise_back'", ImageView.class);
    target.photosNum = Utils.findRequiredViewAsType(source, R.id.photos_num, "field 'photosNum'", TextView.class);
    target.photosNotes = Utils.findRequiredViewAsType(source, R.id.photos_notes, "field 'photosNotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appraise_back = null;
    target.photosNum = null;
    target.photosNotes = null;
  }
}
