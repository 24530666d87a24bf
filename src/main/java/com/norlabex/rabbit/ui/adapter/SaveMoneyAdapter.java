/*
 * Binds GroupBuyingList rows as group-buy cards: cover, title, group size, spec, the group price
 * and a struck-through single-buy price, and a badge for goods or service deals. The join button
 * and the whole row both open GroupBuyActivity for that deal.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GroupBuyingList;
import com.norlabex.rabbit.ui.activity.GroupBuyActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SaveMoneyAdapter extends CommonAdapter<GroupBuyingList> {

    public SaveMoneyAdapter(Context context, int layoutResId, List<GroupBuyingList> datas) {
        super(context, layoutResId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, GroupBuyingList groupBuying, int position) {

        //删除线
        TextView costTv = holder.getView(R.id.costTv);
        // OR-ing the strike flag keeps the view's other paint flags, and rebinding a recycled view
        // adds nothing new.
        costTv.setPaintFlags(costTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        Glide.with(mContext).load(groupBuying.getCover()).apply(new RequestOptions()
                .placeholder(R.mipmap.default_image_middle)).into(holder.getImageView(R.id.image));
        // Three ideographic spaces (U+3000) and one normal space are put before the name, so the
        // first line of the title starts indented.
        holder.setText(R.id.titleTv, "\u3000\u3000\u3000 " + groupBuying.getName());

        holder.setText(R.id.personNum, groupBuying.getGroup_number() + "人团");
        holder.setText(R.id.standard, groupBuying.getAttr());
        holder.setText(R.id.moneyTv, "¥" + groupBuying.getNew_price());
        holder.setText(R.id.costTv, "单买价¥" + groupBuying.getCost_price());
        //（1:商品购买，2:服务购买）
        if (groupBuying.getIs_type() == 1) {
            holder.setText(R.id.type, "拼商品");
            holder.getView(R.id.type).setBackgroundResource(R.drawable.orange_all_radius_100dp);
        } else if (groupBuying.getIs_type() == 2) {
            holder.setText(R.id.type, "拼服务");
            holder.getView(R.id.type).setBackgroundResource(R.drawable.yellow_all_radius_100dp);
        }
        // The row and the button pass the same values: the deal id as a String and the goods id.
        holder.getView(R.id.groupBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupBuyActivity.startGroupBuyActivity(mContext, groupBuying.getId() + "", groupBuying.getGoods_id());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupBuyActivity.startGroupBuyActivity(mContext, groupBuying.getId() + "", groupBuying.getGoods_id());
            }
        });
    }
}
