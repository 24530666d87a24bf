/*
 * Binds each Partment to a card row containing an optional rating line, a centre-cropped logo, the
 * title, a cost string with its last two characters styled, the update time and the address. The
 * card's top margin is set together with the rating line's visibility.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Partment;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class PartmentListAdapter extends CommonAdapter<Partment> {

    public PartmentListAdapter(Context context, int layoutId, List<Partment> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Partment partment, int position) {
        // contentLl's layout params are cast to RelativeLayout.LayoutParams, so its parent in the
        // row layout must be a RelativeLayout, or the cast throws.
        View contentLl = holder.getView(R.id.contentLl);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLl.getLayoutParams();

        // Margins are given in dp and converted to pixels for the current display: 15dp on the
        // sides and bottom, and 18dp on top when a rating is shown.
        int margin = DensityUtil.dip2px(mContext, 15);
        int topMargin = DensityUtil.dip2px(mContext, 18);
        // Only a positive rating shows "推荐指数" followed by the number. Zero or a negative value
        // hides the line and sets the top margin to 0. Both branches set the margins because a
        // recycled row keeps the previous item's params.
        if (partment.getRatings() > 0) {
            holder.setText(R.id.pointsTv, "推荐指数" + partment.getRatings());
            holder.getView(R.id.pointsTv).setVisibility(View.VISIBLE);
            layoutParams.setMargins(margin, topMargin, margin, margin);
        } else {
            holder.getView(R.id.pointsTv).setVisibility(View.GONE);
            layoutParams.setMargins(margin, 0, margin, margin);
        }

        ImageView imageView = holder.getImageView(R.id.partmentImage);
        Glide.with(mContext)
                .load(partment.getLogo_img())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle)
                        .centerCrop())
                .into(imageView);
        holder.setText(R.id.nameTv, partment.getTitle());

        String cost = partment.getCost_amount();
        // The last two characters get a colour and 0.8 relative size. For example, with "12345",
        // "45" is styled. A single-character string is styled whole.
        if (!TextUtils.isEmpty(cost)) {
            SpannableString spannableString = new SpannableString(cost);
            spannableString.setSpan(
                    new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.color_filter_black)),
                    Math.max(0, cost.length() - 2),
                    cost.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Both spans use the same start and end, so the colour and the size always cover the
            // same characters.
            spannableString.setSpan(new RelativeSizeSpan(0.8f),
                    Math.max(0, cost.length() - 2),
                    cost.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.cost_amount, spannableString);
        } else {
            // An empty or null cost clears the text, which also removes any styled text left on a
            // recycled row.
            holder.setText(R.id.cost_amount, "");
        }

        holder.setText(R.id.inTimeTv, partment.getUpdated_at());
        holder.setText(R.id.addressTv, partment.getAddress());


    }
}
