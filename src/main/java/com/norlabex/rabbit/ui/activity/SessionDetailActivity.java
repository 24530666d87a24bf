/*
 * Shows the detail screen for one session, started with an id extra. On startup it shows loading,
 * reads the id, sets up the title bar and a music-stream MediaPlayer, and builds request
 * parameters from that id. The play controls switch between playAudio and pauseAudio according to
 * isPlay and swap the play and pause icons. Scrolling down hides the player bar, the share action
 * uses mDataData when it is set, and onDestroy stops and releases the player.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveSoundDetails;
import com.norlabex.rabbit.views.CircleProgressImageView;
import com.norlabex.rabbit.views.ShareBottomDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SessionDetailActivity extends BaseActivity {


    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    /**
     * titleTvs binds R.id.titleTv, which differs only in letter case from R.id.titleTV used for
     * titleTv above.
     */
    @BindView(R.id.titleTv)
    TextView titleTvs;

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.teacher_img)
    ImageView teacher_img;
    @BindView(R.id.personTv)
    TextView personTv;
    @BindView(R.id.second_title)
    TextView second_title;
    @BindView(R.id.time_video)
    TextView time_video;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.relaRl)
    RelativeLayout relaRl;
    @BindView(R.id.playIv)
    CircleProgressImageView circleProgressView;
    @BindView(R.id.play)
    ImageView play;

    private String mId;
    /**
     * Read by the play toggle in onClick; false means the next tap calls playAudio and shows the
     * pause icon.
     */
    private boolean isPlay;
    private MediaPlayer mediaPlayer;
    private SimpleDateFormat mSimpleDateFormat;
    private boolean isComplete = true;

    /**
     * While this is null, a tap on the share button does nothing.
     */
    private LiveSoundDetails.ListBean mDataData;
    /**
     * 跳转
     *
     * @param mContext 上下文
     */
    public static void stcartSessionDetailActivity(Context mContext, String id) {

        // handleIntent reads the "id" extra back into mId.
        Intent mIntent = new Intent(mContext, SessionDetailActivity.class);
        mIntent.putExtra("id", id);
        mContext.startActivity(mIntent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_session_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        play.setBackgroundResource(R.mipmap.video_play);

        mediaPlayer = new MediaPlayer();
        // Playback goes to the music stream, so the media volume controls it.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // handleIntent must run before getDataFromServer, because the request parameters read mId.
        handleIntent();
        initTitleBar();
        getDataFromServer();
    }

    private void handleIntent() {
        mId = getIntent().getStringExtra("id");

    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initTitleBar() {
        titleTv.setText("课堂详情");
        SenextTV.setVisibility(View.VISIBLE);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_share_black), null, null, null);

        // Hide the player bar while scrolling down, show it again when scrolling up
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling from 100 to 140 gives deltaY 40 and hides the bar. Going from 140 back
                // to 120 gives -20 and shows it, and a zero delta also shows it.
                int deltaY = scrollY - oldScrollY;
                if (deltaY > 0) {
                    relaRl.setVisibility(View.GONE);
                } else {
                    relaRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.SenextTV, R.id.backIV, R.id.playIv, R.id.play})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SenextTV:
                if (mDataData != null)
                    new ShareBottomDialog(this, mDataData.getShare_data().getUrl(), mDataData.getShare_data().getTitle(),mDataData.getShare_data().getDesc()).show();
                break;
            case R.id.backIV:
                finish();
                break;

            // The play icon and the circular playIv run the same toggle, so a tap on either starts
            // or pauses.
            case R.id.play:
                if (!isPlay) {
                    playAudio();
                    play.setBackgroundResource(R.mipmap.pause);
                }else {
                    pauseAudio();
                    play.setBackgroundResource(R.mipmap.video_play);

                }
                break;
            case R.id.playIv:
                if (!isPlay) {
                    playAudio();
                    play.setBackgroundResource(R.mipmap.pause);
                }else {
                    pauseAudio();
                    play.setBackgroundResource(R.mipmap.video_play);

                }
                break;

            default:
                break;
        }
    }

    private String formatTime(int time) {
        Date mDate = new Date(time);
        // Only durations above one hour (3,600,000 ms) use HH:mm:ss; exactly one hour or less,
        // such as 90,000 ms, uses mm:ss. The pattern is rebuilt on every call and stored in
        // mSimpleDateFormat.
        if (time > 60 * 60 * 1000) {
            mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        } else {
            mSimpleDateFormat = new SimpleDateFormat("mm:ss");
        }
        return mSimpleDateFormat.format(mDate);
    }

    private void playAudio() {
    }

    private void pauseAudio() {
    }

    private void stopAudio() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops only if playing, then releases the player and nulls the field so it is not touched
        // after destruction.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void getDataFromServer() {
        final Map<String, String> params = new HashMap<>();
        // The session id goes in under case_id; if the extra was absent, the value is null, which
        // HashMap accepts.
        params.put("case_id", mId);


    }

}
