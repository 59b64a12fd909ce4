/*
 * Turns every connectivity broadcast into a local one, so screens that listen through
 * LocalBroadcastManager learn the state without registering for the platform broadcast. The state
 * is read from AppUtils.isNetworkConnected when the broadcast arrives.
 */
package fenratec.findlocation.onnumb.montage.llc.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.announcer.AppUtils;

/**
 * Registered for the platform's connectivity changes; passes the new state on inside the app as
 * the local "NetworkBroadCast", whose boolean "checkinternet" is true while a network is connected.
 */
public class InternetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action and extra names here must match what the listeners register for and read.
        Intent status = new Intent("NetworkBroadCast");
        status.putExtra("checkinternet", AppUtils.isNetworkConnected(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(status);
    }
}
