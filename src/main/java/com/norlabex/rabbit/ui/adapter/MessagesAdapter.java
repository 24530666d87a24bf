/*
 * Binds one message row: picks an icon and a label from the message's numeric type, loads the icon
 * through Glide with a placeholder, fills in the time and content, and shows a red dot until the
 * message is marked read.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FatMessage;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MessagesAdapter extends CommonAdapter<FatMessage> {


    public MessagesAdapter(Context context, List<FatMessage> datas) {
        super(context, R.layout.item_message, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FatMessage fatMessage, int position) {
        int type = fatMessage.getType();
        String typeStr = "",time = fatMessage.getCreated_at(),content = fatMessage.getContent();
        // iconRes and typeStr keep their starting values (0 and an empty string) for any type
        // other than 1, 6, 7 or 8, so such a row gets no label text.
        int iconRes = 0;
        switch (type){//消息类型 1商城订单 6任务 7企业入驻消息 8项目
            case 1:
                iconRes = R.mipmap.icon_message_shop;
                typeStr = "商城订单";
                break;
            case 6:
                iconRes = R.mipmap.icon_message_task;
                typeStr = "任务提醒";
                break;
            case 7:
                iconRes = R.mipmap.icon_message_provider;
                typeStr = "企业入驻通知";
                break;
            case 8:
                iconRes = R.mipmap.icon_message_project;
                typeStr = "项目监管提醒";
                break;
        }
        Glide.with(mContext)
                .load(iconRes)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle)     // 设置默认图
                        .centerCrop()
                )
                .into(holder.getImageView(R.id.iconIv));
        holder.setText(R.id.typeTV,typeStr);
        holder.setText(R.id.timeTv,time);
        holder.setText(R.id.contentTv,content);
        //已读时隐藏红点
        int readType = fatMessage.getIs_read();
        // Only an is_read of 1 hides the dot; any other value, such as 0, shows it. INVISIBLE
        // rather than GONE keeps the dot's space, so the row layout does not shift between read
        // and unread.
        holder.getView(R.id.dot).setVisibility(readType == 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
