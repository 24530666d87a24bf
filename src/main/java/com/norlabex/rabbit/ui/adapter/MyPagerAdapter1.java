/*
 * Provides a two-kind view pager. The first page is a HottalkFragment, and each later page is a
 * FindJobFragment. The page count follows the size of the list passed to setData.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.ui.fragment.FindJobFragment;
import com.norlabex.rabbit.ui.fragment.HottalkFragment;

import java.util.List;

public class MyPagerAdapter1 extends FragmentPagerAdapter {

	/**
	 * This field is static, so setData on any instance changes the page count of every instance.
	 * The list contents are never read, only its size.
	 */
	private static List<String> list;

	public void setData(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	public MyPagerAdapter1(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Only position 0 differs. Every later position builds a new FindJobFragment.
		if (position == 0) {


			return HottalkFragment.newInstance(0);

		} else {

			return FindJobFragment.newInstance();

		}
	}

	@Override
	public int getCount() {
		// Until setData runs, there are zero pages.
		return list == null ? 0 : list.size();
	}

}
