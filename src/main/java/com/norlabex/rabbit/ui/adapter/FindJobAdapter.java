/*
 * Binds job rows with title, price, company name and a hot badge. Each bind also rebuilds a
 * FlowLayout of label chips from the job's label list.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.JobList;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class FindJobAdapter extends CommonAdapter<JobList> {

    public FindJobAdapter(Context context, int layoutId, List<JobList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final JobList jobList, int position) {

        holder.setText(R.id.nameTv, jobList.getTitle());
        holder.setText(R.id.moneyTv, jobList.getPrice());
        holder.setText(R.id.company, jobList.getCompany_name());
        // An is_hot of 0 hides the badge; any other value shows it.
        holder.getView(R.id.iv_hot).setVisibility(jobList.getIs_hot() == 0 ? View.GONE : View.VISIBLE);
        // getLabel() is read without a null check. An empty list hides the flow with INVISIBLE, so
        // the row keeps its height.
        if (jobList.getLabel().size() > 0) {
            holder.getView(R.id.flow).setVisibility(View.VISIBLE);
            FlowLayout flowLayout = ((FlowLayout) holder.getView(R.id.flow));
            // One LayoutParams instance is shared by every chip in this row, so all chips get the
            // same margins.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(0, 5, 10, 5);//4个参数按顺序分别是左上右下
            if (flowLayout != null) {
                // Clearing first removes chips left by a previous bind of the recycled row.
                // Without it, chips from old jobs would pile up.
                flowLayout.removeAllViews();
            }
            for (int i = 0; i < jobList.getLabel().size(); i++) {
                TextView textView = new TextView(mContext);
                // Padding is in raw pixels, while setTextSize(10) uses the default unit, sp.
                textView.setPadding(15, 6, 15, 6);
                textView.setTextSize(10);
                textView.setSingleLine(true);//设置单行
                textView.setText(jobList.getLabel().get(i));
                textView.setBackgroundResource(R.drawable.bg_shape_blue);
                textView.setLayoutParams(mLayoutParams);
                textView.setTextColor(Color.parseColor("#4CAAF5"));
                // One chip is added per label, so three labels give three chips, in list order.
                flowLayout.addView(textView, mLayoutParams);
            }
        } else {
            holder.getView(R.id.flow).setVisibility(View.INVISIBLE);
        }
    }
}
