/*
 * Binds each provider (PPP) to a row: avatar, name, an assurance label, level text and a flow of
 * category tags built as TextViews at bind time.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.PPP;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProviderAdapter extends CommonAdapter<PPP> {
    public ProviderAdapter(Context context, int layoutId, List<PPP> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PPP data, int i) {
        Log.e("fda", data + "");
        Glide.with(mContext).load(data.getProvider_avatar()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).centerCrop()).into(holder.getImageView(R.id.imageIv));

        holder.setText(R.id.titileTv, data.getProvider_name());
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        holder.getView(R.id.comLabelTv).setVisibility(data.getIs_assure() == 1 ? View.VISIBLE : View.INVISIBLE);

        // A provider with no category names hides the flow entirely; the list itself must be
        // non-null.
        if (data.getCate_name().size() > 0) {
            holder.getView(R.id.flow).setVisibility(View.VISIBLE);
            FlowLayout rootFl = (FlowLayout) holder.getView(R.id.flow);


            //通过代码在容器里动态添加TextView
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置间距
            layoutParams.setMargins(10,5,10,5);

            if (rootFl != null) {
                // Old tags are removed first because a recycled row still holds the previous
                // provider's tags; for three names, three new TextViews are then added.
                rootFl.removeAllViews();
            }
            for (int j = 0; j < data.getCate_name().size(); j++) {
                TextView tv = new TextView(mContext);
                // The padding and the shared margins are raw pixel values, while text size 13 is
                // in sp.
                tv.setPadding(15, 10, 12, 6);
                tv.setText(data.getCate_name().get(j));
                tv.setTextSize(13);
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setSingleLine();
                tv.setBackgroundResource(R.drawable.bg_cate_name);
                // One LayoutParams object is shared by every tag in the row.
                tv.setLayoutParams(layoutParams);
                rootFl.addView(tv, layoutParams);
            }
        } else {
            holder.getView(R.id.flow).setVisibility(View.GONE);
        }

        holder.setText(R.id.levelTv, data.getStart_level());
    }
}
