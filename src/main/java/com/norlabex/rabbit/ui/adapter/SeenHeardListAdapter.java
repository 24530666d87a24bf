/*
 * Binds requirements as article rows: it shows the rl_readfreely block, hides rl_seeheard, and
 * fills a learner count, title, digest and cover image.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SeenHeardListAdapter extends CommonAdapter<Requirement> {
    private int pay_status;

    public SeenHeardListAdapter(Context context, int layoutId, List<Requirement> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Requirement item, int position) {

        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl_readfreely);
        RelativeLayout rl1 = (RelativeLayout) holder.getView(R.id.rl_seeheard);

        // Both visibilities are set on every bind, so a recycled row always shows the same block.
        rl1.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);


        // The count reads "已N人学习", e.g. pv 12 gives "已12人学习".
        holder.setText(R.id.tv_num1, "已" + item.getPv() + "人学习");
        // Prefixing "" makes a String, so a null title is shown as "null".
        holder.setText(R.id.nameTv1, "" + item.getTitle());
        ((TextView) holder.getView(R.id.nameTv1)).setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        holder.setText(R.id.nametitle1, "" + item.getDigest());
        ImageView img = (ImageView) holder.getView(R.id.image1);
        Glide.with(mContext).load(item.getCover()).apply(new RequestOptions()
                .placeholder(R.mipmap.default_image_middle)
        ).into(img);

    }

    public void setData(int pay_status) {
        this.pay_status = pay_status;
    }
}
