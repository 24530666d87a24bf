/*
 * Binds each CateBean to a row of the given layout. The title goes into R.id.text, and Glide loads
 * the icon into R.id.image on every bind, so recycled rows show the current item.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SonServiceAdapter1 extends CommonAdapter<CateBean> {
    public SonServiceAdapter1(Context context, int layoutId, List<CateBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CateBean o, int position) {
        // Appending "" turns the title into a String before it is passed to setText.
        viewHolder.setText(R.id.text, o.getTitle()+"");
        Glide.with(mContext).load(o.getIcon()).into(viewHolder.getImageView(R.id.image));

    }
}
