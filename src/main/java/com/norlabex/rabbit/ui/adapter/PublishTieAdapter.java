/*
 * Backs a RecyclerView of picked media for a new post. Each entry of the list given to setData
 * shows as a thumbnail with a delete button, except the last position, which is always drawn as
 * the add tile. Thumbnails load through Glide from each MediaInfo's asset path, with a center crop
 * and a placeholder. Deleting removes the entry from the caller's own list, because setData keeps
 * the reference and makes no copy, then redraws every row. Taps on a thumbnail's overlay and on
 * the add tile go to two optional listeners, which are null-checked at click time.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MediaInfo;

import java.util.List;

/**
 * 发布帖子图片adapter
 */

public class PublishTieAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType; onCreateViewHolder builds only these two.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;

    private List<MediaInfo> mData;
    private Context mContext;
    private OnItemClick1 onItemClick;
    private OnAddImageBtnClickListener mListener;
    /**
     * Tile edge in pixels: screen width minus 30dp, split over four columns. With a 1080px screen
     * and 30dp equal to 90px, it is (1080 - 90) / 4 = 247.
     */
    private final int size;

    public PublishTieAdapter(Context context) {
        mContext = context;
        size = (DensityUtil.getScreenPixel(mContext)[0] - DensityUtil.dip2px(mContext, 30)) / 4;
    }

    /**
     * Stores the list by reference and redraws, so later deletions made by this adapter also
     * change the caller's list.
     */
    public void setData(List<MediaInfo> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the add tile, so the final list entry never shows as a thumbnail.
        // With three entries, positions 0 and 1 are images and 2 is the add tile. A null or empty
        // list shows nothing, not even the add tile.
        return position == getItemCount() - 1 ? TYPE_ADD : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_NORMAL:
                viewHolder = new
                        ImageHolder(LayoutInflater.from(mContext).inflate(R.layout
                        .item_demand_image, parent, false));
                break;
            case TYPE_ADD:
                viewHolder = new
                        AddImageHolder(LayoutInflater.from(mContext).inflate(R.layout
                        .item_add_publish_tie, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            Glide.with(mContext)
                    .load(mData.get(position).getAssetpath())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.default_image_middle))
                    .into(imageHolder.imageIv);
            // The position is captured at bind time. The full notifyDataSetChanged rebinds every
            // row, so each listener picks up its new index after a removal.
            imageHolder.delIv.setOnClickListener(v -> {
                mData.remove(position);
                notifyDataSetChanged();
            });
            // Passes this row's position with the overlay tap, and does nothing while no listener
            // is set.
            imageHolder.versionImg.setOnClickListener(v -> {
                if (onItemClick != null) onItemClick.onItemClick1(v, position);
            });
        } else if (holder instanceof AddImageHolder) {
            AddImageHolder addImageHolder = (AddImageHolder) holder;
            addImageHolder.addIv.setOnClickListener(v -> {
                if (mListener != null) mListener.onAddImageBtnClick();
            });
        }
    }

    @Override
    public int getItemCount() {
        // A list never set counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        ImageView delIv;
        RelativeLayout versionImg;

        public ImageHolder(View itemView) {
            super(itemView);
            imageIv = (ImageView) itemView.findViewById(R.id.iv_image);
            delIv = (ImageView) itemView.findViewById(R.id.delIv);
            versionImg = (RelativeLayout) itemView.findViewById(R.id.versionImg);
        }
    }

    public class AddImageHolder extends RecyclerView.ViewHolder {
        RelativeLayout addIv;

        public AddImageHolder(View itemView) {
            super(itemView);
            addIv = (RelativeLayout) itemView.findViewById(R.id.iv_add);
        }
    }


    public interface OnAddImageBtnClickListener {
        void onAddImageBtnClick();
    }

    public interface OnItemClick1 {
        void onItemClick1(View view, int position);
    }

    public void setOnItemClick1(OnItemClick1 onItemClick) {
        this.onItemClick = onItemClick;
    }


    public void setOnAddImageBtnCLickLisetner(OnAddImageBtnClickListener listener) {
        this.mListener = listener;
    }

}
