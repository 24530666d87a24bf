package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerBean;

import java.util.List;

/**
 * A looping banner pager whose cards overlap: the next cards show behind the current one, smaller
 * and offset. The pager is started far from 0 by its caller, so it can be swiped both ways.
 */
public class BaseOverlayPageAdapter extends PagerAdapter {
    private final Context context;
    private List<BannerBean> mData;

    public BaseOverlayPageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the banners and lets the pager draw overlapCount cards at once, stacked.
     */
    public void setImgUrlsAndBindViewPager(ViewPager viewPager, List<BannerBean> data, int overlapCount) {
        mData = data;
        viewPager.setOffscreenPageLimit(overlapCount);
        viewPager.setPageTransformer(true, (page, position) -> {
            if (Float.isNaN(position)) {
                // a pager not measured yet has no width to place the cards by
                return;
            }
            if (position <= 0) {
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                float scale = 1 - 0.1f * position;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX(-page.getWidth() * position + 30 * position);
            }
        });
    }

    @Override
    public int getCount() {
        return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(mData.get(position % mData.size()).getImage_path())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
