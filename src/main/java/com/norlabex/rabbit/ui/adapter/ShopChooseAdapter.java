/*
 * Binds one listing card per item. It loads the cover image, fills the area, size, title, price,
 * address and unit-per-date texts, and rebuilds a row of tag views from the item's label list.
 * Tags are created in code on each bind, not taken from the layout.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopChooseBean;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopChooseAdapter extends CommonAdapter<ShopChooseBean> {
    public ShopChooseAdapter(Context context, int layoutId, List<ShopChooseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShopChooseBean shopChooseBean, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_default_fat_long);
        Glide.with(mContext).load(shopChooseBean.getImages()).apply(options).into(holder.getImageView(R.id.image));

        // Area and room area are set as plain text; the size gets a one-character unit appended,
        // so a room area of 80 shows as "80平".
        holder.setText(R.id.tv_address, shopChooseBean.getArea());

        holder.setText(R.id.tv_size, shopChooseBean.getRoom_area() + "平");
        holder.setText(R.id.tv_name, shopChooseBean.getTitle());
        holder.setText(R.id.tv_price, shopChooseBean.getPrice());
        holder.setText(R.id.tv_desc, shopChooseBean.getAddress());
        // The unit and the date are joined with a slash, so a unit "month" and a date "1" show as
        // "month/1".
        holder.setText(R.id.tv, shopChooseBean.getUnit() + "/" + shopChooseBean.getDate());
        Log.e("hbc", "convert: " + shopChooseBean.getUnit());
        // A label list with no entries hides the tag row; otherwise the row is shown and filled
        // from scratch.
        if (shopChooseBean.getLabel().size() > 0) {
            holder.getView(R.id.recycle_tag).setVisibility(View.VISIBLE);
            FlowLayout flowlayout = holder.getView(R.id.recycle_tag);
            // One params object with margins of 0, 5, 10 and 5 pixels is shared by every tag added
            // in this pass.
            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams
                    (android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 5, 10, 5);
//清除所有的子view
            if (flowlayout != null) {
                // Rows are recycled, so without clearing, the tags of earlier items would pile up
                // in front of this item's tags.
                flowlayout.removeAllViews();
            }

            for (int i = 0; i < shopChooseBean.getLabel().size(); i++) {
                // 通过代码生成子view
                TextView textView = new TextView(mContext);
                // Padding is in pixels, while setTextSize with a plain float is in scaled pixels,
                // so the tag text scales with the user's font setting but the padding does not.
                textView.setPadding(20, 3, 20, 3);
                textView.setSingleLine();
                textView.setTextSize(10.0f);
                textView.setText(shopChooseBean.getLabel().get(i));
                textView.setBackgroundResource(R.drawable.orange_line_radius_twodp);
                textView.setLayoutParams(lp);
                textView.setTextColor(Color.parseColor("#FB9240"));

                //这里要指定父布局的params，否则无效
                flowlayout.addView(textView, lp);
            }
        } else {
            // Hiding with GONE lets the tag row take no space at all when there are no labels.
            holder.getView(R.id.recycle_tag).setVisibility(View.GONE);
        }

    }
}
