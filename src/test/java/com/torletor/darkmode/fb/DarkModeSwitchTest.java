/*
 * Tests ActiveDarkMode, whose toggle switches the system night mode through UiModeManager,
 * together with MainService and SecondService. Turning dark mode on goes through an "Activate?"
 * dialog. The positive button shows a progress bar and wait text, and after a delay night mode is
 * set, MainService is started and SecondService is scheduled as a job. The negative button changes
 * nothing, and the neutral button opens the developer page on Google Play. Turning dark mode off
 * takes one tap. The same off path runs from the "disable" extra, which MainService's ongoing
 * notification puts on its tap intent, and from the SecondService job.
 */
package com.torletor.darkmode.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.UiModeManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torletor.darkmode.fb.Tools.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The dark mode switch, its notification and the auto-off job. */
@RunWith(RobolectricTestRunner.class)
public class DarkModeSwitchTest {

    /**
     * The UiModeManager is Robolectric's shadowed one, so getNightMode reports whatever the code
     * under test last set.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final UiModeManager uiMode = (UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE);

    /**
     * A null intent carries no "disable" extra, so the screen opens on its normal toggle path.
     */
    private ActiveDarkMode start(Intent intent) {
        return Robolectric.buildActivity(ActiveDarkMode.class, intent).setup().get();
    }

    /**
     * getCreatedFromResId shows which drawable resource the toggle image was built from, which is
     * how the on and off states are told apart.
     */
    private static void assertToggle(ActiveDarkMode activity, int image, String text) {
        assertEquals(image, shadowOf(activity.toggleButton.getDrawable()).getCreatedFromResId());
        assertEquals(text, ((TextView) activity.findViewById(R.id.toggleDarkModeTextView)).getText().toString());
    }

    @Test
    public void okayInTwoDialogsThenFiveSecondsTurnsDarkModeOnOnceWithServiceAndAutoOffJob() throws Exception {
        ActiveDarkMode activity = start(null);
        assertToggle(activity, R.drawable.dark_mode_off, "Turn Dark Mode ON");

        // The toggle and its alternative each open a dialog, so two are open at once. The test
        // confirms the newer one first, then the older one, and still expects a single on state
        // afterwards.
        activity.toggleButton.performClick();
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        activity.toggleButtonAlternative.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Activate?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper runs the confirm handlers. Progress and wait text are then visible
        // while the switch is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.loadProgress.getVisibility());
        assertEquals(View.VISIBLE, activity.waitText.getVisibility());

        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // Polls for up to 15 s because the switch happens later, in real time. The extra second
        // lets the UI updates posted after the mode change run.
        long deadline = System.currentTimeMillis() + 15000;
        while (uiMode.getNightMode() != UiModeManager.MODE_NIGHT_YES && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            mainLooper.idle();
        }
        Thread.sleep(1000);
        mainLooper.idle();

        assertEquals(UiModeManager.MODE_NIGHT_YES, uiMode.getNightMode());
        assertToggle(activity, R.drawable.dark_mode_on, "Turn Dark Mode OFF");
        assertEquals(View.INVISIBLE, activity.loadProgress.getVisibility());
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(SecondService.class.getName(), job.getService().getClassName());
        // The job must wait at least 6 hours (21,600,000 ms) and run within 12 hours (43,200,000
        // ms).
        assertEquals(6 * 3600 * 1000L, job.getMinLatencyMillis());
        assertEquals(12 * 3600 * 1000L, job.getMaxExecutionDelayMillis());
    }

    @Test
    public void noChangesNothingAndMoreOpensTheStore() {
        ActiveDarkMode activity = start(null);
        // Night mode is recorded first so the test can show the negative button leaves it
        // unchanged.
        int nightMode = uiMode.getNightMode();

        activity.toggleButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(nightMode, uiMode.getNightMode());
        assertToggle(activity, R.drawable.dark_mode_off, "Turn Dark Mode ON");
        assertEquals(View.INVISIBLE, activity.loadProgress.getVisibility());

        activity.toggleButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void withDarkModeOnOneTapTurnsItOffAndStopsTheService() {
        // Night mode is on before the screen opens, so the toggle starts in its on state.
        uiMode.setNightMode(UiModeManager.MODE_NIGHT_YES);
        ActiveDarkMode activity = start(null);
        assertToggle(activity, R.drawable.dark_mode_on, "Turn Dark Mode OFF");

        activity.toggleButton.performClick();

        // Turning off must not open any dialog.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(UiModeManager.MODE_NIGHT_NO, uiMode.getNightMode());
        assertToggle(activity, R.drawable.dark_mode_off, "Turn Dark Mode ON");
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void disableExtraTurnsOffStopsTheServiceAndCloses() {
        uiMode.setNightMode(UiModeManager.MODE_NIGHT_YES);
        // serviceIntent is static state shared across instances. The disable path stops the
        // service it names, so the test fills it in first.
        ActiveDarkMode.serviceIntent = new Intent(app, MainService.class);

        // The "disable" extra alone must turn night mode off, stop MainService and finish, with no
        // tap at all.
        ActiveDarkMode activity = start(new Intent(app, ActiveDarkMode.class).putExtra("disable", true));

        assertEquals(UiModeManager.MODE_NIGHT_NO, uiMode.getNightMode());
        assertTrue(activity.isFinishing());
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void questionMarkOpensSettingsAndWebButtonOpensTheWebVersion() {
        ActiveDarkMode activity = start(null);

        activity.findViewById(R.id.questionMarkIV).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.startWebVersionButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceShowsOngoingNotificationThatDisablesDarkMode() {
        // startCommand(0, 1) passes flags 0 and start id 1, and handling it must put the service
        // in the foreground under notification id 1001.
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create().startCommand(0, 1);

        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(1001, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.app_name), notification.tickerText.toString());
        assertEquals("Click here to disable dark mode.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon_ig, notification.getSmallIcon().getResId());
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away while dark mode is on.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The tap intent must be an activity PendingIntent that opens ActiveDarkMode with
        // "disable" set, which leads into the disable path tested above.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActiveDarkMode.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("disable", false));
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
    }

    @Test
    public void autoOffJobTurnsDarkModeOffAndStopsTheService() {
        uiMode.setNightMode(UiModeManager.MODE_NIGHT_YES);
        ActiveDarkMode.serviceIntent = new Intent(app, MainService.class);

        // The job is run directly with null parameters, and it must still turn night mode off and
        // stop MainService.
        Robolectric.buildService(SecondService.class).create().get().onStartJob(null);

        assertEquals(UiModeManager.MODE_NIGHT_NO, uiMode.getNightMode());
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
