/*
 * Assigns VideoDetailActivity1's annotated fields from views found under a root view, and routes
 * back-button taps to its onClick; unbind undoes both. Every lookup is required, so a missing id
 * or a wrong view type throws with the field description in the message. The backIv view is also
 * kept in view7f080094 so that unbind can detach its listener. A second unbind throws
 * IllegalStateException.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoDetailActivity1_ViewBinding implements Unbinder {
  private VideoDetailActivity1 target;

  private View view7f080094;

  @UiThread
  public VideoDetailActivity1_ViewBinding(VideoDetailActivity1 target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity1_ViewBinding(final VideoDetailActivity1 target, View source) {
    this.target = target;

    View view;
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", ViewPager.class);
    target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpagerIndicator, "field 'viewpagerIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", LinearLayout.class);
    view7f080094 = view;
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, then forwards
    // the tap to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentRl = Utils.findRequiredViewAsType(source, R.id.parentRl, "field 'parentRl'", RelativeLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail instead of running again.
    this.target = null;

    target.contentVp = null;
    target.viewpagerIndicator = null;
    target.backIv = null;
    target.parentRl = null;
    target.statusBar = null;

    view7f080094.setOnClickListener(null);
    view7f080094 = null;
  }
}
