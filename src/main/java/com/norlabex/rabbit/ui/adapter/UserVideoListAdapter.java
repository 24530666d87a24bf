/*
 * Binds user videos into CommonAdapter cells showing a cover image and a view count. It sizes each
 * cell so that three fit across the screen at a fixed height-to-width ratio.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserVideo;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @desc 个人视频列表适配器
 */
public class UserVideoListAdapter extends CommonAdapter<UserVideo> {

    /**
     * Screen width in pixels, read once in the constructor and used to size every cell.
     */
    private final int screenWidth;
    /**
     * Cell height as a multiple of cell width.
     */
    private static final float SCALE = 1.902F;

    public UserVideoListAdapter(Context context, int layoutId, List<UserVideo> videoList) {
        super(context, layoutId, videoList);
        screenWidth = DensityUtil.getScreenPixel(context)[0];
    }

    @Override
    protected void convert(ViewHolder holder, UserVideo video, int position) {
        Glide.with(mContext).load(video.getUrl()).apply(new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_gray3)).into(holder.getImageView(R.id.videoIv));
        // Joined with an empty string so the count is passed as text.
        holder.setText(R.id.pvTv, video.getPv() + "");
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The parent bind runs first, and the heights below are then set on the item and on
        // imageRl.
        super.onBindViewHolder(holder, position, payloads);
        int padding = DensityUtil.dip2px(mContext, 36);
        // The padding is taken from the width before dividing by three with integer division, then
        // the result is scaled. For example, a 1080 px screen with a padding of 108 px gives (1080
        // − 108) / 3 = 324, and 324 × 1.902 = 616.2, truncated to 616 px.
        int height = (int) ((screenWidth - padding) / 3 * SCALE);
        holder.itemView.getLayoutParams().height = height;
        holder.getView(R.id.imageRl).getLayoutParams().height = height;
    }
}
