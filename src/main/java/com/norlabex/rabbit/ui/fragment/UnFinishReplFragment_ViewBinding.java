/*
 * Binds UnFinishReplFragment's recycle, emptyRl and hotSRl fields to views found by id in the
 * source view when it is constructed. unbind sets those fields and its own target back to null,
 * and a second call throws IllegalStateException.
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

public class UnFinishReplFragment_ViewBinding implements Unbinder {
    private UnFinishReplFragment target;

    @UiThread
    public UnFinishReplFragment_ViewBinding(UnFinishReplFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted field name appears in that error.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
        target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnFinishReplFragment target = this.target;
        // Makes unbind usable once: the cleared target is the marker that it already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.emptyRl = null;
        target.hotSRl = null;
    }
}
