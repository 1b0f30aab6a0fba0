/*
 * Application subclass that, when the process starts, registers a receiver for connectivity-change
 * broadcasts and then installs activity lifecycle callbacks built from this application.
 */
package com.app;

import app.permission.PermissionHelper;
import core.ActivityCallbacks;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import utils.net.NetworkConnectReceiver;

public class App extends Application {

    /**
     * Null until onCreate runs registerNetworkReceiver, after which it holds the same instance
     * that was passed to registerReceiver.
     */
    public NetworkConnectReceiver networkReceiver;

    private void ensurePermission() {
        if (PermissionHelper.hasPermission(this)) {
            return;
        }
        PermissionHelper.requestPermission(this);
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityCallbacks(this));
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkConnectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerNetworkReceiver();
        registerLifecycleCallbacks();
    }
}
