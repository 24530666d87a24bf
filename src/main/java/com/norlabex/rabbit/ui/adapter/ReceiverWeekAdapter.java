/*
 * Backs WeekLogActivity's receiver list. Each entry of the caller's RecevierBean list becomes a
 * row with a circle-cropped avatar, the name and a close icon. The activity registers a
 * ReceiverAdapter.OnClick, and a close tap passes it the id and the live position. The activity
 * can then call removeData, which edits the shared list in place and announces just that one
 * removal.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RecevierBean;
import com.norlabex.rabbit.ui.activity.WeekLogActivity;

import java.util.List;

/**
 * Week-log receiver list. The close icon reports the receiver id and current adapter position.
 */
public class ReceiverWeekAdapter extends RecyclerView.Adapter<ReceiverWeekAdapter.ViewHolder> {
    private final WeekLogActivity content;
    private final List<RecevierBean> data;
    /**
     * setOnClick must run before any close icon is tapped, since the click calls del on this field
     * directly.
     */
    public ReceiverAdapter.OnClick mOnClick;

    public ReceiverWeekAdapter(WeekLogActivity context, List<RecevierBean> data) {
        this.content = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(content, R.layout.item_receier, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Row content is read from data on each bind, so a recycled holder shows the entry at its
        // new position.
        Glide.with(content).load(data.get(position).getAvator()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.mImageView);
        holder.mTextView.setText(data.get(position).getName());
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current adapter position. Rows below a removed one are not
                // rebound by removeData, so the position from the last bind may be out of date.
                int current = holder.getAdapterPosition();
                // Guards taps that arrive after the holder's entry is gone from the adapter, where
                // data.get(-1) would throw.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnClick.del(data.get(current).getId(), current);
            }
        });
    }

    public void removeData(int position) {
        // position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException; the
        // activity's list is the same object, so it shrinks too.
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnClick(ReceiverAdapter.OnClick onClick) {
        this.mOnClick = onClick;
    }

    @Override
    public int getItemCount() {
        // Counts only real receivers, so an empty list shows nothing.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView mTextView;
        private ImageView close;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.image);
            mTextView = (TextView) itemView.findViewById(R.id.text);
            close = (ImageView) itemView.findViewById(R.id.close);
        }
    }

    /**
     * Matches ReceiverAdapter.OnClick, which is the interface this adapter accepts in setOnClick.
     */
    public interface OnClick {
        void del(int id, int position);
    }
}
