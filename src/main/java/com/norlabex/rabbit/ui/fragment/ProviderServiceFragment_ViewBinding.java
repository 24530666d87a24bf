/*
 * Binds the fragment's three views by id when constructed and clears them again on unbind. unbind
 * works only once: a second call finds target already null and throws.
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

public class ProviderServiceFragment_ViewBinding implements Unbinder {
  private ProviderServiceFragment target;

  @UiThread
  public ProviderServiceFragment_ViewBinding(ProviderServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view has another type, so the layout
    // must hold all three with these types.
    target.serviceRlv = Utils.findRequiredViewAsType(source, R.id.serviceRlv, "field 'serviceRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProviderServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind reach the check above.
    this.target = null;

    target.serviceRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;
  }
}
