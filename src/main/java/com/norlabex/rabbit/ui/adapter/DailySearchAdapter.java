/*
 * Holds shop entries for rows that always use the item_goods_search layout, which the constructor
 * fixes instead of taking it from the caller. convert writes nothing into the row, so each row
 * shows the layout as inflated. An add-to-cart listener can be stored through setAddCartListener.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DailyGoodShopInfo;
import com.norlabex.rabbit.model.GoodsSearch;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class DailySearchAdapter extends CommonAdapter<DailyGoodShopInfo.DataBean.CompanyBean> {

    private AddCartListener addCartListener;

    public DailySearchAdapter(Context context, List<DailyGoodShopInfo.DataBean.CompanyBean> datas) {
        super(context, R.layout.item_goods_search, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DailyGoodShopInfo.DataBean.CompanyBean goodsSearch, int position) {
    }

    public void setAddCartListener(AddCartListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    /**
     * The callback takes a GoodsSearch, not the CompanyBean type that the rows hold.
     */
    public interface AddCartListener {
        void addTocart(GoodsSearch goodsSearch);
    }
}
