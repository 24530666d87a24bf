/*
 * Shows the goods of one order-list entry in a nested list, with the SKU name, cover, quantity,
 * price, goods name and group-buy tag on each row. Each position reads from the order's goods
 * list, and getItemCount uses that list's size. Tapping any row opens the order detail screen for
 * the whole order, typed as a goods order, not a single goods page.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jianke.api.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.OrderGoods;
import com.norlabex.rabbit.model.OrderListItem;
import com.norlabex.rabbit.ui.activity.OrderDetailsActivity;

class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {
    private final OrderListItem order;
    private final Context context;

    public GoodsListAdapter(Context context, OrderListItem order) {
        this.context = context;
        this.order = order;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_goods_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each of the values below is fetched again from the goods list at the same position.
        holder.standard.setText(order.getGoods_list().get(position).getSku_name());
        Glide.with(context)
                .load(order.getGoods_list().get(position).getCover())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_image_middle))
                .into(holder.goodsImage);
        holder.countTV.setText("x" + order.getGoods_list().get(position).getNum());
        // The price becomes a string through concatenation before it is formatted, and the type
        // branch below replaces this text.
        holder.originCountTv.setText(StringUtils.formatPriceWithPrefix(order.getGoods_list().get(position).getPrice()+""));
        if (order.getGoods_list().get(position).getIs_group() == 1) {
            holder.tv_gpinggou.setVisibility(View.VISIBLE);
            // Group-buy rows put three full-width spaces and one ASCII space before the name while
            // the tag is visible. Other rows hide the tag and show the name alone.
            holder.descTv.setText("　　　 " + order.getGoods_list().get(position).getGoods_name());
        } else {
            holder.tv_gpinggou.setVisibility(View.GONE);
            holder.descTv.setText( order.getGoods_list().get(position).getGoods_name());
        }

        // Type 1 uses the prefixed price format, type 2 shows the raw price plus the points suffix
        // (for example "50积分"), and any other type shows the raw price unchanged.
        if (order.getGoods_list().get(position).getType() ==1) {
            holder.originCountTv.setText(StringUtils.formatPriceWithPrefix(order.getGoods_list().get(position).getPrice()+""));
        } else if (order.getGoods_list().get(position).getType() == 2){
            holder.originCountTv.setText(order.getGoods_list().get(position).getPrice() + "积分");
        } else {
            holder.originCountTv.setText(order.getGoods_list().get(position).getPrice());
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row of the same order opens the same screen, keyed by the order id.
                OrderDetailsActivity.startOrderDetailActivity(context, order.getId(), OrderDetailsActivity.OrderType.TYPE_GOODS);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The order and its goods list must be non-null, because the count comes straight from the
        // list.
        return order.getGoods_list().size();
    }

    /**
     * Each holder looks up the item views once, so binds don't repeat the findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView standard;
        ImageView goodsImage;
        TextView countTV;
        TextView descTv;
        TextView originCountTv;
        TextView tv_gpinggou;


        public ViewHolder(View view) {
            super(view);
            standard = (TextView) view.findViewById(R.id.standard);
            goodsImage = (ImageView) view.findViewById(R.id.goodsImage);
            countTV = view.findViewById(R.id.countTV);
            descTv = view.findViewById(R.id.descTv);
            originCountTv = view.findViewById(R.id.originCountTv);
            tv_gpinggou = view.findViewById(R.id.tv_gpinggou);

        }
    }
}
