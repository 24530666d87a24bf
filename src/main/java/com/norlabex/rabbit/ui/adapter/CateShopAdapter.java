/*
 * Shows each AllCateBean as a category tab whose look follows the bean's selected flag. A selected
 * tab gets color_jinse text and a visible labelView. Any other tab gets font_gray text, and its
 * labelView is set to GONE so it takes no space. The adapter never changes isSelected, so the
 * caller must update the flags and then refresh.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.AllCateBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class CateShopAdapter extends CommonAdapter<AllCateBean> {

    public CateShopAdapter(Context context,List<AllCateBean> datas) {
        super(context, R.layout.item_category, datas);

    }

    @Override
    protected void convert(ViewHolder holder, AllCateBean itemBean, int position) {
        holder.setText(R.id.categoryNameTV,itemBean.getTitle());

        // Both colors are read on every bind, and both branches below are always applied, so a
        // recycled row never keeps the styling of its earlier item.
        final int jinseColor = mContext.getResources().getColor(R.color.color_jinse);
        final int fontGrayColor = mContext.getResources().getColor(R.color.font_gray);
        holder.setTextColor(R.id.categoryNameTV,itemBean.isSelected() ? jinseColor : fontGrayColor);
        holder.getView(R.id.labelView).setVisibility(itemBean.isSelected() ? View.VISIBLE : View.GONE);
    }
}
