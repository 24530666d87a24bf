/*
 * Fills a case row with the cover image, title and subtitle of a CaseBean. The caller supplies the
 * layout id, and that layout must contain iv_goods, tv_title and tv_desc.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CaseBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class CaseListAdapter extends CommonAdapter<CaseBean> {

    public CaseListAdapter(Context context, int layoutId, List<CaseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CaseBean caseBean, int position) {
        // Each bind looks the views up by id through CommonAdapter's holder.
        ImageView imageView = holder.getView(R.id.iv_goods);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        String title = caseBean.getTitle();
        String subtitle = caseBean.getSubtitle();
        String cover = caseBean.getCover();

        // Only a placeholder is set, so the image slot shows it while the cover loads. The title
        // and subtitle are written straight from the bean after this.
        Glide.with(mContext).load(cover).apply(
                new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle))
                .into(imageView);
        tv_title.setText(title);
        tv_desc.setText(subtitle);

    }
}
