/*
 * Binds the fragment's five view fields: the constructor looks each one up by id in source and
 * assigns it, and unbind sets them back to null.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ShopSeckillFragment_ViewBinding implements Unbinder {
  private ShopSeckillFragment target;

  @UiThread
  public ShopSeckillFragment_ViewBinding(ShopSeckillFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.mCountDownContent = Utils.findRequiredViewAsType(source, R.id.activity_countdown_tv, "field 'mCountDownContent'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSeckillFragment target = this.target;
    // A second unbind throws, because the first one clears target before releasing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mallSRL = null;
    target.emptyRl = null;
    target.mCountDownContent = null;
    target.mHeader = null;
  }
}
