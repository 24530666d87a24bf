/*
 * Binds each Requirement to an article row showing a learner count taken from getPv, the title,
 * the description and a cover image. Tapping the row opens ClassroomDetailsActivity with the
 * article's id. setData only stores pay_status for the adapter.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.ui.activity.ClassroomDetailsActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @description ：浏览的知识文章
 */
public class LookArticleAdapter extends CommonAdapter<Requirement> {
    public LookArticleAdapter(Context context, int layoutResId, List<Requirement> data) {
        super(context, layoutResId, data);
    }

    private int pay_status;

    public void setData(int pay_status) {
        this.pay_status = pay_status;

    }

    @Override
    protected void convert(ViewHolder holder, final Requirement requirement, int position) {
        RelativeLayout rl_readfreely = (RelativeLayout) holder.getView(R.id.rl_readfreely);
        RelativeLayout rlSeeHeard = (RelativeLayout) holder.getView(R.id.rl_seeheard);
        // Both visibilities are set on every bind, so each row shows rl_readfreely and hides
        // rl_seeheard regardless of what the recycled view showed before.
        rlSeeHeard.setVisibility(View.GONE);
        rl_readfreely.setVisibility(View.VISIBLE);

        // The pv count is wrapped in fixed text on both sides; for example, pv 12 puts 12 between
        // the prefix and the suffix.
        holder.setText(R.id.tv_num1, "已" + requirement.getPv() + "人学习");
        // Concatenating with an empty string always hands setText a String; a null title or
        // description shows as the text "null".
        holder.setText(R.id.nameTv1, "" + requirement.getTitle());
        holder.setText(R.id.nametitle1, "" + requirement.getDesc());
        ImageView imaged = (ImageView) holder.getView(R.id.image1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener captures the requirement from this bind, so a recycled row opens
                // the article it was last bound to.
                ClassroomDetailsActivity.startClassroomDetailsActivity(mContext, requirement.getId());
            }
        });
        Glide.with(mContext).load(requirement.getCover()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(imaged);
    }
}
