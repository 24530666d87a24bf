/*
 * Binds LookLogFragment to its inflated layout. The constructor finds each view by id, stores it
 * in the fragment's fields, and attaches click listeners to six views that all forward to the
 * fragment's single onClick(View). Those six views are also kept here so that unbind() can detach
 * their listeners. unbind() clears the fragment's fields and listeners and can run only once per
 * binding.
 */
package com.norlabex.rabbit.ui.fragment;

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

public class LookLogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(). A null value here marks the bindings as already cleared.
   */
  private LookLogFragment target;

  /**
   * Each clickable view is kept so unbind() can remove its listener. lineFinishRl and lineTypeRl
   * have no field on the fragment, so these two references are the only way back to them.
   */
  private View imgTop1View;
  private View imgBotpull1View;
  private View imgTop2View;
  private View imgBotpull2View;
  private View lineFinishRlView;
  private View lineTypeRlView;

  @UiThread
  public LookLogFragment_ViewBinding(final LookLogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted description ends up in that exception's message.
    target.time_status = Utils.findRequiredViewAsType(source, R.id.time_status, "field 'time_status'", TextView.class);
    target.finish_status = Utils.findRequiredViewAsType(source, R.id.finish_status, "field 'finish_status'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.recycle_visit = Utils.findRequiredViewAsType(source, R.id.recycle_visit, "field 'recycle_visit'", RecyclerView.class);
    // One local is reused for every clickable view: it is found once, cast into the fragment
    // field, remembered for unbind(), and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_top1, "field 'img_top1' and method 'onClick'");
    target.img_top1 = Utils.castView(view, R.id.img_top1, "field 'img_top1'", ImageView.class);
    imgTop1View = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // reaches onClick once. Every listener calls the same onClick, which has to tell the sources
    // apart by the view p0 it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_botpull1, "field 'img_botpull1' and method 'onClick'");
    target.img_botpull1 = Utils.castView(view, R.id.img_botpull1, "field 'img_botpull1'", ImageView.class);
    imgBotpull1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top2, "field 'img_top2' and method 'onClick'");
    target.img_top2 = Utils.castView(view, R.id.img_top2, "field 'img_top2'", ImageView.class);
    imgTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_botpull2, "field 'img_botpull2' and method 'onClick'");
    target.img_botpull2 = Utils.castView(view, R.id.img_botpull2, "field 'img_botpull2'", ImageView.class);
    imgBotpull2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    // Only a click handler is bound for lineFinishRl; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.lineFinishRl, "method 'onClick'");
    lineFinishRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lineTypeRl, "method 'onClick'");
    lineTypeRlView = view;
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
    LookLogFragment target = this.target;
    // A second unbind() lands here and throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_status = null;
    target.finish_status = null;
    target.mRecyclerView = null;
    target.recycle_visit = null;
    target.img_top1 = null;
    target.img_botpull1 = null;
    target.img_top2 = null;
    target.img_botpull2 = null;
    target.line = null;
    target.refreshLayout = null;
    target.emptyRl = null;

    // Clearing each listener drops the anonymous listener, and with it the listener's captured
    // reference to the fragment.
    imgTop1View.setOnClickListener(null);
    imgTop1View = null;
    imgBotpull1View.setOnClickListener(null);
    imgBotpull1View = null;
    imgTop2View.setOnClickListener(null);
    imgTop2View = null;
    imgBotpull2View.setOnClickListener(null);
    imgBotpull2View = null;
    lineFinishRlView.setOnClickListener(null);
    lineFinishRlView = null;
    lineTypeRlView.setOnClickListener(null);
    lineTypeRlView = null;
  }
}
