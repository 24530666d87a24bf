/*
 * Wires SettingsActivity to its layout. The constructor finds each view by id, fills the
 * activity's fields and routes clicks on backIV, rl_logout, rl_clear_cache and abourUs to the
 * activity's onClick through debounced listeners. unbind nulls those fields, removes every
 * listener and clears its own references, and it may be called only once. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a second call.
   */
  private SettingsActivity target;

  private View backIvClickView;
  private View logoutClickView;
  private View clearCacheClickView;
  /**
   * rl_clear_cache and abourUs are bound for clicks only, with no activity field, so these
   * references are what let unbind detach their listeners.
   */
  private View aboutUsClickView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast to the field's type
    // and then given its listener. A missing id or a wrong type fails here with the quoted field
    // name in the message.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.backIV, "field 'mBackBtn'", ImageView.class);
    backIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTv'", TextView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'mSearchLayout'", LinearLayout.class);
    target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSizeTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onClick'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // logoutDivider is stored as a plain View, so no cast is needed.
    target.logoutDivider = Utils.findRequiredView(source, R.id.logoutDivider, "field 'logoutDivider'");
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    clearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abourUs, "method 'onClick'");
    aboutUsClickView = view;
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
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mSearchLayout = null;
    target.mCacheSizeTv = null;
    target.mVersionTv = null;
    target.rl_logout = null;
    target.logoutDivider = null;

    // Removing the listeners drops the objects that capture the activity, so the views no longer
    // keep it reachable.
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
  }
}
