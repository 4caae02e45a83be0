/*
 * Opens WebActivity with a title, a url and showShare 1, and checks the shown title and the loaded
 * url. It then taps the share item, picks wb_rl in the popup and checks that WBShareActivity
 * starts with the page's url and title in the share string. Last, up must finish the screen.
 */
package com.prirabex.palm_readning.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prirabex.palm_readning.R;
import com.prirabex.palm_readning.WBShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void showsTheTitleLoadsTheUrlSharesItAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "资讯详情").putExtra("url", "http://static.example/more.htm").putExtra("showShare", 1);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("资讯详情", web.getTitle().toString());
        assertEquals("http://static.example/more.htm", shadowOf(web.page.getWebView()).getLastLoadedUrl());

        assertTrue(shadowOf(web).clickMenuItem(R.id.share));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wb_rl).performClick();
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(WBShareActivity.class.getName(), started.getComponent().getClassName());
        // Image, content and keyword are empty, so their fields stay empty between the bars.
        assertEquals("|http://static.example/more.htm||资讯详情|", started.getStringExtra("data"));

        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
    }
}
