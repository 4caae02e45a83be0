/*
 * Decides whether a WebView loads a navigated link itself or hands it on. With no callback,
 * shouldOverrideUrlLoading returns false and the WebView loads the link. With a callback set, the
 * callback receives the view and link, and returning true stops the WebView from loading it.
 */
package com.prirabex.palm_readning.webview.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * With a callback set, every link the page navigates to goes to it instead of the page.
 */
public class CommonWebViewClient extends WebViewClient {
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (callback == null) {
            return false;
        }
        callback.onUrl(view, url);
        return true;
    }

    public interface Callback {
        void onUrl(WebView view, String url);
    }
}
