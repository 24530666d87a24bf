/*
 * Lists the goods of one order detail in a RecyclerView. Each row shows the SKU name, cover,
 * quantity, price, goods name and a group-buy tag, and tapping a row opens that goods' detail
 * screen. Every value is read from orderDetail's goods list at the bound position, so the list
 * must be non-null and keep its size while shown. The holder looks up the row's views once, when
 * it is created.
 */
package com.norlabex.rabbit.ui.adapter;

import android.app.Activity;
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
import com.norlabex.rabbit.model.GoodsOrderDetail;
import com.norlabex.rabbit.model.OrderGoods;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;

public class GoodsInfoAdapter extends RecyclerView.Adapter<GoodsInfoAdapter.ViewHolder> {
    /**
     * This is fixed for the adapter's lifetime, and getItemCount and every bind read its goods
     * list directly.
     */
    private final GoodsOrderDetail orderDetail;
    private final Activity context;

    public GoodsInfoAdapter(Activity context, GoodsOrderDetail orderDetail) {
        this.context = context;
        this.orderDetail = orderDetail;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row inflates the goods-detail item layout without a parent view.
        View view = View.inflate(context, R.layout.item_goods_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.standard.setText(orderDetail.getGoods_list().get(position).getSku_name());
        Glide.with(context)
                .load(orderDetail.getGoods_list().get(position).getCover())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_image_middle))
                .into(holder.goodsImage);
        // The quantity shows as "x3" for num 3.
        holder.countTV.setText("x" + orderDetail.getGoods_list().get(position).getNum());
        // The type check below overwrites this, and it decides the final price text.
        holder.originCountTv.setText(StringUtils.formatPriceWithPrefix(orderDetail.getGoods_list().get(position).getPrice()));
        // When is_group is 1, the group-buy tag appears and the name is padded with three
        // full-width spaces. Otherwise the tag is hidden and the name has no padding. Both are set
        // on each bind because rows are reused.
        if (orderDetail.getGoods_list().get(position).getIs_group() == 1) {
            holder.tv_gpinggou.setVisibility(View.VISIBLE);
            holder.descTv.setText("　　　" + orderDetail.getGoods_list().get(position).getGoods_name());
        } else {
            holder.tv_gpinggou.setVisibility(View.GONE);
            holder.descTv.setText(orderDetail.getGoods_list().get(position).getGoods_name());
        }

        // Type 2 shows the raw price with the points suffix, such as "50积分". Any other type uses
        // the prefixed price format.
        if (orderDetail.getGoods_list().get(position).getType() == 2) {
            holder.originCountTv.setText(orderDetail.getGoods_list().get(position).getPrice() + "积分");
        } else {
            holder.originCountTv.setText(StringUtils.formatPriceWithPrefix(orderDetail.getGoods_list().get(position).getPrice()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is opened by the goods id, not the order id.
                GoodsDetailActivity.startGoodsDetailActivity(context, orderDetail.getGoods_list().get(position).getGoods_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderDetail.getGoods_list().size();
    }

    /**
     * The fields are package-visible, and onBindViewHolder reads them directly.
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
