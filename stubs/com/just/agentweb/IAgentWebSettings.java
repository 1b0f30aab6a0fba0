/*
 * Stand-in for AgentWeb's settings type (see AgentWeb.java): applied to the web view when the
 * container is created.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    void toSetting(WebView webView);
}
