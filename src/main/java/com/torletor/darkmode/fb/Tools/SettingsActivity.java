/*
 * Shows the settings screen and wires each row to an action: opening a store page, composing
 * feedback mail, consent settings, sharing, and viewing the privacy policy, quick guide and about
 * pages. onCreate requests one interstitial and two competing banners before wiring the rows. The
 * banner callbacks share four flags through updateBannerVisibility, which keeps whichever banner
 * loaded first. Every row except close and GDPR also goes through the shared clickCount: every
 * third such tap, counted across all those rows together, shows the interstitial if it is ready
 * and then requests the next one through showInterstitial.
 */
package com.torletor.darkmode.fb.Tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import c.g.a.a.c.a_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.torletor.darkmode.fb.R;


public class SettingsActivity extends Activity {

    public LinearLayout feedbackLayout;
    public LinearLayout gdprLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout quickGuideLayout;
    public LinearLayout aboutLayout;
    public LinearLayout shareLayout;
    public TextView closeText;

    //TextView

    public TextView moreText;
    public TextView adFreeText3;
    public TextView adFreeText4;
    //Fin TextView


    //gdpr
    public LinearLayout consentLayout;
    /**
     * Built in onCreate; the callback passed to its a(...) method decides whether consentLayout
     * looks enabled and reacts to taps.
     */
    public a_2 consentManager;

    //Fin gdpr

    //BackButton time
    public CountDownTimer backTimer;

    //Ads

    public InterstitialAd interstitialAd;
    public String interstitialAdUnitId = "";
    public AdView admobBannerView;
    public com.facebook.ads.AdView facebookBannerView;
    /**
     * Set when its banner is made visible and never cleared; updateBannerVisibility checks the
     * other network's flag so the first banner shown stays.
     */
    public boolean admobShown = false;
    public boolean facebookShown = false;
    /**
     * Set only by onAdLoaded, so a banner that fails to load never becomes visible through this
     * class.
     */
    public boolean facebookLoaded = false;
    public boolean admobLoaded = false;
    public AdRequest bannerAdRequest;
    public AdRequest interstitialAdRequest;
    /**
     * Parent of the Facebook banner, so hiding this container hides that banner.
     */
    public LinearLayout facebookBannerContainer;

    //Fin Ads

    //Quick Guide
    public String quickGuide = "Does this actually change my Facebook app to a dark theme?\n-> This is an additional standalone app that you can use alongside the original Facebook app. It does not change the theme of the original app, as this is not allowed by the Android security system. Just use the regular app, when you feel like it, and use ours when it's dark outside.\n" +
            "\nHow do I activate the dark mode?\n-> If you start our app, it is already in a dark mode, you don't need to switch it on. Just use it like you would use your regular Facebook app!\n" +
            "\nCan I switch off dark mode?\n-> No. Just use the regular Facebook app to use the standard theme.\n" +
            "\nCan I change the colors?\nYes, we have multi-color support. You can change the black-theme to red, blue, green and all the other colors you like. Just open our app and wait until Facebook has loaded. Then, swipe right to open the menu. Click on \"Change Colors\". In the following menu, you can select the background color you like (and you can set the text color, too). On the bottom, you'll see a preview of how it will look like when you apply these colors. Give it a few seconds to reload. If you like your selection, click on \"Apply\". At the moment, you have to watch an ad to unlock this feature. After watching the ad, your settings are applied and you should see the colors you selected.\n" +
            "\nI accidentally changed the colors, how can I go back to the black-theme?\nOpen the menu (swipe right) and select \"Change Colors\". Now click the button on the bottom that says \"Reset to default.\" Now you should be back to our initial black-theme.\n" +
            "\nDo I need to create a new Facebook account?\n-> No. It works with all Facebook accounts.\n" +
            "\nHow do I go back?\n-> Please use the back button of your phone to go back.\n" +
            "\nCan I upload pictures or videos?\n-> Yes. If you try to upload pictures or videos, a new window will pop up that lets you select your files.\n";

    //AfterXTap

    public int clickCount = 0;

    //AfterXTap

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sett);

        //Ads displaying
        // Yields 1 or 2 with about equal odds, so each visit picks one of the two ad unit ids.
        final int myRandomNumber = (int)(Math.random() * (3 - 1) + 1);

        if (myRandomNumber == 1){
            interstitialAdUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1";
        }else {
            interstitialAdUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2";
        }


        // The first interstitial is requested here; a row shows it on the third tap only if it has
        // finished loading by then.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);

        //Ads Object

        admobBannerView = findViewById(R.id.admobManager);
        // Must be found before loadFacebookBanner runs, because that method adds the Facebook
        // AdView into this container.
        facebookBannerContainer = findViewById(R.id.faceBannerManager);
        loadFacebookBanner();
        loadAdmobBanner();

        //Fin Ads

        final Typeface exTypeface = Typeface.createFromAsset(getAssets(), "kjnkjn.ttf");



        closeText = findViewById(R.id.close_settings);
        adFreeText3 = findViewById(R.id.adfree_txt3a);
        adFreeText4 = findViewById(R.id.adfree_txt4a);
        moreText = findViewById(R.id.adfree_more);
        feedbackLayout = findViewById(R.id.feedback_lin);
        gdprLayout = findViewById(R.id.gdpr_lin);
        shareLayout = findViewById(R.id.share_lin);
        privacyPolicyLayout = findViewById(R.id.pp_lin);
        quickGuideLayout = findViewById(R.id.quick_guide);
        aboutLayout = findViewById(R.id.about);


        // The asset typeface is applied only to the close label and the two ad-free labels; all
        // other texts keep the layout's font.
        closeText.setTypeface(exTypeface);

        adFreeText3.setTypeface(exTypeface);
        adFreeText4.setTypeface(exTypeface);




        String consentESEA = "https://privacy.example/policy";
        String publisherIdP = "YOUR_ADMOB_PUBLISHER_ID";

        consentManager = new a_2(this, publisherIdP, consentESEA, true);
        consentManager.c_4 = "ID_LOG";
        consentManager.b = "";

        // consentLayout and gdprLayout are found by the same id and are therefore the same view.
        // The empty click listener set later in onCreate and the one set in the callback below
        // replace each other, so whichever is set last is the one that runs.
        consentLayout = findViewById(R.id.gdpr_lin);

        consentManager.a(new a_2.g() {
            @Override
            public void a(boolean isRequestLocationInEeaOrUnknown) {
                // When the callback gets true, the option becomes fully opaque and a tap calls
                // consentManager.b(...) with a callback that ignores its result; when it gets
                // false, the option is dimmed and gets no listener from this code.
                if (isRequestLocationInEeaOrUnknown) {
                    // privacy settings available: enable the option
                    consentLayout.setAlpha(1.0f);
                    consentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            consentManager.b(new a_2.g() {
                                @Override
                                public void a(boolean userPrefersAdFree) {
                                }
                            });

                        }
                    });
                } else {
                    // privacy settings unavailable: dim the option
                    consentLayout.setAlpha(.35f);
                }
            }
        });




        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared counter trace: taps one and two raise clickCount from 0 to 2, and tap
                // three finds 2 and takes the ad branch. The store page opens on every tap, even
                // right after the interstitial is shown.
                if (clickCount == 2){
                    // When an ad is loaded, it is shown before the new request. Either way the
                    // count resets.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        showInterstitial();
                        clickCount = 0;
                    }else {
                        showInterstitial();
                        clickCount = 0;
                    }
                }else {
                    clickCount ++;
                }
                String developer = "https://play.google.com/store/apps/developer?id=Sample+Developer";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(developer));
                startActivity(intent);
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the same shared counter as in the other rows, so taps on different rows
                // add up toward the same third tap.
                if (clickCount == 2){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        showInterstitial();
                        clickCount = 0;
                    }else {
                        showInterstitial();
                        clickCount = 0;
                    }
                }else {
                    clickCount ++;
                }

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Dark Mode For Facebook");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Your message text.");
                // createChooser makes the user pick an app on every tap; EXTRA_EMAIL takes an
                // array of recipients rather than a single string.
                startActivity(Intent.createChooser(emailIntent, "Send eMail"));
            }
        });

        // An empty listener. If the consent callback has already set its own listener on this
        // view, this call replaces it and taps do nothing.
        gdprLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCount == 2){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        showInterstitial();
                        clickCount = 0;
                    }else {
                        showInterstitial();
                        clickCount = 0;
                    }
                }else {
                    clickCount ++;
                }
                // Unlike the feedback row, no chooser is used here, so the system's default
                // handling of ACTION_SEND applies.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Text on Photo: https://play.google.com/store/apps/details?id=com.torletor.darkmode.fb");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);

            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCount == 2){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        showInterstitial();
                        clickCount = 0;
                    }else {
                        showInterstitial();
                        clickCount = 0;
                    }
                }else {
                    clickCount ++;
                }
                // Loads a page bundled in the app's assets folder into the dialog's WebView.
                showHtmlDialog("file:///android_asset/privacy_policy.html", "Privacy Policy");

            }
        });

        //Quick Guide
        quickGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCount == 2){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        showInterstitial();
                        clickCount = 0;
                    }else {
                        showInterstitial();
                        clickCount = 0;
                    }
                }else {
                    clickCount ++;
                }
                // The dialog body is the quickGuide field shown as plain text; its line breaks
                // come from the newline characters inside that string.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        SettingsActivity.this);

                // set title and message
                alertDialogBuilder.setTitle("Quick Guide");
                alertDialogBuilder.setMessage(quickGuide);
                // OK button closes the dialog
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


                alertDialogBuilder.create().show();

            }
        });

        //About
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCount == 2){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        showInterstitial();
                        clickCount = 0;
                    }else {
                        showInterstitial();
                        clickCount = 0;
                    }
                }else {
                    clickCount ++;
                }

                showHtmlDialog("file:///android_asset/about.html", "About");
            }
        });

        // Counts down 50 ms in 1 ms ticks once started. onFinish closes this activity, moves the
        // task to the back and ends the process with System.exit(0).
        backTimer = new CountDownTimer(50, 1) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                finish();
                moveTaskToBack(true);
                System.exit(0);
                backTimer.cancel();
            }

        };

    }

    /**
     * Builds a new dialog on every call around the viewed_main layout and loads url into its
     * menuWebView before showing it; the privacy policy and about rows both pass asset URLs.
     */
    public void showHtmlDialog(String url, String title) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the root layout params of the layout file are dropped;
        // the AlertDialog supplies its own container.
        View layoutView = inflater.inflate(R.layout.viewed_main, null);

        // Create a new AlertDialog with the layout
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Add the custom layout to the AlertDialog
        builder.setView(layoutView);

        // Load a URL into WebView
        WebView webView = layoutView.findViewById(R.id.menuWebView);
        webView.loadUrl(url);
        // Create and show the AlertDialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }



    //Ads

    public void loadAdmobBanner() {

        bannerAdRequest =  new AdRequest.Builder().build();

        admobBannerView.loadAd(bannerAdRequest);
        // onAdClosed() and onAdFailedToLoad(int) only rebuild bannerAdRequest and never load it
        // again. onAdLoaded() is the only callback that marks AdMob as loaded.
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
        facebookBannerView = new com.facebook.ads.AdView(SettingsActivity.this, "YOUR_SETTINGS_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Added to facebookBannerContainer before loading, so the banner appears in place as soon
        // as the container is made visible.
        facebookBannerContainer.addView(facebookBannerView);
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
        // Worked case: AdMob loads first, so admobShown becomes true and the Facebook container is
        // gone. A later Facebook load fails this first test and the second branch runs again,
        // leaving AdMob visible.
        if (facebookLoaded && !admobShown) {
            facebookBannerContainer.setVisibility(View.VISIBLE);
            admobBannerView.setVisibility(View.GONE);
            facebookShown = true;
        } else if (admobLoaded && !facebookShown) {
            facebookBannerContainer.setVisibility(View.GONE);
            admobBannerView.setVisibility(View.VISIBLE);
            admobShown = true;
        }
    }


    //Fin Ads
    //Interstitial

    // Requests a fresh interstitial ad
    public void showInterstitial() {

        // Only requests a new ad and never shows one. The row handlers call interstitialAd.show()
        // themselves and call this afterwards, so the next third tap can find a loaded ad.
        AdRequest adRequest =  new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
    //Fin Interstitial

}
