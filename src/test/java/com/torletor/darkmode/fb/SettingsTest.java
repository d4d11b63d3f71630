/*
 * Drives SettingsActivity's rows, plus the PerfermancesPro policy screen. Each row is tapped
 * through tap(), which clicks, drains the main looper, then returns the next started activity or
 * null. The store, feedback and share taps add to clickCount, and the third such tap replaces the
 * interstitial's request and sets the count back to 0. Other checks cover the web page dialogs,
 * the quick guide, the font asset shared by three labels, and the consent row. PerfermancesPro
 * must be a floating window with no title that stays open on an outside touch.
 */
package com.torletor.darkmode.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.torletor.darkmode.fb.Tools.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen and PerfermancesPro. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Draining the looper matters because some rows post their work instead of starting an
     * activity at once.
     */
    private static Intent tap(SettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreFeedbackAndShareStartTheirIntentsAndEveryThirdTapRequestsAnInterstitial() {
        SettingsActivity activity = start();
        // The first request is kept so the test can show by identity when a new one has been made.
        AdRequest firstRequest = activity.interstitialAd.request;

        Intent store = tap(activity, R.id.adfree_more);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
        Intent chooser = tap(activity, R.id.feedback_lin);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feedback wraps an email intent in a chooser, and the inner intent is read back from
        // EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(email.getStringExtra(Intent.EXTRA_SUBJECT).isEmpty());
        // After two counted taps the request is unchanged and the count is 2.
        assertSame(firstRequest, activity.interstitialAd.request);
        assertEquals(2, activity.clickCount);

        Intent share = tap(activity, R.id.share_lin);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.torletor.darkmode.fb"));
        // The third counted tap makes a new request and sets the count back to 0: 1, 2, then 3,
        // which resets it.
        assertNotSame(firstRequest, activity.interstitialAd.request);
        assertEquals(0, activity.clickCount);
    }

    @Test
    public void privacyPolicyAboutAndQuickGuideShowTheirDialogs() {
        SettingsActivity activity = start();

        tap(activity, R.id.pp_lin);
        assertPageDialog("Privacy Policy", "file:///android_asset/privacy_policy.html");
        tap(activity, R.id.about);
        assertPageDialog("About", "file:///android_asset/about.html");

        tap(activity, R.id.quick_guide);
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quick Guide", shadowOf(guide).getTitle().toString());
        // The guide's message must be exactly the activity's quickGuide text.
        assertEquals(activity.quickGuide, shadowOf(guide).getMessage().toString());
        assertEquals("OK", guide.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * Privacy Policy and About both show a dialog holding a WebView with id menuWebView, which
     * loads a bundled asset page.
     */
    private static void assertPageDialog(String title, String url) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        WebView page = dialog.findViewById(R.id.menuWebView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void closeFinishesWithoutCounting() {
        SettingsActivity activity = start();

        // Close starts nothing, so tap() returns null.
        assertNull(tap(activity, R.id.close_settings));

        assertTrue(activity.isFinishing());
        assertEquals(0, activity.clickCount);
    }

    @Test
    public void fontAssetStylesThreeTextsAndConsentAnswerEnablesTheRow() {
        SettingsActivity activity = start();

        // The typeface's font description records the asset file it came from. The same Typeface
        // instance on all three labels shows they share one loaded font.
        Typeface font = activity.closeText.getTypeface();
        assertTrue(shadowOf(font).getFontDescription().getFamilyName().contains("kjnkjn.ttf"));
        assertSame(font, activity.adFreeText3.getTypeface());
        assertSame(font, activity.adFreeText4.getTypeface());
        // The consent row must end up fully opaque and clickable once the consent answer has come
        // in.
        assertEquals(1.0f, activity.consentLayout.getAlpha(), 0f);
        assertTrue(activity.consentLayout.hasOnClickListeners());
    }

    @Test
    public void perfermancesProShowsThePolicyAsADialogWithNoTitleAndStaysOnTouchOutside() {
        // This is the same custom-scheme link the terms text opens.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.torletor.darkmode.fb://test/"));
        PerfermancesPro activity = Robolectric.buildActivity(PerfermancesPro.class, link).setup().get();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(activity.getWindow().isFloating());
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) layout.getChildAt(0)).getText().toString().contains("on your device only"));
        // An ACTION_UP at (-50, -50) lies outside the floating window, and the screen must not
        // finish on it.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -50, -50, 0));
        assertFalse(activity.isFinishing());
    }
}
