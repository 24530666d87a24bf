/*
 * Binds category tiles using the fixed item_home_ads layout. Each tile shows the category name and
 * an icon loaded by Glide, center-cropped, rounded by 6 px and shown with a placeholder while
 * loading.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class FirstReqCateAdapter extends CommonAdapter<RequirementCate> {

    public FirstReqCateAdapter(Context context, List<RequirementCate> datas) {
        // The layout is fixed here, so callers pass only a context and the list.
        super(context, R.layout.item_home_ads, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RequirementCate cate, int position) {
        // Text is set before the image load, so the name appears even while the icon is still
        // loading.
        holder.setText(R.id.adsNameTV, cate.getName());
        // transforms runs in order: the image is center-cropped first, then its corners are
        // rounded. The rounding therefore follows the cropped edges.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(6));
        // These options apply to this load only. DiskCacheStrategy.ALL caches both the source and
        // the transformed image.
        Glide.with(mContext).load(cate.getIcon()).apply(new RequestOptions()
                .placeholder(R.mipmap.default_image_middle).diskCacheStrategy(DiskCacheStrategy.ALL)).apply(options).into(holder.getImageView(R.id.iconIV));
    }
}
