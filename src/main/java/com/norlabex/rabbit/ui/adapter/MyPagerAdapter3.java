/*
 * Builds view pager pages from a list of integer ids. Page 1 uses MyPostisabitofahitFragment, and
 * every other page uses PostFragment, each given the id at its position. setData supplies both the
 * page count and the ids.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.ui.fragment.MyPostisabitofahitFragment;
import com.norlabex.rabbit.ui.fragment.PostFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter3 extends FragmentPagerAdapter {

    /**
     * These fields belong to each instance. list only sets the number of pages.
     */
    private List<String> list;
    /**
     * This must hold an entry for every page that list counts. If ids is shorter, getItem fails at
     * the first missing index.
     */
    private List<Integer> ids;

    public void setData(List<String> list,List<Integer> ids) {
        this.list = list;
        this.ids =ids;
        notifyDataSetChanged();
    }

    public MyPagerAdapter3(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 2 onward build the same fragment type, and only position 1 differs.
        if (position == 0) {
            return PostFragment.newInstance(ids.get(position));
        } else if (position == 1) {
            return MyPostisabitofahitFragment.newInstance(ids.get(position));
        } else {
            return PostFragment.newInstance(ids.get(position));
        }
    }

    @Override
    public int getCount() {
        // The count follows list, not ids. A null list gives zero pages.
        return list == null ? 0 : list.size();
    }

}
