/*
 * Shows media thumbnails in a list, each with a delete control, and uses the final position as an
 * add tile whose taps go to an OnAddImageBtnClickListener. setData keeps the caller's list and
 * refreshes. getItemViewType marks the last position as TYPE_ADD, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder then loads the image with Glide or wires the add callback,
 * and a delete removes the entry from that same list and redraws every row.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MediaInfo;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter {

    /**
     * Set once in the constructor: the first value from DensityUtil.getScreenPixel, minus dip2px
     * of 60, divided by 4 with integer division. If those calls give 1080 and 180, size is 225.
     */
    private final int size;
    /**
     * Stored by reference, so removals made by the delete button also change the list the caller
     * passed in.
     */
    private List<MediaInfo> mData;
    private Context mContext;
    private OnAddImageBtnClickListener mListener;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;

    public BusinessAdapter(Context context) {
        this.mContext = context;
        size = (DensityUtil.getScreenPixel(mContext)[0] - DensityUtil.dip2px(mContext, 60)) / 4;
    }

    public void setData(List<MediaInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add tile. Because getItemCount equals mData.size(), the
        // MediaInfo at that last index is never drawn as an image. With three items, positions 0
        // and 1 are images and position 2 is the add tile.
        if (position == getItemCount() - 1)
            return TYPE_ADD;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two constants, and getItemViewType
        // returns neither of the others.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case TYPE_NORMAL:
                vh = new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_business_list, parent, false));
                break;
            case TYPE_ADD:
                vh = new AddImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_business, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            ImageHolder ih = (ImageHolder) holder;

            // The placeholder shows until Glide finishes loading, and centerCrop fills the
            // ImageView by cropping whatever overflows.
            Glide.with(mContext).load(mData.get(position).getAssetpath()).apply(
                    new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.default_image_middle))
                    .into(ih.imageIv);

            // position is captured when the row is bound. notifyDataSetChanged rebinds every row,
            // so after a removal each delete button receives its new index.
            ih.delIv.setOnClickListener((view) -> {
                mData.remove(position);
                notifyDataSetChanged();
            });

        } else if (holder instanceof AddImageHolder) {
            AddImageHolder ah = (AddImageHolder) holder;
            ah.addIv.setOnClickListener((v) -> {
                // Does nothing when no listener has been registered.
                if (mListener != null) mListener.onAddImageBtnClick();
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData is called, so no rows are created or bound before then.
        return mData == null ? 0 : mData.size();
    }

    public void setOnAddImageBtnCLickLisetner(OnAddImageBtnClickListener listener) {
        this.mListener = listener;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        ImageView delIv;

        public ImageHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.iv_image);
            delIv = itemView.findViewById(R.id.delIv);
        }
    }

    public class AddImageHolder extends RecyclerView.ViewHolder {
        LinearLayout addIv;

        public AddImageHolder(View itemView) {
            super(itemView);
            addIv = itemView.findViewById(R.id.iv_add);
        }
    }

    public interface OnAddImageBtnClickListener {
        void onAddImageBtnClick();
    }

}
