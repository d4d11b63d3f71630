/*
 * Turns the system night mode on and off through UiModeManager from a single screen, with
 * activation placed behind rewarded and interstitial ads. When night mode is off, a toggle click
 * opens a dialog; its Okay button waits five seconds, then either shows a loaded ad through
 * handleBackPress or, with none loaded, turns night mode on directly, while ad close callbacks
 * call toggleDarkMode and updateToggleButton. Turning on starts MainService and schedules a
 * SecondService job through startDarkModeService, and turning off stops the service through the
 * static serviceIntent. A Facebook banner and an AdMob banner load together, and
 * updateBannerVisibility keeps whichever reports loaded first. The static isInForeground flag,
 * kept by onPause and onResume, stops delayed work from showing ads or touching views while the
 * screen is hidden.
 */
package com.torletor.darkmode.fb;

import android.app.UiModeManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.torletor.darkmode.fb.Tools.SettingsActivity;

import java.util.Timer;
import java.util.TimerTask;

//--------------------------------------------------------------------------------------------------
public class ActiveDarkMode extends AppCompatActivity implements RewardedVideoAdListener{
    /**
     * Both toggle views run onToggleClicked, but updateToggleButton changes only this view's
     * image, not the alternative's.
     */
    public ImageView toggleButton;
    public ImageView toggleButtonAlternative;
    /**
     * Shown during the five-second activation delay and hidden again by the timer task or by
     * onResume.
     */
    public ProgressBar loadProgress;
    public TextView waitText;
//--------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dark_mode_set);
        // Static, so the value is shared by every instance of this activity; the activation task
        // and handleBackPress read it before acting.
        isInForeground = true;
//----------------------------------------------------------------------------------------------
        //randomly select ad unit ids

        int i = (int)(Math.random() * 2) + 1;
        // Math.random() is in [0,1), so doubling and truncating yields 0 or 1 and i is 1 or 2; for
        // example 0.73 * 2 = 1.46 truncates to 1, plus 1 gives 2, so the second pair of unit ids
        // is used.
        if(i ==1 )
        {
            interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
            rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID_1";

        }
        else if(i == 2)
        {
            interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
            rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID_2";

        }

//---------------------------------------------------------------------
        //Rewarded ad requests
        System.out.println("ActiveDarkMode onCreate");
        // These extras go only into rewardedAdRequest; interstitialAdRequest below is built with
        // no extras.
        Bundle extras = new Bundle();
        extras.putString("npa", "1"); // non-personalized ads
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        rewardedAdRequest = builder.build();


        // loadRewardedAd reads rewardedAd, rewardedAdUnitId and rewardedAdRequest, so all three
        // are set before the first load further down.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);

//---------------------------------------------------------------------
        //interstitial settings

        interstitialAd = new InterstitialAd(this);
        // The unit id has to be set before loadAd, which is why the random choice above comes
        // first.
        interstitialAd.setAdUnitId(interstitialAdUnitId);

        interstitialAdRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(interstitialAdRequest);

        // The listener is also kept in activationAdListener so the web-version button can swap in
        // its own listener and put this one back afterwards.
        interstitialAd.setAdListener(activationAdListener = new com.google.android.gms.ads.AdListener(){

            @Override
            public void onAdClosed() {
                // When the interstitial closes, reload it with the non-personalized request.
                interstitialAd.loadAd(rewardedAdRequest);
                System.out.println("onAdClosed");
                // No reward check happens on this path, so closing the interstitial toggles dark
                // mode whether or not it was watched to the end.
                toggleDarkMode();
                updateToggleButton();
                loadRewardedAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {}

            @Override
            public void c() {}

            @Override
            public void onAdLoaded() {}

            @Override
            public void e() {}

            @Override
            public void n() {}

        });

//---------------------------------------------------------------------



        loadRewardedAd();
//----------------------------------------------------------------------------------------------
        // look up Instagram's launch intent (the result is not used)

        PackageManager manager = getPackageManager();
        Intent appOpen = manager.getLaunchIntentForPackage("com.instagram.android");
//----------------------------------------------------------------------------------------------
        // retrieve button views

        toggleButton = findViewById(R.id.darkModeToggleButton);

        toggleButtonAlternative =  findViewById(R.id.darkModeToggleButtonAlternative);

        ImageView startWebVersionButton = findViewById(R.id.startWebVersionButton);

        loadProgress = findViewById(R.id.darkModeLoadProgress);

        waitText = findViewById(R.id.waitTextView);

        //----------------------------------------------------------------------------------------------
        //hide the progress indicator until activation is requested

        loadProgress.setVisibility(View.INVISIBLE);
        waitText.setVisibility(View.INVISIBLE);


        //----------------------------------------------------------------------------------------------
        //settings button, then adjust toggle button appearance to the dark mode status

        ImageView questionIV = findViewById(R.id.questionMarkIV);

        questionIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(v.getContext(), SettingsActivity.class);
                startActivity(settingsIntent);
            }
        });

        // Runs before the disable and status checks, so the button matches the current night mode
        // even when onCreate returns early below.
        updateToggleButton();
        //----------------------------------------------------------------------------------------------
        //darkModeToggleButton listener

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both toggle views share onToggleClicked, so they behave the same.
                onToggleClicked();
            }
        });

        toggleButtonAlternative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToggleClicked();
            }
        });
        //----------------------------------------------------------------------------------------------
        //webVersionButton listener
        startWebVersionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an interstitial is loaded, starting MainActivity is deferred to the new
                // listener's onAdClosed(); otherwise MainActivity starts at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // This replaces the listener set in onCreate until this ad closes; its onAdClosed()
                    // reloads, puts the onCreate listener back and opens MainActivity, so a later
                    // close again toggles dark mode.
                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                        @Override
                        public void onAdClosed() {
                            // This local request shadows the interstitialAdRequest field, which
                            // keeps the request built in onCreate.
                            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(interstitialAdRequest);
                            interstitialAd.setAdListener(activationAdListener);
                            startActivity(new Intent(getBaseContext(),MainActivity.class));
                        }

                    });

                }
                else
                {
                    startActivity(new Intent(getBaseContext(),MainActivity.class));
                }

            }
        });

        //----------------------------------------------------------------------------------------------
        //check disable flag from the launching intent

        if(getIntent().getBooleanExtra("disable", false))
        {
            // An intent carrying disable=true turns night mode off and stops the service when
            // serviceIntent is set; finish() only schedules the activity's end, so the lines below
            // still run in this call.
            setDarkModeEnabled(false);
            finish();
        }


        //----------------------------------------------------------------------------------------------
        //check current status of dark mode

        if(isDarkModeOn())
        {
            // With night mode already on, the service is started again and the job rescheduled,
            // and onCreate returns before the banner views are looked up or loaded, so no banner
            // loads on this path.
            serviceIntent = new Intent(getApplicationContext(), MainService.class);
            startDarkModeService(serviceIntent);
            return;
        }
        else
        {
            // serviceIntent is static, so it may still hold the intent stored by an earlier
            // instance; while it is null nothing is stopped.
            if(serviceIntent != null)
                stopService(serviceIntent);
        }
//----------------------------------------------------------------------------------------------
        admobBanner  = findViewById(R.id.admobBannerManager);
        // Both views are found before the loaders run, because loadFacebookBanner adds to
        // bannerContainer and loadAdmobBanner loads into admobBanner.
        bannerContainer = findViewById(R.id.LinearBannerManager);

        // Both banners load in parallel; updateBannerVisibility settles which one ends up on
        // screen.
        loadFacebookBanner();
        loadAdmobBanner();

    }


//--------------------------------------------------------------------------------------------------
// Load Admob Banner
    public AdView admobBanner;
    public LinearLayout bannerContainer;
    public AdRequest bannerAdRequest;
    public com.facebook.ads.AdView facebookBanner;
    /**
     * Records which banner won: once either flag is true, the other branch of
     * updateBannerVisibility can no longer match.
     */
    public boolean admobShown = false, facebookShown = false;
    /**
     * Set only from the banners' onAdLoaded callbacks, never cleared.
     */
    public boolean facebookLoaded = false, admobLoaded = false;

    public void loadAdmobBanner(){
        bannerAdRequest = new AdRequest.Builder().build();
        admobBanner.loadAd(bannerAdRequest);

        // On load, admobLoaded is set and the banner choice re-run; on failure or close only a new
        // request object is stored in bannerAdRequest, and no new load starts.
        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                bannerAdRequest = new AdRequest.Builder().build();
            }

            @Override
            public void onAdLoaded() {
                admobLoaded = true;
                updateBannerVisibility();

            }

            @Override
            public void onAdClosed() {
                bannerAdRequest = new AdRequest.Builder().build();

            }

            @Override
            public void c() {}

            @Override
            public void e() {}

            @Override
            public void n() {}
        });
    }

//--------------------------------------------------------------------------------------------------
// Load Facebook Banner

    public void loadFacebookBanner(){
        // The Facebook banner, 50 dp high, is created in code and placed inside bannerContainer,
        // so hiding the container hides it.
        facebookBanner = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        bannerContainer.addView(facebookBanner);

        facebookBanner.loadAd();

        facebookBanner.setAdListener(new AdListener() {
            // Errors are ignored; facebookLoaded stays false, which leaves the AdMob banner free
            // to win.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                facebookLoaded = true;
                updateBannerVisibility();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }


//--------------------------------------------------------------------------------------------------
    public void updateBannerVisibility(){
        //show the banner that loaded first and keep it
        if(facebookLoaded && !admobShown){
            // Example: the Facebook banner loads first, so this branch runs and facebookShown
            // becomes true; when AdMob loads later, its branch needs !facebookShown and is
            // skipped, so the AdMob view stays gone. AdMob loading first works the mirror way.
            bannerContainer.setVisibility(View.VISIBLE);
            admobBanner.setVisibility(View.GONE);

            facebookShown = true;
        } else if(admobLoaded && !facebookShown){
            bannerContainer.setVisibility(View.GONE);
            admobBanner.setVisibility(View.VISIBLE);

            admobShown = true;
        }
    }
//--------------------------------------------------------------------------------------------------
    //check darkmode status and adjust toggle button appearance
    public void updateToggleButton()
    {
        // The label is looked up on every call instead of being held in a field.
        TextView toggleText = findViewById(R.id.toggleDarkModeTextView);

        if (isDarkModeOn()) {
            toggleButton.setImageResource(R.drawable.dark_mode_on);
            toggleText.setText("Turn Dark Mode OFF");
        } else {
            toggleButton.setImageResource(R.drawable.dark_mode_off);
            toggleText.setText("Turn Dark Mode ON");
        }
    }
//--------------------------------------------------------------------------------------------------
    public boolean isDarkModeOn()
    {
        UiModeManager manager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // A missing UiModeManager counts as off, so onToggleClicked then takes the activation
        // path.
        return manager != null && manager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
    }
    //--------------------------------------------------------------------------------------------------
    public void setDarkModeEnabled(boolean enable)
    {
        // In this file it is called only from the disable check in onCreate; turning on here
        // starts no service, unlike toggleDarkMode, while turning off stops it when serviceIntent
        // is set.
        UiModeManager manager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if(manager != null)
        {
            if(enable) {
                manager.setNightMode(UiModeManager.MODE_NIGHT_YES);
            }
            else {
                manager.setNightMode(UiModeManager.MODE_NIGHT_NO);
                if(serviceIntent != null) stopService(serviceIntent);
            }


        }

        // The button is redrawn even when the manager is missing and nothing changed.
        updateToggleButton();
    }
//--------------------------------------------------------------------------------------------------
    public void toggleDarkMode()
    {
        // Flips night mode based on isDarkModeOn, which queries the manager again; with no manager
        // it returns silently and the callers' updateToggleButton redraws the unchanged state.
        UiModeManager manager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if(manager == null) return;

        if (isDarkModeOn()) {
            manager.setNightMode(UiModeManager.MODE_NIGHT_NO);//turn off
            if(serviceIntent != null) stopService(serviceIntent);
        } else {
            manager.setNightMode(UiModeManager.MODE_NIGHT_YES);//turn on

            prepareDarkMode();

            // A new intent is stored in the static field on every turn-on, so a later turn-off
            // from this or another instance can stop the service.
            serviceIntent = new Intent(getApplicationContext(), MainService.class);
            startDarkModeService(serviceIntent);

        }

    }
//--------------------------------------------------------------------------------------------------
    public void prepareDarkMode()
    {
        // nothing to prepare yet

    }
//--------------------------------------------------------------------------------------------------
    public void startDarkModeService(Intent intent)
    {
        // A null intent skips both the service start and the job scheduling.
        if(intent == null)
            return;
        startService(intent);
        //---------------------------------------------------
        //schedule the second service job

        JobInfo.Builder builder = new JobInfo.Builder(0,
                new ComponentName(getApplicationContext(), SecondService.class));
        // 21600000 ms is 6 * 60 * 60 * 1000, six hours, and 43200000 ms is twelve hours; the job
        // id is fixed at 0, so scheduling again replaces the pending job instead of adding a
        // second one.
        builder.setMinimumLatency(21600000); // wait at least 6 hours
        builder.setOverrideDeadline(43200000); // run within 12 hours at the latest
        // getSystemService(Class) exists only from API level 23.
        JobScheduler jobScheduler = getApplicationContext().getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());


    }


//--------------------------------------------------------------------------------------------------
// Rewarded Ad related
//--------------------------------------------------------------------------------------------------
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.AdListener activationAdListener;
    /**
     * Set by onRewarded and cleared both before a rewarded ad is shown and after it toggles, so
     * only a reward from the current showing counts.
     */
    public boolean rewardEarned = false;
    public AdRequest interstitialAdRequest;

    public RewardedVideoAd rewardedAd;
    public AdRequest rewardedAdRequest;

    @Override
    public void onRewardedVideoStarted() {
        System.out.println("rewarded video started");

    }
//--------------------------------------------------------------------------------------------------
    @Override
    public void onRewardedVideoAdClosed() {
        System.out.println("onRewardedVideoAdClosed");

        // Dark mode changes only if onRewarded set rewardEarned during this ad. The flag is cleared so
        // a later call without a reward does not toggle.
        if (rewardEarned) {
            toggleDarkMode();
            updateToggleButton();

            rewardEarned = false;
        }
        // A new load is requested after every close, rewarded or not, so the next activation can
        // find an ad ready.
        loadRewardedAd();

    }
//--------------------------------------------------------------------------------------------------
    @Override
    public void onRewarded(RewardItem rewardItem) {
        System.out.println("onRewarded");
        rewardEarned = true;
    }
//--------------------------------------------------------------------------------------------------
    @Override
    public void onRewardedVideoAdLoaded() {
        System.out.println("rewarded ad loaded");
    }
//--------------------------------------------------------------------------------------------------
    @Override
    public void onRewardedVideoAdOpened() {
        System.out.println("rewarded ad opened");
    }
//--------------------------------------------------------------------------------------------------
    @Override
    public void onRewardedVideoCompleted() {
        System.out.println("rewarded video completed");
    }
//--------------------------------------------------------------------------------------------------
    @Override
    public void onRewardedVideoAdLeftApplication() {
        System.out.println("onRewardedVideoAdLeftApplication");
    }
//--------------------------------------------------------------------------------------------------
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }
//--------------------------------------------------------------------------------------------------
    public String interstitialAdUnitId="";
    public String rewardedAdUnitId="";
    /**
     * Uses the unit id chosen in onCreate and the non-personalized request; it is called again
     * after ads close and when no ad is ready.
     */
    public final void loadRewardedAd() {

        rewardedAd.loadAd(rewardedAdUnitId,
                rewardedAdRequest);

    }
//--------------------------------------------------------------------------------------------------
    public static boolean isInForeground = true;
//--------------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        super.onPause();
        // Cleared so a timer task that fires while the screen is hidden does nothing and
        // handleBackPress shows no ad.
        isInForeground = false;

    }
//--------------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        isInForeground = true;

        // The timer task returns before hiding these views when the screen was hidden, so coming
        // back, for example after an ad closes, hides them here.
        loadProgress.setVisibility(View.INVISIBLE);

        waitText.setVisibility(View.INVISIBLE);

    }
//--------------------------------------------------------------------------------------------------
    public TimerTask activationTimer;
    //--------------------------------------------------------------------------------------------------
    public void onToggleClicked()
    {
        // Only activation goes through the dialog and ads; turning off happens at once in the else
        // branch.
        if(!isDarkModeOn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Activate?");

            // Handler & TimerTask for progress bar hide
            final Handler handler = new Handler();
            // A TimerTask can be scheduled only once, so each dialog builds a fresh one and its
            // Okay button schedules that one, not whichever the shared activationTimer holds by then.
            activationTimer = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs run() on its own background thread, so the work is posted to the
                    // Handler created above, which belongs to the main thread where views and ad
                    // objects are touched.
                    handler.post(new Runnable() {
                        public void run() {
                            // If the user left the screen during the delay, the task ends here and
                            // the progress views stay visible until onResume hides them.
                            if (!isInForeground) return;
                            //hide progress bar
                            loadProgress.setVisibility(View.INVISIBLE);

                            waitText.setVisibility(View.INVISIBLE);

                            //decide to activate or show the rewarded ad
                            if(rewardedAd.isLoaded() || interstitialAd.isLoaded())
                            {
                                // The return value is ignored; dark mode changes only later
                                // through the ad callbacks (onRewardedVideoAdClosed() after a
                                // reward, or the interstitial listener's onAdClosed()).
                                handleBackPress();
                            }
                            else if (!isDarkModeOn()) {
                                // With neither check in the condition above true, dark mode is
                                // turned on without any ad, unless another confirmed dialog's
                                // task has already turned it on.
                                toggleDarkMode();
                                updateToggleButton();
                                // Starts a rewarded load so the next activation can show an ad.
                                loadRewardedAd();
                            }
                        }
                    });
                }
            };
            final TimerTask dialogActivationTimer = activationTimer;

            // Set up the alert builder
            builder.setMessage("To activate dark mode, watch a short ad. You need to reactivate after 6 hours in this free version.");

            // Add a "YES" button

            builder.setPositiveButton("Okay!", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    System.out.println("Yes clicked.");

                    // The progress views are shown before scheduling, so they stay visible through
                    // the 5 * 1000 = 5000 ms delay until the task hides them.
                    Timer timer = new Timer();

                    // show progress bar
                    loadProgress.setVisibility(View.VISIBLE);

                    waitText.setVisibility(View.VISIBLE);

                    //start the timer task

                    timer.schedule(dialogActivationTimer, 5 * 1000);

                }
            });

            // Add a "No" button
            builder.setNegativeButton("No.", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Declining only logs; no timer is scheduled, so the task built for this
                    // dialog never runs.
                    System.out.println("No clicked.");
                }
            });

            // Add a "More" button that opens the developer page in the store
            builder.setNeutralButton("More", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));

                }
            });


            // Show the alert
            builder.show();
        }
        else
        {
            // Turning off needs no ad and no confirmation.
            toggleDarkMode();
            updateToggleButton();
        }

    }
//--------------------------------------------------------------------------------------------------
    public boolean handleBackPress()
    {
        // Shows at most one ad, preferring rewarded over interstitial. It returns true only when a
        // rewarded ad is shown; a hidden screen, a shown interstitial and the no-ad case all
        // return false, and the no-ad case also starts a rewarded load.
        if (!isInForeground) return false;

        if(rewardedAd.isLoaded())
        {
            // Cleared before showing so a reward left from an earlier ad cannot toggle dark mode
            // when this one closes.
            rewardEarned = false;
            rewardedAd.show();
            return true;
        }
        // The outcome then arrives through whichever interstitial listener is attached at that
        // moment, normally activationAdListener, whose onAdClosed toggles dark mode.
        if(interstitialAd.isLoaded()) interstitialAd.show();
        else{

            loadRewardedAd();
            return false;
        }

        return false;
    }
//--------------------------------------------------------------------------------------------------
    public static Intent serviceIntent;
}
