/*
 * Binds each SpecialList to a row in a caller-given layout, with its image from Glide, its title
 * and its pv value.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SpecialList;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ChoicenessAdapter extends CommonAdapter<SpecialList> {

    public ChoicenessAdapter(Context context, int layoutId, List<SpecialList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SpecialList special, int position) {
        Glide.with(mContext).load(special.getImage()).apply(
                new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle))
                .into(holder.getImageView(R.id.image));
        holder.setText(R.id.nameTv, special.getTitle());
        // Concatenating an empty string turns the pv value into its text form before it is set.
        holder.setText(R.id.number, special.getPv()+"");
    }
}
