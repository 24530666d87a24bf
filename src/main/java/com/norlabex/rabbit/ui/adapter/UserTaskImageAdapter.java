/*
 * Shows thumbnails for task detail URL beans, loading each one with Glide and reporting taps by
 * position to a caller-set ImageClick. Items whose type is not 1 get a play icon over the image.
 * Unlike the other image adapters it offers only clear, which empties the list the constructor
 * received.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.TaskDetailBean;

import java.util.List;

public class UserTaskImageAdapter extends RecyclerView.Adapter<UserTaskImageAdapter.ViewHolder> {
    /**
     * The list object the caller passed in, stored without copying, so clear empties the caller's
     * list too.
     */
    List<TaskDetailBean.DataBean.UrlBeans> mResultBeans;
    /**
     * 上下文对象
     */
    private final Context content;

    public UserTaskImageAdapter(Context content, List<TaskDetailBean.DataBean.UrlBeans> urlBeans) {
        this.content = content;
        mResultBeans = urlBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_image, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // frame(1000000L) requests the frame one second in (1,000,000 microseconds) when the URL
        // is a video, and the placeholder shows until the load finishes.
        Glide.with(content).load(mResultBeans.get(position).getUrls()).apply(new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.default_image_middle)
                .frame(1000000L)).into(viewHolder.image);
        // Type 1 hides the play icon and every other type shows it. It is set on each bind so
        // reused holders stay correct.
        viewHolder.playIv.setVisibility(mResultBeans.get(position).getType() == 1 ? View.GONE:View.VISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind; setImageClick must be called before any
                // tap.
                mImageClick.clickimg(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResultBeans.size();
    }
    /**
     * Does not notify the RecyclerView, so the caller must call a notify method afterwards.
     */
    public void clear() {
        mResultBeans.clear();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        private ImageView playIv;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            playIv = itemView.findViewById(R.id.playIv);
        }
    }
    public ImageClick mImageClick;
    public interface ImageClick{
        void clickimg(int position);
    }

    public void setImageClick(ImageClick imageClick) {
        mImageClick = imageClick;
    }
}
