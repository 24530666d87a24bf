// Replacement of StarrySky (com.lzx.starrysky) for running here: the entry to one app-wide audio player built on android.media.MediaPlayer.
package com.lzx.starrysky;

import android.app.Application;

import com.lzx.starrysky.control.MediaPlayerControl;
import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {

    private static MediaPlayerControl sPlayerControl;

    public static void init(Application application) {
        if (sPlayerControl == null) {
            sPlayerControl = new MediaPlayerControl(application);
        }
    }

    /** The player; init has to have run. */
    public static PlayerControl with() {
        if (sPlayerControl == null) {
            throw new IllegalStateException("StarrySky.init(Application) has not run");
        }
        return sPlayerControl;
    }
}
