/*
 * Launches each of the three share screens under Robolectric and reads back what it shared from
 * the ShareAction log line. SCREENS and PLATFORMS are parallel lists, so screen i must share to
 * platform i. share() starts a screen with or without data, asserts that it finished itself and
 * that the last toast was 分享成功, and returns the first logged message.
 */
package com.prirabex.palm_readning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareActivitiesTest {
    private static final List<Class<? extends Activity>> SCREENS =
            List.of(WXShareActivity.class, WXLINEShareActivity.class, WBShareActivity.class);
    private static final List<String> PLATFORMS = List.of("WEIXIN", "WEIXIN_CIRCLE", "SINA");

    /** Opens screen i with the given data, checks that it closed, and returns what it shared. */
    private static String share(int i, String data) {
        // Clearing the log first makes get(0) the line from this screen rather than one left by an
        // earlier pass of the loop.
        ShadowLog.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCREENS.get(i));
        if (data != null) {
            intent.putExtra("data", data);
        }
        Activity screen = Robolectric.buildActivity(SCREENS.get(i), intent).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        return ShadowLog.getLogsForTag("ShareAction").get(0).msg;
    }

    @Test
    public void eachScreenSharesTheFieldsToItsPlatform() {
        for (int i = 0; i < SCREENS.size(); i++) {
            // A data string of imageUrl|webUrl|content|title|keyword maps to url, title,
            // description and thumb. The keyword is never shared.
            assertEquals(PLATFORMS.get(i) + " url=http://web/1.htm title=标题 description=摘要 thumb=http://img/1.png",
                    share(i, "http://img/1.png|http://web/1.htm|摘要|标题|关键词"));
        }
    }

    @Test
    public void withoutDataTheErrorIsToastedAndTheIconIsTheThumb() {
        for (int i = 0; i < SCREENS.size(); i++) {
            // With no data extra, every text field is empty and the thumb falls back to the
            // launcher icon's resource name.
            assertEquals(PLATFORMS.get(i) + " url= title= description= thumb=com.prirabex.palm_readning:mipmap/ic_launcher",
                    share(i, null));
            // Each pass adds two toasts, the error and then 分享成功, so the count after screen i is
            // 2(i+1): 2, 4, then 6.
            assertEquals(2 * (i + 1), ShadowToast.shownToastCount());
            // The toasted error is the out-of-bounds message for index 1 of length 1, shown before
            // the success toast.
            assertTrue(ShadowToast.showedToast("Index 1 out of bounds for length 1"));
        }
    }
}
