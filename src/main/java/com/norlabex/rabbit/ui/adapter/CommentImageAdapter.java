/*
 * Loads image URLs into centre-cropped square tiles, three to a row. Each bind first fills the
 * tile through the base class and then resizes the row's root view.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentImageAdapter extends CommonAdapter<String> {


    public CommentImageAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, String image, int position) {
        // The placeholder shows until the image arrives.
        Glide.with(mContext).load(image).apply(new RequestOptions().centerCrop() .placeholder(R.mipmap.default_image_middle)).into(holder.getImageView(R.id.projectIv));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // 三列正方形图片
        int spacePix = 106;
        int spanCount = 3;
        int[] screenPixel = DensityUtil.getScreenPixel(mContext);
        // Example: if the first screen entry is 1080 and dip2px turns 106 into 318, each tile is
        // (1080 - 318) / 3 = 254 pixels. Integer division drops any remainder.
        int imageWidth = (screenPixel[0] - DensityUtil.dip2px(mContext, spacePix)) / spanCount;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Width and height share one value, which keeps the tile square. The existing params
        // object is changed in place.
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
    }
}
