/*
 * Starts a content server on a free port and opens the article named by the article system
 * property, 1 by default. It waits for both the detail and at least one comment, then prints the
 * title, the URL loaded in the header page and every comment before stopping the server.
 */
package com.prirabex.palm_readning.pageInfo;

import static com.prirabex.palm_readning.pageInfo.PageInfoActivityTest.await;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/**
 * The README's start example, kept out of the test run: does the host's part (the content server
 * from stubs/, its address stored, the article page opened with data and token) and prints the
 * page. Run: mvn -q test -Dtest=PageInfoExample -Darticle=2
 */
@RunWith(RobolectricTestRunner.class)
public class PageInfoExample {
    @Test
    public void openTheArticlePage() throws Exception {
        ContentServer server = ContentServer.start(0);
        PageInfoActivity page = PageInfoActivityTest.open(server, System.getProperty("article", "1"), "token");
        // Because the wait needs at least one comment, an article without comments runs into
        // await's time limit.
        await(() -> page.bean != null && page.adapter.getCount() > 0);
        System.out.println("article: " + page.bean.getData().getTitle());
        System.out.println("header page loaded: " + shadowOf(page.detailPage.getWebView()).getLastLoadedUrl());
        System.out.println("comments:");
        for (int i = 0; i < page.adapter.getCount(); i++) {
            System.out.println("  " + page.adapter.getItem(i).getCommentContent());
        }
        server.stop();
    }
}
