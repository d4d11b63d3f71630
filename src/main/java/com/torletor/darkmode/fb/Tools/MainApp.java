/*
 * Runs once per process start, before any activity, to set up analytics and crash reporting and to
 * count launches. When FlurryAgent.isCapable() holds, it runs a Flurry setup guarded by a_2.k, and
 * later logs a start event under the same condition. It then increments a launch counter in the
 * "pref_general" preferences. It logs a Firebase event recording whether the running package name
 * matches a fixed one, and finally starts App Center with its analytics and crash services.
 */
package com.torletor.darkmode.fb.Tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import c.c.b.a_2;
import c.c.b.a_2$b;
import c.c.b.a_2$c;
import c.c.b.a_2$e;
import c.c.b.a_2$f;
import c.c.b.a_2$g;
import c.c.b.b0;
import c.c.b.f1;
import c.c.b.l2;
import c.c.b.m0;
import c.c.b.s4;
import c.c.b.y6;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryModule;
import com.flurry.android.FlurryPerformance;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.Collections;

public class MainApp extends Application {

    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();

        int flurryOption = FlurryPerformance.a;
        String flurryApiKey = "YOUR_FLURRY_API_KEY";
        ArrayList<FlurryModule> flurryModules = new ArrayList<>();

        if (FlurryAgent.isCapable()) {
            //init Flurry
            if (TextUtils.isEmpty(flurryApiKey)) {
                // A null or empty key throws here, and an uncaught exception in
                // Application.onCreate stops the process before any activity starts.
                throw new IllegalArgumentException("API key not specified");
            }
            b0.a = getApplicationContext();
            m0.c().b = flurryApiKey;
            a_2 flurryAgent = a_2.e();
            // The setup below runs only while a_2.k reads false and ends by setting it to true, so
            // any later pass in the same process takes the logging branch instead.
            if (a_2.k.get()) {
                f1.a(Log.VERBOSE, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
            } else {
                f1.a(Log.VERBOSE, "FlurryAgentImpl", "Initializing Flurry SDK");
                if (a_2.k.get()) {
                    f1.a(Log.VERBOSE, "FlurryAgentImpl", "Invalid call to register. Flurry is already initialized");
                } else {
                    // flurryModules is still empty here; nothing in this method adds to it.
                    flurryAgent.j = flurryModules;
                }
                l2.a();
                flurryAgent.b(new a_2$b(flurryAgent, this, flurryModules));

                //copy the s4 values into the y6 settings
                s4 configSource = s4.a();
                y6 configTarget = y6.a();
                if (configTarget != null) {
                    configTarget.a.a(configSource.g);
                    configTarget.b.a(configSource.h);
                    configTarget.c.a(configSource.e);
                    configTarget.d.a(configSource.f);
                    configTarget.e.a(configSource.k);
                    configTarget.f.a(configSource.c);
                    configTarget.g.a(configSource.d);
                    configTarget.h.a(configSource.j);
                    configTarget.i.a(configSource.a);
                    configTarget.j.a(configSource.i);
                    configTarget.k.a(configSource.b);
                    configTarget.l.a(configSource.l);
                    configTarget.n.a(configSource.m);
                    configTarget.o.a(configSource.n);
                    configTarget.p.a(configSource.o);
                    configTarget.q.a(configSource.p);
                }



                m0.c().b();
                y6.a().f.l = true;
                f1.a = false;
                f1.b = Log.WARN;
                flurryAgent.b(new a_2$c(flurryAgent, 10000L, null));
                flurryAgent.b(new a_2$g(flurryAgent, true, false));
                flurryAgent.b(new a_2$e(flurryAgent, flurryOption, this));
                flurryAgent.b(new a_2$f(flurryAgent, false));
                // Set only after every flurryAgent.b call above has been made, so the guard flips
                // once the whole sequence has run.
                a_2.k.set(true);
            }
        }

        //application launch count
        int LaunchCount = getSharedPreferences("pref_general", Context.MODE_PRIVATE).getInt("KEY_COUNT_LAUNCH_APP", 0);
        // Read, increment, write back: the first launch reads the default 0 and stores 1, and the
        // fifth stores 5. apply() updates the in-memory value immediately and saves
        // asynchronously.
        LaunchCount++;
        SharedPreferences.Editor editor = getSharedPreferences("pref_general", Context.MODE_PRIVATE).edit();
        editor.putInt("KEY_COUNT_LAUNCH_APP", LaunchCount);
        editor.apply();



        //Flurry start event
        String eventName = "Start Dark Mode for Facebook";

        // Logged only under the same FlurryAgent.isCapable() condition that gates the init above.
        if (FlurryAgent.isCapable()) {
            // Passes both wall-clock milliseconds and elapsedRealtime, which counts from boot and
            // is unaffected by changes to the system clock.
            a_2.e().a(eventName, Collections.emptyMap(), false, false, System.currentTimeMillis(), SystemClock.elapsedRealtime());
        }




        //Firebase
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("Package_ID", getPackageName());
        String similarValue;
        // The exact package string logs "Same Package"; any other package name logs "Run Package".
        if ("com.torletor.darkmode.fb".equals(getPackageName())) {
            similarValue = "Same Package";
        } else {
            similarValue = "Run Package";
        }
        bundle.putString("IsSimilar_ID", similarValue);
        firebaseAnalytics.logEvent("Package_DarkModeFB", bundle);
        //Firebase

        //MS center
        Class[] services = {Analytics.class, Crashes.class};
        // Only the two services in the array, Analytics and Crashes, are started.
        AppCenter.start(this, "YOUR_APPCENTER_APP_SECRET", services);
        //MS center
    }

}
