/*
 * Binds the user's own comments. One part of the row shows the comment's author avatar, nickname,
 * time, like count and text. The other part shows the commented item's cover, title, description
 * and view count. Both getUser and getObject are dereferenced, so each bean needs both to be
 * non-null.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RabbitMyCommentBean;
import com.norlabex.rabbit.utils.GlideHelper;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class RabbitMineCommentsAdapter extends CommonAdapter<RabbitMyCommentBean> {

    public RabbitMineCommentsAdapter(Context context, int layoutId, List<RabbitMyCommentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RabbitMyCommentBean rabbitMyCommentBean, int pos) {

        GlideHelper.loadImg(mContext,rabbitMyCommentBean.getUser().getAvatar(),R.mipmap.icon_head,holder.getImageView(R.id.mine_commtens_avatar));
        holder.setText(R.id.mine_comments_name,rabbitMyCommentBean.getUser().getNick_name());
        holder.setText(R.id.mine_comments_time,rabbitMyCommentBean.getTime());
        // Converted with String.valueOf so the count is set as text.
        holder.setText(R.id.mine_comments_like_number,String.valueOf(rabbitMyCommentBean.getLike()));
        holder.setText(R.id.mine_comments_content,rabbitMyCommentBean.getContent());
        GlideHelper.loadImg(mContext,rabbitMyCommentBean.getObject().getCover(),R.mipmap.default_image_middle,holder.getImageView(R.id.rabbit_common_img));
        holder.setText(R.id.rabbit_common_title,rabbitMyCommentBean.getObject().getTitle());
        holder.setText(R.id.rabbit_common_sec,rabbitMyCommentBean.getObject().getDesc());
        // Same count line as the collection list; a pv of 40 shows 已40学习.
        holder.setText(R.id.rabbit_common_number,String.valueOf("已"+rabbitMyCommentBean.getObject().getPv()+"学习"));




    }


}
