// Replacement of the jianke UI library's CommonAdapter for running here: a RecyclerView adapter over a list, one item layout, convert() per item, item clicks.
package com.jianke.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jianke.ui.widget.recyclerview.base.ViewHolder;
import com.jianke.ui.widget.recyclerview.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list it is given (not a copy), so changes the caller makes to it show after a
 * notify call. A null list is taken as an empty one.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    private final int mLayoutId;
    protected List<T> mDatas;
    private final LayoutInflater mInflater;

    private com.jianke.ui.widget.recyclerview.listener.OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(parent, v, holder, position, mDatas.get(position));
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                return mOnItemLongClickListener.onItemLongClick(parent, v, holder, position, mDatas.get(position));
            }
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list (null clears it) and redraws.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(com.jianke.ui.widget.recyclerview.listener.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * The same listener, named through the adapter class (new SomeAdapter.OnItemClickListener()).
     */
    public interface OnItemClickListener extends com.jianke.ui.widget.recyclerview.listener.OnItemClickListener {
    }
}
