/*
 * Tests MainActivity, the WebView screen for the mobile Facebook site. Its WebView is a static
 * field, so every helper reaches it through MainActivity.webView. Each start() first writes an
 * install time into "darkmodefb", because the rating dialog and the drawer hint depend on how long
 * ago that was. On each page finish the activity loads a javascript: url that decodes dark.css
 * with the saved or default colours substituted, then calls the "jsinterface" bridge. Further
 * tests cover link routing, back navigation, the file chooser, the drawer and the colour result,
 * the options menu, timed dialogs and ads triggered by taps.
 */
package com.torletor.darkmode.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.drawerlayout.widget.DrawerLayout;

import app.web.js.bridge.WebAppInterface;

import com.torletor.darkmode.fb.Tools.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Scanner;

/** The web version, its drawer and menus, and its timed dialogs. */
@RunWith(RobolectricTestRunner.class)
public class WebVersionTest {

    private static final String HOME = "https://touch.facebook.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("darkmodefb", Context.MODE_PRIVATE);

    /**
     * The install time is in seconds: for example, 43260 puts it 12 hours and 60 seconds in the
     * past.
     */
    private MainActivity start(long installedSecondsAgo) {
        prefs.edit().putLong("installDateNew", System.currentTimeMillis() / 1000 - installedSecondsAgo).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebViewClient client() {
        return shadowOf(MainActivity.webView).getWebViewClient();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The script must open with "javascript:" and end by calling jsinterface.ready(). The payload
     * lies between the first "atob('" and the next "')".
     */
    private String injectedCss() throws Exception {
        String js = shadowOf(MainActivity.webView).getLastLoadedUrl();
        assertTrue(js.startsWith("javascript:") && js.endsWith(";jsinterface.ready(); "));
        String base64 = js.substring(js.indexOf("atob('") + 6, js.indexOf("')", js.indexOf("atob('")));
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }

    /**
     * The expected sheet is the asset with its three default colours replaced, so the whole
     * injected text can be compared, not just fragments.
     */
    private String css(String background, String text, String special) throws Exception {
        try (InputStream in = app.getAssets().open("facebook/dark.css")) {
            return new Scanner(in).useDelimiter("\\A").next()
                    .replace("#333", background).replace("#ccc", text).replace("#9ef", special);
        }
    }

    @Test
    public void pageFinishedInjectsDefaultDarkCssAndTheBridgeCallsBack() throws Exception {
        MainActivity activity = start(0);
        assertEquals(HOME, shadowOf(MainActivity.webView).getLastLoadedUrl());

        client().onPageFinished(MainActivity.webView, HOME);

        // With nothing saved, the defaults are background #000000, text #C0C0C0 and special
        // #90E0F0, and the status bar takes defaultBackgroundColor.
        assertEquals(css("#000000", "#C0C0C0", "#90E0F0"), injectedCss());
        assertEquals(MainActivity.defaultBackgroundColor, activity.getWindow().getStatusBarColor());
        // An install 0 seconds ago is too recent for either timed dialog.
        assertNull(ShadowDialog.getLatestDialog());
        WebAppInterface bridge = (WebAppInterface) shadowOf(MainActivity.webView).getJavascriptInterface("jsinterface");
        assertSame(activity, bridge.mainActivity);
        // On a device, bridge methods are called off the UI thread. ready() must post its work to
        // the main looper, which is why the looper is left with a pending task.
        bridge.ready();
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void pageFinishedUsesSavedColours() throws Exception {
        // The CSS drops the alpha byte, so 0xFF102030 becomes #102030, while the status bar gets
        // the full value. Colours stored without alpha, such as 0xA0B0C0, come out the same way.
        prefs.edit().putInt("backgroundColor", 0xFF102030).putInt("textColor", 0xA0B0C0)
                .putInt("specialTextColor", 0x0A0B0C).commit();
        MainActivity activity = start(0);

        client().onPageFinished(MainActivity.webView, HOME);

        assertEquals(css("#102030", "#A0B0C0", "#0A0B0C"), injectedCss());
        assertEquals(0xFF102030, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void otherHostsOpenOutsideAndWwwLinksLoadTheMobileSite() {
        MainActivity activity = start(0);

        // Returning true keeps the WebView from loading the url, and a host outside the site is
        // handed to an ACTION_VIEW intent instead.
        assertTrue(client().shouldOverrideUrlLoading(MainActivity.webView, "https://example.com/page"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/page", outside.getDataString());

        assertTrue(client().shouldOverrideUrlLoading(MainActivity.webView, "https://www.facebook.com/groups"));
        assertEquals("https://m.facebook.com/groups", shadowOf(MainActivity.webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backGoesBackInTheWebViewThenCloses() {
        MainActivity activity = start(0);
        // Two history entries let the first Back go back in the WebView; at the second the shadow
        // can no longer go back, so the activity finishes.
        shadowOf(MainActivity.webView).pushEntryToHistory(HOME);
        shadowOf(MainActivity.webView).pushEntryToHistory("https://m.facebook.com/groups");

        activity.onBackPressed();
        assertEquals(1, shadowOf(MainActivity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The device's WebView parses a chooser's result; here a stand-in for it hands on the picked uri. */
    private static void installWebViewProvider() throws Exception {
        ClassLoader loader = WebView.class.getClassLoader();
        Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
        // The parser returns the picked uri only for RESULT_OK, and null for any other result.
        Object parser = Proxy.newProxyInstance(loader, new Class<?>[] {statics}, (proxy, method, args) ->
                method.getName().equals("parseFileChooserResult") && (int) args[0] == Activity.RESULT_OK
                        ? new Uri[] {((Intent) args[1]).getData()} : null);
        Class<?> providerType = Class.forName("android.webkit.WebViewFactoryProvider");
        Object provider = Proxy.newProxyInstance(loader, new Class<?>[] {providerType}, (proxy, method, args) ->
                method.getName().equals("getStatics") ? parser : null);
        // sProviderInstance is WebViewFactory's cached provider, so setting it makes
        // FileChooserParams.parseResult go through the proxy parser.
        Field instance = Class.forName("android.webkit.WebViewFactory").getDeclaredField("sProviderInstance");
        instance.setAccessible(true);
        instance.set(null, provider);
    }

    @Test
    public void fileChooserResultGoesToThePage() throws Exception {
        installWebViewProvider();
        MainActivity activity = start(0);
        // A one-element array gives the lambda somewhere to store the result it receives.
        final Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };

        assertTrue(shadowOf(MainActivity.webView).getWebChromeClient().onShowFileChooser(MainActivity.webView, callback, params));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // The chooser must be started with request code 100, which the activity's onActivityResult
        // then matches.
        assertEquals(100, chooser.requestCode);
        Uri picked = Uri.parse("content://media/image/7");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(1, received[0].length);
        assertEquals(picked, received[0][0]);
    }

    /**
     * The toolbar's navigation button has no id of its own, so the first ImageButton child stands
     * for it.
     */
    private static ImageButton navigationIcon(MainActivity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int n = 0; n < toolbar.getChildCount(); n++) {
            if (toolbar.getChildAt(n) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(n);
            }
        }
        throw new AssertionError("no navigation icon");
    }

    /**
     * Items are found by their position among nav_view's children; the test below shows 0 opens
     * dark mode, 1 the colours, 2 settings and 3 the store.
     */
    private static void tapDrawerItem(MainActivity activity, int index) {
        ViewGroup navigation = activity.findViewById(R.id.nav_view);
        navigation.getChildAt(index).performClick();
    }

    @Test
    public void toolbarIconOpensTheDrawerAndItsItemsStartTheirScreensAndCloseIt() {
        MainActivity activity = start(0);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        navigationIcon(activity).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        tapDrawerItem(activity, 0);
        assertEquals(ActiveDarkMode.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        tapDrawerItem(activity, 2);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapDrawerItem(activity, 3);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));

        navigationIcon(activity).performClick();
        tapDrawerItem(activity, 1);
        ShadowActivity.IntentForResult colours = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ConfigColor.class.getName(), colours.intent.getComponent().getClassName());
        assertEquals(1, colours.requestCode);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // A different url is loaded first so the test can see that a cancelled result leaves it,
        // while an OK result reloads HOME.
        MainActivity.webView.loadUrl("https://m.facebook.com/groups");
        shadowOf(activity).receiveResult(colours.intent, Activity.RESULT_CANCELED, null);
        assertEquals("https://m.facebook.com/groups", shadowOf(MainActivity.webView).getLastLoadedUrl());
        shadowOf(activity).receiveResult(colours.intent, Activity.RESULT_OK, new Intent().putExtra("result", true));
        assertEquals(HOME, shadowOf(MainActivity.webView).getLastLoadedUrl());
    }

    @Test
    public void optionsMenuHoldsSettings() {
        MainActivity activity = start(0);
        Menu menu = new PopupMenu(activity, null).getMenu();

        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void ratingDialogAfterTwelveHoursEndsForGoodWithEitherButton() {
        // 43200 s is 12 hours. An install 60 s short of that shows no dialog, and one 60 s past it
        // shows "Rating".
        start(43200 - 60);
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity activity = start(43200 + 60);
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rating", shadowOf(rating).getTitle().toString());
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button clears showRatingDialog and opens the app's store listing.
        assertFalse(prefs.getBoolean("showRatingDialog", true));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.torletor.darkmode.fb"));

        // The flag is set again so the negative button can be tested the same way.
        prefs.edit().putBoolean("showRatingDialog", true).commit();
        start(43200 + 60);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prefs.getBoolean("showRatingDialog", true));
        // ShadowDialog.reset forgets the last dialog, so any new one is detected. After the
        // negative answer none must appear.
        ShadowDialog.reset();
        start(43200 + 60);
        assertNull(ShadowDialog.getLatestDialog());

        ShadowDialog.reset();
        // With the preferences cleared there is no install date at all, and still no dialog may
        // appear.
        prefs.edit().clear().commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerHintAfterTwoMinutesShowsOnceAndYesOpensTheDrawer() {
        // At 100 s after install a page finish shows no hint, while at 130 s it does, so the
        // threshold lies between the two.
        start(100);
        client().onPageFinished(MainActivity.webView, HOME);
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity activity = start(130);
        client().onPageFinished(MainActivity.webView, HOME);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(hint);
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));

        // Once the hint has been shown, neither another page finish nor 125 s of looper time may
        // bring it back.
        ShadowDialog.reset();
        client().onPageFinished(MainActivity.webView, HOME);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerHintAlsoShowsAfter125Seconds() {
        // Without any page finish, a delayed post made at start shows the hint: not at 124 s, but
        // at 125 s.
        start(130);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(124));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Every event uses the same point, so only an explicit ACTION_MOVE makes a gesture a drag.
     */
    private static void touch(int... actions) {
        for (int action : actions) {
            MainActivity.webView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
        }
    }

    @Test
    public void tapAfterHundredSecondsShowsMoreOrRequestsAnInterstitialButDragsDoNot() {
        // The last ad was 50 s ago, inside the 100 s gap, so a tap shows nothing and makes no
        // request.
        prefs.edit().putLong("lastAd", System.currentTimeMillis() / 1000 - 50).commit();
        MainActivity activity = start(60);
        touch(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.interstitialAd.request);

        // The last ad is now 101 s back, but a gesture with a move in it must still be ignored.
        prefs.edit().putLong("lastAd", System.currentTimeMillis() / 1000 - 101).commit();
        touch(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.interstitialAd.request);

        // A plain tap now either shows the "More" dialog, which is dismissed with its negative
        // button, or requests an ad directly. Either way the interstitial must end up with the
        // activity's own adRequest.
        touch(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        if (more != null) {
            assertEquals("More", shadowOf(more).getTitle().toString());
            more.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        }
        assertSame(activity.adRequest, activity.interstitialAd.request);
    }
}
