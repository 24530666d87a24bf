/*
 * Fills a shop listing row with a cover image loaded through Glide with a placeholder, plus the
 * area, the building area with "平" appended, the title, the price, the address and a unit/date
 * line. It then builds one styled tag TextView for each label inside a FlowLayout. The tag area is
 * hidden when the label list is empty.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.NewShopBean;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class NewShopAdapter  extends CommonAdapter<NewShopBean> {
    public NewShopAdapter(Context context, int layoutId, List<NewShopBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NewShopBean bean, int position) {

        Glide.with(mContext)
                .load(bean.getImages())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bg_default_fat_long)).into(holder.getImageView(R.id.image));
        holder.setText(R.id.tv_address,bean.getArea());
        // Plain string concatenation, so a build area of "120" shows as "120平", and a null value
        // would show as "null平".
        holder.setText(R.id.tv_size,bean.getBuild_area()+"平");
        holder.setText(R.id.tv_name,bean.getTitle());
        holder.setText(R.id.tv_price,bean.getPrice());
        holder.setText(R.id.tv_desc,bean.getAddress());
        // Unit and date are joined with a slash, so "A" and "B" become "A/B".
        holder.setText(R.id.tv,bean.getUnit()+"/"+bean.getDate());
        // getLabel() must not return null here, because size() is called on it directly.
        if(bean.getLabel().size()>0){
            holder.getView(R.id.recycle_tag).setVisibility(View.VISIBLE);

            FlowLayout flowLayout=(FlowLayout)holder.getView(R.id.recycle_tag);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,5, 10, 5);
            // A recycled row still holds the previous item's tags, so all children are removed
            // before the new ones are added. Without this step, tags would pile up across binds.
            if(flowLayout!=null)flowLayout.removeAllViews();
            for (int i = 0; i < bean.getLabel().size(); i++) {
                TextView tv =new TextView(mContext);
                tv.setPadding(20,3,20,3);
                tv.setSingleLine();
                tv.setTextSize(10);
                // Each label element is cast to CharSequence, so the list must hold strings or
                // other CharSequence values, or a ClassCastException is thrown.
                tv.setText((CharSequence) bean.getLabel().get(i));
                tv.setBackgroundResource(R.drawable.orange_line_radius_twodp);
                // A single LayoutParams object, with pixel margins of 0, 5, 10 and 5, is shared by
                // every tag view in this row.
                tv.setLayoutParams(layoutParams);
                tv.setTextColor(Color.parseColor("#FB9240"));
                flowLayout.addView(tv,layoutParams);
            }

        }else{
            holder.getView(R.id.recycle_tag).setVisibility(View.GONE);
        }

    }
}
