/*
 * Stand-in for AgentWeb's JsInterfaceHolder (see AgentWeb.java): adds Java objects to the page.
 */
package com.just.agentweb;

public class JsInterfaceHolder {

    final AgentWeb agentWeb;

    JsInterfaceHolder(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    // The object becomes the page global of that name; under STRICT_CHECK only when it has
    // @JavascriptInterface methods
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (agentWeb.securityType == AgentWeb.SecurityType.STRICT_CHECK && !AgentWeb.hasJavascriptInterface(object)) {
            return this;
        }
        agentWeb.webView.addJavascriptInterface(object, name);
        return this;
    }
}
