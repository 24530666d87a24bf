package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.norlabex.rabbit.ui.fragment.CommentFragment;
import com.norlabex.rabbit.ui.fragment.SnapFragment;

import java.util.List;

public class MyPagerAdapter2 extends FragmentPagerAdapter {

	/**
	 * The list field is static, so all instances of this adapter share the same list; id is per instance.
	 */
	private static List<String> list;
	private int id;

	public void setData(List<String> list, int id) {
		this.list = list;
		this.id = id;
		notifyDataSetChanged();
	}

	public MyPagerAdapter2(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Page 0 shows comments for id with type 0. Every other page is a SnapFragment for the
		// same id.
		if (position == 0) {
			Log.e("czxczcxz", "getItem: " + id);
			return CommentFragment.newInstance(id, 0);
		} else {
			return SnapFragment.newInstance(id);
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

}
