/*
 * Binds one coupon card per MyCoupon.ListBean in a RecyclerView list, styles it by coupon type and
 * status, and wires three clicks. convert first resets the collapsible detail area, then applies
 * the type colors, then lets status 2 or 3 repaint the same views gray, so that order decides the
 * final look. The arrow views img_bottom and img_top expand and collapse the detail rows, and btn
 * opens a screen chosen by the type field and the coupon's use_type.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MyCoupon;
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

public class DiscountListAdapter extends CommonAdapter<MyCoupon.ListBean> {

    public DiscountListAdapter(Context context, int layoutId, List<MyCoupon.ListBean> datas) {
        super(context, layoutId, datas);
    }
    /**
     * Chooses where btn clicks lead: 1 goes to goods screens, and any other value goes to service
     * screens, including the default 0 before setData is called. It is read when the click
     * happens, so a later setData also changes rows already on screen.
     */
    private int type;

    @Override
    protected void convert(final ViewHolder viewHolder, final MyCoupon.ListBean coupon, int position) {

        viewHolder.setText(R.id.timeTv,coupon.getTime());
        viewHolder.setText(R.id.title,"　　　 "+coupon.getTitle());
        // A rule of 0 shows a fixed label; any other value is placed between two fixed text
        // pieces, so rule 100 gives that template with 100 inside.
        if (coupon.getRule() == 0){
            viewHolder.setText(R.id.descTv,"无门槛");
        }else {
            viewHolder.setText(R.id.descTv,"满"+coupon.getRule()+"可用");
        }
        // Each bind starts collapsed, with the detail area and extra text hidden, img_bottom shown
        // and img_top hidden, so an expanded row is not carried over to the coupon that reuses
        // this holder.
        viewHolder.getView(R.id.descRl).setVisibility(View.GONE);
        viewHolder.getView(R.id.desc_add_tv).setVisibility(View.GONE);
        viewHolder.getView(R.id.img_bottom).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.img_top).setVisibility(View.GONE);
        RecyclerView desc_add = (RecyclerView) viewHolder.getView(R.id.desc_add);
        // A new UpdateAdapter is attached on every bind so the detail list holds only this
        // coupon's desc; a null desc means setDatas is never called on it.
        UpdateAdapter updateAdapter = new UpdateAdapter(mContext, "type");
        desc_add.setAdapter(updateAdapter);
        if (coupon.getDesc() != null) {
            updateAdapter.setDatas(coupon.getDesc());
        }
        desc_add.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Both branches write the same price text; type 3 differs only by showing text1 instead of
        // text.
        if (coupon.getType() == 3){
                viewHolder.setText(R.id.priseTv,""+coupon.getPrice());
                viewHolder.getView(R.id.text1).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.text).setVisibility(View.GONE);
        }else {
            viewHolder.setText(R.id.priseTv,""+coupon.getPrice());
            viewHolder.getView(R.id.text).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.text1).setVisibility(View.GONE);
        }

        TextView btn = (TextView) viewHolder.getView(R.id.btn);
        // Sets the tag label and the colors of tag, rela and btn for type 1, 2 or 3; any other
        // type leaves those views as the previous bind left them.
        if (coupon.getType() == 1){
            viewHolder.setText(R.id.tag,"立减券");
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_red);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_red);
            viewHolder.getView(R.id.btn).setBackgroundResource(R.drawable.bg_xianred_line_tendp);
            btn.setTextColor(Color.parseColor("#FB806F"));
        }else if (coupon.getType() == 2){
            viewHolder.setText(R.id.tag,"满减券");
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_blue);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_blue);
            btn.setBackgroundResource(R.drawable.bg_blue_line_tendp);
            btn.setTextColor(Color.parseColor("#97ADF9"));
        }else if (coupon.getType() == 3){
            viewHolder.setText(R.id.tag,"折扣券");
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_yellow);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_yellow);
            viewHolder.getView(R.id.btn).setBackgroundResource(R.drawable.bg_yellow_line_tendp);
            btn.setTextColor(Color.parseColor("#FBBD6F"));
        }

        // Status 1 shows the action button; status 2 and 3 hide it, show the status badge with its
        // own image and gray the card, overriding the type colors set above.
        if (coupon.getStatus()==1){
            viewHolder.getView(R.id.btn).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.status).setVisibility(View.INVISIBLE);
        }else if (coupon.getStatus()==2){
            viewHolder.getView(R.id.btn).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.status).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_gray);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_gray);
            viewHolder.getView(R.id.status).setBackgroundResource(R.mipmap.icon_dis_used);
        }else if (coupon.getStatus()==3){
            viewHolder.getView(R.id.btn).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.status).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_gray);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_gray);
            viewHolder.getView(R.id.status).setBackgroundResource(R.mipmap.icon_discount_dated);
        }

        // A null desc expands to desc_add_tv instead of the list. An empty non-null desc still
        // opens descRl with an empty list.
        viewHolder.getView(R.id.img_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (coupon.getDesc() != null){
                    viewHolder.getView(R.id.img_top).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.img_bottom).setVisibility(View.GONE);
                    viewHolder.getView(R.id.descRl).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.desc_add).setVisibility(View.VISIBLE);
                }else {
                    viewHolder.getView(R.id.img_top).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.img_bottom).setVisibility(View.GONE);
                    viewHolder.getView(R.id.descRl).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.desc_add_tv).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.desc_add).setVisibility(View.GONE);
                }
            }
        });

        // Collapses by hiding descRl and restoring img_bottom; desc_add and desc_add_tv keep
        // whatever the last expand set, and a bind resets only desc_add_tv.
        viewHolder.getView(R.id.img_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.getView(R.id.img_top).setVisibility(View.GONE);
                viewHolder.getView(R.id.img_bottom).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.descRl).setVisibility(View.GONE);
            }
        });

        viewHolder.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Within each family, use_type 1 opens a screen that gets no coupon data, 2 passes
                // a title and use_range, and any other value passes only use_range to a detail
                // screen.
                if (type == 1){
                    if (coupon.getUse_type() == 1) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        // The event is posted before MainActivity is started, and its payload is a
                        // fixed string.
                        EventBus.getDefault().post("11");
                        mContext.startActivity(intent);
                    }else if(coupon.getUse_type() == 2){
                        Intent intent = new Intent(mContext, MoreRecommandGoodsActivity.class);
                        intent.putExtra("title",coupon.getGoods_title());
                        // use_range travels under the extra key id1, alongside the goods title.
                        intent.putExtra("id1",coupon.getUse_range());
                        mContext.startActivity(intent);
                    }else {
                        GoodsDetailActivity.startGoodsDetailActivity(mContext,coupon.getUse_range());
                    }
                }else {
                    if (coupon.getUse_type() == 1) {
                        AllCategoryActivity.startSelectRequirementsActivity(mContext);
                    }else if(coupon.getUse_type() == 2){
                        // Only the service title and use_range are passed; the first three
                        // arguments are null.
                        CommonTabLayoutActivity.startCommonTabLayoutActivity2(mContext,null,null,null,coupon.getService_title(),coupon.getUse_range());
                    }else {
                        ServiceDetailsActivity1.startServiceDetailActivity(mContext,coupon.getUse_range());
                    }
                }
            }
        });
    }


    /**
     * Only stores the value, with no rebind; that is enough because type is read at click time,
     * not in convert.
     */
    public void setData(int type) {
        this.type = type;
    }
}
