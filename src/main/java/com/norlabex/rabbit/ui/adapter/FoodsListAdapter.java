/*
 * Fills each restaurant row from a LocalFeature with its logo image, name, per-capita cost,
 * cuisine, food type text and address. The base CommonAdapter supplies the context and view helper
 * and calls convert once per row.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.jianke.api.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LocalFeature;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class FoodsListAdapter extends CommonAdapter<LocalFeature> {

    public FoodsListAdapter(Context context, int itemResId, List<LocalFeature> data) {
        super(context, itemResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, LocalFeature item, int position) {
       ImageView image = helper.getImageView(R.id.foodImage);
        // The middle-size default image shows while the logo loads, and centerCrop makes the logo
        // fill the view.
        Glide.with(mContext)
                .load(item.getLogo_img())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).centerCrop())
                .into(image);
        helper.setText(R.id.nameTv,item.getName());
        // The cost amount becomes a string through concatenation before it is formatted, and then
        // gets the per-capita label in front.
        helper.setText(R.id.cost_amount,"人均："+ StringUtils.formatPriceWithPrefix(item.getCost_amount()+""));
        helper.setText(R.id.foodNameTv,item.getCuisine());
        helper.setText(R.id.foodTypeTv,item.getFood_type_str());
        helper.setText(R.id.addressTv,item.getAddress());

    }
}
