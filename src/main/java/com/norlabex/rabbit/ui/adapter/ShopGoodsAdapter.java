/*
 * Uses a fixed product item layout, but binding sets nothing, so each row shows the layout exactly
 * as inflated, with no product data.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Product;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopGoodsAdapter extends CommonAdapter<Product> {
    public ShopGoodsAdapter(Context context, List<Product> data) {
        super(context, R.layout.item_mall_goods, data);
    }

    @Override
    protected void convert(ViewHolder holder, Product product, int position) {
    }
}
