/*
 * Binds HottalkFragment's refresh layout, empty view and both lists by id, and sends clicks on
 * applyProTv to its OnClick method. unbind clears those fields, removes the click listener and
 * then refuses a second call.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HottalkFragment_ViewBinding implements Unbinder {
	private HottalkFragment target;

	/**
	 * Holds the clicked view so that unbind can remove its listener afterwards.
	 */
	private View view2131230845;

	@UiThread
	public HottalkFragment_ViewBinding(final HottalkFragment target, View source) {
		this.target = target;

		View view;
		target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
		target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
		target.recycleTag = Utils.findRequiredViewAsType(source, R.id.recycleTag, "field 'recycleTag'", RecyclerView.class);
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.applyProTv, "method 'OnClick'");
		view2131230845 = view;
		// ButterKnife's debouncing listener ignores clicks that follow one another in quick
		// succession, so a double tap does not start the publish or login screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.OnClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		HottalkFragment target = this.target;
		// A second unbind throws because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mallSRL = null;
		target.emptyRl = null;
		target.recycleTag = null;
		target.rv = null;

		// The listener holds the final target captured in the constructor, so removing it drops
		// that reference to the fragment.
		view2131230845.setOnClickListener(null);
		view2131230845 = null;
	}
}
