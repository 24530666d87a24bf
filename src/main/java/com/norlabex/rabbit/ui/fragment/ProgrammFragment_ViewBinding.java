/*
 * Binds the views of ProgrammFragment and routes clicks on createProTv to its onClick. The
 * constructor looks up the four views by id and stores them in the fragment's fields. unbind
 * clears those fields and the click listener, and it can run only once.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProgrammFragment_ViewBinding implements Unbinder {
  private ProgrammFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's fields are cleared.
   */
  private View createProTvView;

  @UiThread
  public ProgrammFragment_ViewBinding(final ProgrammFragment target, View source) {
    this.target = target;

    target.contentRlv = Utils.findRequiredViewAsType(source, R.id.contentRlv, "field 'contentRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", LinearLayout.class);
    target.btn_create = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btn_create'", Button.class);
    View view = Utils.findRequiredView(source, R.id.createProTv, "method 'onClick'");
    createProTvView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // opens one creation screen.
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
    ProgrammFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;
    target.btn_create = null;

    createProTvView.setOnClickListener(null);
    createProTvView = null;
  }
}
