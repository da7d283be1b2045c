/*
 * Robolectric tests of WebActivity: each opens the screen the way callers do, through
 * WebActivity.start from a plain Activity, then drives the ShadowWebView behind its webView field
 * to check the loaded URL, the title shown and how back and close react to the page history.
 */
package com.lordara.bloomadtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Takes the intent that start fired from the caller's shadow, so the extras start writes are
     * what the screen reads, then runs WebActivity through create, start and resume with setup().
     */
    private static WebActivity open(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        WebActivity.start(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void startOpensTheScreenOnTheUrlAndShowsThePagesTitle() {
        WebActivity web = open("https://docs.example/privacy-policy/");
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://docs.example/privacy-policy/", page.getLastLoadedUrl());
        // Calls the chrome client that WebActivity installed, as the WebView would on a page
        // title, and expects tv_title to show that title.
        page.getWebChromeClient().onReceivedTitle(web.webView, "Privacy policy");
        assertEquals("Privacy policy", ((TextView) web.findViewById(ViewIds.tv_title)).getText().toString());
    }

    @Test
    public void backGoesBackInThePageHistoryThenClosesTheScreen() {
        WebActivity web = open("https://docs.example/user-agreement/");
        ShadowWebView page = shadowOf(web.webView);
        // With history, the system back and the iv_back button each go back once instead of
        // finishing, giving two goBack calls.
        page.setCanGoBack(true);
        web.onBackPressed();
        web.findViewById(ViewIds.iv_back).performClick();
        assertEquals(2, page.getGoBackInvocations());
        assertFalse(web.isFinishing());

        // Without history, iv_back finishes the screen.
        page.setCanGoBack(false);
        web.findViewById(ViewIds.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void closeClosesTheScreen() {
        WebActivity web = open("https://docs.example/agreement-one/");
        // History is set so the test shows that iv_close finishes even when the page could still
        // go back.
        shadowOf(web.webView).setCanGoBack(true);
        web.findViewById(ViewIds.iv_close).performClick();
        assertTrue(web.isFinishing());
    }
}
