package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Financing;
import com.google.gson.Gson;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class FinancingAdapter extends CommonAdapter<Financing> {
    private final Gson gson;
    public FinancingAdapter(Context context, int layoutId, List<Financing> datas) {
        super(context, layoutId, datas);
        gson=new Gson();
    }

    @Override
    protected void convert(ViewHolder holder, final Financing financing, int position) {
        String business_license = financing.getBusiness_license();
        // Corners are rounded by 8 px and the size is overridden to 300x300. These options are
        // combined with the placeholder and centerCrop set below.
        RequestOptions options=RequestOptions.bitmapTransform(new RoundedCorners(8)).override(300,300);
        // The placeholder and centerCrop apply to this load only.
        Glide.with(mContext).load(business_license).apply(new RequestOptions()
                .apply(options)
                .placeholder(R.mipmap.bg_default_fat_long).centerCrop()).into(holder.getImageView(R.id.reqIv));
        holder.setText(R.id.nameTv,financing.getTitle());
        holder.setText(R.id.descTv,financing.getDigest());
        holder.setText(R.id.endTimeTv, financing.getCreated_at());
        holder.setText(R.id.moneyTv,financing.getAmount());
        holder.setText(R.id.industry,financing.getIndustry());

    }

}
