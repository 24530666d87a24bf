/*
 * Binds daily-task rows: title, digest and a logo loaded by Glide, then styles the action button
 * and sets its click handler from the completion status. Status 2 sends the tap to one of five
 * screens chosen by location_type. Status 4 passes the task id to the getIntegral callback, which
 * is set through setGetIntegral.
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

public class EveryTaskAdapter extends CommonAdapter<IntegralPoints.EveryDayBean> {

    /**
     * Callback for claiming points. It must be set before a status-4 button is tapped, because the
     * handler calls it without a check.
     */
    public getIntegral mGetIntegral;

    public EveryTaskAdapter(Context context, int layoutId, List<IntegralPoints.EveryDayBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final IntegralPoints.EveryDayBean integralPoints, int position) {
        holder.setText(R.id.title, integralPoints.getTitle());
        holder.setText(R.id.awardTv, integralPoints.getDigest());
        // Glide loads the logo asynchronously. Passing the row's ImageView lets Glide cancel an
        // earlier load still pending on a recycled row.
        Glide.with(mContext).load(integralPoints.getLogo()).into(holder.getImageView(R.id.image));

        TextView btn = (TextView) holder.getView(R.id.btn);
        // Statuses 1 and 3 both show the gray claimed button and clear any listener set by an
        // earlier bind of a recycled view. Status 2 opens the task's page, and 4
        // claims points.
        if (integralPoints.getCompletion_status() == 1||integralPoints.getCompletion_status() == 3) {
            btn.setBackgroundResource(R.drawable.bg_gray_all_threedp);
            btn.setTextColor(Color.parseColor("#ffffff"));
            btn.setText("已领取");
            btn.setOnClickListener(null);
        } else if (integralPoints.getCompletion_status() == 2) {
            btn.setBackgroundResource(R.drawable.bg_shape_red);
            btn.setTextColor(Color.parseColor("#FFFB5A40"));
            btn.setText("前往");
            // holder.getView(R.id.btn) is the same view as btn. Only location_type values 1 to 5
            // start a screen; for example 4 opens CommunityActivity with a plain Intent. Any other
            // value makes the tap do nothing.
            holder.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (integralPoints.getLocation_type()==1){
                        PublishDemandActivity.startPublishDemandActivity(mContext,null,null);
                    }else if (integralPoints.getLocation_type()==2){
                        HotRequirementActivity.startHotRequirementActivity(mContext,0,null);
                    }else if (integralPoints.getLocation_type()==3){
                        AllCategoryActivity.startSelectRequirementsActivity(mContext);
                    }else if (integralPoints.getLocation_type()==4){
                        mContext.startActivity(new Intent(mContext, CommunityActivity.class));
                    }else if (integralPoints.getLocation_type()==5){
                        mContext.startActivity(new Intent(mContext, AllVideosActivity.class));
                    }
                }
            });

        } else if (integralPoints.getCompletion_status() == 4) {
            btn.setBackgroundResource(R.drawable.orange_radius_all_two);
            btn.setTextColor(Color.parseColor("#ffffff"));
            btn.setText("领取");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGetIntegral.getIntegrals(integralPoints.getId());
                }
            });
        }
    }
    /**
     * The callback receives only the task id. The row position is not passed.
     */
    public interface getIntegral {
        void getIntegrals(int id);
    }

    /**
     * The listener is stored and used by every status-4 row in this adapter.
     */
    public void setGetIntegral(getIntegral mGetIntegral) {
        this.mGetIntegral = mGetIntegral;
    }

}
