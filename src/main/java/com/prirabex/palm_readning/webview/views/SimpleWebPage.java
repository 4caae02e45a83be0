/*
 * Wraps one WebView, built with the same context, in a FrameLayout so the pair can serve as an
 * activity's content view, and exposes the WebView for setup and loading.
 */
package com.prirabex.palm_readning.webview.views;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 承载一个 WebView 的页面
 */
public class SimpleWebPage extends FrameLayout {
    private final WebView webView;

    public SimpleWebPage(Context context) {
        super(context);
        webView = new WebView(context);
        // The WebView fills the width but takes only the height of its content.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WebView getWebView() {
        return webView;
    }
}
