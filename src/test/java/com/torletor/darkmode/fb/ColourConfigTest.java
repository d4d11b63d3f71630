/*
 * Drives ConfigColor, the screen whose two colour bars choose the background and text colours of
 * the dark style. Each bar change restarts a Timer delay, and when the bars have been still for
 * that delay the preview WebView reloads the home page. The page-finished callback then loads a
 * javascript: url whose style sheet is Base64 text, which injectedCss decodes. A change counter
 * swaps the preview for a new interstitial request on the hundredth change. Apply and reset write
 * colours to "darkmodefb" and finish with RESULT_OK and a "result" extra, which MainActivity
 * answers by reloading its own WebView.
 */
package com.torletor.darkmode.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The colour configuration screen. */
@RunWith(RobolectricTestRunner.class)
public class ColourConfigTest {

    /**
     * Home page the WebViews load; it is also the url handed to onPageFinished to trigger the
     * style injection.
     */
    private static final String HOME = "https://touch.facebook.com";
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("darkmodefb", Context.MODE_PRIVATE);

    /**
     * setup runs create, start and resume, so the bars, buttons and preview exist when a test
     * starts.
     */
    private static ConfigColor start() {
        return Robolectric.buildActivity(ConfigColor.class).setup().get();
    }

    private static ShadowWebView preview(ConfigColor activity) {
        return shadowOf(activity.previewWebView);
    }

    /**
     * The script wraps the CSS as atob('...'); the Base64 text starts 6 characters after "atob('"
     * and ends at the last "')".
     */
    private static String injectedCss(String js) {
        return new String(Base64.decode(js.substring(js.indexOf("atob('") + 6, js.lastIndexOf("')")), Base64.DEFAULT));
    }

    @Test
    public void movingBarsReloadsThePreviewOnceAfterQuietWithTheirLiveColours() throws Exception {
        ConfigColor activity = start();
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());

        // If the second change did not restart the delay, 1600 ms would have passed since the
        // first change by the null check, so that check shows the reload waits on the latest
        // change.
        activity.backgroundColorSelector.setProgress(30);
        Thread.sleep(500);
        activity.textColorSelector.setProgress(80);
        Thread.sleep(1100);
        // The reload runs on the Timer's own thread, and idling the main looper runs anything it
        // posted back to the UI thread.
        mainLooper.idle();
        assertNull(preview(activity).getLastLoadedUrl());
        // Polls for up to 5 s, because the timer thread runs on real time, not on Robolectric's
        // looper clock.
        long deadline = System.currentTimeMillis() + 5000;
        while (preview(activity).getLastLoadedUrl() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            mainLooper.idle();
        }
        assertEquals(HOME, preview(activity).getLastLoadedUrl());
        // Overwriting the last url with about:blank lets the next check catch any second reload;
        // 1700 ms later it must still be about:blank.
        activity.previewWebView.loadUrl("about:blank");
        Thread.sleep(1700);
        mainLooper.idle();
        assertEquals("about:blank", preview(activity).getLastLoadedUrl());

        // The injected colours must be the bars' current values, and none of the style sheet's
        // default colours (#333, #ccc, #9ef) may remain.
        preview(activity).getWebViewClient().onPageFinished(activity.previewWebView, HOME);
        String css = injectedCss(preview(activity).getLastLoadedUrl());
        String background = ConfigColor.toHexColor(activity.backgroundColorSelector.getColor());
        String text = ConfigColor.toHexColor(activity.textColorSelector.getColor());
        // The two colours must differ, or the "color: " check could match the text of the
        // background rule.
        assertNotEquals(background, text);
        assertTrue(css.contains("background-color: " + background));
        assertTrue(css.contains("color: " + text));
        assertFalse(css.contains("#333") || css.contains("#ccc") || css.contains("#9ef"));
    }

    @Test
    public void everyHundredthChangeAsksForAnInterstitialInsteadOfThePreview() throws Exception {
        ConfigColor activity = start();
        // The first request is kept so that a fresh request can be told apart by identity.
        AdRequest firstRequest = activity.interstitialAd.request;
        // Alternating between progress 10 and 20 makes each of the 99 calls a real change, and
        // each one is counted.
        for (int change = 1; change < 100; change++) {
            activity.backgroundColorSelector.setProgress(change % 2 == 0 ? 10 : 20);
        }
        assertEquals(99, activity.colorChangeCount);
        // Cancels the reload still pending from the 99 changes, so any later preview load could
        // only come from the hundredth change.
        activity.delayTimer.cancel();

        activity.textColorSelector.setProgress(5);

        // The hundredth change sets the counter back to 0 and replaces the ad request, and even
        // after waiting past the delay no preview load appears.
        assertEquals(0, activity.colorChangeCount);
        assertNotSame(firstRequest, activity.interstitialAd.request);
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(preview(activity).getLastLoadedUrl());
    }

    @Test
    public void applySavesTheBarsColoursAndReturnsOk() {
        ConfigColor activity = start();
        activity.backgroundColorSelector.setProgress(40);
        activity.textColorSelector.setProgress(90);

        activity.applyButton.performClick();

        // The default 1 is returned only when a key is missing, so each match shows the value was
        // written. The special text colour is taken from the text bar.
        assertEquals(activity.backgroundColorSelector.getColor(), prefs.getInt("backgroundColor", 1));
        assertEquals(activity.textColorSelector.getColor(), prefs.getInt("textColor", 1));
        assertEquals(activity.textColorSelector.getColor(), prefs.getInt("specialTextColor", 1));
        assertOkResult(activity);
    }

    @Test
    public void resetSavesTheDefaultColoursAndReturnsOk() {
        // Seeds values that reset must replace. The special colour 9 is expected to survive, so
        // reset writes only the background and text colours.
        prefs.edit().putInt("backgroundColor", 7).putInt("textColor", 8).putInt("specialTextColor", 9).commit();
        ConfigColor activity = start();

        activity.resetButton.performClick();

        assertEquals(MainActivity.defaultBackgroundColor, prefs.getInt("backgroundColor", 1));
        // The default text colour is stored as 0xC0C0C0, with no alpha byte.
        assertEquals(0xC0C0C0, prefs.getInt("textColor", 1));
        assertEquals(9, prefs.getInt("specialTextColor", 1));
        assertOkResult(activity);
    }

    /**
     * Both apply and reset must finish with RESULT_OK and a true "result" extra, the signal
     * MainActivity checks before reloading.
     */
    private static void assertOkResult(ConfigColor activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("result", false));
    }

    @Test
    public void optionsItemCancels() {
        ConfigColor activity = start();
        // A bare PopupMenu item supplies a real MenuItem with no id, and selecting it must be
        // handled and finish the screen with RESULT_CANCELED.
        MenuItem item = new PopupMenu(activity, null).getMenu().add("Back");

        assertTrue(activity.onOptionsItemSelected(item));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void appliedColoursReachTheWebVersionsNextPage() {
        // End to end: drawer item 1 opens ConfigColor for a result, its result is handed back to
        // MainActivity, and the next page finish in the static web view must carry the applied
        // background.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ConfigColor config = Robolectric.buildActivity(ConfigColor.class, request.intent).setup().get();
        config.backgroundColorSelector.setProgress(40);
        config.applyButton.performClick();

        // receiveResult delivers the request's result to MainActivity the way onActivityResult
        // would.
        shadowOf(main).receiveResult(request.intent, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        shadowOf(MainActivity.webView).getWebViewClient().onPageFinished(MainActivity.webView, HOME);

        String css = injectedCss(shadowOf(MainActivity.webView).getLastLoadedUrl());
        assertTrue(css.contains("background-color: " + ConfigColor.toHexColor(config.backgroundColorSelector.getColor())));
    }
}
