/*
 * Shows images from HotTalkInfo.UrlBean entries through Glide in one of two modes chosen by the
 * constructor's i. When i is 1, the grid shows at most three images and any tap goes to the
 * setoncleImg callback. Otherwise it shows every entry, and a tap opens ViewPagerImageActivity on
 * that image. No rows exist until setData supplies a list, and each setData call redraws
 * everything.
 */
package com.norlabex.rabbit.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.ui.activity.ViewPagerImageActivity;

import java.io.Serializable;
import java.util.List;

public class AccessoriesImageAdapter1 extends RecyclerView.Adapter<AccessoriesImageAdapter1.ViewHolder> {
    private List<HotTalkInfo.UrlBean> list;
    private Context context;
    /**
     * Mode switch read by onBindViewHolder and getItemCount; only the value 1 changes behaviour.
     */
    private int i = 0;

    public AccessoriesImageAdapter1(Context context, int i) {
        this.context = context;
        this.i = i;
    }

    /**
     * Replaces the list by reference and redraws every row; passing null empties the grid, because
     * getItemCount treats null as zero items.
     */
    public void setData(List<HotTalkInfo.UrlBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_project_image2, null);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk, so rebinding
        // the same URL needs no new download.
        Glide.with(context)
                .load(list.get(position).getUrls())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bg_default_fat_long)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.mImageView);
        if (i != 1) {
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ViewPagerImageActivity.class);
                    intent.putExtra("position", position);
                    // fig is 2 here, and the list sent holds UrlBean objects rather than URL
                    // strings.
                    intent.putExtra("fig", 2);
                    Log.e("onclick", "onClick: " + list.toString());
                    intent.putExtra("list",(Serializable) list);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing until setSetoncleImg has supplied a listener; the
                    // callback gets no position, so every image in this mode acts the same.
                    if (setoncleImg != null) {
                        setoncleImg.setonClick();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With five entries, i == 1 gives 3 and any other i gives 5; a null or empty list gives 0,
        // so onBindViewHolder never reads a null list.
        if (list == null || list.size() == 0) {
            return 0;
        } else if (list.size() > 3 && i == 1) {
            return 3;
        } else {
            return list.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.projectIv);
        }
    }

    private setoncleImg setoncleImg;

    public void setSetoncleImg(AccessoriesImageAdapter1.setoncleImg setoncleImg) {
        this.setoncleImg = setoncleImg;
    }

    public interface setoncleImg {
        void setonClick();
    }
}
