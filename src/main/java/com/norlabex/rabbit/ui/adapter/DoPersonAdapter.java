/*
 * Lists receivers by name for an AddTaskActivity, each row with a close icon. Tapping the icon
 * reads the row's current adapter position, skips the tap if the row is no longer bound, and
 * passes the item's id and that position to the listener set through setOnClick. removeData then
 * drops an entry from the shared list and animates its removal.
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
import com.norlabex.rabbit.ui.activity.AddTaskActivity;

import java.util.List;

public class DoPersonAdapter extends RecyclerView.Adapter<DoPersonAdapter.ViewHolder> {

    /**
     * The list passed in is stored as is, so removeData also removes from the caller's list.
     */
    private final List<RecevierBean> data;
    private final AddTaskActivity content;
    public ReceiverAdapter.OnClick mOnClick;

    public DoPersonAdapter(AddTaskActivity content, List<RecevierBean> data) {
        this.content = content;
        this.data = data;
    }

    @NonNull
    @Override
    public DoPersonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root layout parameters in the item layout are not
        // applied.
        View inflate = View.inflate(content, R.layout.item_look_person, null);
        return new DoPersonAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.mTextView.setText(data.get(position).getName());
        viewHolder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnClick must be set before a tap. It receives the item's id and the row's
                // current adapter position.
                int current = viewHolder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnClick.del(data.get(current).getId(),current);
            }
        });


    }

    /**
     * position must be within the list, or List.remove throws IndexOutOfBoundsException. Calling
     * notifyItemRemoved after the removal lets RecyclerView animate the row out and shift the
     * later rows up by one.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private ImageView close;

        /**
         * Both views are looked up once per holder, so each bind only sets text and a listener.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.name);
            close = itemView.findViewById(R.id.close);

        }
    }

    public void setOnClick(ReceiverAdapter.OnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    public interface OnClick{
        void del(int id, int position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
