// Replacement of StarrySky's PlayerControl (com.lzx.starrysky.control) for running here: the controls of the audio player.
package com.lzx.starrysky.control;

import com.lzx.starrysky.provider.SongInfo;

public interface PlayerControl {

    /** Plays the track, adding it to the playlist; the track already playing goes on, a paused one resumes. */
    void playMusicByInfo(SongInfo info);

    /** Gets the current track ready without playing it. */
    void prepare();

    void pauseMusic();

    void stopMusic();

    /** Moves to the given position in milliseconds. */
    void seekTo(long pos);

    SongInfo getNowPlayingSongInfo();

    boolean isPlaying();

    boolean isPaused();

    /** The position in milliseconds. */
    long getPlayingPosition();

    /** How far the track has been loaded, in milliseconds. */
    long getBufferedPosition();

    /** The track's length in milliseconds, 0 until it is prepared. */
    long getDuration();

    void addPlayerEventListener(OnPlayerEventListener listener);

    void removePlayerEventListener(OnPlayerEventListener listener);

    void clearPlayerEventListener();
}
