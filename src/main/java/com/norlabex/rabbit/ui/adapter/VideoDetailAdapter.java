/*
 * Binds each movie row by setting the video source on the row's VideoView with an error handler,
 * then filling the thumbnail from the first available source. The sources are tried in order: the
 * remote thumbnail URL, a previously cached local path, and otherwise a background download of the
 * video itself. The downloaded file's path is written back into the movie, so the next bind of
 * that movie takes the local-path branch instead of downloading again. The row view carries its
 * current movie as a tag, which lets the asynchronous download check whether the row has been
 * rebound before it draws.
 */
package com.norlabex.rabbit.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.VideoView;

import cn.jianke.api.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieListBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

/**
 * 功能：视频详情页面的适配器
 */
public class VideoDetailAdapter extends CommonAdapter<MovieListBean> {
    public VideoDetailAdapter(Context context, int layoutId, List<MovieListBean> datas) {
        super(context, layoutId, datas);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(ViewHolder holder, MovieListBean movie, int position) {
        // The tag records which movie this row currently shows; the download callback compares
        // against it because the holder may be rebound to another movie before the file arrives.
        holder.itemView.setTag(movie);
        String url = movie.getUrl();
        VideoView videoView = holder.getView(R.id.videoView);
        videoView.setVideoPath(url);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.stopPlayback();
                ToastUtil.showShort(mContext, "无法播放此视频");
                // Returning true tells MediaPlayer the error has been handled, so its completion
                // listener is not invoked; playback is stopped and a short toast is shown instead.
                return true;
            }
        });
        String localPath = movie.getPath();
        if (!TextUtils.isEmpty(movie.getThumb_img())) {
            Glide.with(mContext.getApplicationContext())
                    .load(movie.getThumb_img())
                    .apply(new RequestOptions().fitCenter().dontAnimate())
                    .into(holder.getImageView(R.id.img_thumb));
        } else if (!TextUtils.isEmpty(localPath)) {
            Glide.with(mContext.getApplicationContext())
                    .load(localPath)
                    .apply(new RequestOptions().fitCenter().dontAnimate())
                    .into(holder.getImageView(R.id.img_thumb));
        } else {
            RequestManager requestManager = Glide.with(mContext.getApplicationContext());
            RequestBuilder<File> fileRequestBuilder = requestManager.downloadOnly();
            // Glide's frame option is measured in microseconds, so 1000000 asks for the frame one
            // second into the video.
            fileRequestBuilder.load(url).apply(new RequestOptions().fitCenter().frame(1000000));
            fileRequestBuilder.listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    // Returning false lets Glide continue with its default failure handling, and
                    // the thumbnail is left as it was.
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    String path = resource.getAbsolutePath();
                    // Storing the path on the bean makes later binds of this movie use the
                    // local-path branch.
                    movie.setPath(path);
                    // This is a reference comparison, so it only draws if this row still shows
                    // this exact movie object.
                    if (holder.itemView.getTag() == movie) {
                        Glide.with(mContext.getApplicationContext())
                                .load(path)
                                .apply(new RequestOptions().fitCenter().dontAnimate())
                                .into(holder.getImageView(R.id.img_thumb));
                    }
                    return false;
                }
            });
            // preload starts the download without a view target, so the result arrives only
            // through the listener above.
            fileRequestBuilder.preload();
        }
    }
}
