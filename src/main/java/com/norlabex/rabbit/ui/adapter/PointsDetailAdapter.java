/*
 * Adapts a list of PointsDetail items to recycler rows through CommonAdapter, which inflates
 * layoutId for each row and calls convert with the item and its position.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.model.PointsDetail;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class PointsDetailAdapter extends CommonAdapter<PointsDetail> {
    public PointsDetailAdapter(Context context, int layoutId, List<PointsDetail> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PointsDetail pointsDetail, int i) {

    }
}
