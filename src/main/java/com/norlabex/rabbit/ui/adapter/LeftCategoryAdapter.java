/*
 * Lists Category names for a side menu, coloring the row at selectIndex orange and every other row
 * gray. The selected index comes from the constructor and later from setSelectIndex, which redraws
 * the whole list when it changes.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Category;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class LeftCategoryAdapter extends CommonAdapter<Category> {
    private int selectIndex;

    public LeftCategoryAdapter(Context context, List<Category> datas, int index) {
        super(context, R.layout.item_left_category, datas);
        selectIndex = index;
    }

    /**
     * Returning early when the index is unchanged avoids a full refresh on a repeat tap of the
     * selected row.
     */
    public void setSelectIndex(int position) {
        if (selectIndex == position) {
            return;
        }
        selectIndex = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, Category category, int position) {
        TextView textView = holder.getView(R.id.categoryNameTV);
        textView.setText(category.getName());
        // Both colors are set because rows are recycled and could still carry the selected color.
        if (selectIndex == position) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.font_gray));
        }
    }
}
