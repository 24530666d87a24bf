/*
 * Pages a ViewPager through order items, one inflated page per item with its cover image loaded by
 * Glide, and shows the pingRl section only when is_comment is 1. Pages are created in
 * instantiateItem, added to the container and returned as their own key. isViewFromObject
 * therefore compares by identity, and destroyItem simply removes that view.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DingDanPingJiaInfo;

import java.util.List;

public class MyAdapter1 extends PagerAdapter{
    private Context mContext;
    private List<DingDanPingJiaInfo.DataBean> mData;
    public MyAdapter1(Context context, List<DingDanPingJiaInfo.DataBean> data) {
        mContext = context;
        mData = data;
    }



    @Override
    public int getCount() {
        // The data list must not be null; the page count follows its size.
        return mData.size();
    }

    /**
     * ViewPager要显示的View
     * 如果ViewPager要展示一个View，instantiateItem方法就要把这个View变成一个Object返回
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.item_imgage, null);
        // 加载布局
        ImageView imageView = view.findViewById(R.id.iv_icon);
        RelativeLayout pingRl = view.findViewById(R.id.pingRl);
        Log.e("haha", "instantiateItem: "+mData.get(position).getIs_comment() );
        // Both branches load the same cover; they differ only in whether pingRl is visible.
        if (mData.get(position).getIs_comment()==1){
            Glide.with(mContext).load(mData.get(position).getCover()).into(imageView);
            pingRl.setVisibility(View.VISIBLE);
        }else {
            Glide.with(mContext).load(mData.get(position).getCover()).into(imageView);
            pingRl.setVisibility(View.GONE);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The page has to be added to the container here, since the ViewPager does not attach the
        // returned object itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 判断instantiateItem(ViewGroup container, int position)
     * return的对象和 View是否有关联
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
