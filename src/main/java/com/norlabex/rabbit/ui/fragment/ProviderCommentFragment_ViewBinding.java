/*
 * Finds three views in the given view hierarchy and assigns them to fields of a
 * ProviderCommentFragment, then sets those fields back to null on unbind. The constructor fills
 * the fields and unbind clears them, and unbind works only once: a second call finds the target
 * already null and throws IllegalStateException.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProviderCommentFragment_ViewBinding implements Unbinder {
  private ProviderCommentFragment target;

  @UiThread
  public ProviderCommentFragment_ViewBinding(ProviderCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mallSRL = null;
    target.emptyRl = null;
  }
}
