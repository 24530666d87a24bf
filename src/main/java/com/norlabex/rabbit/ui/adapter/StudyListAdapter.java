/*
 * Lists LiveArticle items as rows with a view count, title, digest and a Glide-loaded cover. A tap
 * on a row's play button becomes a broadcast carrying that row's article.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class StudyListAdapter extends CommonAdapter<LiveArticle> {
    private int pay_status;

    public StudyListAdapter(Context context, int layoutId, List<LiveArticle> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final LiveArticle bean, int position) {
        // The title and digest are joined to "" first, so a null value appears as the text "null"
        // and a String is always what reaches setText.
        holder.setText(R.id.tv_num, "已" + bean.getPv() + "人学习");
        holder.setText(R.id.name, "" + bean.getTitle());
        holder.setText(R.id.tv_title, "" + bean.getDigest());
        ImageView imageView = holder.getView(R.id.mImageView);
        // Glide shows default_image_middle while loading. The request is tied to mContext, and
        // into(imageView) replaces any earlier request on a recycled view.
        Glide.with(mContext).load(bean.getImage()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(imageView);

        // The play button does not start playback here. It broadcasts the bound item under the
        // "com.norlabex.btnplay" action, and receivers registered for that action decide what happens.
        holder.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("com.norlabex.btnplay");
                // The bean is captured as final on each bind, so each listener sends the item
                // bound at that moment. putExtra only accepts it if LiveArticle is Serializable or
                // Parcelable.
                intent.putExtra("rabbdata", bean);
                mContext.sendBroadcast(intent);
            }
        });
    }

    public void setData(int pay_status) {
        this.pay_status = pay_status;
    }
}
