/*
 * Shows city banner entries as a list of rounded images with a caption, and reports the city id
 * and name of a clicked entry to the listener set through setOnClickItem. The adapter owns its own
 * list: setData empties it and copies the given entries in, so later changes to the caller's list
 * do not reach the adapter until setData is called again.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerCity;

import java.util.ArrayList;
import java.util.List;

public class ShopChooseBannerAdapter extends RecyclerView.Adapter<ShopChooseBannerAdapter.ViewHolder> {
    /**
     * The list is final and created in the constructor, so it is never null and getItemCount
     * starts at zero.
     */
    private final List<BannerCity.DataBean> mDataBeans;
    private Context mContext;

    public ShopChooseBannerAdapter(Context context) {
        this.mContext = context;
        mDataBeans = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_choose_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each image is cropped with 3-pixel rounded corners and requested at 300 by 300 pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(3)).override(300, 300);
        Glide.with(mContext).load(mDataBeans.get(position).getImages()).apply(options).into(holder.img_city);
        // A count of zero shows the name alone; any other count is added in brackets, so a name
        // "A" with a count of 5 shows "A(5)".
        if (mDataBeans.get(position).getNumber() == 0) {
            holder.txt_city.setText(mDataBeans.get(position).getName());

        } else {
            holder.txt_city.setText(mDataBeans.get(position).getName() + "(" + String.valueOf(mDataBeans.get(position).getNumber()) + ")");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the item is clicked, not when it is bound, so it must
                // be set by then; a listener set later still applies to rows bound earlier.
                mOnClickItem.onclick(mDataBeans.get(position).getCity_id(), mDataBeans.get(position).getName());
            }
        });
    }

    /**
     * The callback gets the city id and the city name, in that order.
     */
    public interface onClickItem {
        void onclick(int id, String type);
    }

    public void setOnClickItem(onClickItem mOnClickItem) {
        this.mOnClickItem = mOnClickItem;
    }

    public onClickItem mOnClickItem;

    @Override
    public int getItemCount() {
        return mDataBeans.size();
    }

    public void setData(List<BannerCity.DataBean> mDataBeans) {
        this.mDataBeans.clear();
        // The entries are copied into the adapter's own list, so passing the same list back in is
        // handled because it is read before any change to the caller's list.
        this.mDataBeans.addAll(mDataBeans);
        notifyDataSetChanged();
    }

    /**
     * Looks up the image and caption views once per holder, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        ImageView img_city;
        TextView txt_city;

        public ViewHolder(View itemView) {
            super(itemView);
            img_city = itemView.findViewById(R.id.img_city);
            txt_city = itemView.findViewById(R.id.txt_city);
        }
    }
}
