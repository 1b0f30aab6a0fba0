/*
 * Exposes a JavaScript-callable method to web content. It takes a JSON string, reads its message
 * field and writes it to the Android info log under the nativeScript tag.
 */
package app.webbridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

public class LogBridge {

    public static final String LOG_NAME = "log";

    public AgentWeb agentWeb;
    public Context context;

    public LogBridge(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
    }

    @JavascriptInterface
    public void log(String jsonData) {
        // The argument must parse to a JSON object, or the cast throws.
        JSONObject jd = (JSONObject) JSON.parse(jsonData);
        // A missing message key yields null.
        String message = (String) jd.get("message");
        Log.i("nativeScript", message);
    }
}
