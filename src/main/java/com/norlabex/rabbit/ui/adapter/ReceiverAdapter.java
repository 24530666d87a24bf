/*
 * Lists receivers for WriteLogActivity, each with a round avatar, a name and a close icon. A tap
 * on the close icon hands the receiver id and row position to the OnClick set through setOnClick,
 * and the caller then removes the row with removeData. The list is held by reference, so removals
 * here also change the caller's list.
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
import com.norlabex.rabbit.ui.activity.WriteLogActivity;

import java.util.List;

public class ReceiverAdapter extends RecyclerView.Adapter<ReceiverAdapter.ViewHolder> {
    private final WriteLogActivity content;
    private final List<RecevierBean> data;
    public OnClick mOnClick;

    public ReceiverAdapter(WriteLogActivity context, List<RecevierBean> data) {
        this.content = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
        View view = View.inflate(content, R.layout.item_receier, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // CircleCrop crops the avatar into a circle before it is shown.
        Glide.with(content).load(data.get(position).getAvator()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.mImageView);
        holder.mTextView.setText(data.get(position).getName());
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the position captured at bind time, while the reported
                // position is the holder's current layout position; mOnClick must be set before
                // the first tap.
                int pos = holder.getLayoutPosition();
                mOnClick.del(data.get(position).getId(), pos);
            }
        });
    }

    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // The full refresh rebinds every row, so each close listener captures its new position;
        // after index 1 of 3 is removed, the former index 2 is rebound as 1.
        notifyDataSetChanged();
    }

    public void setOnClick(OnClick onClick) {
        this.mOnClick = onClick;
    }

    @Override
    public int getItemCount() {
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

    public interface OnClick {
        void del(int id, int position);
    }
}
