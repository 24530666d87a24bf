/*
 * Pager adapter that creates one VideoDetailFragment1 per MovieCate, passing the item, its page
 * index and a tag shared by every page. setData swaps in both the list and the tag and refreshes
 * the pager. A null list yields zero pages, so getItem is only reached after data is set.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.ui.fragment.VideoDetailFragment1;

import java.util.List;

public class VideoDetailFragmentAdapter1 extends FragmentStatePagerAdapter {

    private int tag;
    private List<MovieCate> mData;

    public VideoDetailFragmentAdapter1(FragmentManager fm) {
        super(fm);
    }



    public void setData(List<MovieCate> data,int tag) {
        mData = data;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // Logs each page index as the pager asks for a new fragment.
        Log.e("adada", "getItem: "+position);
        return VideoDetailFragment1.newInstance(mData.get(position),position,tag);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Any NullPointerException from restoring saved fragment state is caught and ignored.
            super.restoreState(state, loader);
        } catch (NullPointerException ignore) {}
    }
}
