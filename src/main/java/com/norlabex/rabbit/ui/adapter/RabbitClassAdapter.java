/*
 * Pages a ViewPager through MoreClassFragment instances, one per CityBean, each built from that
 * bean's id. FragmentStatePagerAdapter asks getItem for a page only when it needs one.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.ui.fragment.MoreClassFragment;

import java.util.List;

public class RabbitClassAdapter extends FragmentStatePagerAdapter {

    private List<CityBean> mData;

    public RabbitClassAdapter(FragmentManager fm) {
        super(fm);

    }

    public void setData(List<CityBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        // Needs setData with a non-null list first. Until then getCount reports zero, so the pager
        // asks for no page.
        return MoreClassFragment.newInstance(mData.get(position).getId());

    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // A NullPointerException thrown while restoring saved fragment state is caught and
            // dropped, so the restore does not crash the host.
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
        }
    }

}
