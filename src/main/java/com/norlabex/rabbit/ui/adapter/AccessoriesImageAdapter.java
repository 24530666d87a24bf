/*
 * Shows a list of image URLs as rounded-corner thumbnails loaded through Glide, and a tap opens
 * ViewPagerImageActivity on that image with the whole list. The list is stored by reference, so a
 * caller that changes it must notify the adapter itself.
 */
package com.norlabex.rabbit.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.activity.ViewPagerImageActivity;
import com.norlabex.rabbit.utils.CornerTransform;

import java.io.Serializable;
import java.util.List;

public class AccessoriesImageAdapter extends RecyclerView.Adapter<AccessoriesImageAdapter.ViewHolder> {
    private List<String> list;
    private Context context;

    public AccessoriesImageAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_project_image1, null);
        return new ViewHolder(view);
    }

    @SuppressLint ("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The corner radius is 2dp converted to pixels for the current screen; see dip2px for the
        // rounding.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 2));
        transformation.setExceptCorner(false, false, false, false);

        Glide.with(context)
             .load(list.get(position))
             .apply(new RequestOptions().skipMemoryCache(true)
                 .placeholder(R.mipmap.default_image_middle)
                 .error(R.mipmap.default_image_middle).transform(transformation))
             .into(holder.mImageView);
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ViewPagerImageActivity.class);
                // The position is the one captured when the row was bound; "fig" is sent as 1 and
                // "list" carries every URL.
                intent.putExtra("position",position);
                intent.putExtra("fig",1);
                // The cast works only if the list's concrete class is Serializable, as ArrayList
                // is; otherwise the tap throws ClassCastException.
                intent.putExtra("list",(Serializable) list);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.projectIv);
        }
    }

    /**
     * Multiplies dp by the display density and adds 0.5 before truncating, which rounds half up
     * for positive values: with density 1.5, 2dp gives 2*1.5+0.5 = 3.5, truncated to 3.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
