/*
 * Wires a MyBookActivity to its layout. The constructor finds each required view by id, casts it
 * and stores it in the activity's fields. It also routes clicks on nextIV and backIV to the
 * activity's onClick through debouncing listeners. unbind reverses all of this, clearing the
 * fields and detaching both listeners. It can succeed only once per binding, because it nulls
 * target before doing anything else.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBookActivity_ViewBinding implements Unbinder {
  private MyBookActivity target;

  /**
   * Holds the nextIV view so unbind can remove its click listener; it is the same object that is
   * stored in target.nextIV.
   */
  private View view2131231874;

  /**
   * Holds the backIV view, which has no field in the activity, so this reference is the only way
   * unbind can reach its listener.
   */
  private View view2131230866;

  @UiThread
  public MyBookActivity_ViewBinding(MyBookActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookActivity_ViewBinding(final MyBookActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // nextIV is fetched once as a plain View and then cast, because the same object serves both as
    // a typed field and as a click source.
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    view2131231874 = view;
    // The debouncing listener filters repeated clicks before they reach onClick, which receives
    // the clicked view and can tell nextIV from backIV by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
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
    MyBookActivity target = this.target;
    // Clearing target right after this check makes a second unbind fail fast with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.titlebar = null;
    target.mRecyclerView = null;
    target.nextIV = null;
    target.text = null;
    target.emptyRl = null;
    target.hotSRl = null;
    target.img_header = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_position = null;
    target.tv_type = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity,
    // which the cleared fields alone would not release.
    view2131231874.setOnClickListener(null);
    view2131231874 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
