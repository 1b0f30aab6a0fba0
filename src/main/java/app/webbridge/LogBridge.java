package app.webbridge;

import Sa.a_2;
import Sa.d_2;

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
        d_2 jd = (d_2) a_2.d(jsonData);
        String message = (String) jd.get("message");
        Log.i("nativeScript", message);
    }
}
