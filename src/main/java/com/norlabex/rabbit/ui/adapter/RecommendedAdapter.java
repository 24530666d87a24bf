/*
 * Binds LiveArticle rows into a list: view count with its label, title, description and an image
 * loaded by Glide with a placeholder. setData stores a pay_status value and does not redraw the
 * list.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class RecommendedAdapter extends CommonAdapter<LiveArticle> {

    private int pay_status;
    public RecommendedAdapter(Context context, int layoutResId, List<LiveArticle> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LiveArticle s, int position) {
       // Concatenating with an empty string turns a null title or description into the text "null"
       // instead of failing.
       holder.setText(R.id.tv_num1,s.getPv()+"人学习");
       holder.setText(R.id.tv_title1,s.getTitle()+"");
       holder.setText(R.id.tv_title11,s.getDesc()+"");
       ImageView iv = holder.getView(R.id.videoView1);
        Glide.with(mContext)
                .load(s.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle))
                .into(iv);
    }
    public void setData(int pay_status){
        this.pay_status = pay_status;

    }
}
