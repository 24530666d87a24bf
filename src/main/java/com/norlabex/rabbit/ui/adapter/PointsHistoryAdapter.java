/*
 * Shows each PointsHistory entry in a recycler row as three texts: its remark, its money amount
 * and its creation time, each passed through as given.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.PointsHistory;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class PointsHistoryAdapter extends CommonAdapter<PointsHistory> {
    /**
     * The list is taken as a raw List and handed to CommonAdapter, and each element later reaches
     * convert as a PointsHistory.
     */
    public PointsHistoryAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PointsHistory pointsHistory, int pos) {
        String remrk = pointsHistory.getRemark();
        String money = pointsHistory.getMoney();
        String createdAt = pointsHistory.getCreated_at();

        holder.setText(R.id.remrkTv, remrk);
        holder.setText(R.id.moneyTV, money);
        holder.setText(R.id.timetipTV, createdAt);
    }
}
