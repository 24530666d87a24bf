/*
 * Holds back loading until the view exists and the fragment is visible to the user. lazyLoad runs
 * from onViewCreated or setUserVisibleHint, whichever finds both true. isInit is never reset, so
 * lazyLoad runs again each time the fragment becomes visible again.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LazyBaseFragment extends BaseFragment {

	private boolean isInit;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isCanLoadData();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		isInit = true;
		super.onViewCreated(view, savedInstanceState);
		isCanLoadData();
	}

	private void isCanLoadData() {
		// A visibility hint that arrives before the view exists is ignored here; onViewCreated
		// checks it again afterwards.
		if (!isInit) {
			return;
		}
		if (getUserVisibleHint()) {
			lazyLoad();
		}
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void initViews(View view, @Nullable Bundle savedInstanceState) {

	}

	abstract void lazyLoad();


}
