/*
 * Binds each CateLabel row of a RecyclerView list: the parent category name, a highlight style for
 * the row at position 1, and a nested horizontal RecyclerView of the category's children driven by
 * ProviderChildAdapter. Tapping a row opens CommonTabLayoutActivity with that CateLabel. The two
 * saved ColorStateList fields are shared by all rows of this adapter. Because rows are reused,
 * every style convert sets in one branch is undone in the other.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateLabel;
import com.norlabex.rabbit.ui.activity.CommonTabLayoutActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.List;

public class ProviderCatesAdapter extends CommonAdapter<CateLabel> {

    /**
     * Text colours of the layout as first bound, used to undo the position-1 highlight on reused
     * rows.
     */
    private ColorStateList defaultParentColors;
    private ColorStateList defaultTextColors;

    public ProviderCatesAdapter(Context context, int layoutId, List<CateLabel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final CateLabel cate, int position) {
        TextView cate_parent = holder.getView(R.id.cate_parent);
        TextView text = holder.getView(R.id.text);
        ImageView img = holder.getView(R.id.img);
        // Only the second row (position 1) gets the yellow background, brown text and yellow icon.
        // Other rows get the blue icon and the layout's background and text colours back, which a
        // reused row may have lost; the colours are saved from the first row bound.
        if (defaultTextColors == null) {
            defaultParentColors = cate_parent.getTextColors();
            defaultTextColors = text.getTextColors();
        }
        if(position==1){
            holder.getView(R.id.lineRl).setBackgroundResource(R.mipmap.bg_shaow_yellow);
            cate_parent.setTextColor(Color.parseColor("#93634C"));
            text.setTextColor(Color.parseColor("#93634C"));
            img.setBackgroundResource(R.mipmap.icon_more_yellow);
        }else{
            holder.getView(R.id.lineRl).setBackgroundResource(0);
            cate_parent.setTextColor(defaultParentColors);
            text.setTextColor(defaultTextColors);
            img.setBackgroundResource(R.mipmap.icon_more_blue);
        }
        holder.setText(R.id.cate_parent, cate.getName());

        // The listener is replaced on each bind, so a reused row opens the category it now shows,
        // not the one it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTabLayoutActivity.startCommonTabLayoutActivity2(mContext, null, cate, null, "",0);
            }
        });

        RecyclerView recycle = holder.getView(R.id.recycle);
        // A fresh child adapter is built on every bind from the row's own child list, so a reused
        // nested list never shows another category's children.
        ProviderChildAdapter childAdapter = new ProviderChildAdapter(mContext, cate.getChild(), cate);
        recycle.setAdapter(childAdapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(6);
        // Item decorations add up on a RecyclerView and survive reuse of the row. The tag marks a
        // list that already has its spacing decoration, so binding the same row again adds none;
        // without the check each rebind would widen the gaps once more.
        if (recycle.getTag(R.id.recycle) == null) {
            recycle.addItemDecoration(decoration);
            recycle.setTag(R.id.recycle, decoration);
        }
        // The layout manager is set to horizontal on each bind, so the children scroll side by
        // side.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recycle.setLayoutManager(manager);
    }
}
