/*
 * Binds a requirement summary row with a Glide-loaded cover, the title, a "预算：" budget, the digest
 * and an icon that shows whether the requirement is verified.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MineRequirementAdapter extends CommonAdapter<Requirement> {
    /**
     * The raw List parameter is passed straight to the base adapter, which is typed to
     * Requirement, so its elements must be Requirement objects.
     */
    public MineRequirementAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Requirement requirement, int position) {
        // A placeholder image fills the view while the cover loads.
        Glide.with(mContext)
                .load(requirement.getCover())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                .into(holder.getImageView(R.id.imageIv));
        holder.setText(R.id.titleTv,requirement.getTitle());
        holder.setText(R.id.countTv,"预算：" + requirement.getAmount());
        holder.setText(R.id.descTv,requirement.getDigest());
        //展示是否认证图标
        holder.getImageView(R.id.indentifyIv).setImageResource(
                requirement.getIs_agree() == 1 ?
                R.mipmap.icon_requirement_indentify :
                R.mipmap.icon_requirement_unidentify
        );
    }
}
