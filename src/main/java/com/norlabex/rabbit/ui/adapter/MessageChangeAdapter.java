/*
 * Lists trade messages as swipe-to-reveal rows on item_message, where each row's root is a
 * RecyclerItemView. The adapter registers itself as every row's sliding listener and keeps the row
 * whose menu is open in recyclers. A tap on a row's content closes that open menu if there is one,
 * and otherwise reports the row to onSvcl. Touching a different row also closes the open menu.
 * Delete taps go to onSvcl with the layout position and message id, and the caller removes rows
 * with removeData or removeAll.
 */
package com.norlabex.rabbit.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FatMessage;
import com.norlabex.rabbit.ui.activity.ChangeMessageActivity;
import com.norlabex.rabbit.views.RecyclerItemView;
import com.norlabex.rabbit.views.RecyclerUtils;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageChangeAdapter extends CommonAdapter<FatMessage> implements RecyclerItemView.onSlidingButtonListener{

    /**
     * Holds the row whose menu is open, or null when none is open. It is set by onMenuIsOpen and
     * cleared by closeMenu.
     */
    public RecyclerItemView recyclers;

    public MessageChangeAdapter(ChangeMessageActivity activity, List<FatMessage> data) {
        super(activity, R.layout.item_message, data);
    }

    @Override
    protected void convert(ViewHolder holder, FatMessage fatMessage, int position) {
        ((RecyclerItemView) holder.itemView).setSlidingButtonListener(this);
        String time = fatMessage.getCreated_at();
        String content = fatMessage.getContent();
        Glide.with(mContext)
                .load(R.mipmap.icon_message_change)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle)
                        .centerCrop())
                .into(holder.getImageView(R.id.iconIv));
        // The icon and type label are the same for every message; only the time, the content and
        // the unread dot vary.
        holder.setText(R.id.typeTV,"交易消息");
        holder.setText(R.id.timeTv, time);
        holder.setText(R.id.contentTv, content);
        // is_read 1 hides the dot with INVISIBLE, which keeps its space; any other value shows it.
        holder.getView(R.id.dot).setVisibility(fatMessage.getIs_read() == 1 ? View.INVISIBLE : View.VISIBLE);
        RelativeLayout layout_left = (RelativeLayout) holder.getView(R.id.layout_left);
        // The content part is resized to the full screen width on every bind.
        layout_left.getLayoutParams().width = RecyclerUtils.getScreenWidth(mContext);
        layout_left.setOnClickListener(new View.OnClickListener() {//item的点击监听
            @Override
            public void onClick(View v) {
                // While any row's menu is open, a tap only closes it and is not reported as an
                // item click.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // The layout position is read at tap time, so it reflects rows removed since
                    // this row was bound.
                    int n = holder.getLayoutPosition();
                    onSvcl.onItemClick(v, n,fatMessage);
                }
            }
        });
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {//删除按钮的点击监听
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                onSvcl.onDeleteBtnCilck(v, n,fatMessage.getId());
            }
        });
    }

    public Boolean menuIsOpen() {
        if (recyclers != null) {
            return true;
        }
        return false;
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Call this only after menuIsOpen returns true, because it dereferences recyclers.
        recyclers.closeMenu();
        recyclers = null;
    }

    @Override
    public void onMenuIsOpen(View view) {
        recyclers = (RecyclerItemView) view;
    }

    public onSlidingViewClickListener onSvcl;

    public void setOnSlidListener(onSlidingViewClickListener onSvcl) {
        this.onSvcl = onSvcl;
    }

    @Override
    public void onDownOrMove(RecyclerItemView slidingButtonView) {
        if (menuIsOpen()) {
            // Touching the row whose menu is already open keeps it open; touching any other row
            // closes that menu first.
            if (recyclers != slidingButtonView) {
                closeMenu();
            }
        }
    }

    public void removeAll() {
        // Removes every element from the list returned by getDatas, then redraws all rows.
        getDatas().removeAll(getDatas());
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        getDatas().remove(position);
        // The position must lie within the list; only that row is notified, so the rows below
        // shift up with an animation.
        notifyItemRemoved(position);
    }

    public interface onSlidingViewClickListener {
        void onDeleteBtnCilck(View view, int position, int fatId);

        void onItemClick(View view, int position, FatMessage fatMessage);
    }
}
