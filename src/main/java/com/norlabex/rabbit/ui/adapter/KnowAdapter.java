/*
 * Binds LiveArticle entries into CommonAdapter rows that show only the article image, loaded by
 * Glide over a placeholder, and the article title.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

//了解兔宝－相关文章
public class KnowAdapter extends CommonAdapter<LiveArticle> {
    private String type;
    public KnowAdapter(Context context, int layoutId, List<LiveArticle> datas,String type) {
        super(context, layoutId, datas);
        this.type=type;
    }

    @Override
    protected void convert(ViewHolder viewHolder, LiveArticle item, int position) {
        Glide.with(mContext)
                .load(item.getImage())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                .into(viewHolder.getImageView(R.id.image));

        viewHolder.setText(R.id.titleTv, item.getTitle());
    }

    /**
     * Passes straight through to the inherited binding and adds no behavior of its own.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
