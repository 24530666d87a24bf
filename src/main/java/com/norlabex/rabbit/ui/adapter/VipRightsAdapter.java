/*
 * Binds each VIPRights item into a row of three text views: the rights name, the spending-amount
 * tip and the discount tip, each copied straight from the item's getters without formatting.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.VIPRights;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class VipRightsAdapter extends CommonAdapter<VIPRights>{

    /**
     * The list parameter is raw-typed, but convert still reads each item as VIPRights.
     */
    public VipRightsAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VIPRights vipRights, int position) {

        TextView tvVip = holder.getView(R.id.tv_vip);
        TextView tvDesc = holder.getView(R.id.tv_desc);
        TextView tvDiscount = holder.getView(R.id.tv_discount);

        String name = vipRights.getName();
        String expense_amount_tip = vipRights.getExpense_amount_tip();
        String discount_tip = vipRights.getDiscount_tip();

        tvVip.setText(name);
        tvDesc.setText(expense_amount_tip);
        tvDiscount.setText(discount_tip);
    }
}
