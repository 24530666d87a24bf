/*
 * Binds MyAccountActivity's three text views and gives four clickable views debounced listeners.
 * All four listeners call target.onClick, which picks an action by view id. unbind nulls the
 * fields and removes every listener, and a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * Each view that has a listener is kept, so that unbind can detach it.
   */
  private View rlYueView;

  private View rlJifenView;

  private View rlTicketView;

  private View backIVView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // The root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mYueTv = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'mYueTv'", TextView.class);
    target.mJifenTv = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'mJifenTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTv'", TextView.class);
    // These ids are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rl_yue, "method 'onClick'");
    rlYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jifen, "method 'onClick'");
    rlJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ticket, "method 'onClick'");
    rlTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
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
    MyAccountActivity target = this.target;
    // A binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYueTv = null;
    target.mJifenTv = null;
    target.mTitleTv = null;

    // Listeners are removed before the references are dropped.
    rlYueView.setOnClickListener(null);
    rlYueView = null;
    rlJifenView.setOnClickListener(null);
    rlJifenView = null;
    rlTicketView.setOnClickListener(null);
    rlTicketView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
