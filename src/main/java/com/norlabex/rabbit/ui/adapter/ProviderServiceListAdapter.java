/*
 * Binds each ProviderService into a service row: cover image, digest, title and a price line, plus
 * a divider below every row but the last.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProviderService;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 服务
 */
public class ProviderServiceListAdapter extends CommonAdapter<ProviderService> {

    public ProviderServiceListAdapter(Context context, int layoutId, List<ProviderService> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProviderService item, int position) {
        Glide.with(mContext).load(item.getCover()).apply(new RequestOptions()
                .placeholder(R.mipmap.bg_defalut_providerlist).centerCrop()).into(holder.getImageView(R.id.imageIv));
        holder.setText(R.id.descTv, item.getDigest());
        // A price of "面议" is shown as-is after the "¥" sign; any other price gets the "/起" suffix,
        // so "100" becomes "¥100/起". getPrice must not return null, or equals throws.
        if(item.getPrice().equals("面议")){
            holder.setText(R.id.moneyTv, "¥" + item.getPrice());
        }else{
            holder.setText(R.id.moneyTv, "¥" + item.getPrice() + "/起");
        }
        holder.setText(R.id.titleTv, item.getTitle());
        // The last row, at position size minus one, hides the divider; the others show it again in
        // case a reused row had it hidden. With three items, only position 2 hides it.
        if (position == getDatas().size() - 1) {
            holder.getView(R.id.lines).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.lines).setVisibility(View.VISIBLE);
        }
    }

}
