// Replacement of StarrySky's player (com.lzx.starrysky) for running here: a playlist played with android.media.MediaPlayer, telling its listeners of each change of state.
package com.lzx.starrysky.control;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one SongInfo at a time on a fresh MediaPlayer, tracking a state that listeners hear about
 * through a copy of the listener list. playMusicByInfo resumes the same song id when paused,
 * ignores it when playing or buffering, and otherwise records it in the id-deduplicated playlist,
 * reports a switch, and opens it to start once prepared. Player callbacks drop events from any
 * player no longer current. A seek before preparation is kept and applied on prepare, and position
 * and duration come from the player only after it; URLs not starting with http count as fully
 * buffered. Any failure releases the player, sets the error state and calls onError.
 */
public class MediaPlayerControl implements PlayerControl {

    private static final int STATE_IDLE = 0;
    private static final int STATE_BUFFERING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_ERROR = 6;

    private static final int ERROR_SOURCE = -1;

    private final Context mContext;
    private final List<SongInfo> mPlayList = new ArrayList<>();
    private final List<OnPlayerEventListener> mListeners = new ArrayList<>();
    private MediaPlayer mMediaPlayer;
    private SongInfo mCurrent;
    private int mState = STATE_IDLE;
    private boolean mPrepared;
    private boolean mPlayWhenReady;
    private long mPendingSeek = -1;
    private int mBufferedPercent;

    public MediaPlayerControl(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void playMusicByInfo(SongInfo info) {
        if (info == null) {
            return;
        }
        if (mCurrent != null && TextUtils.equals(mCurrent.getSongId(), info.getSongId()) && mMediaPlayer != null) {
            if (mState == STATE_PAUSED) {
                resume();
                return;
            }
            if (mState == STATE_PLAYING || mState == STATE_BUFFERING) {
                return;
            }
        }
        boolean switched = mCurrent != null && !TextUtils.equals(mCurrent.getSongId(), info.getSongId());
        addToPlayList(info);
        mCurrent = info;
        if (switched) {
            mPendingSeek = -1;
            for (OnPlayerEventListener listener : listeners()) {
                listener.onMusicSwitch(info);
            }
        }
        open(info, true);
    }

    @Override
    public void prepare() {
        if (mCurrent != null && mMediaPlayer == null) {
            open(mCurrent, false);
        }
    }

    @Override
    public void pauseMusic() {
        if (mState == STATE_PLAYING) {
            try {
                mMediaPlayer.pause();
            } catch (IllegalStateException e) {
                fail(ERROR_SOURCE, String.valueOf(e.getMessage()));
                return;
            }
        } else if (mState != STATE_BUFFERING) {
            return;
        }
        mPlayWhenReady = false;
        mState = STATE_PAUSED;
        for (OnPlayerEventListener listener : listeners()) {
            listener.onPlayerPause();
        }
    }

    @Override
    public void stopMusic() {
        if (mMediaPlayer == null) {
            return;
        }
        release();
        mState = STATE_STOPPED;
        for (OnPlayerEventListener listener : listeners()) {
            listener.onPlayerStop();
        }
    }

    @Override
    public void seekTo(long pos) {
        if (mPrepared && mMediaPlayer != null) {
            try {
                mMediaPlayer.seekTo((int) pos);
            } catch (IllegalStateException e) {
                mPendingSeek = pos;
            }
        } else {
            mPendingSeek = pos;
        }
    }

    @Override
    public SongInfo getNowPlayingSongInfo() {
        return mCurrent;
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    @Override
    public long getPlayingPosition() {
        if (mPrepared && mMediaPlayer != null) {
            try {
                return mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return Math.max(0, mPendingSeek);
    }

    @Override
    public long getBufferedPosition() {
        return getDuration() * mBufferedPercent / 100;
    }

    @Override
    public long getDuration() {
        if (mPrepared && mMediaPlayer != null) {
            try {
                return Math.max(0, mMediaPlayer.getDuration());
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removePlayerEventListener(OnPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void clearPlayerEventListener() {
        mListeners.clear();
    }

    private void addToPlayList(SongInfo info) {
        for (SongInfo song : mPlayList) {
            if (TextUtils.equals(song.getSongId(), info.getSongId())) {
                return;
            }
        }
        mPlayList.add(info);
    }

    /** Loads the track into a new MediaPlayer; it starts once prepared if playWhenReady. */
    private void open(SongInfo info, boolean playWhenReady) {
        release();
        mPlayWhenReady = playWhenReady;
        if (TextUtils.isEmpty(info.getSongUrl())) {
            fail(ERROR_SOURCE, "the song has no address");
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(mp -> {
            if (mp != mMediaPlayer) {
                return;
            }
            mPrepared = true;
            info.setDuration(Math.max(0, mp.getDuration()));
            if (!info.getSongUrl().startsWith("http")) {
                mBufferedPercent = 100;
            }
            if (mPendingSeek >= 0) {
                mp.seekTo((int) mPendingSeek);
                mPendingSeek = -1;
            }
            if (mPlayWhenReady) {
                resume();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (mp == mMediaPlayer) {
                mBufferedPercent = percent;
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mMediaPlayer) {
                return;
            }
            mState = STATE_COMPLETED;
            for (OnPlayerEventListener listener : listeners()) {
                listener.onPlayCompletion(info);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mMediaPlayer) {
                fail(what, "MediaPlayer error " + what + ", " + extra);
            }
            return true;
        });
        try {
            player.setDataSource(mContext, Uri.parse(info.getSongUrl()));
            player.prepareAsync();
        } catch (Exception e) {
            fail(ERROR_SOURCE, String.valueOf(e.getMessage()));
            return;
        }
        mState = playWhenReady ? STATE_BUFFERING : STATE_IDLE;
        if (playWhenReady) {
            for (OnPlayerEventListener listener : listeners()) {
                listener.onBuffering();
            }
        }
    }

    /** Starts or resumes playing; before the track is prepared it is started once prepared. */
    private void resume() {
        if (!mPrepared) {
            mPlayWhenReady = true;
            mState = STATE_BUFFERING;
            return;
        }
        try {
            mMediaPlayer.start();
        } catch (IllegalStateException e) {
            fail(ERROR_SOURCE, String.valueOf(e.getMessage()));
            return;
        }
        mState = STATE_PLAYING;
        for (OnPlayerEventListener listener : listeners()) {
            listener.onPlayerStart();
        }
    }

    private void fail(int code, String message) {
        release();
        mState = STATE_ERROR;
        for (OnPlayerEventListener listener : listeners()) {
            listener.onError(code, message);
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.release();
        }
        mPrepared = false;
        mBufferedPercent = 0;
    }

    /** A copy, so that listeners may change the list while being told. */
    private List<OnPlayerEventListener> listeners() {
        return new ArrayList<>(mListeners);
    }
}
