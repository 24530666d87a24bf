/*
 * Shows media thumbnails from a list of work URL beans, loading each one with Glide and reporting
 * taps by position to a caller-set ImageClick. Items whose type is not 1 get a play icon over the
 * thumbnail. clear and addAll change the list object the constructor received.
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
import com.norlabex.rabbit.model.LogListBean;

import java.util.List;

public class UserImageAdapter extends RecyclerView.Adapter<UserImageAdapter.ViewHolder> {
    /**
     * The same list object the caller passed in, so changes made here are visible to the caller
     * and the reverse.
     */
    List<LogListBean.DataBean.WorkBean.UrlBean> mResultBeans;
    /**
     * 上下文对象
     */
    private final Context content;

    public UserImageAdapter(Context content, List<LogListBean.DataBean.WorkBean.UrlBean> urlBeans) {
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
        // centerCrop fills the ImageView and the placeholder shows until loading ends.
        // frame(1000000L) asks Glide for the frame at 1,000,000 microseconds, one second in, when
        // the URL points to a video.
        Glide.with(content).load(mResultBeans.get(position).getUrls()).apply(new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.default_image_middle)
                .frame(1000000L)).into(viewHolder.image);
        // Type 1 hides the play icon and every other type shows it. The visibility is set on every
        // bind, so reused holders never keep a stale state.
        viewHolder.playIv.setVisibility(mResultBeans.get(position).getType() == 1 ? View.GONE:View.VISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound; setImageClick must be
                // called before any tap.
                mImageClick.clickimg(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResultBeans.size();
    }
    /**
     * Neither clear nor addAll notifies the RecyclerView, so the caller must call a notify method
     * afterwards for the list to redraw.
     */
    public void clear() {
        mResultBeans.clear();
    }

    public void addAll(List<LogListBean.DataBean.WorkBean.UrlBean> result) {
        mResultBeans.addAll(result);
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
