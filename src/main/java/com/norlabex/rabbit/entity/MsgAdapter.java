package com.norlabex.rabbit.entity;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The assistant chat: a type 0 message is the assistant's, shown on the left; type 1 is the
 * user's, shown on the right with the user's avatar.
 */
public class MsgAdapter extends CommonAdapter<Msg> {
    private final String avatar;

    public MsgAdapter(Context context, List<Msg> datas, String avatar) {
        super(context, R.layout.item_msg, datas);
        this.avatar = avatar;
    }

    @Override
    protected void convert(ViewHolder holder, Msg msg, int position) {
        boolean mine = msg.getType() == 1;
        holder.getView(R.id.leftLayout).setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.getView(R.id.rightLayout).setVisibility(mine ? View.VISIBLE : View.GONE);
        if (mine) {
            holder.setText(R.id.rightMsg, msg.getContent());
            Glide.with(mContext).load(avatar).into(holder.getImageView(R.id.rightAvatar));
        } else {
            holder.setText(R.id.leftMsg, msg.getContent());
        }
    }
}
