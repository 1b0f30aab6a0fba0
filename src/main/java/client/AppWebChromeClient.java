/*
 * An AgentWeb chrome client with default behaviour that keeps a reference to an activity.
 */
package client;

import android.app.Activity;

import com.just.agentweb.WebChromeClient;

public class AppWebChromeClient extends WebChromeClient {

    public final Activity activity;

    public AppWebChromeClient(Activity activity) {
        this.activity = activity;
    }
}
