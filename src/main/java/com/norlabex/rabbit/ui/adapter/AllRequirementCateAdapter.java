/*
 * Binds requirement categories into item_cate cells with a name and an icon. An entry named "全部"
 * gets its name and icon hidden, so its cell shows neither.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class AllRequirementCateAdapter extends CommonAdapter<RequirementCate>
{

    public AllRequirementCateAdapter(Context context,  List<RequirementCate> datas)
    {
        super(context, R.layout.item_cate, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final RequirementCate cate, int position)
    {

        // Only an exact match of the name "全部" hides the views; every other name shows them.
        if(cate.getName().equals("全部")){
            holder.getView(R.id.adsNameTV).setVisibility(View.GONE);
            holder.getView(R.id.iconIV).setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE because a recycled cell may have last held the
            // "全部" entry.
            holder.getView(R.id.adsNameTV).setVisibility(View.VISIBLE);
            holder.getView(R.id.iconIV).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.adsNameTV, cate.getName());

        // The icon is requested even when the image view is hidden.
        Glide.with(mContext).load(cate.getIcon()).into(holder.getImageView(R.id.iconIV));
    }


}
