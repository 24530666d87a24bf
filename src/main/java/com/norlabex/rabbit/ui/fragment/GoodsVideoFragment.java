/*
 * Plays one banner video, taking its URL from the GoodsBanner passed in the arguments for both the
 * cover image and the VideoView. The cover fades out on player info events, the play button
 * toggles between play and pause, and reaching the end rewinds to the start and shows the button
 * again. A broadcast receiver registered on attach and unregistered on detach pauses playback
 * whenever an ACTION_VIDE_PAUSE intent arrives, without any tap.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsBanner;

public class GoodsVideoFragment extends BaseFragment {
    /**
     * Broadcasting this action pauses every instance whose receiver is currently registered.
     */
    public static final String ACTION_VIDE_PAUSE = "com.norlabex.goodsvideo.pause";
    @BindView(R.id.videView)
    VideoView videView;
    @BindView(R.id.coverIv)
    ImageView coverIv;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    private GoodsBanner goodsBanner;
    private OnPauseBroadCast onPauseBroadCast;

    public static GoodsVideoFragment newInstance(GoodsBanner goodsBanner) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("banner", goodsBanner);
        GoodsVideoFragment fragment = new GoodsVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_video;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        handleIntent();

        // Glide loads the cover from the video URL, showing a placeholder until the image arrives.
        Glide.with(getContext())
                .load(goodsBanner.getMov_url())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_image_middle))
                .into(coverIv);
        videView.setVideoPath(goodsBanner.getMov_url());
        // Returning false reports the info event as not handled. The fade runs on any info event,
        // and once alpha is 0 further events change nothing.
        videView.setOnInfoListener((mediaPlayer, i, i1) -> {
            coverIv.animate().alpha(0).setDuration(200).start();
            return false;
        });
        videView.setOnCompletionListener((mediaPlayer) -> {
            // Rewinding means the next tap on the button starts the video from the beginning.
            videView.seekTo(0);
            imgPlay.animate().alpha(1).start();
        });
        imgPlay.setOnClickListener((v) -> {
            // The button is shown while paused and hidden while playing, the inverse of the
            // playback state.
            if (videView.isPlaying()) {
                imgPlay.animate().alpha(1).start();
                videView.pause();
            } else {
                imgPlay.animate().alpha(0).start();
                videView.start();
            }
        });
    }

    private void handleIntent() {
        goodsBanner = (GoodsBanner) getArguments().getSerializable("banner");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onPauseBroadCast = new OnPauseBroadCast();
        // A new receiver is created on each attach and registered on the context the fragment is
        // attaching to.
        context.registerReceiver(onPauseBroadCast, new IntentFilter(ACTION_VIDE_PAUSE));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (onPauseBroadCast != null) {
            getContext().unregisterReceiver(onPauseBroadCast);
        }
    }

    public class OnPauseBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pauses in the same way as the button's pause branch, making the button visible
            // again.
            imgPlay.animate().alpha(1).start();
            videView.pause();
        }
    }
}
