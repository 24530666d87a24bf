/*
 * Finds the back button, title text and category list in the activity's window and stores them
 * into SwitchVideoCateActivity's fields. It also makes back-button clicks call the activity's
 * onClick. unbind nulls those fields, removes the listener, and throws if called a second time.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class SwitchVideoCateActivity_ViewBinding implements Unbinder {
  private SwitchVideoCateActivity target;

  private View backIVView;

  @UiThread
  public SwitchVideoCateActivity_ViewBinding(SwitchVideoCateActivity target) {
    // Searching from the decor view covers the whole content view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchVideoCateActivity_ViewBinding(final SwitchVideoCateActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is looked up once, cast, and also
    // kept in backIVView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.backIV, "field 'mBackBtn'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTv'", TextView.class);
    target.mCityListRlv = Utils.findRequiredViewAsType(source, R.id.rlv_city_list, "field 'mCityListRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchVideoCateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mCityListRlv = null;

    // Dropping the listener breaks the link from the view back to the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
