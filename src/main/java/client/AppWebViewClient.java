/*
 * An AgentWeb web view client with default behaviour that holds an activity.
 */
package client;

import android.app.Activity;

import com.just.agentweb.WebViewClient;

public class AppWebViewClient extends WebViewClient {

    public final Activity activity;

    public AppWebViewClient(Activity activity) {
        this.activity = activity;
    }
}
