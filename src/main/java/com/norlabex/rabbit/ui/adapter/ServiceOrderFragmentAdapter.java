/*
 * Pages one ProviderOrderFragment per ServiceType, each built from that type's value, while
 * FragmentStatePagerAdapter saves and restores the page state. A null type list gives zero pages.
 * A NullPointerException thrown during state restore is caught and ignored rather than propagated.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.ServiceType;
import com.norlabex.rabbit.ui.fragment.ProviderOrderFragment;

import java.util.List;

public class ServiceOrderFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<ServiceType> orderTypeList;

    public ServiceOrderFragmentAdapter(FragmentManager fm, List<ServiceType> orderTypeList) {
        super(fm);
        this.orderTypeList = orderTypeList;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions below getCount(), so the list is non-null whenever this runs.
        return ProviderOrderFragment.newInstance(orderTypeList.get(position).getValue());
    }

    @Override
    public int getCount() {
        return orderTypeList == null ? 0 : orderTypeList.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
            //恢复状态失败时忽略
        }
    }
}
