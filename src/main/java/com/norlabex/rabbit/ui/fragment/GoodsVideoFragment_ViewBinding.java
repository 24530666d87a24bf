/*
 * Fills GoodsVideoFragment's video view, cover image and play button from the inflated layout, and
 * clears them in unbind. unbind throws if it is called a second time.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class GoodsVideoFragment_ViewBinding implements Unbinder {
    private GoodsVideoFragment target;

    @UiThread
    public GoodsVideoFragment_ViewBinding(GoodsVideoFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message.
        target.videView = Utils.findRequiredViewAsType(source, R.id.videView, "field 'videView'", VideoView.class);
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.coverIv, "field 'coverIv'", ImageView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsVideoFragment target = this.target;
        // The first unbind nulls target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videView = null;
        target.coverIv = null;
        target.imgPlay = null;
    }
}
