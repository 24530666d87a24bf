/*
 * Supplies a state-saving view pager with one DiscountOrderFragment per IndicatorType, passing
 * every page the same coupon list, id, pay price, preselected coupon and coupon_type from the last
 * setData call.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.CouponInfo;
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.ui.fragment.DiscountOrderFragment;

import java.util.List;

public class DiscountOrderAdapter extends FragmentStatePagerAdapter {

    private List<IndicatorType> mData;
    private CouponInfo mCouponList;
    private Boolean mIsFirst;
    private String id;

    private String pay_price;
    private CouponInfo.DataBean.ListBean list;
    private int coupon_type;

    /**
     * Must run before the pager calls getCount, because mData starts null; pages that getItem
     * rebuilds later use whatever values the latest call stored.
     */
    public void setData(List<IndicatorType> data, CouponInfo couponList, String id, String pay_price, CouponInfo.DataBean.ListBean list,int coupon_type){
        this.mData = data;
        this.mCouponList = couponList;
        this.id = id;
        this.pay_price = pay_price;
        this.list = list;
        this.coupon_type = coupon_type;
        notifyDataSetChanged();
    }

    public DiscountOrderAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return DiscountOrderFragment.newInstance(mData.get(position),mCouponList,id,pay_price,list,coupon_type);
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
