/*
 * Binds group-buy orders into list rows. Each row shows cover, time, name, group size, attributes,
 * the group price and the struck-through single-buy price. Two integer codes choose the type badge
 * and the status text and colour. Tapping the button or anywhere on the row opens the same
 * group-buy detail screen for that goods id and buying serial.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GroupDetailBean;
import com.norlabex.rabbit.ui.activity.GroupBuyDetailActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MyGroupListAdapter extends CommonAdapter<GroupDetailBean> {
    public MyGroupListAdapter(Context context, int layoutId, List<GroupDetailBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, GroupDetailBean list, int i) {
        Glide.with(mContext).load(list.getCover()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)
        ).into(viewHolder.getImageView(R.id.image));

        viewHolder.setText(R.id.time, list.getCreated_at());
        // The name is prefixed with a run of spaces, so it starts indented within the title view.
        viewHolder.setText(R.id.titleTv, "　　　 " + list.getName());
        viewHolder.setText(R.id.personNum, list.getGroup_number()+"人团");
        viewHolder.setText(R.id.standard, list.getAttr());
        // Prices are shown with a "¥" prefix and no further formatting.
        viewHolder.setText(R.id.moneyTv, "¥" + list.getNew_price());

        TextView costTv = viewHolder.getView(R.id.costTv);
        // Strike-through is added to the existing paint flags, which are kept.
        costTv.getPaint().setFlags(costTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.setText(R.id.costTv, "单买价¥" + list.getCost_price());
        // Only is_type values 1 and 2 set the badge. Any other value leaves whatever text and
        // background the recycled view last had.
        if (list.getIs_type() == 1) {
            viewHolder.setText(R.id.type, "拼商品");
            viewHolder.getView(R.id.type).setBackgroundResource(R.drawable.orange_all_radius_100dp);
        } else if (list.getIs_type() == 2) {
            viewHolder.setText(R.id.type, "拼服务");
            viewHolder.getView(R.id.type).setBackgroundResource(R.drawable.yellow_all_radius_100dp);
        }
        // A pay_status of 1 decides the status regardless of status. With pay_status 0, status 0,
        // 1 or 2 picks the text, and only the failed case is grey. Any other combination leaves
        // the previous row's status in place.
        if (list.getPay_status() == 1) {//支付成功
            viewHolder.setText(R.id.status, "已完成");
            viewHolder.setTextColor(R.id.status,Color.parseColor("#FFFB5940"));
        } else if (list.getPay_status() == 0) {//未支付
             if (list.getStatus() == 0) {
                viewHolder.setText(R.id.status, "进行中");
                viewHolder.setTextColor(R.id.status,Color.parseColor("#FFFB5940"));
             } else if (list.getStatus() == 1) {
                viewHolder.setText(R.id.status, "拼团成功");
                viewHolder.setTextColor(R.id.status,Color.parseColor("#FFFB5940"));
             } else if (list.getStatus() == 2) {
                viewHolder.setText(R.id.status, "拼团失败");
                 viewHolder.setTextColor(R.id.status,Color.parseColor("#FF999999"));
             }
        }
        viewHolder.getView(R.id.groupBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id is passed as a string by concatenation, together with the buying
                // serial.
                GroupBuyDetailActivity.startGroupBuyDetailActivity(mContext, list.getGoods_id() + "", list.getSn_buying());
            }
        });
        // The whole row opens the same detail screen as the button, with identical arguments.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupBuyDetailActivity.startGroupBuyDetailActivity(mContext, list.getGoods_id() + "", list.getSn_buying());
            }
        });
    }
}
