/*
 * Wires LimitFreeActivity to the views under a root view and later undoes that wiring. The
 * constructor stores three required views in the activity's fields. It also attaches debouncing
 * click listeners to backIV and empty_backIV, and both listeners forward to onClickView. unbind
 * clears the fields and removes both listeners, and it can succeed only once per instance.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LimitFreeActivity_ViewBinding implements Unbinder {
  private LimitFreeActivity target;

  /**
   * Kept so that unbind can remove the backIV listener; the empty_backIV view is held the same way
   * in the next field.
   */
  private View view2131230866;

  private View view2131231264;

  @UiThread
  public LimitFreeActivity_ViewBinding(LimitFreeActivity target) {
    // Uses the window's decor view as the root, so the views can be found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitFreeActivity_ViewBinding(final LimitFreeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.limit_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    // Looked up without a cast, because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClickView'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_backIV, "method 'onClickView'");
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitFreeActivity target = this.target;
    // target is cleared before anything else, so a second call throws instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyRl = null;

    // Removing the listeners stops later taps from reaching an activity whose fields are now null.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
  }
}
