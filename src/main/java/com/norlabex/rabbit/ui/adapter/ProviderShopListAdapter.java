/*
 * Binds each Provider into a shop row: avatar, name, guarantee badge, level, positive-rating
 * percentage, digest and category names in a FlowLayout. A provider whose id is 0 gets an emptied
 * row instead, with every field blanked and the placeholder image. That way a reused row shows
 * nothing of the provider it held before.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Provider;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProviderShopListAdapter extends CommonAdapter<Provider> {

    public ProviderShopListAdapter(Context context, int layoutId, List<Provider> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Provider provider, int position) {
        // Rows whose provider id is 0 are cleared instead of bound.
        if (provider.getId() != 0) {
            Glide.with(mContext).load(provider.getProvider_avatar()).apply(new RequestOptions()
                    .placeholder(R.mipmap.bg_defalut_providerlist).centerCrop()).into(holder.getImageView(R.id.imageIv));
            holder.setText(R.id.titileTv, provider.getProvider_name());
            // An is_assure of 1 picks the labelled badge; any other value picks the unlabelled
            // one.
            if (provider.getIs_assure() == 1) {
                holder.getView(R.id.comLabelTv).setBackgroundResource(R.mipmap.icon_label);
            } else {
                holder.getView(R.id.comLabelTv).setBackgroundResource(R.mipmap.icon_unlabel);
            }
            holder.setText(R.id.levelTv, provider.getStart_level());
            // The ratio is shown with a text prefix and a percent sign, so a ratio of 98 reads as
            // the prefix followed by 98%.
            holder.setText(R.id.priseTv, "好评率："+provider.getComment_ratio()+"%");
            holder.setText(R.id.descTv, provider.getDigest());
            // The level text also gets the orange bordered background, which the id-0 branch
            // removes again for reused rows.
            TextView levelTv = holder.getView(R.id.levelTv);
            provider.getStart_level();
            levelTv.setText(provider.getStart_level());
            levelTv.setBackgroundResource(R.drawable.orange_line_radius_twodp);

            // getCate_name must not be null; an empty list hides the flow, otherwise old category
            // views are removed before new ones are added.
            if (provider.getCate_name().size() != 0) {
                holder.getView(R.id.flow).setVisibility(View.VISIBLE);
                FlowLayout flow = holder.getView(R.id.flow);
                //填充布局
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                if (flow != null)
                    flow.removeAllViews();
                for (int i = 0; i < provider.getCate_name().size(); i++) {
                    //循环创建TextView
                    TextView textView = new TextView(mContext);
                    textView.setText(provider.getCate_name().get(i));
                    textView.setMaxEms(10);
                    textView.setTextSize(12);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // The first category is drawn in orange and later ones in grey, so with
                    // categories A, B and C, A is orange and B and C are grey.
                    if (i == 0) {
                        textView.setTextColor(Color.parseColor("#FB9240"));
                    } else {
                        textView.setTextColor(Color.parseColor("#999999"));
                    }
                    textView.setSingleLine();
                    textView.setLayoutParams(layoutParams);
                    flow.addView(textView, layoutParams);
                }
            } else {
                holder.getView(R.id.flow).setVisibility(View.GONE);
            }
        } else {
            // Clearing the Glide request first keeps a still-running avatar load for the row's
            // previous provider from landing after the placeholder is set.
            Glide.with(mContext).clear(holder.getImageView(R.id.imageIv));
            holder.getImageView(R.id.imageIv).setImageResource(R.mipmap.bg_defalut_providerlist);
            holder.setText(R.id.titileTv, "");
            holder.getView(R.id.comLabelTv).setBackgroundResource(0);
            holder.setText(R.id.levelTv, "");
            holder.getView(R.id.levelTv).setBackgroundResource(0);
            holder.setText(R.id.priseTv, "");
            holder.setText(R.id.descTv, "");
            holder.getView(R.id.flow).setVisibility(View.GONE);
        }
    }

}
