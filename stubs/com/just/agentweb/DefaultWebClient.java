/*
 * Stand-in for AgentWeb's DefaultWebClient (see AgentWeb.java): the client the container sets on
 * the web view. It hands the calls on to the app's client, keeps links to other apps out of the
 * page, and shows the error layout when the main frame fails to load.
 */
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays {
        // The user is asked before another app opens the link
        ASK
    }

    final AgentWeb.Builder builder;
    final android.webkit.WebViewClient delegate;

    DefaultWebClient(AgentWeb.Builder builder) {
        this.builder = builder;
        this.delegate = builder.viewClient != null ? builder.viewClient : new android.webkit.WebViewClient();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if (builder.interceptUnknownUrl && !"http".equals(scheme) && !"https".equals(scheme) && !"file".equals(scheme)) {
            if (builder.openOtherPageWays == OpenOtherPageWays.ASK) {
                new AlertDialog.Builder(builder.activity)
                        .setMessage("是否允许打开其他应用？")
                        .setPositiveButton("打开", (dialog, which) -> builder.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri)))
                        .setNegativeButton("取消", null)
                        .show();
            }
            return true;
        }
        return delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && builder.errorLayout != -1) {
            view.setVisibility(View.GONE);
            builder.parent.addView(LayoutInflater.from(builder.activity).inflate(builder.errorLayout, builder.parent, false));
        }
        delegate.onReceivedError(view, request, error);
    }
}
