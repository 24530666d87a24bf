/*
 * Fills three view fields of GoodsOrderFragment (its refresh layout, its list and its empty-state
 * view) from the inflated layout, and clears them again in unbind. No click listeners are bound.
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

public class GoodsOrderFragment_ViewBinding implements Unbinder {
    private GoodsOrderFragment target;

    @UiThread
    public GoodsOrderFragment_ViewBinding(GoodsOrderFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, naming the
        // field in the message.
        target.goodsOrderSRL = Utils.findRequiredViewAsType(source, R.id.goodsOrderSRL, "field 'goodsOrderSRL'", SmartRefreshLayout.class);
        target.goodsOrderRV = Utils.findRequiredViewAsType(source, R.id.goodsOrderRV, "field 'goodsOrderRV'", RecyclerView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsOrderFragment target = this.target;
        // unbind succeeds only once, and a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsOrderSRL = null;
        target.goodsOrderRV = null;
        target.emptyRl = null;
    }
}
