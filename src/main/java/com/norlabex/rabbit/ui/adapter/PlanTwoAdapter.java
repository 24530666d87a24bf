/*
 * Pages through child categories, building one PlanProviderListFragment per entry. setData
 * supplies the list and refreshes the pager, and a null list gives zero pages.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.model.SonCateBean;
import com.norlabex.rabbit.ui.fragment.PlanProviderListFragment;

import java.util.List;

public class PlanTwoAdapter extends FragmentPagerAdapter {

    private List<SonCateBean.ChildBean> list;

    public void setData(List<SonCateBean.ChildBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public PlanTwoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // A cate_id of 0 builds the fragment from the entry's id with the "type" argument. Any
        // other value passes cate_id with an empty string instead.
        if(list.get(position).getCate_id()==0){
            return PlanProviderListFragment.newInstance(list.get(position).getId(),"type");
        }else {
            return PlanProviderListFragment.newInstance(list.get(position).getCate_id(),"");
        }

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
