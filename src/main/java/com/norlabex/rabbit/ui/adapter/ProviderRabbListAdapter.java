/*
 * Binds rows for Provider items but reads none of the provider's fields: every row shows the
 * rl_readfreely section and hides rl_seeheard. An ItemOnClick can be stored through setItemOnClick
 * in the public mItemOnClick field.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Provider;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProviderRabbListAdapter extends CommonAdapter<Provider> {

    public ItemOnClick mItemOnClick;

    public ProviderRabbListAdapter(Context context, int layoutId, List<Provider> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Provider provider, int position) {
        // Both sections are set on each bind, so every reused row ends in the same state whatever
        // it showed before.
        RelativeLayout rl_readfreely =  holder.getView(R.id.rl_readfreely);
        RelativeLayout rl_seeheard =  holder.getView(R.id.rl_seeheard);
        rl_readfreely.setVisibility(View.VISIBLE);
        rl_seeheard.setVisibility(View.GONE);
    }


    public interface ItemOnClick {
        void ItemClick(Provider provider);
    }

    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.mItemOnClick = itemOnClick;

    }

}
