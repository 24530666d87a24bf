/*
 * Generated ButterKnife binder for MediaShowActivity: it finds the pager and the counter label in
 * the source view, assigns them to the activity's fields, and routes debounced clicks on backIv to
 * onClick. unbind nulls those fields and detaches the listener.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class MediaShowActivity_ViewBinding implements Unbinder {
  private MediaShowActivity target;

  private View backIvView;

  @UiThread
  public MediaShowActivity_ViewBinding(MediaShowActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaShowActivity_ViewBinding(final MediaShowActivity target, View source) {
    this.target = target;

    View view;
    target.previewVp = Utils.findRequiredViewAsType(source, R.id.previewVp, "field 'previewVp'", ViewPager.class);
    target.pagerIndexTv = Utils.findRequiredViewAsType(source, R.id.pagerIndexTv, "field 'pagerIndexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    backIvView = view;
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
    MediaShowActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewVp = null;
    target.pagerIndexTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
