// Replacement of the jianke UI library's AdsLooper banner for running here: pages its AdsEntity images, turns every few seconds, reports taps.
package com.jianke.ui.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Images are loaded by the AdsLooperPicLoadListener the caller sets (the view itself loads
 * nothing). With more than one entity the pages turn by themselves while the view is attached.
 */
public class AdsLooper extends FrameLayout {

    private static final long LOOP_INTERVAL = 3000;

    private final ViewPager mPager;
    private final List<AdsEntity> mEntities = new ArrayList<>();
    private AdsLooperPicLoadListener mPicLoadListener;
    private OnGalleryClickListener mGalleryClickListener;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (mEntities.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mEntities.size(), true);
                postDelayed(this, LOOP_INTERVAL);
            }
        }
    };

    public AdsLooper(Context context) {
        this(context, null);
    }

    public AdsLooper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new AdsAdapter());
    }

    public void setAdsLooperPicLoadListener(AdsLooperPicLoadListener listener) {
        mPicLoadListener = listener;
    }

    public void setOnGalleryClickListener(OnGalleryClickListener listener) {
        mGalleryClickListener = listener;
    }

    /**
     * Shows the given entities from the first one on (null shows none).
     */
    public void setDatas(List<AdsEntity> entities) {
        mEntities.clear();
        if (entities != null) {
            mEntities.addAll(entities);
        }
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        restartLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoopTask);
        super.onDetachedFromWindow();
    }

    private void restartLoop() {
        removeCallbacks(mLoopTask);
        if (mEntities.size() > 1) {
            postDelayed(mLoopTask, LOOP_INTERVAL);
        }
    }

    private class AdsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mEntities.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AdsEntity entity = mEntities.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (mGalleryClickListener != null) {
                    mGalleryClickListener.onGalleryClick(entity);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mPicLoadListener != null) {
                mPicLoadListener.loadPic(entity.getUri(), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * One banner page: the image address and whatever object the caller ties to it.
     */
    public static class AdsEntity {

        private String uri;
        private Object object;

        public AdsEntity() {
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    public interface AdsLooperPicLoadListener {
        void loadPic(String uri, ImageView imageView);
    }

    public interface OnGalleryClickListener {
        void onGalleryClick(AdsEntity entity);
    }
}
