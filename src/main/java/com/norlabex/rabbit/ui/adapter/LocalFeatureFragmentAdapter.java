/*
 * Supplies one LocalFeatureFragment page per LocalFeatureType for a ViewPager, with the page count
 * taken from the list given to setData. As a FragmentStatePagerAdapter it destroys pages away from
 * the current one and keeps only their saved state.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.LocalFeatureType;
import com.norlabex.rabbit.ui.fragment.LocalFeatureFragment;

import java.util.List;

public class LocalFeatureFragmentAdapter extends FragmentStatePagerAdapter {

    private List<LocalFeatureType> mData;

    public LocalFeatureFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list; null gives zero pages.
     */
    public void setData(List<LocalFeatureType> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for a page.
        return LocalFeatureFragment.newInstance(mData.get(position));
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A NullPointerException during restore is swallowed, so the pager starts without the
        // saved page state.
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
            // ignore failures while restoring saved state
        }
    }
}
