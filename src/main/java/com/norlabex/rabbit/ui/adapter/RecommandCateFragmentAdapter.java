/*
 * Supplies one RecommandCateFragment per MovieCate to a ViewPager, using the state-saving pager so
 * pages off screen can be destroyed and rebuilt. getCount is 0 until setData gives a list. A
 * NullPointerException thrown while restoring saved page state is caught and dropped, so the pager
 * carries on without that state.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.ui.fragment.RecommandCateFragment;

import java.util.List;

public class RecommandCateFragmentAdapter extends FragmentStatePagerAdapter {

    private List<MovieCate> mData;

    public RecommandCateFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list by reference and asks the pager to redraw; later changes to that
     * list need another notify to show.
     */
    public void setData(List<MovieCate> data){
        mData = data;

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return RecommandCateFragment.newInstance(mData.get(position));
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
            //catch 空指针异常
        }
    }

}
