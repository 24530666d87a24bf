/*
 * Fills a grid cell for each image of a progress entry with a center-cropped thumbnail, and shows
 * a play icon on every item whose type is not 1.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProjectSpeed;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProjectImageAdapter extends CommonAdapter<ProjectSpeed.SpeedListBean.ImgsBean> {
    public ProjectImageAdapter(Context context, int layoutId, List<ProjectSpeed.SpeedListBean.ImgsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProjectSpeed.SpeedListBean.ImgsBean img, int pos) {
        // frame(1000000) asks Glide for the frame one second into a video source, since the value
        // is in microseconds; the placeholder shows while the thumbnail loads.
        Glide.with(mContext).load(img.getThumb_img()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_image_middle).frame(1000000)).into(holder.getImageView(R.id.projectIv));
        holder.getView(R.id.playIv).setVisibility(img.getType()==1?View.GONE:View.VISIBLE);


    }
}
