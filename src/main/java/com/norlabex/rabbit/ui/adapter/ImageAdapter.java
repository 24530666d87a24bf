/*
 * Shows a list of MediaInfo as square thumbnails three to a row, with the last position drawn as
 * an add tile instead of an image. Taps go out through two listeners: the add tile calls
 * OnAddImageBtnClickListener and the versionImg area calls OnItemClick1 with the position, while
 * the delete icon removes the item from the list the caller passed to setData.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import java.util.ArrayList;

/**
 * 工作日志图片展示的RecyclerView adapter
 *
 */
public class ImageAdapter extends RecyclerView.Adapter {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;
    private ArrayList<MediaInfo> mData;
    private Context mContext;
    /**
     * Cell edge in pixels, fixed at construction: screen width minus 60 dp, split in three; e.g. a
     * 1080 px screen where 60 dp is 180 px gives 300 px cells.
     */
    private final int size;
    private OnAddImageBtnClickListener mListener;

    private ImageAdapter.OnItemClick1 onItemClick;

    public ImageAdapter(Context context) {
        mContext = context;
        size = (DensityUtil.getScreenPixel(mContext)[0] - DensityUtil.dip2px(mContext, 60)) / 3;
    }


    public void setData(ArrayList<MediaInfo> array) {
        // The list is kept by reference, so deletes here change the caller's list too.
        mData = array;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add tile, so the last MediaInfo in the list is never
        // drawn as an image; e.g. four items give three thumbnails and one add tile.
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_NORMAL:
                holder = new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_log, parent, false));
                break;
            case TYPE_ADD:
                holder = new AddImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_log, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageHolder) {
            final ImageHolder viewHolder = (ImageHolder) holder;
            final ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
            // Both tile kinds get the same square layout params, so images and the add tile line
            // up in the grid.
            lp.width = size;
            lp.height = size;

            Glide.with(mContext)
                    .load(mData.get(position).getAssetpath())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.default_image_middle))
                    .into(viewHolder.imageIv);

            viewHolder.delIv.setOnClickListener(view -> {
                // Removes by the position captured at bind time; the full refresh rebinds every
                // row so later taps capture the new positions.
                mData.remove(position);
                notifyDataSetChanged();
            });

            viewHolder.versionImg.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick1(view, position);
                    Log.e("hbc", "onBindViewHolder: name");
                }
            });
        } else if (holder instanceof AddImageHolder) {
            AddImageHolder viewHolder = (AddImageHolder) holder;
            final ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
            lp.width = size;
            lp.height = size;

            viewHolder.addIv.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onAddImageBtnClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no add tile appears until setData is called.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClick1(OnItemClick1 onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick1 {
        void onItemClick1(View view, int position);
    }


    public void setOnAddImageBtnCLickLisetner(OnAddImageBtnClickListener listener) {
        mListener = listener;
    }

    public interface OnAddImageBtnClickListener {
        void onAddImageBtnClick();
    }

    public class AddImageHolder extends RecyclerView.ViewHolder {

        ImageView addIv;

        public AddImageHolder(View itemView) {
            super(itemView);
            addIv = (ImageView) itemView.findViewById(R.id.iv_add);
        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        ImageView delIv;
        RelativeLayout versionImg;

        public ImageHolder(View itemView) {
            super(itemView);
            imageIv = (ImageView) itemView.findViewById(R.id.iv_image);
            delIv = (ImageView) itemView.findViewById(R.id.delIv);
            versionImg = itemView.findViewById(R.id.versionImg);
        }
    }
}
