/*
 * Binds "my requirements" rows: cover image, title, digest, end time, amount, city, page views and
 * a flow of label chips, plus an action button whose text, background and click behaviour depend
 * on is_agree, the numeric status and the adapter's type. Tapping the button opens a confirmation
 * dialog. Only after the user confirms does the adapter call the OnClick callback with the
 * requirement id and refresh that row. Because rows are recycled, each branch resets the colours,
 * visibility and listener it relies on.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.RobberyDemandDialog;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的需求列表适配器
 */
public class MineRequListAdapter extends CommonAdapter<Requirement> {

    /**
     * Must be set through setOnClick before any dialog is confirmed, since the dialog callbacks
     * call it without a null check.
     */
    public OnClick mOnClick;

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }


    public interface OnClick {
        void cancelDemand(int id);
        void finishService(int id);
    }

    /**
     * Fixed per list: 1 makes the button for status 3 to 6 read "已接单" with no action, while any
     * other value makes it a "完成服务" button that calls finishService.
     */
    private final int type;


    public MineRequListAdapter(Context context, int layoutId, List<Requirement> datas,int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, final Requirement requirement, final int position) {
        // Corners are rounded by 8 pixels and the decode is capped at 300 by 300, with a
        // placeholder shown while loading.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8)).placeholder(R.mipmap.bg_default_fat_long).override(300, 300);
        Glide.with(mContext)
                .load(requirement.getCover())
                .apply(new RequestOptions().apply(options))
                .into(holder.getImageView(R.id.reqIv));
        holder.setText(R.id.nameTv, requirement.getTitle());
        holder.setText(R.id.descTv, requirement.getDigest());
        holder.setText(R.id.endTimeTv, requirement.getEnd_time());
        holder.setText(R.id.moneyTv,"￥"+ requirement.getAmount());
        holder.setText(R.id.cityTV,"  "+ requirement.getCity_name());
        holder.setText(R.id.lookTv,"  "+ requirement.getPv());
        final int status =  requirement.getStatus() ;
        holder.getView(R.id.jiedanTv).setVisibility(View.VISIBLE);
        // An is_agree of 99 takes the full layout with coloured text and the extra row. Any other
        // value takes the greyed layout below, where the amount field shows a status word instead
        // of a price.
        if(requirement.getIs_agree() == 99){
            ((TextView)holder.getView(R.id.moneyTv)).setTextColor(mContext.getResources().getColor(R.color.color_message_dot11));
            holder.getView(R.id.iv_bg_bao).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_bg_bao1).setVisibility(View.GONE);
            ((TextView)holder.getView(R.id.nameTv)).setTextColor(mContext.getResources().getColor(R.color.app_color_black));
            ((TextView)holder.getView(R.id.descTv)).setTextColor(mContext.getResources().getColor(R.color.app_color_black));
            holder.getView(R.id.relative_add).setVisibility(View.VISIBLE);

            holder.getView(R.id.jiedanTv).setVisibility(View.VISIBLE);
            // The listener is cleared first so a recycled row does not keep the callback set for
            // another item; only the branches below attach a new one.
            holder.getView(R.id.jiedanTv).setOnClickListener(null);
            holder.getView(R.id.jiedanTv).setClickable(false);
            // A status of 2 or less gets the cancel dialog; for status 2 the button is hidden
            // further down, so in practice it is the statuses below 2 that use it.
            if(status<=2){
                holder.getView(R.id.jiedanTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RobberyDemandDialog(mContext,"确定要取消这条需求么?"){
                            @Override
                            protected void onclick() {
                                mOnClick.cancelDemand(requirement.getId());
                                // Refreshes only this row, so convert runs again with whatever
                                // state the callback has left in the item.
                                notifyItemChanged(position);
                            }
                        }.show();
                    }
                });
            }
            // Status 3 through 6. For example, status 4 with type 1 shows a grey "已接单" with no
            // listener, and with type 2 an orange "完成服务" that opens the finish dialog.
            if(status>2&&status<=6){
                if(type == 1){
                    //展示已接单
                    holder.setText(R.id.jiedanTv,"已接单");
                    holder.getView(R.id.jiedanTv).setBackgroundResource(R.drawable.gray_radius_all_fifdp);

                }else{//展示完成服务
                    holder.setText(R.id.jiedanTv,"完成服务");
                    holder.getView(R.id.jiedanTv).setBackgroundResource(R.drawable.orange_radius_all_two);
                    holder.getView(R.id.jiedanTv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RobberyDemandDialog(mContext,"请确保已为客户完成服务"){
                                @Override
                                protected void onclick() {
                                    mOnClick.finishService(requirement.getId());
                                    notifyItemChanged(position);
                                }
                            }.show();
                        }
                    });
                }
            }else if(status == 2){
                // In the full layout, status 2 also replaces the price with "已取消" and hides the
                // button.
                holder.setText(R.id.moneyTv,"已取消");
                holder.getView(R.id.jiedanTv).setVisibility(View.GONE);
            }else if(status == 7){
                holder.setText(R.id.jiedanTv,"已完成");
                holder.getView(R.id.jiedanTv).setBackgroundResource(R.drawable.gray_radius_all_fifdp);
            }
            else{
                if(type == 1){
                    holder.setText(R.id.jiedanTv,"取消需求");
                }else{
                    holder.setText(R.id.jiedanTv,"完成服务");
                }
                holder.getView(R.id.jiedanTv).setBackgroundResource(R.drawable.orange_radius_all_two);
            }
        }else{
            holder.getView(R.id.jiedanTv).setVisibility(View.VISIBLE);
            TextView moneyTv = ((TextView)holder.getView(R.id.moneyTv));
            if(status == 2){
                moneyTv.setText("已取消");
                holder.getView(R.id.jiedanTv).setVisibility(View.GONE);
            }else{
                moneyTv.setText("待审核");
                holder.setText(R.id.jiedanTv,"取消需求");
            }
            moneyTv.setTextColor(mContext.getResources().getColor(R.color.color_edit_text));
            holder.getView(R.id.iv_bg_bao).setVisibility(View.GONE);
            holder.getView(R.id.iv_bg_bao1).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.descTv)).setTextColor(mContext.getResources().getColor(R.color.font_gray2_alpha1));
            ((TextView)holder.getView(R.id.nameTv)).setTextColor(mContext.getResources().getColor(R.color.font_gray2_alpha1));
            holder.getView(R.id.relative_add).setVisibility(View.GONE);

            // In this branch the cancel dialog is always attached, even when the button has been
            // hidden for status 2.
            holder.getView(R.id.jiedanTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RobberyDemandDialog(mContext,"确定要取消这条需求么?"){
                        @Override
                        protected void onclick() {
                            mOnClick.cancelDemand(requirement.getId());
                            notifyItemChanged(position);
                        }
                    }.show();
                }
            });
        }


        //设置标签
        if(requirement.getLabel()!=null){
            // A null or empty label list hides the flow view.
            if(requirement.getLabel().size()>0){

                holder.getView(R.id.flow).setVisibility(View.VISIBLE);

                FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flow);
                // One shared LayoutParams with a small margin is applied to every chip in this
                // row.
                final LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(0, 5, 10, 5);

                if(flowLayout!=null){
                    // Chips from an earlier binding of this recycled view are removed before the
                    // current labels are added.
                    flowLayout.removeAllViews();
                }
                for(int i = 0 ; i<requirement.getLabel().size();i++){
                    final TextView view = new TextView(mContext);
                    view.setPadding(15,6,15,6);//由于是动态生成的TextView所以需要代码来设置一下内边距
                    view.setTextSize(10);
                    view.setSingleLine(true);
                    view.setText(requirement.getLabel().get(i));
                    view.setBackgroundResource(R.drawable.bg_shape_blue);
                    view.setLayoutParams(mLayoutParams);//设置margin
                    view.setTextColor(Color.parseColor("#4CAAF5"));
                    flowLayout.addView(view,mLayoutParams);

                }
            }else{
                holder.getView(R.id.flow).setVisibility(View.INVISIBLE);
            }
        }else{
            holder.getView(R.id.flow).setVisibility(View.INVISIBLE);
        }

    }

}
