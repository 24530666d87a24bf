/*
 * Binds the user's demands into rows with cover, title, formatted amount and two action buttons,
 * delete and modify. Button taps are forwarded to an OperationListener, which can be set at any
 * time. The demand's status, parsed into a DemandType, decides whether the buttons show.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jianke.api.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Demand;
import com.norlabex.rabbit.model.DemandType;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MyRequirementAdapter extends CommonAdapter<Demand> {

	public MyRequirementAdapter(Context context, List<Demand> list) {
		// The row layout is fixed here, unlike the other list adapters, which take it as a
		// parameter.
		super(context, R.layout.item_my_requirement, list);
	}

	@Override
	protected void convert(ViewHolder holder, Demand bean, int position) {
		Glide.with(mContext).load(bean.getCover()).apply(
				new RequestOptions().placeholder(R.mipmap.default_image_middle)
						.dontAnimate().error(R.mipmap.default_image_middle))
				.into(holder.getImageView(R.id.picIV));

		holder.setText(R.id.requireTitleTV, bean.getTitle());

		holder.setText(R.id.amountTV, StringUtils.formatPriceWithPrefix(bean.getAmount()));

		// 根据自身状态，切换按钮事件。
		DemandType demandType = DemandType.parseDemandType(bean.getStatus());

		TextView button1TV = holder.getView(R.id.button1TV);
		TextView button2TV = holder.getView(R.id.button2TV);

		// Text and visibility are reset on every bind, because a recycled row may come from a
		// cancelled demand with its buttons hidden.
		button1TV.setText("删除");
		button2TV.setText("修改");
		button1TV.setVisibility(View.VISIBLE);
		button2TV.setVisibility(View.VISIBLE);

		// Only CANCELED changes anything. Every other DemandType keeps both buttons visible.
		switch (demandType) {
			case CANCELED:
				button1TV.setVisibility(View.GONE);
				button2TV.setVisibility(View.GONE);
				break;
		}

		// The listener is read when the button is tapped, not when the row is bound, so it can be
		// set after binding. While it is null, a tap does nothing.
		button1TV.setOnClickListener(v -> {
			if (operationListener != null) {
				operationListener.cancel(bean);
			}
		});

		button2TV.setOnClickListener(v -> {
			if (operationListener != null) {
				operationListener.modify(bean);
			}
		});
	}

	/**
	 * Receives the demand of the tapped row: cancel for the first button, modify for the second.
	 */
	private OperationListener operationListener;

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	public interface OperationListener {
		void cancel(Demand demand);

		void modify(Demand demand);
	}
}
