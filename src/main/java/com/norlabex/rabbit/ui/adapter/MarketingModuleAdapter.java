/*
 * Hands each MarketingModuleBean to the MarketingModuleView in its row, which does all the
 * drawing. The layout passed to the constructor must contain a view with id item_marketing_view of
 * that type, or the cast fails.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MarketingModuleBean;
import com.norlabex.rabbit.views.MarketingModuleView;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MarketingModuleAdapter extends CommonAdapter<MarketingModuleBean> {
    public MarketingModuleAdapter(Context context, int layoutResId, List<MarketingModuleBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, MarketingModuleBean data, int position) {
        MarketingModuleView marketingModuleView = (MarketingModuleView) holder.getView(R.id.item_marketing_view);
        marketingModuleView.setMarketingData(data);
    }
}
