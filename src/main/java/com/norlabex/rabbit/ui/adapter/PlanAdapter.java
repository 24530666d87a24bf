/*
 * Shows design items as cards with a title and an image, and sizes each card to half the screen
 * width minus a fixed inset. A clicked item is passed to an optional Publish callback.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Designlist;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class PlanAdapter extends CommonAdapter<Designlist> {

    public PlanAdapter(Context context, int layoutId, List<Designlist> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Designlist designlist, int position) {
        holder.setText(R.id.title, designlist.getTitle());


        // The handler captures the item bound now and reads mPublish only when clicked, so
        // setPublish can be called after the list is already showing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPublish != null) {
                    mPublish.btnPublish(designlist);
                }
            }
        });

        Glide.with(mContext).load(designlist.getImage())
                .into(holder.getImageView(R.id.image));


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The card width is set after the base class has bound the row, and again on every bind.
        super.onBindViewHolder(holder, position);

        int screenWidth = DensityUtil.getScreenPixel(mContext)[0];
        CardView cardView = holder.getView(R.id.card);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // For example, on a 1080px-wide screen where 26dp is 78px, the card is 1080 / 2 - 78 =
        // 462px wide. The height is left as the layout defines it.
        layoutParams.width = screenWidth / 2 - DensityUtil.dip2px(mContext, 26);
    }


    public interface Publish {
        void btnPublish(Designlist designlist);
    }

    /**
     * Public, and also set through setPublish. While it is null, item clicks do nothing.
     */
    public Publish mPublish;

    public void setPublish(Publish publish) {
        mPublish = publish;
    }
}
