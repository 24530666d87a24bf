/*
 * Binds the fragment's list and refresh-layout fields from the inflated view, and nulls them again
 * on unbind.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingleVideoDetailFragment_ViewBinding implements Unbinder {
  private SingleVideoDetailFragment target;

  @UiThread
  public SingleVideoDetailFragment_ViewBinding(SingleVideoDetailFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or has another type; the quoted field name appears in that
    // error.
    target.videoListRlv = Utils.findRequiredViewAsType(source, R.id.videoListRlv, "field 'videoListRlv'", RecyclerView.class);
    target.videoSRL = Utils.findRequiredViewAsType(source, R.id.videoSRL, "field 'videoSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleVideoDetailFragment target = this.target;
    // A second unbind throws, since target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoListRlv = null;
    target.videoSRL = null;
  }
}
