/*
 * Exposes device data to the page's JavaScript through AgentWeb; getClientId answers by calling
 * the page function named in the request.
 */
package device;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.just.agentweb.AgentWeb;

import app.update.ClientIdRegistry;

/**
 * 设备
 */
public class DeviceBridge {

    public AgentWeb agentWeb;//容器
    public Context context;

    public DeviceBridge(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
    }

    /**
     * 推送客户端ID: calls back with the id, or with no argument when there is none yet
     */
    @JavascriptInterface
    public void getClientId(String jsonData) {
        // jsonData must be a JSON object carrying a callback name; anything else makes the cast or
        // getString throw.
        JSONObject jd = (JSONObject) JSON.parse(jsonData);
        String callback = jd.getString("callback");
        String clientId = ClientIdRegistry.getClientId();
        if (clientId == null) {
            agentWeb.getJsAccessEntrace().quickCallJs(callback);
        } else {
            // Quotes turn the id into a JavaScript string literal, as in onId('abc').
            agentWeb.getJsAccessEntrace().quickCallJs(callback, "'" + clientId + "'");
        }
    }
}
