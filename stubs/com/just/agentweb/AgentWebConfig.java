/*
 * Stand-in for AgentWeb's AgentWebConfig (see AgentWeb.java).
 */
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {

    public static boolean DEBUG = false;

    // Debug mode: the page can be inspected from a desktop browser
    public static void debug() {
        DEBUG = true;
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
