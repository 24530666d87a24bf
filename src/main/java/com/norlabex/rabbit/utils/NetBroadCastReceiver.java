/*
 * Broadcast receiver that reacts only to connectivity-change broadcasts. On each one it asks
 * NetworkUtils for the current state and passes the result to the NetEvent registered through
 * setNetEvent.
 */
package com.norlabex.rabbit.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Receives connectivity broadcasts and tells the NetEvent whether the device is online.
 */
public class NetBroadCastReceiver extends BroadcastReceiver {

    private NetEvent mNetEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.mNetEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // With no listener set, the broadcast is dropped.
        if (mNetEvent != null) {
            mNetEvent.onNetChange(NetworkUtils.isNetworkConnected(context));
        }
    }

    public interface NetEvent {
        void onNetChange(boolean netState);
    }
}
