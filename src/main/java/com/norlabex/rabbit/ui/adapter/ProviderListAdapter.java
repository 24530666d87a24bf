/*
 * Binds each Provider into a list row, with the provider's featured service (cover, title, tags)
 * on top. Below it go the provider's avatar, name, bond badge, city, level, deal count, comment
 * ratio and skill tags. Tapping the service area opens ServiceDetailsActivity1 for that service,
 * while tapping elsewhere in the row goes to the ItemOnClick set through setItemOnClick. Each view
 * is reset on every bind because rows are reused, and a service id of 0 hides the service area.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Provider;
import com.norlabex.rabbit.ui.activity.ServiceDetailsActivity1;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProviderListAdapter extends CommonAdapter<Provider> {

    /**
     * Receiver of whole-row taps; set by setItemOnClick and read only when a row is tapped.
     */
    public ItemOnClick mItemOnClick;

    public ProviderListAdapter(Context context, int layoutId, List<Provider> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Provider provider, int position) {
        Glide.with(mContext).load(provider.getService().getCover()).into(holder.getImageView(R.id.image));
        holder.setText(R.id.descTv, provider.getService().getTitle());

        Glide.with(mContext).load(provider.getProvider_avatar()).apply(new RequestOptions()
                .placeholder(R.mipmap.bg_defalut_providerlist).centerCrop()).into(holder.getImageView(R.id.imageIv));
        holder.setText(R.id.titileTv, provider.getProvider_name());
        // An is_bond of 1 shows the bonded badge; any other value, including 0, shows the unbonded
        // one.
        if (provider.getIs_bond() == 1) {
            holder.getView(R.id.comLabelTv).setBackgroundResource(R.mipmap.icon_pro_boned);
        } else {
            holder.getView(R.id.comLabelTv).setBackgroundResource(R.mipmap.icon_pro_unbond);
        }
        holder.setText(R.id.address, provider.getCity_name());
        holder.setText(R.id.levelTv, provider.getStart_level());
        // Appending "" turns the numeric count and ratio into text for the row.
        holder.setText(R.id.successNum, provider.getDeal_amount() + "");
        holder.setText(R.id.priseNum, provider.getComment_ratio() + "");


        // getTag must not be null here; an empty list hides the flow instead of leaving the last
        // provider's tags visible.
        if (provider.getTag().size() != 0) {
            holder.getView(R.id.flow).setVisibility(View.VISIBLE);
            FlowLayout flow = holder.getView(R.id.flow);
            //填充布局
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            // Old tag views from a reused row are removed first, so tags don't pile up across
            // binds.
            if (flow != null)
                flow.removeAllViews();
            for (int i = 0; i < provider.getTag().size(); i++) {
                //循环创建TextView
                TextView textView = new TextView(mContext);
                // Only the first tag carries the label prefix and later ones start with a bar, so
                // tags A and B read as the prefixed A, then "  |  B", forming one run of text.
                if (i == 0) {
                    textView.setText("擅长：" + provider.getTag().get(i));
                }else{
                    textView.setText("  |  " + provider.getTag().get(i));
                }
                textView.setMaxEms(10);
                textView.setTextSize(10);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setSingleLine();
                textView.setLayoutParams(layoutParams);
                flow.addView(textView, layoutParams);
            }
        } else {
            holder.getView(R.id.flow).setVisibility(View.GONE);
        }
        // Service tags are built the same way but stand alone, each in its own orange bordered box
        // with padding converted from dp to pixels by DensityUtil.
        if (provider.getService().getTag().size() != 0) {
            holder.getView(R.id.serviceflow).setVisibility(View.VISIBLE);
            FlowLayout flow = holder.getView(R.id.serviceflow);
            //填充布局
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            if (flow != null)
                flow.removeAllViews();
            for (int i = 0; i < provider.getService().getTag().size(); i++) {
                //循环创建TextView
                TextView textView = new TextView(mContext);
                textView.setText(provider.getService().getTag().get(i));
                textView.setPadding(DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 1), DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 3));

                textView.setMaxEms(10);
                textView.setTextSize(9);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(Color.parseColor("#FFFB9240"));
                textView.setBackgroundResource(R.drawable.orange_line_radius_twodp);
                textView.setSingleLine();
                textView.setLayoutParams(layoutParams);
                flow.addView(textView, layoutParams);
            }
        } else {
            holder.getView(R.id.serviceflow).setVisibility(View.GONE);
        }

        // Only the service area opens the service page; this listener sits on a child view, so
        // taps there don't reach the row listener below.
        holder.getView(R.id.rl_goServiceDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //供应商-服务
                ServiceDetailsActivity1.startServiceDetailActivity(mContext, provider.getService().getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //供应商-供应商信息
                mItemOnClick.ItemClick(provider);
            }
        });

        // Providers with service id 0 have no service to open, so the service area and its divider
        // line are hidden; the else branch shows them again for reused rows.
        if (provider.getService().getId()==0){
            holder.getView(R.id.rl_goServiceDetail).setVisibility(View.GONE);
            holder.getView(R.id.lines).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.rl_goServiceDetail).setVisibility(View.VISIBLE);
            holder.getView(R.id.lines).setVisibility(View.VISIBLE);
        }

    }


    /**
     * Callback for a tap on the row outside the service area, given the row's Provider.
     */
    public interface ItemOnClick {
        void ItemClick(Provider provider);
    }

    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.mItemOnClick = itemOnClick;

    }
}
