/*
 * Binds one ranked article row: a rank icon for the first three positions, the cover loaded
 * through Glide, and the title and description.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class RabbTheListItemAdapter extends CommonAdapter<LiveArticle> {

    public RabbTheListItemAdapter(Context context, List<LiveArticle> datas) {
        super(context, R.layout.item_rabbtablistitem, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LiveArticle item, final int position) {
        ImageView iv_type=holder.getView(R.id.iv_type);
        // Only positions 0 to 2 set a rank icon here; the parent card requests three articles per
        // ranking.
        if (position==0){
            iv_type.setImageResource(R.mipmap.icon_thelistone);
        }
        if (position==1){
            iv_type.setImageResource(R.mipmap.icon_thelistwo);
        }
        if (position==2){
            iv_type.setImageResource(R.mipmap.icon_thelisthere);
        }

        ImageView imageView = holder.getImageView(R.id.image1);
        Glide.with(mContext)
                .load(item.getCover())
                .into(imageView);

        // Appending "" means a null title or description shows as the text null rather than being
        // passed as null.
        holder.setText(R.id.nameTv1, item.getTitle() + "");
        holder.setText(R.id.nametitle1, item.getDesc() + "");


    }


}
