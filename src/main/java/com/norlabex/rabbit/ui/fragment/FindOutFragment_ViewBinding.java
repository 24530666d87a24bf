/*
 * Binds the views of a FindOutFragment layout into the fragment's fields, sends clicks to the
 * fragment's onClick method, and undoes both in unbind. The constructor looks up each view by id
 * under source, casts it to the field's type and stores it on target. Four views (moreTv, rl_item,
 * rl_item1 and cardview2) also get a click listener that passes the clicked view to
 * target.onClick. Those four views are kept in this object's own fields so that unbind can detach
 * their listeners later. unbind must come after the constructor, and it may run only once.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindOutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private FindOutFragment target;

  /**
   * Kept only so unbind can clear the listener on this view. The same holds for the three view
   * fields below.
   */
  private View moreTvView;

  private View rlItemView;

  private View rlItem1View;

  private View cardview2View;

  @UiThread
  public FindOutFragment_ViewBinding(final FindOutFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with this id or the view has another type. The
    // quoted text names the field in that error.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_service, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_bg_img = Utils.findRequiredViewAsType(source, R.id.iv_bg_img, "field 'iv_bg_img'", ImageView.class);
    target.iv_bg_img1 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img1, "field 'iv_bg_img1'", ImageView.class);
    target.iv_bg_img2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img2, "field 'iv_bg_img2'", ImageView.class);
    // The view is found once as a plain View, then cast for the field and kept in moreTvView, so
    // one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.moreTv, "field 'moreTv' and method 'onClick'");
    target.moreTv = Utils.castView(view, R.id.moreTv, "field 'moreTv'", TextView.class);
    moreTvView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession and passes the rest
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.onClick, so any difference in behaviour
        // has to come from the view passed in.
        target.onClick(p0);
      }
    });
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item, "field 'rl_item' and method 'onClick'");
    target.rl_item = Utils.castView(view, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    rlItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item1, "field 'rl_item1' and method 'onClick'");
    target.rl_item1 = Utils.castView(view, R.id.rl_item1, "field 'rl_item1'", RelativeLayout.class);
    rlItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cardview2 has no field on the fragment. Only its click is bound, so this object reaches the
    // view only through cardview2View.
    view = Utils.findRequiredView(source, R.id.cardview2, "method 'onClick'");
    cardview2View = view;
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
    FindOutFragment target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree.
    target.recycle = null;
    target.refreshLayout = null;
    target.emptyRl = null;
    target.mRecyclerView = null;
    target.iv_bg_img = null;
    target.iv_bg_img1 = null;
    target.iv_bg_img2 = null;
    target.moreTv = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.rl_item = null;
    target.rl_item1 = null;

    // Each listener captures target, so removing it stops the view from reaching the fragment. The
    // field is then nulled to drop the view itself.
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    rlItemView.setOnClickListener(null);
    rlItemView = null;
    rlItem1View.setOnClickListener(null);
    rlItem1View = null;
    cardview2View.setOnClickListener(null);
    cardview2View = null;
  }
}
