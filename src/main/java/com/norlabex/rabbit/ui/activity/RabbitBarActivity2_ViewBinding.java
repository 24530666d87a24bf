/*
 * Finds RabbitBarActivity2's views by id under a root view, assigns them to its fields, and routes
 * clicks on iv_dismiss, relaRl and iv_play to its onClick. The one-argument constructor searches
 * the window's decor view, so the layout must already be set. unbind nulls each bound field,
 * detaches all three click listeners, and can succeed only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.CircleProgressView;

public class RabbitBarActivity2_ViewBinding implements Unbinder {
  private RabbitBarActivity2 target;

  /**
   * The clickable views are also kept here, because unbind nulls the activity's fields before it
   * detaches their listeners.
   */
  private View dismissView;

  private View relaRlView;

  private View playView;

  @UiThread
  public RabbitBarActivity2_ViewBinding(RabbitBarActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RabbitBarActivity2_ViewBinding(final RabbitBarActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under the root or the view has another
    // type, so the layout must contain every id used below.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'iv_dismiss' and method 'onClick'");
    target.iv_dismiss = Utils.castView(view, R.id.iv_dismiss, "field 'iv_dismiss'", ImageView.class);
    dismissView = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // run the reset that the current click posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teacher_img = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacher_img'", ImageView.class);
    target.second_title = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'second_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relaRl, "field 'relaRl' and method 'onClick'");
    target.relaRl = Utils.castView(view, R.id.relaRl, "field 'relaRl'", RelativeLayout.class);
    relaRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rabb_ll_view = Utils.findRequiredViewAsType(source, R.id.rabb_ll_view, "field 'rabb_ll_view'", LinearLayout.class);
    target.mDurationTimeTv = Utils.findRequiredViewAsType(source, R.id.DurationTimeTv, "field 'mDurationTimeTv'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.cpv_progress, "field 'mProgressView'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    playView = view;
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
    RabbitBarActivity2 target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.iv_dismiss = null;
    target.teacher_img = null;
    target.second_title = null;
    target.relaRl = null;
    target.rabb_ll_view = null;
    target.mDurationTimeTv = null;
    target.mProgressView = null;
    target.mIvPlay = null;

    // Listeners are removed through the fields kept here, since the activity's own fields were
    // just nulled.
    dismissView.setOnClickListener(null);
    dismissView = null;
    relaRlView.setOnClickListener(null);
    relaRlView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
