/*
 * Binds service orders into list rows. Each row shows cover, title, time, serial number and a
 * status text, and its phone icon opens a call dialog for that order's phone number.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MyPlan;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MyOrderListAdapter extends CommonAdapter<MyPlan> {
	public MyOrderListAdapter(Context context, int layoutId, List<MyPlan> datas) {
		super(context, layoutId, datas);
	}

	@Override
	protected void convert(ViewHolder holder, MyPlan data, int position) {
		Glide.with(mContext).load(data.getCover()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle
		)).into(holder.getImageView(R.id.image));
		holder.setText(R.id.title,data.getTitle());
		holder.setText(R.id.timeTv,data.getTime());
		holder.setText(R.id.numTv,data.getSn());
		// Status codes 1 to 3 map to pending, arranged and cancelled. Any other code leaves the
		// status text of the recycled view unchanged.
		if (data.getStatus() == 1) {
			holder.setText(R.id.status,"待安排");
		} else if (data.getStatus() == 2) {
			holder.setText(R.id.status,"已安排");
		} else if (data.getStatus() == 3) {
			holder.setText(R.id.status,"已取消");
		}
		holder.getView(R.id.img_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number comes from the bound order, captured when this row was last bound.
				MyUiUtils.showCallDialog(data.getPhone(), mContext);
			}
		});
	}
}
