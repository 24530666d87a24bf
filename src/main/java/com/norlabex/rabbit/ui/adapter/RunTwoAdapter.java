/*
 * Supplies one RunProviderListFragment per SonCateBean.ChildBean to a ViewPager, using the
 * state-saving pager. Returning POSITION_NONE from getItemPosition makes every
 * notifyDataSetChanged, such as the one in setData, drop and rebuild all pages. A
 * NullPointerException while restoring saved page state is caught and dropped.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.SonCateBean;
import com.norlabex.rabbit.ui.fragment.RunProviderListFragment;

import java.util.List;

public class RunTwoAdapter extends FragmentStatePagerAdapter {

    private List<SonCateBean.ChildBean> list;

    public void setData(List<SonCateBean.ChildBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public RunTwoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A cate_id of 0 passes the bean's own id with the flag "type"; otherwise cate_id is
        // passed with an empty flag. For example, id 7 with cate_id 0 gives (7, "type"), while id
        // 7 with cate_id 3 gives (3, "").
        if (list.get(position).getCate_id()==0){
          return RunProviderListFragment.newInstance(list.get(position).getId(), "type");

        }else {
            return RunProviderListFragment.newInstance(list.get(position).getCate_id(), "");
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this, pages built from an old list would stay after setData replaced it.
        return POSITION_NONE;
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
