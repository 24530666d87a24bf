/*
 * Binds requirement entries into list rows. Each row shows title, creation time and state as text,
 * plus an optional cover image with corners rounded by 2 dp.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DetailsRequirementsInfo;
import com.norlabex.rabbit.utils.CornerTransform;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MyDemandAdapter extends CommonAdapter<DetailsRequirementsInfo.DataBean> {


	public MyDemandAdapter(Context context, int layoutId, List<DetailsRequirementsInfo.DataBean> list) {
		super(context, layoutId, list);
	}

	@Override
	protected void convert(ViewHolder viewHolder, DetailsRequirementsInfo.DataBean dataBean, int i) {
		// Appending "" turns any value, null included, into text, so a null field shows as "null"
		// instead of failing.
		viewHolder.setText(R.id.title, dataBean.getTitle() + "");
		viewHolder.setText(R.id.created_at, dataBean.getCreated_at() + "");
		viewHolder.setText(R.id.tv_status,dataBean.getState()+"");
		// The radius is converted to pixels. At density 3.0, 2 dp gives 2*3+0.5 = 6.5, truncated
		// to 6 px.
		CornerTransform transform = new CornerTransform(mContext, dip2px(mContext, 2));
		transform.setExceptCorner(false, false, false, false);
		// An empty cover collapses the image view with GONE. getCover must be non-null, since
		// equals is called on it.
		if (!dataBean.getCover().equals("")) {
			viewHolder.getImageView(R.id.iv_img).setVisibility(View.VISIBLE);

			// The image skips the memory cache but is kept on disk. The same default image covers
			// both loading and failure.
			Glide.with(mContext).load(dataBean.getCover()).apply(
					new RequestOptions()
							.skipMemoryCache(true)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.mipmap.default_image_middle)
							.error(R.mipmap.default_image_middle)
							.transform(transform)
			).into(viewHolder.getImageView(R.id.iv_img));
			viewHolder.getImageView(R.id.iv_img).setVisibility(View.VISIBLE);
		} else {
			viewHolder.getImageView(R.id.iv_img).setVisibility(View.GONE);
		}

	}

	//dp转px
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
		// example, 2 dp at density 1.5 gives 3.0 + 0.5 = 3.5, which becomes 3.
		return (int) (dpValue * scale + 0.5f);
	}
}
