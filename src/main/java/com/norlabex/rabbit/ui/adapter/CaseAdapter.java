/*
 * Binds each CaseBean to a row with a title and a Glide-loaded image, and opens
 * ServiceRelatedCasesDetailsActivity with the case id when the row is tapped. The row layout and
 * the data list come from the caller through CommonAdapter's constructor.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CaseBean;
import com.norlabex.rabbit.ui.activity.ServiceRelatedCasesDetailsActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class CaseAdapter extends CommonAdapter<CaseBean>{

    public CaseAdapter(Context context, int layoutId, List<CaseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final CaseBean caseBean, int position) {
        // Concatenating an empty string turns a null title into the text "null" instead of passing
        // null on.
        holder.setText(R.id.titileTv, caseBean.getTitle()+"");
        // DiskCacheStrategy.ALL stores both the fetched image and its resized form on disk, so
        // binding the same case again can reuse the cache.
        Glide.with(mContext)
                .load(caseBean.getImage_path())
                .apply(
                        new RequestOptions()
                                .placeholder(R.drawable.bg_shaow)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.getImageView(R.id.imageIv));
        // Each bind sets a new listener over the old one, so a recycled row always opens the case
        // it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceRelatedCasesDetailsActivity.startServiceRelatedCasesDetailsActivity(mContext,caseBean.getId());
            }
        });
    }
}
