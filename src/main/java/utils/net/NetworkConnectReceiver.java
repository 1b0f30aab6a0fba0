/*
 * A broadcast receiver whose connected field mirrors the active network as of the last broadcast;
 * it stays false until the first broadcast arrives.
 */
package utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps whether the device is connected, updated on every connectivity broadcast.
 */
public class NetworkConnectReceiver extends BroadcastReceiver {

    public boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network at all counts as being disconnected.
        connected = info != null && info.isConnected();
    }
}
