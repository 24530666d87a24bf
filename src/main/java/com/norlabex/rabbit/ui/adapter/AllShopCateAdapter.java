/*
 * Package-private adapter that binds category list entries into item_cate cells, showing each
 * entry's title and loading its icon with Glide.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.AllCateBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

class AllShopCateAdapter extends CommonAdapter<AllCateBean.ListBean>
{

    public AllShopCateAdapter(Context context,  List<AllCateBean.ListBean> datas)
    {
        super(context, R.layout.item_cate, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final AllCateBean.ListBean cate, int position)
    {
        // A null entry leaves the cell's text and image unchanged.
        if (cate != null) {
            holder.setText(R.id.adsNameTV, cate.getTitle());
            Glide.with(mContext).load(cate.getIcon()).into(holder.getImageView(R.id.iconIV));
        }
    }

}
