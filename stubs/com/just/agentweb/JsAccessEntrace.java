/*
 * Stand-in for AgentWeb's JsAccessEntrace (see AgentWeb.java): runs page functions.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class JsAccessEntrace {

    final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    // Runs function(params...) in the page, on the UI thread whatever thread calls it
    public void quickCallJs(String function, String... params) {
        String js = function + "(" + String.join(",", params) + ")";
        if (AgentWebUtils.isUIThread()) {
            webView.evaluateJavascript(js, null);
        } else {
            AgentWebUtils.runInUiThread(() -> webView.evaluateJavascript(js, null));
        }
    }
}
