/*
 * Binds VideoDetailFragment1's videoListRlv and videoSRL fields to views found by id in the source
 * view. unbind sets both fields and its own target back to null, and a second call throws
 * IllegalStateException.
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

public class VideoDetailFragment1_ViewBinding implements Unbinder {
    private VideoDetailFragment1 target;

    @UiThread
    public VideoDetailFragment1_ViewBinding(VideoDetailFragment1 target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not the stated type; the
        // quoted field name appears in that error.
        target.videoListRlv = Utils.findRequiredViewAsType(source, R.id.videoListRlv, "field 'videoListRlv'", RecyclerView.class);
        target.videoSRL = Utils.findRequiredViewAsType(source, R.id.videoSRL, "field 'videoSRL'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailFragment1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets the guard above detect a second unbind.
        this.target = null;

        target.videoListRlv = null;
        target.videoSRL = null;
    }
}
