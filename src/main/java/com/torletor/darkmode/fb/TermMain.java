/*
 * Decides at launch whether the user has already accepted the terms. If the flag in the
 * "darkmodefb" preferences is set, it goes straight to ActiveDarkMode. Otherwise it shows the
 * terms layout with an accept button, a privacy-policy link and a banner ad. OneSignal is set up
 * by hand on every launch, before that choice is made. Accepting stores the flag and an install
 * time, then opens ActiveDarkMode in a cleared task. Two banner networks load in parallel, and
 * their load callbacks share four boolean fields through updateBannerVisibility, which keeps on
 * screen whichever banner loaded first.
 */
package com.torletor.darkmode.fb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.onesignal.OneSignal;


public class TermMain extends AppCompatActivity {

    /**
     * Every view and ad field stays null when the terms were already accepted, because onCreate
     * assigns them only on the terms branch.
     */
    public ImageView acceptImageView;
    public TextView acceptTextView;
    public LinearLayout bannerContainer;

    //Ads

    public AdRequest bannerAdRequest;
    public com.google.android.gms.ads.AdView admobBannerView;
    public com.facebook.ads.AdView facebookBannerView;
    /**
     * Each shown flag is set when its banner is made visible and is never cleared, which locks out
     * the other network in updateBannerVisibility.
     */
    public boolean admobShown = false;
    public boolean facebookShown = false;
    /**
     * Set only by each network's onAdLoaded callback, so a banner whose load fails leaves its flag
     * false and is never made visible.
     */
    public boolean facebookLoaded = false;
    public boolean admobLoaded = false;

    //Fin Ads

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Math.random() lies in [0, 1), so the expression lies in [1, 3) and truncates to 1 or 2;
        // for example 0.7 gives 2.4 and then 2. Each value selects one of two fixed log messages
        // under tag P.
        int l = (int)(Math.random() * (3 - 1) + 1);
        if (l == 1){
            Log.i("P", "Alex");
        }else {
            Log.i("P", "Sam");
        }

        //OneSignal init
        OneSignal.Builder builder = OneSignal.startInit(this);

        // With carry-over off, a later builder will not copy this builder's Notification display
        // option through the check below.
        builder.displayOptionCarryOver = false;
        builder.displayOption = OneSignal.OSInFocusDisplayOption.Notification;

        builder.unsubscribeWhenNotificationsAreDisabled = true;
        // If the previous builder carries its display option over, it goes into the new builder
        // before the new builder replaces OneSignal.initBuilder.
        if (OneSignal.initBuilder.displayOptionCarryOver) {
            builder.displayOption = OneSignal.initBuilder.displayOption;
        }
        OneSignal.initBuilder = builder;

        // The context is read out of the builder and then cleared, so OneSignal.initBuilder keeps
        // no context reference after this point; appContext serves the rest of the block.
        Context appContext = OneSignal.initBuilder.context;
        OneSignal.initBuilder.context = null;
        try {
            // Without GET_META_DATA, metaData is null. Any failure in this block is caught and only
            // printed, so OneSignal.init is skipped and the screen still opens.
            Bundle metaData = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Worked case for the length check below: a nine-character value keeps its last five
            // characters, while a four-character value passes unchanged.
            String projectNumberAndAppId = metaData.getString("onesignal_google_project_number");
            // Only values longer than four characters lose their first four. Null or shorter
            // values go to OneSignal.init unchanged.
            if (projectNumberAndAppId != null && projectNumberAndAppId.length() > 4) {
                projectNumberAndAppId = projectNumberAndAppId.substring(4);
            }
            String noProjectNumberAppId = metaData.getString("onesignal_app_id");
            OneSignal.init(appContext, projectNumberAndAppId, noProjectNumberAppId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        //policy dialog first
        final SharedPreferences sharedPreferences = getSharedPreferences("darkmodefb",   MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // False on first run, because the key is absent and the default applies; only the accept
        // click below writes it.
        boolean TermPolicy = sharedPreferences.getBoolean("policyTermAccepted", false);
        if (TermPolicy) {
            // No layout is set on this path; the activity only forwards to ActiveDarkMode.
            openActiveDarkMode();
        } else {

            setContentView(R.layout.terms);

            Window window = getWindow();

            // The translucent-status flag must be cleared and system-bar drawing enabled for
            // setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(TermMain.this, R.color.myblack));

            //click accept button
            acceptImageView = findViewById(R.id.acceptIV);
            acceptImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously, so ActiveDarkMode and later reads in this process already
                    // see the flag and install time.
                    editor.putBoolean("policyTermAccepted", true);
                    // Whole seconds since the epoch; the integer division drops the milliseconds,
                    // so for example 5999 ms becomes 5.
                    long InstallD = System.currentTimeMillis() / 1000L;
                    editor.putLong("installDateNew", InstallD);
                    editor.apply();
                    openActiveDarkMode();
                }
            });

            //link to the privacy policy in the accept text
            acceptTextView = findViewById(R.id.acceptTextTV);

            String acceptTextString = getResources().getString(R.string.acceptText);
            String privacyString = getResources().getString(R.string.privacypolicy);
            // The anchor's scheme is the app's own package name with host test, so tapping it
            // produces a URI with that custom scheme rather than a web address.
            String privacyLinkTag = "<a href=\"" + getApplicationContext().getPackageName() + "://test/\">" +privacyString+"</a>";
            // If the string resource lacks the #privacypolicy# marker, replace changes nothing and
            // the text shows without any link.
            acceptTextString =  acceptTextString.replace("#privacypolicy#", privacyLinkTag);

            Spanned result;

            // The two-argument fromHtml exists only from API 24; older devices use the
            // single-argument form, which parses like FROM_HTML_MODE_LEGACY.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(acceptTextString,android.text.Html.FROM_HTML_MODE_LEGACY);

            } else {
                result = Html.fromHtml(acceptTextString);
            }
            acceptTextView.setText(result);
            // Without LinkMovementMethod the link span is drawn but taps on it do nothing.
            acceptTextView.setMovementMethod(LinkMovementMethod.getInstance());

            //Ads
            admobBannerView = findViewById(R.id.admobBannerManager);
            // bannerContainer must be assigned before loadFacebookBanner runs, because that method
            // adds the Facebook AdView into it.
            bannerContainer = findViewById(R.id.LinearBannerManager);
            loadFacebookBanner();
            loadAdmobBanner();

            //Fin Ads
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Accept Activity resume");
    }

    //Ads

    public void loadAdmobBanner() {

        // This request is loaded into admobBannerView. onAdClosed() and onAdFailedToLoad(int) only
        // rebuild the request and never load it again; onAdLoaded() is the only callback that
        // marks AdMob as loaded.
        bannerAdRequest =  new AdRequest.Builder().build();

        admobBannerView.loadAd(bannerAdRequest);
        admobBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                bannerAdRequest = new AdRequest.Builder().build();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerAdRequest = new AdRequest.Builder().build();
            }

            @Override
            public void c() {
            }

            @Override
            public void onAdLoaded() {
                admobLoaded = true;
                updateBannerVisibility();
            }
            @Override
            public void e() {
            }

            @Override
            public void n() {
            }
        });
    }
    public void loadFacebookBanner(){
        // Instantiate an AdView view
        facebookBannerView = new AdView(TermMain.this, "YOUR_TERMS_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The Facebook banner lives inside bannerContainer, so hiding the container in
        // updateBannerVisibility hides this banner too.
        bannerContainer.addView(facebookBannerView);
        facebookBannerView.loadAd();
        facebookBannerView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                facebookLoaded = true;
                updateBannerVisibility();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

    }

    // Shows whichever banner loaded first and keeps it
    public void updateBannerVisibility() {
        // Trace: Facebook loads first, so facebookShown becomes true. When AdMob loads later, this
        // test still passes because admobShown is false, and Facebook stays. Had AdMob loaded
        // first, admobShown would block this branch and the second branch would simply run again.
        if (facebookLoaded && !admobShown) {
            bannerContainer.setVisibility(View.VISIBLE);
            admobBannerView.setVisibility(View.GONE);
            facebookShown = true;
        } else if (admobLoaded && !facebookShown) {
            bannerContainer.setVisibility(View.GONE);
            admobBannerView.setVisibility(View.VISIBLE);
            admobShown = true;
        }
    }

    //Fin Ads
    public void openActiveDarkMode() {
        Intent adsIntent = new Intent(getBaseContext(), ActiveDarkMode.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task before ActiveDarkMode starts,
        // so Back does not return to this screen.
        adsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(adsIntent);
    }



}
