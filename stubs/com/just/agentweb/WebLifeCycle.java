/*
 * Stand-in for AgentWeb's WebLifeCycle (see AgentWeb.java): hands the activity's life cycle to the
 * web view.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class WebLifeCycle {

    final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.destroy();
    }
}
