/*
 * Checks NotificationCancelReceiver. A cancel broadcast carrying a task's tag cancels the
 * FutureTask registered under that tag in DownloadTaskManager. An empty tag only logs, and another
 * action leaves the task alone.
 */
package com.download.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.FutureTask;

import downloader.DownloadTaskManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationCancelReceiverTest {

    final Application app = RuntimeEnvironment.getApplication();
    final FutureTask<Void> task = new FutureTask<>(() -> null);

    // Sent as the notification's cancel action is, to the receiver the manifest declares
    void cancel(String tag) {
        // The task is registered before the broadcast, so the receiver has something to find under
        // "t1".
        DownloadTaskManager.getInstance().addTask("t1", task);
        app.sendBroadcast(new Intent(NotificationCancelReceiver.ACTION_CANCELLED).setPackage(app.getPackageName()).putExtra("TAG", tag));
        // The broadcast is delivered through the main looper, so it reaches the receiver here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tagCancelsThatTask() {
        cancel("t1");

        assertTrue(task.isCancelled());
    }

    @Test
    public void emptyTagOnlyLogs() {
        cancel("");

        assertFalse(task.isCancelled());
        // The log tag is the action string itself.
        assertEquals(" error url empty", ShadowLog.getLogsForTag(NotificationCancelReceiver.ACTION_CANCELLED).get(0).msg);
    }

    @Test
    public void otherActionIsIgnored() {
        DownloadTaskManager.getInstance().addTask("t1", task);

        // onReceive is called directly with a different action but a matching tag, so only the
        // action check keeps the task running.
        new NotificationCancelReceiver().onReceive(app, new Intent("other").putExtra("TAG", "t1"));

        assertFalse(task.isCancelled());
    }
}
