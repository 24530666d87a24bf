/*
 * Binds contact rows into swipe-to-reveal list items, each showing a circle-cropped avatar, name,
 * company, position and type, with edit and delete buttons. The adapter listens to every row view
 * and keeps a reference to the one row whose menu is open, so that touching another row or tapping
 * the content area closes it first. Row taps and delete taps go to the listener set through
 * setOnSlidListener. Edits start an editor screen from the hosting activity, so its result returns
 * to that activity.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LogReceiverListBean;
import com.norlabex.rabbit.ui.activity.MyBookActivity;
import com.norlabex.rabbit.ui.activity.addPersonActivity;
import com.norlabex.rabbit.views.RecyclerItemView;
import com.norlabex.rabbit.views.RecyclerUtils;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MyBookListAdapter extends CommonAdapter<LogReceiverListBean.DataBean.ListBean> implements RecyclerItemView
		.onSlidingButtonListener {

	/**
	 * Receives row clicks and delete taps. The click handlers call it without a null check, so it
	 * must be set before the user can tap a row.
	 */
	public onSlidingViewClickListener onSvcl;


	public MyBookListAdapter(Context context, int layoutId, List<LogReceiverListBean.DataBean.ListBean> list,
			MyBookActivity content) {
		super(context, layoutId, list);
		this.content = content;
	}

	/**
	 * The host activity starts the edit screen, so onActivityResult with request code 6 arrives
	 * there rather than at the adapter's context.
	 */
	private final MyBookActivity content;

	@Override
	protected void convert(ViewHolder viewHolder, LogReceiverListBean.DataBean.ListBean contact, int position) {
		ImageView imgHeader = viewHolder.getView(R.id.img_header);
		((RecyclerItemView) viewHolder.itemView).setSlidingButtonListener(this);
		Glide.with(mContext).load(contact.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
				.into(imgHeader);
		// Only an empty string selects the bundled default avatar. A null avatar does not equal ""
		// and takes the else branch, where the error image applies.
		if ("".equals(contact.getAvatar())) {
			Glide.with(mContext).load(R.mipmap.default_hearimg).apply(RequestOptions.bitmapTransform(new CircleCrop()))
					.into(imgHeader);
		} else {
			Glide.with(mContext)
					.load(contact.getAvatar())
					.apply(
							new RequestOptions().placeholder(R.mipmap.default_hearimg).dontAnimate().error(R.mipmap
									.default_hearimg)).apply(RequestOptions.bitmapTransform(new CircleCrop()))
					.into(imgHeader);
		}

		viewHolder.setText(R.id.tv_name, contact.getName());
		viewHolder.setText(R.id.tv_company, contact.getCompany());
		viewHolder.setText(R.id.tv_position, contact.getPosition());
		viewHolder.setText(R.id.tv_type, contact.getType());

		RelativeLayout layoutLeft = viewHolder.getView(R.id.layout_left);
		//动态设置条目的宽度
		layoutLeft.getLayoutParams().width = RecyclerUtils.getScreenWidth(mContext);
		//条目点击
		layoutLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While any row's menu is open, a tap only closes that menu and reports no item
				// click.
				if (menuIsOpen()) {
					closeMenu();
				} else {
					// The position is read at click time, not captured at bind time, so it stays
					// correct after removeData shifts later rows.
					int n = viewHolder.getLayoutPosition();
					onSvcl.onItemClick(v, n);
				}
			}
		});
		//编辑
		viewHolder.getView(R.id.other).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, addPersonActivity.class);
				intent.putExtra("id", contact.getId());
				intent.putExtra("name", contact.getName());
				intent.putExtra("company", contact.getCompany());
				intent.putExtra("phone", contact.getPhone());
				intent.putExtra("position", contact.getPosition());
				intent.putExtra("type", contact.getType());
				content.startActivityForResult(intent, 6);
			}
		});
		//删除
		viewHolder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int n = viewHolder.getLayoutPosition();
				onSvcl.onDeleteBtnCilck(v, n, contact.getId());
			}
		});
	}


	//判断是否有菜单打开
	public Boolean menuIsOpen() {
		// A non-null recyclers is the only record that a menu is open, so at most one row is
		// tracked at a time.
		if (recyclers != null) {
			return true;
		}
		return false;
	}

	//关闭菜单
	public void closeMenu() {
		// Callers check menuIsOpen first, because recyclers is dereferenced directly. Clearing it
		// afterwards marks that no menu is open.
		recyclers.closeMenu();
		recyclers = null;
	}

	public RecyclerItemView recyclers;

	@Override
	public void onMenuIsOpen(View view) {
		recyclers = (RecyclerItemView) view;
	}

	@Override
	public void onDownOrMove(RecyclerItemView recyclerItemView) {
		if (menuIsOpen()) {
			// Touching the row that is already open keeps its menu. Touching any other row closes
			// the open one.
			if (recyclers != recyclerItemView) {
				closeMenu();
			}
		}
	}

	//创建暴露给外部的回调接口
	public interface onSlidingViewClickListener {
		void onItemClick(View view, int position);

		void onDeleteBtnCilck(View view, int position, int id);

	}

	//定义按钮点击事件的方法
	public void setOnSlidListener(onSlidingViewClickListener onSvcl) {
		this.onSvcl = onSvcl;
	}


	//移除集合的数据
	public void removeData(int position) {
		// The item leaves the backing list before notifying, so RecyclerView animates only that
		// row. The position must be a valid index.
		getDatas().remove(position);
		notifyItemRemoved(position);

	}
}
