/*
 * Serves fragments to a ViewPager from a list given after construction. Until setFragments is
 * called, the pager sees zero pages. Each new list takes effect through notifyDataSetChanged.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one for each fragment given to setFragments.
 */
public class TaskAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public TaskAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Stores the list by reference and tells the pager to re-read the count.
     */
    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Reached only for positions below getCount, which is 0 while no list is set.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager requests no fragment before setFragments.
        return mFragments == null ? 0 : mFragments.size();
    }
}
