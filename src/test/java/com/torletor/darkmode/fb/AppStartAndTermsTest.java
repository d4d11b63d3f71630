/*
 * Checks, under Robolectric, what happens when the app process starts and when the terms screen
 * first opens. The runner creates the application once before each test, so the launch counter in
 * "pref_general" already reads 1, and a second onCreate call raises it to 2. The terms tests drive
 * TermMain. On a first launch it shows an accept text with one policy link and an accept image,
 * and accepting stores consent and an install time in "darkmodefb" before starting ActiveDarkMode.
 * Once consent is stored, TermMain goes straight to ActiveDarkMode.
 */
package com.torletor.darkmode.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import c.c.b.a_2;

import com.onesignal.OneSignal;
import com.torletor.darkmode.fb.Tools.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Process start and the terms screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartAndTermsTest {

    /**
     * The cast holds only if the manifest names MainApp as the application class, and Robolectric
     * has already run its onCreate by the time this field is set.
     */
    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void eachProcessStartCountsOneLaunchAndRunsAnalyticsSetUp() {
        // The runner's own start of the application counts as the first launch, so the counter is
        // 1 before the test touches it.
        assertEquals(1, prefs("pref_general").getInt("KEY_COUNT_LAUNCH_APP", 0));
        assertTrue(a_2.k.get());
        // Calling onCreate again stands for a second process start, taking the counter from 1 to
        // 2.
        app.onCreate();
        assertEquals(2, prefs("pref_general").getInt("KEY_COUNT_LAUNCH_APP", 0));
    }

    @Test
    public void firstLaunchShowsTermsWhosePrivacyLinkOpensThePolicyAndAcceptOpensDarkModeAsNewTask() {
        TermMain activity = Robolectric.buildActivity(TermMain.class).setup().get();

        // OneSignal must already hold exactly these configured values once the terms screen is
        // built.
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertEquals("YOUR_GOOGLE_PROJECT_NUMBER", OneSignal.googleProjectNumber);
        TextView accept = activity.findViewById(R.id.acceptTextTV);
        // The "#privacypolicy#" marker must have been replaced by exactly one URLSpan, and the
        // marker text must not remain visible.
        URLSpan[] links = ((Spanned) accept.getText()).getSpans(0, accept.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("com.torletor.darkmode.fb://test/", links[0].getURL());
        assertFalse(accept.getText().toString().contains("#privacypolicy#"));
        // Nothing is started before the link is tapped, so the intent read after the tap can only
        // come from the link.
        assertNull(shadowOf(activity).getNextStartedActivity());
        links[0].onClick(accept);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        // The link intent names no component, so it is resolved through the package manager; the
        // manifest must map the app's own scheme to PerfermancesPro.
        assertEquals(PerfermancesPro.class.getName(), app.getPackageManager().resolveActivity(policy, 0).activityInfo.name);

        // The install date is stored in whole seconds, so bounds taken before and after the click
        // in seconds must bracket it.
        long before = System.currentTimeMillis() / 1000L;
        activity.findViewById(R.id.acceptIV).performClick();

        assertTrue(prefs("darkmodefb").getBoolean("policyTermAccepted", false));
        long installDate = prefs("darkmodefb").getLong("installDateNew", 0);
        assertTrue(installDate >= before && installDate <= System.currentTimeMillis() / 1000L);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveDarkMode.class.getName(), next.getComponent().getClassName());
        // With NEW_TASK and CLEAR_TASK the terms screen is removed from the back stack, so Back
        // from dark mode cannot return to it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void laterLaunchGoesStraightToDarkMode() {
        // commit writes synchronously, so the flag is in place before TermMain reads it during
        // setup.
        prefs("darkmodefb").edit().putBoolean("policyTermAccepted", true).commit();

        TermMain activity = Robolectric.buildActivity(TermMain.class).setup().get();

        // With consent already stored, the terms layout is never shown, so the accept image cannot
        // be found.
        assertNull(activity.findViewById(R.id.acceptIV));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveDarkMode.class.getName(), next.getComponent().getClassName());
    }
}
