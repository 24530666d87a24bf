package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;

import java.util.List;

/**
 * Pager adapter that shows each LiveArticle's cover image. Every page inflates item_imgage, loads
 * the cover URL into its iv_icon view with Glide and adds the view to the container. The inflated
 * view itself serves as the page key and is removed again in destroyItem.
 */
public class VpAdapter extends PagerAdapter {
    private Context mContext;
    private List<LiveArticle> mData;

    public VpAdapter(Context context, List<LiveArticle> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with no parent and is attached by the addView call below.
        View view = View.inflate(container.getContext(), R.layout.item_imgage, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        Glide.with(mContext).load(mData.get(position).getCover()).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
