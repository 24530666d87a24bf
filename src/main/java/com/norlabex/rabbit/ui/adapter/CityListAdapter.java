/*
 * Lists City entries as tappable names, and passes the tapped City to an OnItemClickListener.
 * setData drops the first element of the list it is given before keeping it, and binding reads
 * mData by position.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.City;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    private Context mContext;
    private List<City> mData;
    private OnItemClickListener mListener;

    public CityListAdapter(Context context){
        this.mContext = context;
    }

    public void setData(List<City> data){
        // Removes element 0 from the caller's own list before storing it. The list must therefore
        // be non-empty, and calling setData twice with the same list drops two entries.
        data.remove(0);
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root element's layout_ attributes are not applied and
        // RecyclerView's default layout params are used.
        return new CityViewHolder(View.inflate(mContext, R.layout.item_city_list, null));
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        City data = mData.get(position);
        holder.textView.setText(data.getName());

        // Only the TextView reacts to taps. The City is captured in the listener, so it reports
        // the entry bound to this row, and a null listener makes the tap do nothing.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.onItemClickListener(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public CardView cardView;
        public CityViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_movie_tag);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(City city);
    }

}
