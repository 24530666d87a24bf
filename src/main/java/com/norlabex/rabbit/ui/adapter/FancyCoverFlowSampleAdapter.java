/*
 * Supplies the cover-flow widget with one image per LiveArticle, keeping a holder in each view's
 * tag. A new view is inflated and sized only when no view is offered for reuse. Reused views get
 * their holder back from the tag, so every call only reloads the cover image. Item ids are simply
 * positions.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.views.fancycoverflow.FancyCoverFlow;
import com.norlabex.rabbit.views.fancycoverflow.FancyCoverFlowAdapter;
import com.norlabex.rabbit.views.fancycoverflow.ScreenUtils;

import java.util.List;

public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {
	/**
	 * The list is stored as given, and getCount and getItem read it directly on every call.
	 */
	private List<LiveArticle> list = null;
	private LayoutInflater mInflater;

	public FancyCoverFlowSampleAdapter(Context context, List<LiveArticle> list) {
		this.list=list;
		this.mInflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {

		ViewHolder holder = null;

		if (reuseableView == null) {

			holder = new ViewHolder();
			reuseableView = mInflater.inflate(R.layout.gallery_item_2, null);
			ScreenUtils.getScreenHeight(viewGroup.getContext());
			// Width and height both come from ScreenUtils.dip2px with 60, so every item is square.
			int width = ScreenUtils.dip2px(viewGroup.getContext(), 60);
			int height = ScreenUtils.dip2px(viewGroup.getContext(), 60);
			reuseableView.setLayoutParams(new FancyCoverFlow.LayoutParams(width, height));
			holder.iv_fancycoverflow = (ImageView) reuseableView.findViewById(R.id.iv_fancycoverflow);
			reuseableView.setTag(holder);

		} else {
			// A reused view must have been created by this adapter, since its tag is cast to
			// ViewHolder.
			holder = (ViewHolder) reuseableView.getTag();
		}
		// This load runs for new and reused views alike. Glide.with(view) ties the request to that
		// view's lifecycle.
		Glide.with(reuseableView).load(list.get(i).getCover()).into(holder.iv_fancycoverflow);
		return reuseableView;
		}


	final static class ViewHolder {

		ImageView iv_fancycoverflow;
	}
	}
