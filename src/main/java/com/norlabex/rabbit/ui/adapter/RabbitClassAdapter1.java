/*
 * Pages MoreClassFragment1 instances, one per string in the list. The strings only set how many
 * pages there are.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.ui.fragment.MoreClassFragment1;

import java.util.List;

public class RabbitClassAdapter1 extends FragmentStatePagerAdapter {

    private List<String> mData;

    public RabbitClassAdapter1(FragmentManager fm) {
        super(fm);
    }


    public void setData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // The fragment receives only its index, so page n is the same whatever string sits at n.
        return MoreClassFragment1.newInstance(position);

    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Same guard as RabbitClassAdapter: a NullPointerException during restore is caught
            // and ignored.
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
        }
    }

}
