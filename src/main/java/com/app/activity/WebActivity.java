/*
 * Base activity that hosts an AgentWeb web view inside the container layout. onCreate builds the
 * view with custom settings, clients and an error page, keeps the unloaded PreAgentWeb, and lets
 * subclasses register JavaScript objects through addJsInterfaces before any URL is loaded. loadUrl
 * later starts loading through that PreAgentWeb. Pause, resume, destroy and key events are
 * forwarded to the AgentWeb, while callJs and removeIndicator move their work onto the UI thread.
 */
package com.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.LollipopFixedWebView;
import com.app.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.JsInterfaceHolder;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import androidx.annotation.Nullable;

import core.AppWebSettings;

import client.AppWebChromeClient;
import client.AppWebViewClient;

public class WebActivity extends AppCompatActivity {

    /**
     * Both clients are created during field initialisation, before onCreate, with this activity
     * passed in.
     */
    public WebViewClient webViewClient = new AppWebViewClient(this);
    public WebChromeClient webChromeClient = new AppWebChromeClient(this);

    public AgentWeb.PreAgentWeb preAgentWeb;
    /**
     * Null until onCreate; each loadUrl call replaces it with the instance returned from go.
     */
    public AgentWeb agentWeb;

    public LinearLayout container;

    public void callJs(final String method, final String params) {
        // Calls made before onCreate are silently dropped, and calls from other threads are posted
        // to the UI thread.
        if (null != agentWeb) {
            if (AgentWebUtils.isUIThread()) {
                agentWeb.getJsAccessEntrace().quickCallJs(method, params);
            } else {
                AgentWebUtils.runInUiThread(() -> agentWeb.getJsAccessEntrace().quickCallJs(method, params));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_main);
        container = findViewById(R.id.container);
        long startTime = System.currentTimeMillis();
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebView(new LollipopFixedWebView(this))
                .setAgentWebWebSettings(new AppWebSettings(this))
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.view_agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();
        // get() returns the AgentWeb without loading a page, so the JavaScript objects below are
        // in place before loadUrl starts the first load.
        agentWeb = preAgentWeb.get();

        addJsInterfaces(agentWeb.getJsInterfaceHolder());

        // Milliseconds spent building the web view and registering the JavaScript objects.
        Log.i("Info", "init used time:" + (System.currentTimeMillis() - startTime));
    }

    public void addJsInterfaces(JsInterfaceHolder jsInterfaceHolder) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, the activity's default handling is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own pause and resumed before its own
        // resume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Portrait is forced on every resume, and the orientation is set only when it differs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    public void removeIndicator() {
        // Always posted, even from the UI thread; the null checks make repeated calls harmless
        // once the indicator is gone.
        AgentWebUtils.runInUiThread(() -> {
            LinearLayout indicator = findViewById(R.id.indicator);
            if (null != indicator) {
                LinearLayout linearLayout = findViewById(R.id.container);
                if (null != linearLayout) {
                    linearLayout.removeView(indicator);
                }
            }
        });
    }

    public void loadUrl(String url) {
        agentWeb = preAgentWeb.go(url);
    }
}
