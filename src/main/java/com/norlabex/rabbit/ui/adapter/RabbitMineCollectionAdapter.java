/*
 * Binds a user's collected items. Each row shows a cover image with a placeholder, the title, the
 * description and a learned-count line.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RabbitMyCollectionBean;
import com.norlabex.rabbit.utils.GlideHelper;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class RabbitMineCollectionAdapter extends CommonAdapter<RabbitMyCollectionBean> {


    public RabbitMineCollectionAdapter(Context context, int layoutId, List<RabbitMyCollectionBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RabbitMyCollectionBean rabbitMyCollectionBean, int pos) {

        GlideHelper.loadImg(mContext,rabbitMyCollectionBean.getCover(),R.mipmap.default_image_middle,holder.getImageView(R.id.rabbit_common_img));
        holder.setText(R.id.rabbit_common_title,rabbitMyCollectionBean.getTitle());
        holder.setText(R.id.rabbit_common_sec,rabbitMyCollectionBean.getDesc());
        // Builds the count text; a pv of 12 gives 已12学习. String.valueOf returns the already joined
        // string unchanged.
        holder.setText(R.id.rabbit_common_number,String.valueOf("已"+rabbitMyCollectionBean.getPv()+"学习"));

    }
}
