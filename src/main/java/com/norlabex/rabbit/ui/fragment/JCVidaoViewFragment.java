/*
 * Shows one media item full screen. Built from an ImgsBean, it picks between a pinch-zoom image
 * and a video player by the file extension of the item's URL; built from a plain URL string, it
 * always shows an image. Images load with Glide, and videos are set up in JCVideoPlayer with their
 * thumbnail. All videos are released on onPause and onDestroy.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProjectSpeed;
import com.norlabex.rabbit.views.PinchImageView;
import com.jaeger.library.StatusBarUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@SuppressLint("ValidFragment")
public class JCVidaoViewFragment extends BaseFragment {

    @BindView(R.id.img)
    PinchImageView img;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;

    private ProjectSpeed.SpeedListBean.ImgsBean listBean;
    private String url;

    @SuppressLint("ValidFragment")
    public JCVidaoViewFragment(ProjectSpeed.SpeedListBean.ImgsBean listBean) {

        this.listBean = listBean;
    }

    public JCVidaoViewFragment(String url) {

        this.url = url;
    }

    @Override
    public void initViews(View view, @Nullable Bundle saveinstancestate) {
        StatusBarUtil.setTranslucentForImageView(getActivity(), null);
        // Only the ImgsBean constructor sets listBean; the String constructor leaves it null, so
        // that case takes the else branch.
        if (listBean != null) {
            String ext = getExtensionName(listBean.getUrl());
            // Example: "a/b.mp4" gives "mp4" and plays as a video, while "a/b.jpg" or "MP4" in
            // upper case is shown as an image, because the check is case-sensitive.
            if (!ext.equals("mp4")) {
                img.setVisibility(View.VISIBLE);
                jcVideoPlayerStandard.setVisibility(View.GONE);
                Glide.with(getActivity()).load(listBean.getUrl()).into(img);
            } else {
                img.setVisibility(View.GONE);
                jcVideoPlayerStandard.setVisibility(View.VISIBLE);
                jcVideoPlayerStandard.setUp(listBean.getUrl(), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, 0,
                        "");
                Glide.with(getActivity()).load(listBean.getThumb_img()).into(jcVideoPlayerStandard.thumbImageView);
                // The player's back button is hidden in this view.
                jcVideoPlayerStandard.backButton.setVisibility(View.GONE);
            }
        } else {
            Glide.with(getActivity()).load(url).into(img);
        }


    }

    public static String getExtensionName(String filename) {
        // Returns the text after the last dot, or the input unchanged when it is null, empty, has
        // no dot, or ends in a dot. Examples: "clip.tar.mp4" gives "mp4", and "photo." gives
        // "photo.".
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause stops playback once the fragment leaves the screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JCVideoPlayerStandard.releaseAllVideos();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jcvidao;
    }
}
