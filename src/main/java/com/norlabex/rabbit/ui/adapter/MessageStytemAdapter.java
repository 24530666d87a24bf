/*
 * Shows FatMessage rows in a sliding row layout, each with a fixed icon and category label, the
 * creation time, the content and a dot. Every bound row calls back into this adapter, which stores
 * the open row in recyclers. The adapter closes that row when a different row is touched or when a
 * row body is tapped. Item and delete taps are passed to the listener from setOnSlidListener.
 */
package com.norlabex.rabbit.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FatMessage;
import com.norlabex.rabbit.ui.activity.StytemMessageActivity;
import com.norlabex.rabbit.views.RecyclerItemView;
import com.norlabex.rabbit.views.RecyclerUtils;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageStytemAdapter extends CommonAdapter<FatMessage> implements RecyclerItemView.onSlidingButtonListener {


    /**
     * The row currently showing its menu; null means no row is open.
     */
    public RecyclerItemView recyclers;
    /**
     * Null until setOnSlidListener runs; both tap handlers call it directly, so it must be set
     * first.
     */
    public onSlidingViewClickListener onSvcl;

    public MessageStytemAdapter(StytemMessageActivity context, List<FatMessage> mDatas) {
        super(context, R.layout.item_message, mDatas);
    }

    @Override
    protected void convert(final ViewHolder holder, final FatMessage fatMessage, final int position) {
        ((RecyclerItemView) holder.itemView).setSlidingButtonListener(MessageStytemAdapter.this);
        String time = fatMessage.getCreated_at();
        String content = fatMessage.getContent();
        Glide.with(mContext).load(R.mipmap.icon_message_stytem).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).centerCrop()).into(holder.getImageView(R.id.iconIv));
        holder.setText(R.id.typeTV, "系统消息");
        holder.setText(R.id.timeTv, time);
        holder.setText(R.id.contentTv, content);
        // Example: is_read 1 makes the dot INVISIBLE, and is_read 0 makes it VISIBLE.
        holder.getView(R.id.dot).setVisibility(fatMessage.getIs_read()==1?View.INVISIBLE:View.VISIBLE);
        RelativeLayout view = holder.getView(R.id.layout_left);
        // Sets the content area width to the screen width each time a row is bound.
        view.getLayoutParams().width = RecyclerUtils.getScreenWidth(mContext);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果删除时，不用处理
                if (menuIsOpen()) {
                    // Closing the open row consumes the tap, so no item click is reported.
                    closeMenu();
                } else {
                    int n = holder.getLayoutPosition();
                    onSvcl.onItemClick(v,n,fatMessage);
                }
            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n=holder.getLayoutPosition();
                onSvcl.onDeleteBtnCilck(v,n,fatMessage.getId());
            }
        });
    }

    //判断是否有Item是展开状态
    public Boolean menuIsOpen() {
        if (recyclers != null) {
            return true;
        }
        return false;
    }

    //若有Item是展开状态，则关闭
    public void closeMenu() {
        recyclers.closeMenu();
        recyclers = null;
    }

    @Override
    public void onMenuIsOpen(View view) {
        recyclers = (RecyclerItemView) view;
    }


    @Override
    public void onDownOrMove(RecyclerItemView recyclerItemView) {
        // Only a touch on a different row closes the open one; the open row itself stays open.
        if (menuIsOpen()) {
            if (recyclers != recyclerItemView) {
                closeMenu();
            }
        }
    }

    //为ITEM上的按钮设置监听器,我们为删除按钮设置监听器
    public void setOnSlidListener(onSlidingViewClickListener onSvcl) {
        this.onSvcl = onSvcl;
    }

    public interface onSlidingViewClickListener {
        void onItemClick(View view, int position, FatMessage fatMessage);

        void onDeleteBtnCilck(View view, int position, int msg_id);
    }

    public void removeAll(){
        getDatas().removeAll(getDatas());
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Remove from the list first and then notify only this position; an out-of-range position
        // makes List.remove throw.
        getDatas().remove(position);
        notifyItemRemoved(position);
    }
}
