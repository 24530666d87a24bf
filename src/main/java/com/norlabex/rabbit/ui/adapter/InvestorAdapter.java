/*
 * Binds each InvestmentList entry into a CommonAdapter row: the photo through Glide with a
 * placeholder, then name, company with position, focus-area label and address as text.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.InvestmentList;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class InvestorAdapter extends CommonAdapter<InvestmentList> {

    public InvestorAdapter(Context context, int layoutId, List<InvestmentList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InvestmentList investmentList, int position) {
        // The separator is hidden only on the last row; the else branch restores it because a
        // recycled row may have been the last one before.
        if (position == getDatas().size() - 1){
            holder.getView(R.id.views).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.views).setVisibility(View.VISIBLE);
        }
        Glide.with(mContext)
                .load(investmentList.getPhoto())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                .into(holder.getImageView(R.id.image));

        holder.setText(R.id.nameTv, investmentList.getName());

        // Company name and position are joined with three spaces into a single line.
        holder.setText(R.id.positionTv, investmentList.getCompany_name() + "   " + investmentList.getPosition());

        holder.setText(R.id.descTv, "关注领域：" + investmentList.getLabel());

        holder.setText(R.id.addressTv, investmentList.getAddress());
    }
}
