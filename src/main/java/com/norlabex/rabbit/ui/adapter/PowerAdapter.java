/*
 * Loads each image URL of the list into projectIv with Glide, showing default_image_middle until
 * the image arrives. A tap on an image calls LookPowr on the OnClicks registered through
 * setOnClick with that row's position. Taps before any listener is set are ignored.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * A company's certificate images in a row; a tap reports the position to OnClicks.
 */
public class PowerAdapter extends CommonAdapter<String> {
    /**
     * Null until setOnClick is called.
     */
    private OnClicks onClicks;

    public PowerAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_project_image1, datas);
    }

    public void setOnClick(OnClicks onClicks) {
        this.onClicks = onClicks;
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                .into(holder.getImageView(R.id.projectIv));
        // The listener is set again on every bind, so a recycled row reports its current position,
        // not that of the item it showed before.
        holder.setOnClickListener(R.id.projectIv, v -> {
            // Checked at tap time, so a listener set after binding still receives taps.
            if (onClicks != null) {
                onClicks.LookPowr(position);
            }
        });
    }

    public interface OnClicks {
        void LookPowr(int position);
    }
}
