/*
 * Binds LocalFeatureFragment's two RecyclerView fields from the inflated view in the constructor,
 * and sets both back to null in unbind. A second call to unbind throws IllegalStateException.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class LocalFeatureFragment_ViewBinding implements Unbinder {
    private LocalFeatureFragment target;

    @UiThread
    public LocalFeatureFragment_ViewBinding(LocalFeatureFragment target, View source) {
        this.target = target;

        // Butter Knife fails with an exception here if the layout lacks the id or the view is not
        // a RecyclerView.
        target.fatureCateRlv = Utils.findRequiredViewAsType(source, R.id.fatureCateRlv, "field 'fatureCateRlv'", RecyclerView.class);
        target.foodListRlv = Utils.findRequiredViewAsType(source, R.id.foodListRlv, "field 'foodListRlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalFeatureFragment target = this.target;
        // Clearing target first makes a repeated unbind detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fatureCateRlv = null;
        target.foodListRlv = null;
    }
}
