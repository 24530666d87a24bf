/*
 * Pages a ViewPager through a list of drawable resource IDs, one image per page. instantiateItem
 * inflates a page, adds it to the container and returns the view itself as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes the same view again.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlabex.rabbit.R;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private Context mContext;
    private List<Integer> mResouceList;

    public GuideAdapter(Context context, List<Integer> resouceList) {
        this.mContext = context;
        this.mResouceList = resouceList;
    }

    public void setData(List<Integer> resouceList) {
        this.mResouceList = resouceList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be built before the data arrives.
        return mResouceList == null ? 0 : mResouceList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_guide, null);
        // The cast needs the root of the item layout to be an ImageView, because the inflated view
        // is used directly as the image.
        ImageView imageView = (ImageView) view;
        imageView.setImageResource(mResouceList.get(position));
        container.addView(view);
        return view;
    }

}
