/*
 * Binds Category rows into the fixed item_right_category layout, setting only the category name.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Category;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class RightCategoryAdapter extends CommonAdapter<Category> {

    public RightCategoryAdapter(Context context, List<Category> datas) {
        super(context, R.layout.item_right_category, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Category category, int position) {
        holder.setText(R.id.rightCategoryTV,category.getName());
    }
}
