/*
 * Binds each Provider into a compact row with avatar, name, guarantee label and level text. Glide
 * shows a placeholder while the avatar loads and centre-crops it.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Provider;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProviderPlanListAdapter extends CommonAdapter<Provider> {

    public ProviderPlanListAdapter(Context context, int layoutId, List<Provider> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Provider provider, int position) {
        Glide.with(mContext).load(provider.getProvider_avatar()).apply(new RequestOptions()
                .placeholder(R.mipmap.default_image_middle).centerCrop()).into(holder.getImageView(R.id.imageIv));
        holder.setText(R.id.titileTv, provider.getProvider_name());
        // An is_assure of 1 shows the label; other values make it INVISIBLE rather than GONE, so
        // the row keeps the label's space and its layout does not shift.
        holder.getView(R.id.comLabelTv).setVisibility(provider.getIs_assure()==1?View.VISIBLE:View.INVISIBLE);
        holder.setText(R.id.levelTv, provider.getStart_level());
    }

}
