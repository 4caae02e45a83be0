/*
 * Drives AgreementDialog under Robolectric on a bare Activity. It taps the two links in the text
 * and the three buttons, recording in calls which callback each reaches and in what order. It then
 * checks that a full back press leaves the dialog open, and that show returns the dialog already
 * showing until it is dismissed, after which a new one is built.
 */
package com.prirabex.palm_readning.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.prirabex.palm_readning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    /**
     * Each callback appends its own name, so the list records both which callbacks ran and their
     * order.
     */
    private final List<String> calls = new ArrayList<>();
    private final AgreementDialog.ProgressMessageImp callbacks = new AgreementDialog.ProgressMessageImp() {
        public void cancel() {
            calls.add("cancel");
        }

        public void confirm() {
            calls.add("confirm");
        }

        public void confirmYisi() {
            calls.add("confirmYisi");
        }

        public void confirmFuwu() {
            calls.add("confirmFuwu");
        }
    };

    /**
     * Finds the link text in the content and checks that its colour span is 0xFFF4B20C and ends
     * exactly at the link's end. It then clicks the ClickableSpan over that range, as a tap would.
     */
    private void tapLink(TextView content, String link) {
        Spanned text = (Spanned) content.getText();
        // If the link text is absent, indexOf gives -1, the span lookups find nothing and
        // colours[0] throws, failing the test.
        int start = text.toString().indexOf(link);
        ForegroundColorSpan[] colours = text.getSpans(start, start + link.length(), ForegroundColorSpan.class);
        assertEquals(0xFFF4B20C, colours[0].getForegroundColor());
        assertEquals(start + link.length(), text.getSpanEnd(colours[0]));
        text.getSpans(start, start + link.length(), ClickableSpan.class)[0].onClick(content);
    }

    @Test
    public void eachLinkAndButtonReachesItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementDialog dialog = AgreementDialog.show(activity, callbacks);
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_content_1744);
        tapLink(content, "《服务协议》");
        tapLink(content, "《隐私政策》");
        // Both cancel ids lead to cancel and tv_1744 leads to confirm, as the expected list below
        // records.
        dialog.findViewById(R.id.tv_cancel_1744).performClick();
        dialog.findViewById(R.id.tv_cancel_1745).performClick();
        dialog.findViewById(R.id.tv_1744).performClick();
        assertEquals(List.of("confirmFuwu", "confirmYisi", "cancel", "cancel", "confirm"), calls);

        // Back is sent as a full press, down then up, and must still leave the dialog showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        // While a dialog is showing, show hands back that same instance instead of stacking a
        // second one.
        assertSame(dialog, AgreementDialog.show(activity, callbacks));

        dialog.dismiss();
        // Once dismissed, the next show builds a fresh dialog.
        assertNotSame(dialog, AgreementDialog.show(activity, callbacks));
    }
}
