/*
 * Fills each balance record row with its remark, its integer amount as plain text and its add
 * time, taken directly from the record.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BalanceDetail;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class BalanceDetailAdapter extends CommonAdapter<BalanceDetail> {

    public BalanceDetailAdapter(Context context, int layoutId, List<BalanceDetail> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final BalanceDetail detail, int position) {
        String name = detail.getRemark();
        // The amount is an int shown with no formatting or currency sign, so 150 appears as "150"
        // and -30 as "-30".
        int money = detail.getAmount();
        String time = detail.getAddtime();
        final TextView tv_name,tv_balance,tv_time;
        tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_balance = (TextView) holder.getView(R.id.tv_balance);
        tv_time = (TextView) holder.getView(R.id.tv_time);
        tv_name.setText(name);
        tv_balance.setText(money+"");
        tv_time.setText(time);

    }

}
