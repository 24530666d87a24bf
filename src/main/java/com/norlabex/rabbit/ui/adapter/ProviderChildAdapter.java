/*
 * Shows the names of one category's children in a row of labels. The parent CateLabel is held for
 * the whole adapter. A tap on a label starts CommonTabLayoutActivity through
 * startCommonTabLayoutActivity2 with that parent and the tapped child.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateLabel;
import com.norlabex.rabbit.ui.activity.CommonTabLayoutActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The sub-categories of one provider category in a row; a tap opens the providers of that
 * sub-category.
 */
public class ProviderChildAdapter extends CommonAdapter<CateLabel.ChildBean> {
    /**
     * The parent category, passed unchanged with every child that is tapped.
     */
    private final CateLabel cate;

    public ProviderChildAdapter(Context context, List<CateLabel.ChildBean> datas, CateLabel cate) {
        super(context, R.layout.item_cate_name, datas);
        this.cate = cate;
    }

    @Override
    protected void convert(ViewHolder holder, CateLabel.ChildBean child, int position) {
        holder.setText(R.id.nameTv, child.getName());
        // Besides the context, the call passes null, the parent, the tapped child, an empty string
        // and 0.
        holder.itemView.setOnClickListener(v ->
                CommonTabLayoutActivity.startCommonTabLayoutActivity2(mContext, null, cate, child, "", 0));
    }
}
