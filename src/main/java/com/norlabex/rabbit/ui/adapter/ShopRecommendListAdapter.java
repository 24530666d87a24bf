/*
 * Shows recommendation sections, each with a title above a nested two-column grid of products.
 * setData only stores the list. RecyclerView sees the new list only after the caller triggers a
 * notify.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Product;
import com.norlabex.rabbit.model.RecommendProduct;
import com.norlabex.rabbit.utils.GridItemDecoration;
import com.jianke.ui.UiUtils;

import java.util.List;

/**
 * 商城推荐栏目
 */

public class ShopRecommendListAdapter extends RecyclerView.Adapter<ShopRecommendListAdapter.RecommendHolder> {

    private Context mContext;
    private List<RecommendProduct> mData;

    public ShopRecommendListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<RecommendProduct> data) {
        // Keeps the caller's list reference and does not notify. A null list yields zero items.
        mData = data;
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, int position) {
        RecommendProduct recommendProduct = mData.get(position);
        holder.nameTv.setText(recommendProduct.getLabel_title());
        List<Product> productList = recommendProduct.getList();
        // Each bind builds a new ShopGoodsAdapter and a 2-column GridLayoutManager, replacing
        // those from the holder's previous binding.
        ShopGoodsAdapter shopGoodsAdapter = new ShopGoodsAdapter(mContext, productList);
        holder.productRlv.setLayoutManager(new GridLayoutManager(mContext, 2));
        holder.productRlv.setAdapter(shopGoodsAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before setData.
        return mData == null ? 0 : mData.size();
    }

    public class RecommendHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;
        public RecyclerView productRlv;

        public RecommendHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_recommend_name);
            productRlv = itemView.findViewById(R.id.organicProductsRV);
            // The 10dp transparent spacing is added once, when the holder is created. Recycled
            // holders therefore never stack extra decorations.
            productRlv.addItemDecoration(new GridItemDecoration(UiUtils.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent)));
        }
    }
}
