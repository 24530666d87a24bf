/*
 * Binds JCVidaoViewFragment's image view and video player by id and sets both to null on unbind.
 * Each lookup throws if its id is missing or the view has another type.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.PinchImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCVidaoViewFragment_ViewBinding implements Unbinder {
	private JCVidaoViewFragment target;

	@UiThread
	public JCVidaoViewFragment_ViewBinding(JCVidaoViewFragment target, View source) {
		this.target = target;

		target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PinchImageView.class);
		target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		JCVidaoViewFragment target = this.target;
		// Calling unbind twice throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img = null;
		target.jcVideoPlayerStandard = null;
	}
}
