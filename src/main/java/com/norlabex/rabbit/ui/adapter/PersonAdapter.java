/*
 * Shows group members as avatar cells loaded through Glide with a default head placeholder. Only
 * the first cell shows its name view.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GroupDetailBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class PersonAdapter extends CommonAdapter<GroupDetailBean.UserBean> {
    public PersonAdapter(Context context, int layoutId, List<GroupDetailBean.UserBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GroupDetailBean.UserBean userBean, int position) {

        Glide.with(mContext).
                load(userBean.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head)).into(holder.getImageView(R.id.mineIcon));
        // Only position 0 shows the name view. Both branches set visibility, so a recycled holder
        // moved to another position does not keep the wrong state.
        if (position == 0) {
            holder.getView(R.id.name).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.name).setVisibility(View.GONE);
        }

    }
}
