/*
 * Runs PageInfoActivity end to end against a local ContentServer. open stores the server's address
 * under the HOST_URL preference key and starts the page with the article id in data and a login
 * token. The page's requests run on their own threads, so await repeatedly sleeps and runs the
 * main looper until a condition holds. The tests check the article and footer pages, the comment
 * list, posting and refused comments, failed answers, back, the share popup and links inside the
 * article.
 */
package com.prirabex.palm_readning.pageInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.eyoung.plugin.patient.Api;
import com.prirabex.palm_readning.R;
import com.prirabex.palm_readning.WBShareActivity;
import com.prirabex.palm_readning.WXLINEShareActivity;
import com.prirabex.palm_readning.WXShareActivity;
import com.prirabex.palm_readning.webview.WebActivity;
import com.prirabex.palm_readning.webview.views.SimpleWebPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PageInfoActivityTest {
    private ContentServer server;

    public static PageInfoActivity open(ContentServer server, String id, String token) {
        // Builds the address from the loopback host and the port the server actually bound.
        return open("http://127.0.0.1:" + server.port(), id, token);
    }

    /** Does the host's part: the server's address under HOST_URL, then the page with its extras. */
    static PageInfoActivity open(String host, String id, String token) {
        // The page reads its server address from this key, so the address has to be stored before
        // the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Api.Companion.getHOST_URL(), host).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageInfoActivity.class)
                .putExtra("data", id).putExtra("token", token);
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(PageInfoActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the server's answers have been handled. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Allows up to 500 rounds of 10 ms, about five seconds. Each round lets the request
        // threads work, then runs the callbacks they posted to the main looper, and the loop stops
        // as soon as done holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout fails here with its own message rather than at a later, unrelated assertion.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port. A new server per test also means comments
        // posted in one test never show up in another.
        server = ContentServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheArticleItsFooterAndComments() throws Exception {
        PageInfoActivity page = open(server, "2", "token");
        // The article arrives as one header view above the list, and article 2's comments as three
        // adapter rows.
        await(() -> page.listView.getHeaderViewsCount() == 1 && page.adapter.getCount() == 3);

        // The detail web view loads the webUrl from article 2's detail reply.
        assertEquals("http://static.example/zyjx/article/2.htm", shadowOf(page.detailPage.getWebView()).getLastLoadedUrl());
        // The second child of the header's root is a footer page loading a fixed address.
        SimpleWebPage footer = (SimpleWebPage) page.webRootView.getChildAt(1);
        assertEquals("http://static.example/APK/Downloads/zyjx/zyjx_webview_foot.htm",
                shadowOf(footer.getWebView()).getLastLoadedUrl());
        assertEquals("头鱼好大", page.adapter.getItem(0).getCommentContent());
    }

    @Test
    public void postedCommentIsStoredAndListed() throws Exception {
        PageInfoActivity page = open(server, "1", "token");
        // Posting checks for the server's 评论成功 toast and an emptied input box, which
        // failedAnswersLeaveThePageAsItIs shows is left alone when the request fails.
        page.msg.setText("说得好");
        page.put.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", page.msg.getText().toString());
        // A second page on the same server lists the new comment first. Three rows means article 1
        // had two comments before.
        PageInfoActivity again = open(server, "1", "token");
        await(() -> again.adapter.getCount() == 3);
        assertEquals("说得好", again.adapter.getItem(0).getCommentContent());
    }

    @Test
    public void refusedCommentsToastWhy() throws Exception {
        // With no token, the server refuses the comment with 请先登录, which the page shows as a
        // toast.
        PageInfoActivity noToken = open(server, "1", null);
        noToken.msg.setText("说得好");
        noToken.put.performClick();
        // Waiting on the toast count, 1 and then 2, keeps the second refusal apart from the first.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        PageInfoActivity empty = open(server, "1", "token");
        // Nothing is typed, so the comment is empty and is refused with 评论内容不能为空.
        empty.put.performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedAnswersLeaveThePageAsItIs() throws Exception {
        // The requests run on threads named kalle, so when none is alive every answer or failure
        // has already been posted to the main looper, and the idle() calls below run them.
        BooleanSupplier answered = () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("kalle"));
        // Article 9 is unknown, so the detail reply carries status 0 and no article header is
        // added.
        PageInfoActivity unknown = open(server, "9", "token");
        await(answered);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, unknown.listView.getHeaderViewsCount());

        // Under a /gone prefix no server path matches, so every request gets 404 and a null body.
        // The page must then neither list comments nor clear the input.
        PageInfoActivity page = open("http://127.0.0.1:" + server.port() + "/gone", "1", "token");
        page.msg.setText("说得好");
        page.put.performClick();
        await(answered);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.adapter.getCount());
        assertEquals("说得好", page.msg.getText().toString());
    }

    @Test
    public void backClosesThePage() {
        PageInfoActivity page = open(server, "1", "token");
        page.back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareOffersTheThreeScreensWithTheArticle() throws Exception {
        PageInfoActivity page = open(server, "2", "token");
        // The share action needs the parsed article in bean, so the test waits for that first.
        await(() -> page.bean != null);
        page.share.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        // The three choices pair with the three screens by index. getNextStartedActivity consumes
        // each intent, so every pass sees its own.
        int[] choices = {R.id.wx_rl, R.id.wx_t_rl, R.id.wb_rl};
        Class<?>[] screens = {WXShareActivity.class, WXLINEShareActivity.class, WBShareActivity.class};
        for (int i = 0; i < choices.length; i++) {
            popup.getContentView().findViewById(choices[i]).performClick();
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The data extra joins imgUrl, webUrl, abstractContent, title and keyword with | for
            // the share screens to split.
            assertEquals("http://static.example/zyjx/img/2.png|http://static.example/zyjx/article/2.htm|"
                    + "第十届兴凯湖冬捕节今天开幕。|兴凯湖冬捕节开幕|冬捕", started.getStringExtra("data"));
        }
    }

    @Test
    public void shareBeforeTheArticleArrivesDoesNothing() {
        // With the server stopped, the detail never arrives, bean stays null and the share tap
        // opens no popup.
        server.stop();
        PageInfoActivity page = open(server, "2", "token");
        page.share.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void linkInTheArticleOpensTheWebPage() throws Exception {
        PageInfoActivity page = open(server, "1", "token");
        WebView article = page.detailPage.getWebView();
        // Calling the article WebView's client directly stands in for tapping a link. true means
        // the page took the link instead of loading it.
        assertTrue(shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, "http://static.example/more.htm"));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The link opens WebActivity titled 资讯详情, with showShare 1 so that the page can be shared.
        assertEquals("资讯详情", started.getStringExtra("title"));
        assertEquals("http://static.example/more.htm", started.getStringExtra("url"));
        assertEquals(1, started.getIntExtra("showShare", 0));
    }
}
