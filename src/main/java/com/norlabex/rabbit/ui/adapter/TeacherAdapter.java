/*
 * Binds teacherList items into course cards: a Glide-loaded image that shows default_image_middle
 * until it loads, a title, a description, a lesson-count text and a learner count.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.teacherList;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class TeacherAdapter extends CommonAdapter<teacherList> {

    public TeacherAdapter(Context context, int layoutId, List<teacherList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, teacherList bean, int position) {
        Glide.with(mContext).load(bean.getImage()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(holder.getImageView(R.id.videoView1));
        holder.setText(R.id.tv_title5, bean.getTitle());
        holder.setText(R.id.tv_title51, bean.getDesc());
        // The number in the lesson-count text "共…节课" comes from getPrice(), and pv fills the count
        // before "人学习过".
        holder.setText(R.id.teacherTv, "共" + bean.getPrice() + "节课");
        holder.setText(R.id.numTv, bean.getPv() + "人学习过");
    }
}
