/*
 * Binds each row by loading the same fixed remote image into iv_goods with Glide. dontAnimate
 * turns off Glide's transition, so the picture appears at once when it has loaded.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchResultAdapter extends CommonAdapter<String> {
    public SearchResultAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {

        Glide.with(mContext)
                .load("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=33969983,2544753408&fm=27&gp=0.jpg")
                .apply(new RequestOptions()
                        .dontAnimate())
                .into(holder.getImageView(R.id.iv_goods));
    }
}
