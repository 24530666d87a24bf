/*
 * Pager adapter that creates one GoodsOrderFragment per order type, passing that type's value to
 * newInstance. The page count follows the list and is zero when the list is null. restoreState
 * catches a NullPointerException thrown while the superclass restores saved state, so a failed
 * restore leaves the pager without restored pages instead of ending the process.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.GoodsOrderType;
import com.norlabex.rabbit.ui.fragment.GoodsOrderFragment;

import java.util.List;

public class GoodsOrderFragmentAdapter extends FragmentStatePagerAdapter
{
    private final List<GoodsOrderType> orderTypeList;

    public GoodsOrderFragmentAdapter(FragmentManager fm, List<GoodsOrderType> orderTypeList)
    {
        super(fm);
        this.orderTypeList = orderTypeList;
    }

    @Override
    public Fragment getItem(int position)
    {
        // A new fragment is built for each page the superclass asks for. Restored fragments are
        // reused by FragmentStatePagerAdapter itself.
        return GoodsOrderFragment.newInstance(orderTypeList.get(position).getValue());
    }

    @Override
    public int getCount()
    {
        return null == orderTypeList ? 0 : orderTypeList.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {

        }
    }
}
