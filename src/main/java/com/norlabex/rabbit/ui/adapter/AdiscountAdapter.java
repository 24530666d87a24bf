/*
 * Fills each coupon row with its price, claimed/total count, usage rule, an optional label tag, a
 * title and an image, then picks one of three looks from the coupon status. Status 2 rows get a
 * button that opens a screen chosen by the coupon's location type. Status 3 rows hide the button
 * and grey out the price. Any other status shows a claim button whose tap goes to the SetOnclide
 * listener registered through setSetOnclide, which receives the coupon id, the row position and
 * the row's views so it can update the row itself.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.AdiscounfBean;
import com.norlabex.rabbit.ui.activity.AllCategoryActivity;
import com.norlabex.rabbit.ui.activity.CommonTabLayoutActivity;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.MainActivity;
import com.norlabex.rabbit.ui.activity.MoreRecommandGoodsActivity;
import com.norlabex.rabbit.ui.activity.ServiceDetailsActivity1;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//优惠券
public class AdiscountAdapter extends CommonAdapter<AdiscounfBean.DataBean> {

    /**
     * Null until setSetOnclide is called; while null, taps on a claim button do nothing.
     */
    private SetOnclide setOnclide;

    public interface SetOnclide {
        /**
         * The first argument receives the coupon id, not a position; the second receives the
         * adapter position of the row.
         */
        void setOnClide(int position, int post, TextView btnReceive, ImageView imgBg, TextView timeTv);
    }

    public AdiscountAdapter(Context context, int layoutId, List<AdiscounfBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final AdiscounfBean.DataBean coupon, final int i) {
        // Appending an empty string turns the price into text whatever its numeric type, e.g. 20
        // becomes "20".
        holder.setText(R.id.priseTv, coupon.getPrice() + "");
        holder.setText(R.id.timeTv, "已领取  " + coupon.getReceive() + "/" + coupon.getTotal());
        TextView btnReceive = holder.getView(R.id.btn_receive);
        final ImageView imgBg = holder.getView(R.id.imgview_bg);
        TextView textCash = holder.getView(R.id.text);
        TextView priseTv = holder.getView(R.id.priseTv);
        TextView timeTv = holder.getView(R.id.timeTv);
        // Rows are recycled, so visibility and colours are reset here before branching; otherwise
        // a view last bound to a status 3 coupon would keep its hidden button and grey price.
        imgBg.setVisibility(View.VISIBLE);
        btnReceive.setVisibility(View.VISIBLE);
        textCash.setTextColor(mContext.getResources().getColor(R.color.color_app_red));
        priseTv.setTextColor(mContext.getResources().getColor(R.color.color_app_red));
        timeTv.setTextColor(mContext.getResources().getColor(R.color.font_gray2));
        // Status 2 replaces the button's text, colour, background and click listener; each bind
        // installs a new listener bound to this row's coupon.
        if (coupon.getStatus() == 2) {
            imgBg.setVisibility(View.VISIBLE);
            imgBg.setImageResource(R.mipmap.item_received);
            btnReceive.setText("去使用");
            btnReceive.setTextColor(mContext.getResources().getColor(R.color.color_chengse));
            btnReceive.setBackground(mContext.getResources().getDrawable(R.drawable.bg_goods_label_red));
            btnReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Location types 1 to 6 each open a different screen; any other value makes
                    // the tap do nothing.
                    if (coupon.getLocation_type() == 1) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        // The string "11" goes to every subscriber of the default EventBus that
                        // accepts a String, before MainActivity starts.
                        EventBus.getDefault().post("11");
                        mContext.startActivity(intent);
                    } else if (coupon.getLocation_type() == 2) {
                        AllCategoryActivity.startSelectRequirementsActivity(mContext);
                    } else if (coupon.getLocation_type() == 3) {
                        Log.e("user1", "onClick: " + coupon.getGoods_title());
                        Intent intent = new Intent(mContext, MoreRecommandGoodsActivity.class);
                        intent.putExtra("title", coupon.getGoods_title());
                        // The coupon's use range travels under the extra key "id1", next to the
                        // goods title under "title".
                        intent.putExtra("id1", coupon.getUse_range());
                        mContext.startActivity(intent);
                    } else if (coupon.getLocation_type() == 4) {
                        // The first three arguments are passed as null; only the service title and
                        // use range are given.
                        CommonTabLayoutActivity.startCommonTabLayoutActivity2(mContext, null, null, null, coupon.getService_title(), coupon.getUse_range());

                    } else if (coupon.getLocation_type() == 5) {
                        GoodsDetailActivity.startGoodsDetailActivity(mContext, coupon.getUse_range());
                    } else if (coupon.getLocation_type() == 6) {
                        ServiceDetailsActivity1.startServiceDetailActivity(mContext, coupon.getUse_range());
                    }
                }
            });
        } else if (coupon.getStatus() == 3) {
            btnReceive.setVisibility(View.GONE);
            imgBg.setVisibility(View.VISIBLE);
            imgBg.setImageResource(R.mipmap.item_played);
            textCash.setTextColor(mContext.getResources().getColor(R.color.font_gray2));
            priseTv.setTextColor(mContext.getResources().getColor(R.color.font_gray2));
            timeTv.setTextColor(mContext.getResources().getColor(R.color.color_app_red));
        } else {
            btnReceive.setText("立即领取");
            btnReceive.setTextColor(mContext.getResources().getColor(R.color.white));
            imgBg.setVisibility(View.GONE);
            btnReceive.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_tabbg));
            btnReceive.setVisibility(View.VISIBLE);
            // The lambda reads the setOnclide field when tapped, so a listener set after binding
            // still receives taps on rows already shown.
            btnReceive.setOnClickListener(v -> {
                if (setOnclide != null) {
                    setOnclide.setOnClide(coupon.getId(), i, btnReceive, imgBg, timeTv);
                }
            });
        }

        // A rule of 100 produces "满100元可用".
        holder.setText(R.id.descTv, "满" + coupon.getRule() + "元可用");
        // A null label and an empty label both hide the tag and show the title without padding.
        if (coupon.getLabel() != null) {
            if (!coupon.getLabel().equals("")) {
                holder.getView(R.id.tag).setVisibility(View.VISIBLE);
                holder.setText(R.id.tag, coupon.getLabel());
                // A label longer than two characters puts three full-width spaces and one ASCII
                // space before the title; a shorter label puts two full-width spaces and one ASCII
                // space.
                if (coupon.getLabel().length() > 2) {
                    holder.setText(R.id.title, "　　　 " + coupon.getTitle());
                } else {
                    holder.setText(R.id.title, "　　 " + coupon.getTitle());
                }
            } else {
                holder.setText(R.id.title, "" + coupon.getTitle());
                holder.getView(R.id.tag).setVisibility(View.GONE);
            }
        } else {
            holder.setText(R.id.title, "" + coupon.getTitle());
            holder.getView(R.id.tag).setVisibility(View.GONE);
        }

        // DiskCacheStrategy.ALL makes Glide store both the original download and the resized image
        // on disk; the placeholder shows until loading ends.
        Glide.with(mContext).load(coupon.getImages()).apply(
                new RequestOptions()
                        .placeholder(R.mipmap.bg_default_fat_long)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.getImageView(R.id.image));
    }

    public void setSetOnclide(SetOnclide setOnclide) {
        this.setOnclide = setOnclide;
    }
}
