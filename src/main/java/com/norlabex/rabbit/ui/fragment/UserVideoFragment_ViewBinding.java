/*
 * Binds UserVideoFragment's cateRlv, videoSRL and emptyRl fields to views found by id in the
 * source view. unbind sets those fields and its own target back to null, so the fragment holds no
 * views afterward, and a second call throws IllegalStateException.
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

public class UserVideoFragment_ViewBinding implements Unbinder {
    private UserVideoFragment target;

    @UiThread
    public UserVideoFragment_ViewBinding(UserVideoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // field name appears in that error.
        target.cateRlv = Utils.findRequiredViewAsType(source, R.id.cateRlv, "field 'cateRlv'", RecyclerView.class);
        target.videoSRL = Utils.findRequiredViewAsType(source, R.id.videoSRL, "field 'videoSRL'", SmartRefreshLayout.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets the guard above detect a second unbind.
        this.target = null;

        target.cateRlv = null;
        target.videoSRL = null;
        target.emptyRl = null;
    }
}
