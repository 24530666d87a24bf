/*
 * Shows demand images as rounded thumbnails, with an optional add tile at the last position
 * controlled by setAddIconShow. A thumbnail tap opens PhotoShowActivity for its asset path, the
 * versionImg area reports the position through OnItemClick1, and the add tile calls
 * OnAddImageBtnClickListener. The delete icon either asks the host to remove the item, when the
 * page tag is 1, or removes it from the shared list and refreshes.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.views.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 需求图片展示的RecyclerView adapter
 *
 */
public class ImageDemandAdapter extends RecyclerView.Adapter {


    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;
    private List<MediaInfo> mData;
    private Context mContext;
    /**
     * Screen width minus 30 dp, divided by four with integer division; e.g. 1080 px where 30 dp is
     * 90 px gives 990 / 4 = 247.
     */
    private final int size;
    private OnRemoveImageBtnClickListener mRemoveListener;
    private OnAddImageBtnClickListener mListener;
    private OnItemClick1 onItemClick;
    /**
     * True by default, so the last list item is drawn as the add tile until setAddIconShow is
     * called with false.
     */
    private boolean isShow = true;
    /**
     * 1 hands deletes to mRemoveListener; any other value deletes locally.
     */
    private int mPageTag;

    public ImageDemandAdapter(Context context) {
        mContext = context;
        size = (DensityUtil.getScreenPixel(mContext)[0] - DensityUtil.dip2px(mContext, 30)) / 4;
    }

    public void setData(List<MediaInfo> array) {
        mData = array;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flags; they take effect the next time rows are bound, e.g. after setData.
     */
    public void setAddIconShow(boolean isShow1, int pageTag) {
        isShow = isShow1;
        mPageTag = pageTag;
    }
    public boolean getAddIconIsShow(){
        return isShow;
    }

    @Override
    public int getItemViewType(int position) {
        // With the add tile off, every item is an image; with it on, four items give three images
        // and one add tile.
        if (isShow && position == getItemCount() - 1) {
            return TYPE_ADD;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_NORMAL:
                holder = new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_demand_image, parent, false));
                break;
            case TYPE_ADD:
                holder = new AddImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_demand, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ImageHolder) {
            ImageHolder viewHolder = (ImageHolder) holder;

            Glide.with(mContext)
                    .load(mData.get(position).getAssetpath())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.default_image_middle))
                    .into(viewHolder.imageIv);

            viewHolder.delIv.setOnClickListener(view ->
            {
                // Page tag 1 leaves removal to the host, which gets the position captured at bind
                // time; a remove listener must then be set, as it is called directly.
                if (mPageTag == 1) {
                    mRemoveListener.onRemoveImageBtnClick(position);
                } else {
                    // Local delete changes the caller's list, since setData keeps the reference,
                    // and rebinds all rows so positions stay current.
                    mData.remove(position);
                    notifyDataSetChanged();
                }
            });

            viewHolder.imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full-size viewer receives only the asset path, under the extra key
                    // "url".
                    mContext.startActivity(new Intent(mContext, PhotoShowActivity.class).putExtra("url",mData.get(position).getAssetpath()));
                }
            });

            viewHolder.versionImg.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick1(view, position);
                    Log.e("hbc", "onBindViewHolder: name");
                }
            });
        } else if (holder instanceof AddImageHolder) {
            AddImageHolder viewHolder = (AddImageHolder) holder;

            viewHolder.addIv.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onAddImageBtnClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no add tile either.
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

    public void setOnRemoveImageBtnClickListener(OnRemoveImageBtnClickListener listener) {
        mRemoveListener = listener;
    }


    public interface OnAddImageBtnClickListener {
        void onAddImageBtnClick();
    }

    public interface OnRemoveImageBtnClickListener {
        void onRemoveImageBtnClick(int index);
    }

    public class AddImageHolder extends RecyclerView.ViewHolder {

        ImageView addIv;

        public AddImageHolder(View itemView) {
            super(itemView);
            addIv = (ImageView) itemView.findViewById(R.id.iv_add);
        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageIv;
        ImageView delIv;
        RelativeLayout versionImg;

        public ImageHolder(View itemView) {
            super(itemView);
            imageIv = (RoundedImageView) itemView.findViewById(R.id.iv_image);
            delIv = (ImageView) itemView.findViewById(R.id.delIv);
            versionImg = itemView.findViewById(R.id.versionImg);
        }
    }
}
