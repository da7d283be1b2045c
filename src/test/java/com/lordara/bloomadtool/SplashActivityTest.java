/*
 * Drives SplashActivity's consent flow built on CancelSureDialog. A fresh start shows a first
 * dialog that back presses and outside touches don't close. Agreeing stores
 * agree_user_privacy_policy in the sp preferences and opens MainActivity no sooner than one second
 * after startTime. Not agreeing shows a second dialog, where not agreeing again finishes the
 * splash and kills the process. With consent stored, a later start shows no dialog and opens the
 * main screen after a second. The helpers find the dialog by its fragment tag, read its views, and
 * take the intents the splash started.
 */
package com.lordara.bloomadtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.CancelSureDialog;
import app.ui.ViewIds;

import com.cbmapp.hc.sm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Idling first lets the posted fragment transaction commit; the result is null when no dialog
     * was added.
     */
    static CancelSureDialog shownDialog(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        return (CancelSureDialog) activity.getSupportFragmentManager().findFragmentByTag("CancelSureDialog");
    }

    static TextView view(CancelSureDialog dialog, int id) {
        return dialog.getView().findViewById(id);
    }

    static String text(CancelSureDialog dialog, int id) {
        return view(dialog, id).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean agreed(Activity activity) {
        // Mode 0 is Context.MODE_PRIVATE; a missing key reads as not agreed.
        return activity.getSharedPreferences("sp", 0).getBoolean("agree_user_privacy_policy", false);
    }

    private static void assertOpenedMainAndFinished(SplashActivity splash) {
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Agrees in the shown dialog with the splash just started: the main screen waits out the second. */
    private static void agreeOpensMainAfterOneSecond(SplashActivity splash, CancelSureDialog dialog) {
        // Setting startTime to now leaves the whole one-second minimum ahead, so right after the
        // click nothing has started and the splash isn't finishing.
        splash.startTime = System.currentTimeMillis();
        view(dialog, ViewIds.tv_sure).performClick();
        assertTrue(agreed(splash));
        assertNull(nextStarted(splash));
        assertFalse(splash.isFinishing());
        // Advancing the looper by one second runs the delayed open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertOpenedMainAndFinished(splash);
    }

    /** The text of the span that covers exactly [start, end), after clicking it: the page it opens. */
    private static String linkAt(SplashActivity splash, TextView content, int start, int end) {
        Spanned tip = (Spanned) content.getText();
        // Exactly one clickable span must cover the range, with bounds equal to start and end; its
        // onClick then starts WebActivity with the page in the url extra.
        ClickableSpan[] spans = tip.getSpans(start, end, ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, tip.getSpanStart(spans[0]));
        assertEquals(end, tip.getSpanEnd(spans[0]));
        spans[0].onClick(content);
        Intent intent = nextStarted(splash);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void freshInstallShowsTheFirstConsentDialogThatOnlyItsButtonsClose() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CancelSureDialog dialog = shownDialog(splash);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(splash.getString(R.string.title_user_privacy_policy), text(dialog, ViewIds.tv_title));
        assertEquals(splash.getString(R.string.content_user_privacy_policy_tip), text(dialog, ViewIds.tv_content));
        assertEquals(2, ((Spanned) view(dialog, ViewIds.tv_content).getText()).getSpans(0, 999, ClickableSpan.class).length);
        assertEquals(splash.getString(R.string.not_agree), text(dialog, ViewIds.tv_cancel));
        assertEquals(splash.getString(R.string.agree), text(dialog, ViewIds.tv_sure));

        // A back press on the dialog, followed by idling, leaves it showing, and cancel on outside
        // touch is turned off.
        dialog.getDialog().onBackPressed();
        assertFalse(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        assertNull(nextStarted(splash));
    }

    @Test
    public void agreeStoresTheConsentAndOpensTheMainScreenNoSoonerThanOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreeOpensMainAfterOneSecond(splash, shownDialog(splash));
    }

    @Test
    public void agreeLaterThanOneSecondOpensTheMainScreenAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CancelSureDialog dialog = shownDialog(splash);
        // startTime 1500 ms ago means the second has already passed, so the main screen opens with
        // no looper advance.
        splash.startTime = System.currentTimeMillis() - 1500;
        view(dialog, ViewIds.tv_sure).performClick();
        assertOpenedMainAndFinished(splash);
    }

    @Test
    public void notAgreeShowsTheSecondDialogWhoseAgreeContinues() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CancelSureDialog first = shownDialog(splash);
        view(first, ViewIds.tv_cancel).performClick();
        CancelSureDialog second = shownDialog(splash);
        assertNotSame(first, second);
        // The first dialog may have no Dialog left after dismissal, hence the null check.
        assertFalse(first.getDialog() != null && first.getDialog().isShowing());
        assertTrue(second.getDialog().isShowing());
        assertEquals(splash.getString(R.string.content_user_privacy_policy_tip_again), text(second, ViewIds.tv_content));
        assertEquals(splash.getString(R.string.not_agree_and_exit), text(second, ViewIds.tv_cancel));
        assertEquals(splash.getString(R.string.agree_and_continue), text(second, ViewIds.tv_sure));
        // Declining once stores nothing.
        assertFalse(agreed(splash));
        agreeOpensMainAfterOneSecond(splash, second);
    }

    @Test
    public void notAgreeTwiceFinishesTheSplashAndEndsTheProcess() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        view(shownDialog(splash), ViewIds.tv_cancel).performClick();
        view(shownDialog(splash), ViewIds.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // ShadowProcess records the kill of this process's own pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(agreed(splash));
        assertNull(nextStarted(splash));
    }

    @Test
    public void nextStartWithTheConsentStoredShowsNoDialogAndOpensTheMainScreenAfterOneSecond() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first run stores the consent, which this test's preferences keep for the second
        // splash; the first splash's started intent is taken off its queue.
        view(shownDialog(first), ViewIds.tv_sure).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        nextStarted(first);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent stored, no dialog fragment is added at all.
        assertNull(shownDialog(splash));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertOpenedMainAndFinished(splash);
    }

    @Test
    public void eachOfTheFourLinksOpensItsOwnPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CancelSureDialog first = shownDialog(splash);
        TextView content = view(first, ViewIds.tv_content);
        // Each span's exact bounds and its own page are pinned; the second dialog carries two
        // other pages at offsets of its own.
        assertEquals("https://docs.example/agreement-one/", linkAt(splash, content, 53, 58));
        assertEquals("https://docs.example/agreement-two/", linkAt(splash, content, 59, 64));

        view(first, ViewIds.tv_cancel).performClick();
        content = view(shownDialog(splash), ViewIds.tv_content);
        assertEquals("https://docs.example/privacy-policy/", linkAt(splash, content, 53, 58));
        assertEquals("https://docs.example/user-agreement/", linkAt(splash, content, 60, 65));
    }
}
