/*
 * Tests WebActivity. A plain URL in "next" is loaded as given, while the keys "topay" and
 * "toshare" make the screen load the Taobao OAuth page instead. The tests then pass the callback
 * redirect to the WebView's client: a code makes the app store a relation id and finish with
 * result 1, echoing "next"; an error finishes with neither.
 */
package com.sylara.zq.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.sylara.zq.MyAppLication;
import com.sylara.zq.R;
import com.sylara.zq.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 29: the Taobao channel authorisation and plain web pages.
 */
public class WebActivityTest extends ServerTest {

    /**
     * The tests drive the OAuth callback by handing the WebView client URLs that start with this
     * address.
     */
    private static final String CALLBACK = "http://127.0.0.1:8084/taobao/callback";

    /**
     * Every test opens the screen with flag "goods_details" and its own next target.
     */
    private static WebActivity open(String next) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("next", next).putExtra("flag", "goods_details");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void showsAPage() {
        String url = "https://shop.m.taobao.com/shop/shop_index.htm?user_id=2200000101";
        WebView web = open(url).findViewById(R.id.web_wv);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void authorisationStoresTheRelationId() throws Exception {
        logIn("13800000001");
        assertEquals("", MyAppLication.preferences.getRid());
        WebActivity page = open("topay");
        WebView web = page.findViewById(R.id.web_wv);
        // The authorisation request ends with this callback as redirect_uri, URL-encoded in UTF-8.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://oauth.taobao.com/authorize?"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&redirect_uri=" + URLEncoder.encode(CALLBACK, "UTF-8")));

        // the Taobao page sends the browser back with the code
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CALLBACK + "?code=Xy12ab&state=1"));
        // Exchanging the code is asynchronous, so the wait ends when the screen finishes.
        waitFor(page::isFinishing);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        // The stored relation id is "25" followed by eight digits.
        assertTrue(MyAppLication.preferences.getRid().matches("25\\d{8}"));
        assertEquals(1, shadowOf(page).getResultCode());
        // The result intent echoes the next target that the screen was opened with.
        assertEquals("topay", shadowOf(page).getResultIntent().getStringExtra("next"));
    }

    @Test
    public void refusedAuthorisationEndsWithoutResult() throws Exception {
        logIn("13800000001");
        WebActivity page = open("toshare");
        WebView web = page.findViewById(R.id.web_wv);
        // An error parameter in place of a code ends the screen at once; it is already finishing
        // on the next line, with no wait.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CALLBACK + "?error=access_denied");
        assertTrue(page.isFinishing());
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        // No result 1 is set, and the relation id stays empty.
        assertNotEquals(1, shadowOf(page).getResultCode());
        assertEquals("", MyAppLication.preferences.getRid());
    }
}
