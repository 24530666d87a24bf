/*
 * Plays one video from the URL given in the "url" extra, using the platform MediaController for
 * playback controls. initViews first reads the URL, then attaches the controller, then sets the
 * path and starts. This order puts the controller and path in place before playback begins.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.jaeger.library.StatusBarUtil;

public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    private String videoUrl;

    public static void startVideoPlayActivity(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, null);
        handleIntent();
        initVideoView();
        playVideo();
    }

    private void handleIntent() {
        videoUrl = getIntent().getStringExtra("url");
    }

    private void initVideoView() {
        MediaController mController = new MediaController(this);
        videoView.setMediaController(mController);
    }

    private void playVideo() {
        // VideoView is a SurfaceView. Placing its surface on top of the window makes the video
        // draw above the other views in the layout.
        videoView.setZOrderOnTop(true);
        videoView.setVideoPath(videoUrl);
        videoView.start();
    }

    @OnClick({R.id.backIv})
    public void onClick(View view) {
        if (view.getId() == R.id.backIv) {
            finish();
        }
    }
}
