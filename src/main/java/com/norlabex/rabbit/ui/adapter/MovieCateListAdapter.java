/*
 * Lists movie categories as cards. Each card shows its name, in a dark colour when can_choose is 1
 * and in grey otherwise. A tap either passes the category to the registered listener or, for a
 * category that cannot be chosen, shows a short toast. setData replaces the list and redraws
 * everything.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieCate;

import java.util.List;

public class MovieCateListAdapter extends RecyclerView.Adapter<MovieCateListAdapter.CityViewHolder> {
    private List<MovieCate> mData;
    private Context mContext;
    private OnItemClickListener mListener;

    public MovieCateListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MovieCate> data) {
        // The list is held by reference, not copied, and the whole list is rebound.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the layout's root layout
        // parameters.
        View rootView = View.inflate(mContext, R.layout.item_city_list, null);
        return new CityViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        final MovieCate movieCate = mData.get(position);
        holder.movieTag.setTextColor(movieCate.getCan_choose()==1 ?mContext.getResources().getColor(R.color.color_app_blac):mContext.getResources().getColor(R.color.color_app_gray) );
        holder.movieTag.setText(movieCate.getName());
        // A new listener is set on each bind and captures this position's category, so a recycled
        // card never acts on an earlier item.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(movieCate.getCan_choose()==1){
                    // A tap on a selectable category does nothing when no listener has been set.
                    if (mListener != null) {
                        mListener.onItemClickListener(movieCate);
                    }
                }else{
                    ToastUtil.showShort(mContext,"该分类暂不支持发布视频");
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView movieTag;
        public CardView cardView;

        public CityViewHolder(View itemView) {
            super(itemView);
            movieTag = (TextView) itemView.findViewById(R.id.tv_movie_tag);
        cardView = (CardView) itemView.findViewById(R.id.cardview);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(MovieCate movieCate);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
