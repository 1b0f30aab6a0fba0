/*
 * Stand-in for AgentWeb's AgentWebUtils (see AgentWeb.java).
 */
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;

public class AgentWebUtils {

    public static boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Posts the runnable to the UI thread
    public static void runInUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
