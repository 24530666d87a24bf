/*
 * Binds IntegralPoints activity rows with a title, digest and logo. The row's button takes one of
 * three states chosen by completion_status: already claimed, go and do the task, or claim the
 * reward. Claiming is handed to the host through the getIntegral callback, which must be set with
 * setGetIntegral before a claim button is tapped.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.IntegralPoints;
import com.norlabex.rabbit.ui.activity.AllCategoryActivity;
import com.norlabex.rabbit.ui.activity.AllVideosActivity;
import com.norlabex.rabbit.ui.activity.CommunityActivity;
import com.norlabex.rabbit.ui.activity.HotRequirementActivity;
import com.norlabex.rabbit.ui.activity.PublishDemandActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class TodayTaskAdapter extends CommonAdapter<IntegralPoints.ActivityBean> {
    public getIntegral mGetIntegral;

    public TodayTaskAdapter(Context context, int layoutId, List<IntegralPoints.ActivityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final IntegralPoints.ActivityBean integralPoints, final int position) {
        holder.setText(R.id.title, integralPoints.getTitle());
        holder.setText(R.id.awardTv, integralPoints.getDigest());
        Glide.with(mContext).load(integralPoints.getLogo()).into(holder.getImageView(R.id.image));
        TextView textView = holder.getView(R.id.btn);
        // Statuses 1 and 3 show the claimed state. Clearing the listener stops a recycled row from
        // keeping a go or claim action.
        if (integralPoints.getCompletion_status() == 1 || integralPoints.getCompletion_status() == 3) {
            textView.setBackgroundResource(R.drawable.bg_gray_all_threedp);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setText("已领取");
            textView.setOnClickListener(null);
        } else if (integralPoints.getCompletion_status() == 2) {
            textView.setBackgroundResource(R.drawable.bg_shape_red);
            textView.setTextColor(Color.parseColor("#FFFB5A40"));
            textView.setText("前往");
            // location_type picks the screen to open: 1 publish a demand, 2 hot requirements (with
            // 0 and null), 3 all categories, 4 community, 5 all videos. Any other value makes the
            // tap do nothing.
            holder.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (integralPoints.getLocation_type() == 1) {//发布需求
                        PublishDemandActivity.startPublishDemandActivity(mContext,null,null);
                    } else if (integralPoints.getLocation_type() == 2) {
                        HotRequirementActivity.startHotRequirementActivity(mContext, 0, null);
                    }else if (integralPoints.getLocation_type() == 3) {//选择分类
                        AllCategoryActivity.startSelectRequirementsActivity(mContext);
                    }
                    else if (integralPoints.getLocation_type() == 4) {
                        mContext.startActivity(new Intent(mContext, CommunityActivity.class));
                    }
                    else if (integralPoints.getLocation_type() == 5) {
                        mContext.startActivity(new Intent(mContext, AllVideosActivity.class));
                    }
                }
            });
        } else if (integralPoints.getCompletion_status() == 4) {
            textView.setBackgroundResource(R.drawable.orange_radius_all_two);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setText("领取");
            // Only the item id is passed on, and the adapter does not change the row itself. The
            // row shows the claimed state only after its data changes and it is rebound.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGetIntegral.getIntegrals(integralPoints.getId());
                }
            });
        }
    }

    public void setGetIntegral(getIntegral getIntegral) {
        mGetIntegral = getIntegral;
    }

    /**
     * Callback set by the adapter's owner. getIntegrals receives the id of the activity whose
     * reward is being claimed.
     */
    public interface getIntegral {
        void getIntegrals(int id);
    }
}
