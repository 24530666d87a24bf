/*
 * Binds job postings into list rows. Each row shows title, company, a hot marker, a status label
 * for applied or ended jobs, and a wrapping row of blue tag chips built fresh from the job's
 * labels on every bind.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.JobList;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MyJobListAdapter extends CommonAdapter<JobList> {
	public MyJobListAdapter(Context context, int layoutId, List<JobList> list) {
		super(context, layoutId, list);
	}

	@Override
	protected void convert(ViewHolder viewHolder, JobList job, int i) {
		viewHolder.setText(R.id.nameTv, job.getTitle());
		viewHolder.setText(R.id.company, job.getCompany_name());
		// Any non-zero is_hot shows the marker.
		viewHolder.getView(R.id.iv_hot).setVisibility(job.getIs_hot() == 0 ? View.GONE : View.VISIBLE);

		// Status values other than 1 and 2 leave moneyTv with whatever the recycled view last
		// held.
		if (job.getStatus() == 1) {
			viewHolder.setText(R.id.moneyTv,"已申请");
		} else if (job.getStatus() == 2) {
			viewHolder.setText(R.id.moneyTv,"已结束");
		}

		// getLabel must return a list, never null. An empty list hides the tag area.
		if (job.getLabel().size() > 0) {
			viewHolder.getView(R.id.flow).setVisibility(View.VISIBLE);
			FlowLayout flow = (FlowLayout) viewHolder.getView(R.id.flow);

			// One LayoutParams instance is shared by every chip in this row. Its margins and the
			// chip paddings are raw pixels, not dp.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 5, 10, 5);
			if (flow != null) {
				// Recycled rows still hold the previous job's chips, so they are removed before
				// new ones are added.
				flow.removeAllViews();
			}

			for (int k = 0; k < job.getLabel().size(); k++) {
				TextView textView = new TextView(mContext);
				textView.setPadding(15, 6, 15, 6);
				textView.setTextSize(10);

				textView.setSingleLine(true);

				textView.setText(job.getLabel().get(k));
				textView.setBackgroundResource(R.drawable.bg_shape_blue);
				textView.setLayoutParams(params);
				textView.setTextColor(Color.parseColor("#4CAAF5"));
				flow.addView(textView, params);
			}
		} else {
			// INVISIBLE keeps the tag area's space, so rows without tags keep the same height.
			viewHolder.getView(R.id.flow).setVisibility(View.INVISIBLE);
		}
	}
}
