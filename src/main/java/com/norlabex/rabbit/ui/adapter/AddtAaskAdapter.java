/*
 * Shows the chosen receivers for AddTaskActivity as rows with an avatar and a name, each with a
 * close button that reports the receiver to a listener. removeData deletes a row from the shared
 * list and animates it out. Because later rows then move up, the close handler reads the holder's
 * current position rather than the one it was bound with.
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
import com.norlabex.rabbit.ui.activity.AddTaskActivity;

import java.util.List;

public class AddtAaskAdapter extends RecyclerView.Adapter<AddtAaskAdapter.ViewHolder> {
    /**
     * Stored as given, so removeData also changes the caller's list.
     */
    private final List<RecevierBean> data;
    private final AddTaskActivity content;

    public AddtAaskAdapter(AddTaskActivity content, List<RecevierBean> data) {
        this.content = content;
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

        // CircleCrop crops the avatar into a circle.
        Glide.with(content).load(data.get(position).getAvator()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.mImageView);
        holder.mTextView.setText(data.get(position).getName());

        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the receiver's id and the row's current position in the adapter.
                // setOnClick must be called before a tap.
                int pos = holder.getAdapterPosition();
                // NO_POSITION occurs when the row has been removed, or the data changed before the
                // next layout pass; the tap is then ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnClick.del(data.get(pos).getId(),pos);

            }
        });

    }
    /**
     * Expects an index from 0 to size-1, or List.remove throws; notifyItemRemoved animates out
     * only that row without rebinding the rows after it, which is why their close handlers look up
     * their position at tap time.
     */
    public void removeData( int i) {
        data.remove(i);
        notifyItemRemoved(i);
    }

    public interface OnClick{
        void del (int id,int position);
    }
    public ReceiverAdapter.OnClick mOnClick;
    public void setOnClick(ReceiverAdapter.OnClick onClick){
        this.mOnClick=onClick;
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
            mImageView = itemView.findViewById(R.id.image);
            mTextView = itemView.findViewById(R.id.text);

            close = itemView.findViewById(R.id.close);
        }
    }
}
