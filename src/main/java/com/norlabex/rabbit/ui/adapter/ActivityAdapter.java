/*
 * Binds RequirementCate items into a CommonAdapter layout: title and digest text in the item's own
 * colour, a background image through Glide, and a tap that opens one of four activities chosen by
 * the item's location type. The chosen activity receives the whole item under the extra "type".
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.ui.activity.CookingActivity;
import com.norlabex.rabbit.ui.activity.FoodMadeActivity;
import com.norlabex.rabbit.ui.activity.FurnitureActivity;
import com.norlabex.rabbit.ui.activity.PackagingActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ActivityAdapter extends CommonAdapter<RequirementCate> {
    public ActivityAdapter(Context context, int layoutId, List<RequirementCate> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final RequirementCate requirementCate, int position) {
        holder.setText(R.id.title, requirementCate.getTitle());
        holder.setText(R.id.descTv, requirementCate.getDigest());
        // getColor must be hex digits without the hash, such as FF6600 becoming #FF6600 (six or
        // eight digits); Color.parseColor throws IllegalArgumentException for anything else, and
        // the bind fails.
        holder.setTextColor(R.id.title,Color.parseColor("#"+requirementCate.getColor()));
        holder.setTextColor(R.id.descTv,Color.parseColor("#"+requirementCate.getColor()));
        // mContext comes from CommonAdapter; the bg_shaow drawable shows until the image loads.
        Glide.with(mContext)
            .load(requirementCate.getImage())
            .apply(new RequestOptions()
                .placeholder(R.drawable.bg_shaow)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(holder.getImageView(R.id.bg_img));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location type 1 opens FoodMadeActivity, 2 FurnitureActivity, 3 PackagingActivity
                // and 4 CookingActivity; any other value leaves the tap without effect.
                if (requirementCate.getLocation_type() == 2) {
                    mContext.startActivity(new Intent(mContext, FurnitureActivity.class).putExtra("type",requirementCate));
                } else if (requirementCate.getLocation_type() == 1) {
                    mContext.startActivity(new Intent(mContext, FoodMadeActivity.class).putExtra("type",requirementCate));

                } else if (requirementCate.getLocation_type() == 3) {
                    mContext.startActivity(new Intent(mContext, PackagingActivity.class).putExtra("type",requirementCate));

                } else if (requirementCate.getLocation_type() == 4) {
                    mContext.startActivity(new Intent(mContext, CookingActivity.class).putExtra("type",requirementCate));

                }
            }
        });
    }



}
