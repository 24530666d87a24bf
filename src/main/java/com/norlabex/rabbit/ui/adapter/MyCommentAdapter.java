/*
 * Gives a view pager one ProviderServiceFragment page per indicator type, in list order.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.ui.fragment.ProviderServiceFragment;

import java.util.List;

public class MyCommentAdapter extends FragmentPagerAdapter {


	/**
	 * This is null until setData runs, so setData must come before the pager asks for the page
	 * count.
	 */
	private List<IndicatorType> mData;

	public void setData(List<IndicatorType> list) {
		this.mData = list;
		notifyDataSetChanged();
	}

	public MyCommentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return ProviderServiceFragment.newInstance(mData.get(position));
	}

	@Override
	public int getCount() {
		return mData.size();
	}
}
