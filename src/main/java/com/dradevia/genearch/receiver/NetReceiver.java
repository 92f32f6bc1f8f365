/*
 * Turns each connectivity broadcast into one of two calls on a single listener, which
 * setOnNetConnect must set before broadcasts arrive. It asks ConnectivityManager for the active
 * network when each broadcast comes in, rather than reading the intent's extras.
 */
package com.dradevia.genearch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for connectivity changes: tells the listener whether the device is online now.
 */
public class NetReceiver extends BroadcastReceiver {

    public interface OnNetConnect {
        void onNetConnect();

        void onNetDisConnect();
    }

    private OnNetConnect mOnNetConnect;

    public void setOnNetConnect(OnNetConnect onNetConnect) {
        mOnNetConnect = onNetConnect;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mOnNetConnect == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as offline, so the disconnect call
        // also fires when nothing is connected at all.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            mOnNetConnect.onNetConnect();
        } else {
            mOnNetConnect.onNetDisConnect();
        }
    }
}
