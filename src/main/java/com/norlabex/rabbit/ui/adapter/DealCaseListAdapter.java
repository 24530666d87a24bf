/*
 * Binds closed-deal cases with a cover image, a title and a price line marked as an estimate.
 * After each bind, the cover is resized to nearly the full screen width with a fixed height ratio.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProviderCase;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 描述:成交案例列表适配器
 */

public class DealCaseListAdapter extends CommonAdapter<ProviderCase> {

    public DealCaseListAdapter(Context context, int layoutId, List<ProviderCase> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProviderCase pc, int i) {
        Glide.with(mContext).load(pc.getImage_path()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).centerCrop()).into(holder.getImageView(R.id.imageIv));
        holder.setText(R.id.titileTv, pc.getTitle());
        // For example, an amount of 5000 gives 成交价格：5000（估价）, and a null amount prints as null.
        holder.setText(R.id.descTv, "成交价格：" + pc.getDeal_amount() + "（估价）");
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        ImageView imageIv = holder.getImageView(R.id.imageIv);
        // If the first screen entry is 1080 and dip2px(30) gives 90, the cover is 990 pixels wide.
        int screenPixel = DensityUtil.getScreenPixel(mContext)[0] - DensityUtil.dip2px(mContext, 30);
        ViewGroup.LayoutParams layoutParams = imageIv.getLayoutParams();
        layoutParams.width = screenPixel;
        // The height is 0.522 of the width, cut to an int: a width of 990 gives 516.78, so 516.
        layoutParams.height = (int) (screenPixel * 0.522F);
    }

}
