/*
 * Shows order goods as square thumbnail cells with a red badge carrying the goods count. A second
 * cell layout holds an add button whose click goes to an optional listener. The side length of the
 * square is fixed once in the constructor from the screen width, and each holder type applies it
 * in onBindViewHolder. setData replaces the list and refreshes all items, and a null list gives
 * zero items.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CarGoods;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class OrderImageListAdapter extends RecyclerView.Adapter {

    /**
     * View type constants checked in onCreateViewHolder: TYPE_NORMAL inflates the image cell and
     * TYPE_ADD inflates the add cell.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;

    private OnAddImageBtnClickListener mListener;
    private Context mContext;
    private List<CarGoods> mData;
    /**
     * Side length in pixels of every square cell, fixed at construction time.
     */
    private final int size;


    public OrderImageListAdapter(Context context) {
        mContext = context;
        // Takes the screen width minus 120dp and splits it into four cells using integer division.
        // For example, on a 1080px screen where 120dp is 360px, each cell is (1080 - 360) / 4 =
        // 180px.
        int screenWidth = DensityUtil.getScreenPixel(mContext)[0] - DensityUtil.dip2px(mContext, 120);
        size = screenWidth / 4;
    }

    public void setData(List<CarGoods> data) {
        mData = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_NORMAL:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_order_image, parent, false);
                viewHolder = new ImageHolder(view);
                break;
            case TYPE_ADD:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_add_image, parent, false);
                viewHolder = new AddImageHolder(view);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = ((ImageHolder) holder);

            // The inflated cell's layout params are changed in place to size by size, so the cell
            // is square whatever size the XML gives it.
            ViewGroup.LayoutParams layoutParams = imageHolder.itemView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;

            Glide.with(mContext)
                    .load(mData.get(position).getCover())
                    .apply(new RequestOptions().centerCrop())
                    .into(imageHolder.imageIv);

            // The badge is created once per holder and kept on it, so a recycled holder reuses its
            // badge instead of attaching another one to the same image. The styling below is
            // applied again on every bind.
            if (imageHolder.badgeView == null) {
                imageHolder.badgeView = (QBadgeView) new QBadgeView(mContext)
                        .bindTarget(imageHolder.imageIv);
            }
            QBadgeView badgeView = imageHolder.badgeView;
            badgeView.setBadgeBackgroundColor(mContext.getResources().getColor(R.color.color_app_red));
            badgeView.setBadgeTextColor(mContext.getResources().getColor(R.color.white));
            badgeView.setBadgeTextSize(10, true);
            badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
            badgeView.setGravityOffset(2, 0, true);
            badgeView.setBadgeNumber(mData.get(position).getNum());
        } else if (holder instanceof AddImageHolder) {
            AddImageHolder addImageHolder = ((AddImageHolder) holder);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            // The add cell's click handler is replaced on every bind and checks mListener only
            // when clicked, so the listener can be set before or after binding.
            addImageHolder.addIv.setOnClickListener(view -> {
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

    public void setOnAddImageBtnCLickLisetner(OnAddImageBtnClickListener listener) {
        mListener = listener;
    }


    /**
     * Holder for a thumbnail cell. badgeView starts out null and is created the first time the
     * holder is bound.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        QBadgeView badgeView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.iv_image);
        }
    }

    public class AddImageHolder extends RecyclerView.ViewHolder {
        ImageView addIv;

        public AddImageHolder(View itemView) {
            super(itemView);
            addIv = itemView.findViewById(R.id.iv_add);
        }
    }


    public interface OnAddImageBtnClickListener {
        void onAddImageBtnClick();
    }
}
