/*
 * Shows one web page full-screen in a SimpleWebPage, titled and addressed by the intent's title
 * and url extras, with an up button that finishes the screen. When showShare is 1, a share item
 * appears in the action bar. Tapping it opens the article page's share popup with only this page's
 * url and title filled in.
 */
package com.prirabex.palm_readning.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prirabex.palm_readning.R;
import com.prirabex.palm_readning.pageInfo.PageInfoActivity;
import com.prirabex.palm_readning.webview.common.CommonWebViewClient;
import com.prirabex.palm_readning.webview.views.SimpleWebPage;

/**
 * 应用内网页：extras title、url，showShare 为 1 时可分享
 */
public class WebActivity extends Activity {
    SimpleWebPage page;
    String title, url;
    int showShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // Any value other than 1 hides the share item, including a missing extra, which reads as
        // 0.
        showShare = getIntent().getIntExtra("showShare", 0);
        setTitle(title);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        page = new SimpleWebPage(this);
        // The client gets no callback, so its shouldOverrideUrlLoading returns false and links
        // load inside this WebView.
        page.getWebView().setWebViewClient(new CommonWebViewClient());
        setContentView(page);
        page.getWebView().loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (showShare == 1) {
            menu.add(Menu.NONE, R.id.share, Menu.NONE, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.share) {
            // imageUrl|webUrl|content|title|keyword, as the article page shares
            PageInfoActivity.showSharePopup(this, "|" + url + "||" + title + "|", page);
        }
        return true;
    }
}
