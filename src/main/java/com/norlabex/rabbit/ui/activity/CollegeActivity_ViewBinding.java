/*
 * Binds CollegeActivity's four view fields to its layout and sends clicks on the backIV view to
 * the activity's onClick through a debounced listener. The activity has no field for backIV, so
 * only this binding holds that view, which unbind needs in order to remove the listener. unbind
 * nulls the four fields and the held view, and can succeed only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollegeActivity_ViewBinding implements Unbinder {
  private CollegeActivity target;

  private View view2131230866;

  @UiThread
  public CollegeActivity_ViewBinding(CollegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeActivity_ViewBinding(final CollegeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.goodsListRlv = Utils.findRequiredViewAsType(source, R.id.goodsListRlv, "field 'goodsListRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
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
    CollegeActivity target = this.target;
    // target is taken and cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.goodsListRlv = null;
    target.mallSRL = null;
    target.emptyRl = null;

    // Removing the listener breaks the link from the view back to the activity.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
