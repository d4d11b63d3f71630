/*
 * Launches the app as the launcher would: it asks the package manager for the launch intent, loads
 * the named activity class by reflection and builds it with that intent. The test expects the
 * application to be MainApp and the first screen to be TermMain. It then walks the screen's view
 * tree, collects every visible, non-empty text, prints them and checks that "Privacy Policy" and
 * "Accept" are among them.
 */
package com.torletor.darkmode.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.torletor.darkmode.fb.Tools.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would, from the manifest's launcher activity, and prints the texts the
 * first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheTerms() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MainApp);
        // getLaunchIntentForPackage returns the manifest's main launcher activity, so the test
        // follows the same entry point a phone uses.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(TermMain.class, activity.getClass());
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("First screen (" + launcher.getSimpleName() + "):\n" + texts);
        assertTrue(texts.toString().contains("Privacy Policy"));
        assertTrue(texts.toString().contains("Accept"));
    }

    /**
     * Walks the tree depth first. isShown is false for a view that is hidden itself or sits under
     * a hidden parent, so only text a user would see is collected, each on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                collectTexts(((ViewGroup) view).getChildAt(n), texts);
            }
        }
    }
}
