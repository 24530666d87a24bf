package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

// 封面页
public class LearningAdapter extends CommonAdapter<LiveArticle> {

    public LearningAdapter(Context context, int layoutId, List<LiveArticle> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LiveArticle liveArticle, int position) {
        Glide.with(mContext)
                .load(liveArticle.getImage())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_default_fat_long))
                .into(holder.getImageView(R.id.image));

        // A null view count prints as "null人学习过".
        holder.setText(R.id.tv_num, liveArticle.getPv() + "人学习过");

        // Tapping the row does not open a page directly. It broadcasts the article instead, and
        // receivers must register for the action "com.norlabex.btnplay" and read the key "rabbdata".
        holder.itemView.setOnClickListener(v -> {
            // 跳转播放页面
            Intent intent = new Intent("com.norlabex.btnplay");
            intent.putExtra("rabbdata", liveArticle);
            mContext.sendBroadcast(intent);
        });

        holder.setText(R.id.tv_title5, liveArticle.getTitle());
        // The empty-string prefix turns a null digest into the text "null" instead of passing
        // null.
        holder.setText(R.id.tv_desc, ""+liveArticle.getDigest());
    }
}
