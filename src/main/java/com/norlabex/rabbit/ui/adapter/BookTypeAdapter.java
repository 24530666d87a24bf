/*
 * Lists type entries in a popup, each row a text view with an indicator view under it. The row
 * whose title equals the given status is shown pressed and its indicator made visible. With types
 * "addPerson" the entry titled "全部" has its text view hidden. Tapping any row passes that entry's
 * id and position to the OnItemClick listener.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LogReceiverListBean;

import java.util.List;

public class BookTypeAdapter extends RecyclerView.Adapter<BookTypeAdapter.ViewHolder> {

    private final Context content;
    private final List<LogReceiverListBean.DataBean.TypeBean> mList;
    /**
     * Must be set through setOnItemClick before any row is tapped, because onClick calls it with
     * no null check.
     */
    public OnItemClick mOnItemClick;
    private final String types;
    /**
     * Compared against each entry's title to decide which row is drawn as selected.
     */
    private final String status;

    public BookTypeAdapter(Context content, List<LogReceiverListBean.DataBean.TypeBean> type,String types,String status) {
        this.content = content;
        this.mList = type;
        this.types =types;
        this.status =status;

    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root creates the row without parent layout params.
        View view = View.inflate(content, R.layout.popwindow_type, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Pressed state marks the selected row; it is set on every bind so recycled rows lose a
        // stale selection.
        holder.mRadioButton.setPressed(mList.get(position).getTitle().equals(status));
        // Unselected rows get back the indicator visibility recorded when the holder was created,
        // not a fixed value.
        holder.mView.setVisibility(holder.mRadioButton.isPressed() ? View.VISIBLE : holder.mViewDefaultVisibility);
        // Reset to VISIBLE because a recycled holder may have been hidden for a "全部" entry.
        holder.mRadioButton.setVisibility(View.VISIBLE);
        if (types.equals("addPerson")){ //添加联系人界面过来的类型
            if (mList.get(position).getTitle().equals("全部")){
                holder.mRadioButton.setVisibility(View.GONE);
            }else {
                holder.mRadioButton.setText(mList.get(position).getTitle());
            }
        }else {
            holder.mRadioButton.setText(mList.get(position).getTitle());
        }


        holder.mRadioButton.setText(mList.get(position).getTitle());
        // The click handler captures the position given at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.click(mList.get(position).getId(), position);

            }
        });

    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }
    public interface OnItemClick {
        void click(String id, int position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mRadioButton;
        View mView;
        final int mViewDefaultVisibility;
        public ViewHolder(View view) {
            super(view);
            mRadioButton = view.findViewById(R.id.btn1);
            mView = view.findViewById(R.id.view);
            // Captures the indicator's visibility from the inflated layout once per holder, before
            // any bind changes it.
            mViewDefaultVisibility = mView.getVisibility();
        }
    }

}
