// Replacement of StarrySky's TimerTaskManager (com.lzx.starrysky.utils) for running here: runs the progress task on the main thread once a second while started.
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {

    private static final long INITIAL_DELAY = 100;
    private static final long PERIOD = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mUpdateProgressTask;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mUpdateProgressTask != null) {
                mUpdateProgressTask.run();
            }
            mHandler.postDelayed(this, PERIOD);
        }
    };

    /** The task run at each tick; it may be set before or after the ticks start. */
    public void setUpdateProgressTask(Runnable task) {
        mUpdateProgressTask = task;
    }

    public void startToUpdateProgress() {
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, INITIAL_DELAY);
    }

    public void stopToUpdateProgress() {
        mHandler.removeCallbacks(mTick);
    }

    /** Stops the ticks and drops the task. */
    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        mUpdateProgressTask = null;
    }
}
