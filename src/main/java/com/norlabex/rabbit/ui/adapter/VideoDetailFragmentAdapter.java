/*
 * Pager adapter that builds one VideoDetailFragment per MovieCate, passing it the item, its index
 * and a tag value that is shared by all pages. setData replaces both the list and the tag, then
 * refreshes the pager. Until setData is called the count is zero, so getItem is never asked for a
 * page.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.ui.fragment.VideoDetailFragment;

import java.util.List;

public class VideoDetailFragmentAdapter extends FragmentStatePagerAdapter {

    private int tag;
    private List<MovieCate> mData;

    public VideoDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }



    public void setData(List<MovieCate> data,int tag) {
        mData = data;
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return VideoDetailFragment.newInstance(mData.get(position),position,tag);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Any NullPointerException raised while restoring saved fragment state is caught and
            // ignored.
            super.restoreState(state, loader);
        } catch (NullPointerException ignore) {}
    }
}
