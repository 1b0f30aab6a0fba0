/*
 * Broadcast receiver that cancels a download task when it receives the cancel action, using the
 * URL in the intent's TAG extra as the task key.
 */
package com.download.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import downloader.DownloadTaskManager;
import downloader.DownloadLogger;

public class NotificationCancelReceiver extends BroadcastReceiver {

    public static final String ACTION_CANCELLED = "com.download.cancelled";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals(ACTION_CANCELLED)) {
            try {
                String url = intent.getStringExtra("TAG");
                // An empty or missing URL is logged as an error and nothing is cancelled.
                if (!TextUtils.isEmpty(url)) {
                    DownloadTaskManager.getInstance().cancelTask(url);
                } else {
                    DownloadLogger.getInstance().error(action, " error url empty");
                }
            } catch (Throwable throwable) {
                // Any throwable is swallowed, and its stack trace is printed only when debug
                // logging is on.
                if (DownloadLogger.getInstance().isDebugEnabled()) throwable.printStackTrace();
            }
        }
    }
}
