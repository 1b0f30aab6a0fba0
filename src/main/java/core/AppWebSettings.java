package core;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.IAgentWebSettings;

/**
 * The web view settings: JavaScript, DOM storage, and file access for the local file:// page.
 */
public class AppWebSettings implements IAgentWebSettings {

    public final Activity activity;

    public AppWebSettings(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
