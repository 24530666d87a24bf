/*
 * Binds each ProviderCommentBean into a comment row: author name, time, text, star rating and
 * avatar, then one item_image view per attached image inside a FlowLayout. Glide loads the avatar
 * and every attached image into their views.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProviderCommentBean;
import com.norlabex.rabbit.views.FlowLayout;
import com.hedgehog.ratingbar.RatingBar;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 供应商详情-评价列表适配器
 */
public class ProviderCommentAdapter extends CommonAdapter<ProviderCommentBean> {

    public ProviderCommentAdapter(Context context, int layoutId, List<ProviderCommentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProviderCommentBean providerCommentBean, int position) {

        holder.setText(R.id.tv_name, providerCommentBean.getUser_name());
        holder.setText(R.id.tv_time, providerCommentBean.getCreated_at());
        holder.setText(R.id.tv_desc, providerCommentBean.getContent());
        ((RatingBar) holder.getView(R.id.levelRb)).setStar(providerCommentBean.getStart_level());
        Glide.with(mContext).load(providerCommentBean.getAvatar()).into(holder.getImageView(R.id.image));
        FlowLayout flow = holder.getView(R.id.flow);
        //填充布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rows are reused, so images left from the previous comment are removed before this
        // comment's are added; without this, each rebind would append to the old ones.
        if (flow != null)
            flow.removeAllViews();

        // A null image list leaves the flow empty; each image gets its own inflated view, so two
        // images add two views.
        if (providerCommentBean.getImages() != null) {
            for (int i = 0; i < providerCommentBean.getImages().size(); i++) {
                View view = View.inflate(mContext, R.layout.item_image, null);
                ImageView imageView = view.findViewById(R.id.image);
                Glide.with(mContext).load(providerCommentBean.getImages().get(i)).into(imageView);
                flow.addView(view, layoutParams);
            }
        }
    }
}
