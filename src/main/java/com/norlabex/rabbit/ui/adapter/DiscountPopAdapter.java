/*
 * Binds one coupon row: time, indented title, rule text and price, with the tag, backgrounds and
 * button colors chosen by coupon type and the button or a status image chosen by status. Each bind
 * builds a fresh nested adapter for the coupon's description list and resets the description area
 * to collapsed. The two arrow images then expand and collapse that area, and expanding switches to
 * a text view when the description list is null. Tapping the button hands the coupon and its
 * bind-time position to the getCoupon callback, which must be set through setGetCoupon before the
 * first tap.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MyCoupon;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class DiscountPopAdapter extends CommonAdapter<MyCoupon.ListBean> {

    /**
     * Callback for button taps. It stays null until setGetCoupon is called, and the click handler
     * calls it directly.
     */
    public getCoupon mGetCoupon;

    public DiscountPopAdapter(Context context, int layoutId, List<MyCoupon.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final MyCoupon.ListBean coupon, final int position) {
        viewHolder.getView(R.id.lineRl).setBackgroundResource(R.mipmap.bg_shaow_discount);
        viewHolder.setText(R.id.timeTv, coupon.getTime());
        // The title gets a fixed run of leading spaces, so its text always starts indented by that
        // many characters.
        viewHolder.setText(R.id.title,"　　　  "+coupon.getTitle());
        // A rule of 0 shows a fixed label. Any other value is placed between two fixed strings, so
        // a rule of 100 shows 100 inside the label.
        if (coupon.getRule()==0){
            viewHolder.setText(R.id.descTv,"无门槛");
        }else {
            viewHolder.setText(R.id.descTv, "满" + coupon.getRule()+ "可用");
        }

        // Every bind starts collapsed: description area hidden, down arrow shown, up arrow hidden.
        // A recycled view that was expanded for another coupon therefore does not stay open.
        viewHolder.getView(R.id.descRl).setVisibility(View.GONE);
        viewHolder.getView(R.id.img_bottom).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.img_top).setVisibility(View.GONE);
        RecyclerView desc = viewHolder.getView(R.id.desc_add);
        // A new UpdateAdapter with the "type" argument is created on every bind. Data is set only
        // when the description list is non-null, so a null list leaves the nested adapter without
        // data.
        UpdateAdapter mAdapter=new UpdateAdapter(mContext,"type");
        desc.setAdapter(mAdapter);
        if (coupon.getDesc() != null) {
            mAdapter.setDatas(coupon.getDesc());
        }
        desc.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        // Both branches set the same price text. They differ only in which of text1 and text is
        // visible, and type 3 shows text1.
        if (coupon.getType()==3){
            viewHolder.setText(R.id.priseTv,""+coupon.getPrice());
            viewHolder.getView(R.id.text1).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.text).setVisibility(View.GONE);
        }else {
            viewHolder.setText(R.id.priseTv,""+coupon.getPrice());
            viewHolder.getView(R.id.text).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.text1).setVisibility(View.GONE);
        }
        TextView textView = viewHolder.getView(R.id.btn);
        // Only types 1, 2 and 3 restyle the tag, backgrounds and button. Any other type keeps
        // whatever a previous bind of the recycled view set. textView is the same view as
        // R.id.btn, so type 2 styles the button through it.
        if (coupon.getType()==1){
            viewHolder.setText(R.id.tag,"立减券");
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_red);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_red);
            viewHolder.getView(R.id.btn).setBackgroundResource(R.drawable.bg_xianred_line_tendp);
            textView.setTextColor(Color.parseColor("#FB806F"));

        }else if (coupon.getType()==2){
            viewHolder.setText(R.id.tag,"满减券");
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_blue);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_blue);
            textView.setBackgroundResource(R.drawable.bg_blue_line_tendp);
            textView.setTextColor(Color.parseColor("#97ADF9"));

        }else if (coupon.getType()==3){
            viewHolder.setText(R.id.tag,"折扣券");
            viewHolder.getView(R.id.tag).setBackgroundResource(R.drawable.bg_discount_yellow);
            viewHolder.getView(R.id.rela).setBackgroundResource(R.mipmap.icon_discount_yellow);
            viewHolder.getView(R.id.btn).setBackgroundResource(R.drawable.bg_yellow_line_tendp);
            textView.setTextColor(Color.parseColor("#FBBD6F"));

        }
        // Status 1 shows the button. Statuses 2 and 3 hide it with INVISIBLE, which keeps its
        // space, and show the status image with a different background each. Any other status
        // changes neither view.
        if (coupon.getStatus()==1){
            viewHolder.getView(R.id.btn).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.status).setVisibility(View.INVISIBLE);
        }else if (coupon.getStatus()==2){
            viewHolder.getView(R.id.btn).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.status).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.status).setBackgroundResource(R.mipmap.discount_saved);
        }else if (coupon.getStatus()==3){
            viewHolder.getView(R.id.btn).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.status).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.status).setBackgroundResource(R.mipmap.discount_null);
        }

        // Expanding shows the collapse arrow. A null list shows desc_add_tv in place of the nested
        // list.
        viewHolder.getView(R.id.img_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coupon.getDesc() != null) {
                    viewHolder.getView(R.id.img_top).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.img_bottom).setVisibility(View.GONE);
                    viewHolder.getView(R.id.descRl).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.desc_add).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.desc_add_tv).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.img_top).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.img_bottom).setVisibility(View.GONE);
                    viewHolder.getView(R.id.descRl).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.desc_add_tv).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.desc_add).setVisibility(View.GONE);
                }

            }
        });
        // Collapsing hides only descRl and swaps the arrows. desc_add and desc_add_tv keep the
        // visibility the last expand gave them.
        viewHolder.getView(R.id.img_top).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                viewHolder.getView(R.id.img_top).setVisibility(View.GONE);
                viewHolder.getView(R.id.img_bottom).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.descRl).setVisibility(View.GONE);
            }
        });
        // position is captured at bind time, so it can differ from the row's current place if
        // items move without a rebind.
        viewHolder.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGetCoupon.getCoupons(coupon,position);
            }
        });

    }

    /**
     * The callback receives the coupon object and its adapter position for the row whose button
     * was tapped.
     */
    public interface getCoupon {
        void getCoupons(MyCoupon.ListBean coupon,int position);
    }

    public void setGetCoupon(getCoupon mGetCoupon) {
        this.mGetCoupon = mGetCoupon;
    }
}
