/*
 * Binds Requirement items to list rows: cover, title, digest, end time, amount, city and view
 * count. Each row also has a grab-order button whose look and click action depend on the item
 * status, plus a flow of label chips. The one dialog field holds the latest popup opened from any
 * row.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.ui.activity.DemandDetailActivity;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class HotRequListAdapter extends CommonAdapter<Requirement> {
    private UserInfo userInfo;
    private OneBtnFatDialog mDialog;

    public HotRequListAdapter(Context context, int layoutId, List<Requirement> datas,UserInfo userInfo) {
        super(context, layoutId, datas);
        this.userInfo=userInfo;
    }


    protected void convert(final ViewHolder holder, final Requirement item, int position) {
        // Covers get an 8 px corner radius and are scaled to 300 by 300 pixels, with a long
        // placeholder shown while loading.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8)).placeholder(R.mipmap.bg_default_fat_long).override(300, 300);
        Glide.with(mContext).load(item.getCover()).apply(new RequestOptions().apply(requestOptions)).into(holder.getImageView(R.id.reqIv));
        holder.setText(R.id.nameTv, item.getTitle());
        holder.setText(R.id.descTv, item.getDigest());
        holder.setText(R.id.endTimeTv, item.getEnd_time());
        holder.setText(R.id.moneyTv, "¥" + item.getAmount());
        holder.setText(R.id.cityTV, "  "+item.getCity_name());
        holder.setText(R.id.lookTv, "  "+item.getPv());
        int payStatus =item.getPay_status();
        int status =item.getStatus();
        Log.e("TAG", "convert: "+item.getId() );

        int isAgree =item.getIs_agree();
        ((TextView) holder.getView(R.id.moneyTv)).setTextColor(mContext.getResources().getColor(R.color.color_message_dot11));
        holder.getView(R.id.iv_bg_bao).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_bg_bao1).setVisibility(View.GONE);
        ((TextView) (holder.getView(R.id.nameTv))).setTextColor(mContext.getResources().getColor(R.color.app_color_black));
        ((TextView) (holder.getView(R.id.descTv))).setTextColor(mContext.getResources().getColor(R.color.app_color_black));

        // When is_owner is 1 the button is hidden. The branches below still configure the hidden
        // view, so it is already set up if the row is reused for another item.
        if(item.getIs_owner()==1){
            holder.getView(R.id.jiedanTv).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.jiedanTv).setVisibility(View.VISIBLE);
        }
        // Status 7 gives a gray label that cannot be clicked. Clearing the listener matters
        // because a recycled row may still carry one from another branch.
        if(status==7){
            //已完成
            holder.getView(R.id.jiedanTv).setBackgroundResource(R.drawable.gray_radius_all_fifdp);
            holder.setText(R.id.jiedanTv, "已完成");
            holder.getView(R.id.jiedanTv).setOnClickListener(null);
            holder.getView(R.id.jiedanTv).setClickable(false);
        }else if(status>2 &&status<=6){
            //已被接单
            holder.getView(R.id.jiedanTv).setBackgroundResource(R.drawable.gray_radius_all_fifdp);
            holder.setText(R.id.jiedanTv, "已被接单");
            holder.getView(R.id.jiedanTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click builds a new dialog and stores it in the shared field. Both
                    // callbacks read that field to check that the dialog is still showing before
                    // they dismiss it.
                    mDialog = new OneBtnFatDialog(mContext, "当前需求已有服务商接单啦，请您寻找其他需求进行服务吧～", "好的") {
                        protected void onGo() {
                            if (mDialog.isShowing()) {
                                dismiss();
                            }
                        }

                        @Override
                        protected void onClose() {
                            if (mDialog.isShowing()) {
                                dismiss();
                            }
                        }
                    };
                    mDialog.show();
                }
            });
        }else {
            // Every other status, including 0 to 2 and anything above 7, shows the orange button,
            // which opens the detail screen for this item.
            holder.getView(R.id.jiedanTv).setBackgroundResource(R.drawable.orange_radius_all_two);
            holder.setText(R.id.jiedanTv, "去抢单");
            holder.getView(R.id.jiedanTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        DemandDetailActivity.startDemandDetailActivity(mContext, item);
                }
            });
        }
        // A null or empty label list uses INVISIBLE, so the row keeps its height.
        if (item.getLabel() != null) {
            if (item.getLabel().size() > 0) {
                holder.getView(R.id.flow).setVisibility(View.VISIBLE);
                FlowLayout flowLayout = holder.getView(R.id.flow);
                // One LayoutParams instance is shared by every chip in this row, and its margins
                // are raw pixels, not dp.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 5, 10, 5);
                if (flowLayout != null) {
                    // Old chips are cleared first, because a recycled row would otherwise still
                    // show the previous item's labels.
                    flowLayout.removeAllViews();
                }

                // Each label becomes one single-line chip with the blue background, added in list
                // order.
                for (int i = 0; i < item.getLabel().size(); i++) {
                    TextView tv = new TextView(mContext);
                    tv.setPadding(15, 6, 15, 6);
                    tv.setTextSize(10);
                    tv.setSingleLine(true);
                    tv.setText(item.getLabel().get(i));
                    tv.setBackgroundResource(R.drawable.bg_shape_blue);
                    tv.setLayoutParams(lp);
                    tv.setTextColor(Color.parseColor("#4CAAF5"));
                    flowLayout.addView(tv, lp);
                }
            } else {
                holder.getView(R.id.flow).setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getView(R.id.flow).setVisibility(View.INVISIBLE);
        }
    }
}
