package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.ui.fragment.CommentFragment;

import java.util.List;

public class MyEvaluationMarkerPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The list field is static, so every instance of this adapter shares the same list; id is per instance.
	 */
	private static List<String> list;
	private int id;

	public void setData(List<String> list, int id) {
		this.list = list;
		this.id = id;
		notifyDataSetChanged();
	}
	public MyEvaluationMarkerPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Every page gets the same CommentFragment for id with type 3. The list only sets the
		// number of pages.
		return CommentFragment.newInstance(id,3);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

}
