/*
 * Shows one row per SnapInfo item in a CommonAdapter list. The avatar is loaded by Glide into
 * headerIv, with icon_head shown until it loads, and the nickname goes into tv_name.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SnapInfo;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SnapAdapter extends CommonAdapter<SnapInfo.DataBean> {


    public SnapAdapter(Context context, int layoutId, List<SnapInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SnapInfo.DataBean dataBeans, int position) {
        Glide.with(mContext).load(dataBeans.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head)).into(viewHolder.getImageView(R.id.headerIv));
        // A null nickname shows the text "0" instead of an empty field.
        if (dataBeans.getNick_name() != null) {
            viewHolder.setText(R.id.tv_name, dataBeans.getNick_name());
        } else {
            viewHolder.setText(R.id.tv_name, "0");
        }


    }
}
