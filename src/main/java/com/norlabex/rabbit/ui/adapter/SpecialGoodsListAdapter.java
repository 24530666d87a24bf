/*
 * A CommonAdapter over SpecialtlyGoods items that uses a layout chosen by the caller; the
 * constructor accepts an untyped List and passes it straight to the superclass.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.model.SpecialtlyGoods;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SpecialGoodsListAdapter extends CommonAdapter<SpecialtlyGoods> {
    public SpecialGoodsListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SpecialtlyGoods item, int position) {
    }
}
