/*
 * Scheduled job that turns dark mode off: it sets the system UI night mode to MODE_NIGHT_NO and
 * stops the service held in ActiveDarkMode.serviceIntent when that is set. onStartJob returns
 * false because all work finishes synchronously, and onStopJob returns true so an interrupted job
 * is rescheduled.
 */
package com.torletor.darkmode.fb;

import android.app.UiModeManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SecondService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        System.out.println("onStartJob called");
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if(uiModeManager !=null) {
            uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_NO);
        }
        if (ActiveDarkMode.serviceIntent!=null) {
            stopService(ActiveDarkMode.serviceIntent);

        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return  true;
    }

}
