/*
 * Shows a list of MediaInfo images in a RecyclerView where the final position is drawn as an add
 * button instead of an image. setData stores the caller's list, getItemViewType picks the holder
 * type by position, and onBindViewHolder loads images with Glide, wires each delete icon to remove
 * its entry and forwards add-button taps to the registered OnAddImageBtnClickListener. The list is
 * shared by reference, so removals here change the caller's list too.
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

public class ImageListAdapter extends RecyclerView.Adapter {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;

    private Context mContext;
    private List<MediaInfo> mData;
    private OnAddImageBtnClickListener mListener;

    /**
     * Cell edge in pixels: a quarter of the screen width after 60dp is taken off, e.g. a 1080px
     * screen where 60dp converts to 180px gives (1080 - 180) / 4 = 225.
     */
    private final int size;

    public ImageListAdapter(Context context) {
        mContext = context;
        int[] screenPixel = DensityUtil.getScreenPixel(mContext);
        size = (screenPixel[0] - DensityUtil.dip2px(mContext, 60)) / 4;
    }

    /**
     * Keeps the given list itself rather than a copy; null is allowed and makes getItemCount
     * report 0.
     */
    public void setData(List<MediaInfo> dataList) {
        mData = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position gets TYPE_ADD: with three entries, positions 0 and 1 bind images
        // and position 2 binds the add button.
        int count = getItemCount();
        if (position == count - 1) {
            return TYPE_ADD;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            // Any other view type returns null.
            case TYPE_NORMAL:
                viewHolder = new ImageHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_image_lsit, parent, false));
                break;
            case TYPE_ADD:
                viewHolder = new AddImageHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_add_image, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, decides how a row is bound, so it must match what
        // onCreateViewHolder built for this position.
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            Glide.with(mContext)
                    .load(mData.get(position).getAssetpath())
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.mipmap.default_image_middle))
                    .into(imageHolder.imageIv);

            // The lambda keeps the position from this bind; the full refresh after removal rebinds
            // every row so each listener gets its new position.
            imageHolder.delIv.setOnClickListener(view -> {
               mData.remove(position);
               notifyDataSetChanged();
            });
        } else if (holder instanceof AddImageHolder) {
            AddImageHolder addImageHolder = (AddImageHolder) holder;
            addImageHolder.addIv.setOnClickListener(view -> {
                // Taps are ignored until a listener is set through setOnAddImageBtnCLickLisetner.
                if (mListener != null) {
                    mListener.onAddImageBtnClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnAddImageBtnCLickLisetner(OnAddImageBtnClickListener listener){
        mListener = listener;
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

        ImageView addIv;

        public AddImageHolder(View itemView) {
            super(itemView);
            addIv = itemView.findViewById(R.id.iv_add);
        }
    }

    public interface OnAddImageBtnClickListener{
        void onAddImageBtnClick();
    }

}
