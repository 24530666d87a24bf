/*
 * Fills HotEnterpriseFragment's provider list, refresh layout and empty-state view from the
 * inflated layout, and clears them in unbind. No click listeners are bound.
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

public class HotEnterpriseFragment_ViewBinding implements Unbinder {
    private HotEnterpriseFragment target;

    @UiThread
    public HotEnterpriseFragment_ViewBinding(HotEnterpriseFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, naming the
        // field in the message.
        target.providerRlv = Utils.findRequiredViewAsType(source, R.id.providerRlv, "field 'providerRlv'", RecyclerView.class);
        target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotEnterpriseFragment target = this.target;
        // A second unbind throws because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.providerRlv = null;
        target.mallSRL = null;
        target.emptyRl = null;
    }
}
