/*
 * Binds HotRequirementFragment's list and refresh layout from its root view by id and clears them
 * on unbind. Each lookup throws if the id is missing or the view has another type.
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

public class HotRequirementFragment_ViewBinding implements Unbinder {
	private HotRequirementFragment target;

	@UiThread
	public HotRequirementFragment_ViewBinding(HotRequirementFragment target, View source) {
		this.target = target;

		target.hotReqRlv = Utils.findRequiredViewAsType(source, R.id.hotReqRlv, "field 'hotReqRlv'", RecyclerView.class);
		target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HotRequirementFragment target = this.target;
		// unbind may run only once; a second call throws because the first call set target to
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.hotReqRlv = null;
		target.hotSRl = null;
	}
}
