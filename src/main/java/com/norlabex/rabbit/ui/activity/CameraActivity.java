/*
 * Toggles a MediaRecorder from one button. mRecorder doubles as the recording flag: startRecord
 * builds the recorder and starts it writing to mPath, and stopRecord finalizes it and hands mPath
 * back. releaseRecorder, also run from onDestroy, frees the recorder and resets the flag, so the
 * next tap starts over.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.TextView;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a short video with the camera. The first tap on recordTv starts, the second stops and
 * returns RESULT_OK with the file's path in the "path" extra.
 */
public class CameraActivity extends BaseActivity {
    private SurfaceView surfaceView;
    private TextView recordTv;
    /**
     * Non-null from startRecord until releaseRecorder; the click handler picks start or stop on
     * this alone.
     */
    private MediaRecorder mRecorder;
    private String mPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        surfaceView = findViewById(R.id.surfaceView);
        recordTv = findViewById(R.id.recordTv);
        findViewById(R.id.backIV).setOnClickListener(v -> finish());
        recordTv.setOnClickListener(v -> {
            if (mRecorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
    }

    private void startRecord() {
        File dir = getExternalFilesDir(null);
        // Uses the app-specific external files dir, or the internal files dir when that is
        // unavailable (null). The millisecond stamp gives each take its own file, such as
        // video_<millis>.mp4.
        mPath = new File(dir == null ? getFilesDir() : dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: sources, then output format, then encoders and
            // output file, then prepare before start. Reordering these calls throws
            // IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mRecorder.setOutputFile(mPath);
            mRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
            recordTv.setText("停止");
        } catch (IOException | RuntimeException e) {
            // Any setup failure releases the recorder and nulls it, so the button stays in the
            // start state and the next tap retries.
            releaseRecorder();
            ShowMessage.showToast(mContext, "无法录制视频");
        }
    }

    private void stopRecord() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after start leaves no usable file.
            releaseRecorder();
            new File(mPath).delete();
            recordTv.setText("录制");
            return;
        }
        releaseRecorder();
        Intent data = new Intent();
        data.putExtra("path", mPath);
        setResult(RESULT_OK, data);
        finish();
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseRecorder();
        super.onDestroy();
    }
}
