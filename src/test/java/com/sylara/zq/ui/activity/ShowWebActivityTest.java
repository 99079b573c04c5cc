/*
 * Tests the first-run privacy dialog's agreement link. With storage permissions granted,
 * StartActivity shows the dialog; the first clickable span in its text is clicked, and the
 * ShowWebActivity it starts is built from that intent to check its title and the URL its WebView
 * loaded.
 */
package com.sylara.zq.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.sylara.zq.R;
import com.sylara.zq.ServerTest;
import com.sylara.zq.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ShowWebActivityTest extends ServerTest {

    /** Job 2: 《用户协议》 in the first-run privacy dialog opens the agreement page. */
    @Test
    public void privacyDialogLinkShowsTheUserAgreement() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Two seconds of main-looper time let start-up show its dialog, which is then the latest
        // one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned content = (Spanned) text.getText();
        // The links are ClickableSpans in the dialog text; the first must cover exactly 《用户协议》.
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals("《用户协议》", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        // onClick is called directly, as a tap on the link would call it.
        links[0].onClick(text);

        Intent toWeb = shadowOf(start).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), toWeb.getComponent().getClassName());
        ShowWebActivity web = Robolectric.buildActivity(ShowWebActivity.class, toWeb).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.base_title_tex)).getText().toString());
        WebView page = web.findViewById(R.id.show_web_wv);
        // The page is loaded from the test server's base URL with /userAgreement appended.
        assertEquals(server.baseUrl() + "/userAgreement", shadowOf(page).getLastLoadedUrl());
        // The start screen stays open behind the agreement page.
        assertFalse(start.isFinishing());
    }
}
