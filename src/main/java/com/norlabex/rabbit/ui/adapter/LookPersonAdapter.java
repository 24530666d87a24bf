/*
 * Shows a list of RecevierBean names, each with a close icon. Tapping the icon reports that
 * person's id and current position to the listener set through setOnClick, which is typed as
 * ReceiverAdapter.OnClick. The caller then drops the row by calling removeData with that position,
 * which edits the same list the adapter reads.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RecevierBean;
import com.norlabex.rabbit.ui.activity.DutyActivity;

import java.util.List;

public class LookPersonAdapter extends   RecyclerView.Adapter<LookPersonAdapter.ViewHolder> {
    private final DutyActivity content;
    private final List<RecevierBean> data;
    public LookPersonAdapter(DutyActivity content, List<RecevierBean> data) {
        this.content=content;
        this.data=data;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTextView;
        private ImageView close;
        public ViewHolder(View itemView) {
            super(itemView);
            mTextView=(TextView)itemView.findViewById(R.id.name);
            close=(ImageView)itemView.findViewById(R.id.close);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull  ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params declared on the item layout's root are not
        // taken from the RecyclerView.
        View view = View.inflate(content,R.layout.item_look_person,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(  @NonNull final ViewHolder holder, final int position) {
        holder.mTextView.setText(data.get(position).getName());
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at tap time instead of using the bound position, because
                // earlier removals shift rows. During a pending layout change the position is
                // NO_POSITION and the tap is ignored.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnClick.del(data.get(current).getId(),current);
            }
        });

    }
    public void removeData(int position) {
        // Removing from the backing list and notifying just that row lets the rows below move up
        // without a full rebind. For example, removing position 1 of 3 leaves the old items 0 and
        // 2 at positions 0 and 1.
        data.remove(position);
        notifyItemRemoved(position);
    }
    public ReceiverAdapter.OnClick mOnClick;

    public void setOnClick(ReceiverAdapter.OnClick onClick){
        this.mOnClick=onClick;
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    public  interface OnClick{
        void del(int  id,int position);
    }
}
