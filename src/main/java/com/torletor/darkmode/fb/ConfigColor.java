/*
 * Lets the user pick background and text colours for a dark theme, previews them on the mobile
 * Facebook site in a WebView, and stores them in the "darkmodefb" preferences before finishing
 * with a result. Each colour change restarts a shared Timer, so a ColorChangeTask runs only once
 * changes pause for changeDelayMs. When a preview page finishes loading, the bundled dark.css
 * asset is recoloured and injected into it. Colours are saved through applyColors, either directly
 * or through onRewarded after a rewarded ad, while reset writes fixed values instead. Banner ads
 * from two networks load at the same time, and updateAdVisibility keeps whichever loads first on
 * screen.
 */
package com.torletor.darkmode.fb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.darkmode.color.tasks.ColorChangeTask;

import com.divyanshu.colorseekbar.ColorSeekBar;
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

import java.io.InputStream;
import java.net.URL;
import java.util.Timer;

public class ConfigColor
        extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Quiet period in milliseconds: the preview task runs only if no further colour change arrives
     * within 1500 ms of the last one.
     */
    public int changeDelayMs = 1500;
    /**
     * A new Timer is made on each colour change because a cancelled Timer cannot schedule again.
     * onDestroy cancels whichever one is current.
     */
    public Timer delayTimer;
    public ColorSeekBar backgroundColorSelector;
    public ColorSeekBar textColorSelector;
    public WebView previewWebView;
    public ImageView applyButton;
    public ImageView resetButton;
    public AdView admobBanner;
    public LinearLayout fbBannerContainer;
    /**
     * Gives the anonymous listeners a reference to the activity, since a bare this inside them
     * means the listener object.
     */
    public ConfigColor self = this;
    public com.facebook.ads.AdView fbBannerView;
    public InterstitialAd interstitialAd;
    public String interstitialAdUnitId = "";
    /**
     * Each loaded flag is set by its banner's load callback. Each shown flag records which banner
     * updateAdVisibility picked, so the other banner can never replace it.
     */
    public boolean admobShown = false;
    public boolean fbShown = false;
    public boolean fbAdLoaded = false;
    public boolean admobAdLoaded = false;

    public RewardedVideoAd rewardedAd;
    public String rewardedAdUnitId = "";
    public AdRequest rewardedAdRequest;

    public AdRequest admobRequest;

    /**
     * Both colour bars share this counter, so changes on either one count towards the interstitial
     * threshold.
     */
    public int colorChangeCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_config);
        int upperbound = 2;
        // picks 1 or 2 to choose one of two ad unit pairs
        int int_random = (int)(Math.random() * upperbound + 1);

        // Example: Math.random() returning 0.7 gives 0.7 * 2 + 1 = 2.4, which the cast turns into
        // 2, so the second pair is chosen. Values below 0.5 give 1.
        if(int_random == 1) {
            interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
            rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID_1";
        } else {
            interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
            rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID_2";
        }

        admobBanner = findViewById(R.id.admobManager);
        fbBannerContainer = findViewById(R.id.faceBannerManager);

        // Both banners start loading at once. Which one is shown is decided only in
        // updateAdVisibility, when either one reports that it has loaded.
        loadFacebookBanner();
        loadAdmobBanner();

        interstitialAd = new InterstitialAd(ConfigColor.this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        // The listener is attached after loadAd has been called. Closing the interstitial loads it
        // again with the npa request built below, and also requests a fresh rewarded ad.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void c() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void e() {

            }

            @Override
            public void n() {

            }

            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(rewardedAdRequest);
                loadRewardedAd();
            }
        });

        delayTimer = new Timer();

        backgroundColorSelector = findViewById(R.id.background_color_selector);
        backgroundColorSelector.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int color) {
                colorChangeCount++;
                // every 100th change shows the interstitial instead of rescheduling the preview
                if(colorChangeCount != 100) {
                    // Cancelling and then recreating drops any task still pending from an earlier
                    // change. A drag across the bar therefore gives one ColorChangeTask after the
                    // last move, not one per step.
                    delayTimer.cancel();
                    delayTimer = new Timer();
                    delayTimer.schedule(new ColorChangeTask(self), changeDelayMs);
                } else {
                    // The 100th change schedules no preview task. The counter returns to 0 and a
                    // new interstitial load starts whether or not an ad was ready, so the 101st
                    // change counts as 1.
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        reloadInterstitialAd();
                        colorChangeCount = 0;
                    } else {
                        reloadInterstitialAd();
                        colorChangeCount = 0;
                    }
                }
            }
        });

        textColorSelector = findViewById(R.id.text_color_selector);
        textColorSelector.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int color) {
                // Same counting and debounce as the background bar, using the same
                // colorChangeCount and delayTimer.
                colorChangeCount++;
                if(colorChangeCount != 100) {
                    delayTimer.cancel();
                    delayTimer = new Timer();
                    delayTimer.schedule(new ColorChangeTask(self), changeDelayMs);
                } else {
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        reloadInterstitialAd();
                        colorChangeCount = 0;
                    } else {
                        reloadInterstitialAd();
                        colorChangeCount = 0;
                    }
                }
            }
        });

        previewWebView = findViewById(R.id.webViewPreview);

        // The "npa" extra set to "1" asks AdMob for non-personalised ads. This request is used for
        // rewarded ads and for interstitial reloads after an interstitial closes.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        rewardedAdRequest = builder.build();

        applyButton = findViewById(R.id.applyIV);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Colors are saved at once unless this check on the rewarded ad passes. When it
                // passes, saving waits for onRewarded, which calls applyColors after the reward.
                if(!rewardedAd.isLoaded()) {
                    applyColors();
                } else {
                    // Choosing Yes only shows the ad, and saving then depends on onRewarded being
                    // called. Choosing No closes the dialog and nothing is saved.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ConfigColor.this);
                    builder.setTitle("Activate?");
                    builder.setMessage("To activate the colors, watch a short ad.");
                    builder.setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            System.out.println("Yes clicked.");
                            rewardedAd.show();
                        }
                    });
                    builder.setNegativeButton("No.", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            System.out.println("No clicked.");
                        }
                    });
                    builder.create().show();
                }
            }
        });

        resetButton = findViewById(R.id.resetIV);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes fixed colours and leaves specialTextColor untouched. It then returns the
                // same RESULT_OK with result=true that applyColors returns.
                SharedPreferences preferences = getSharedPreferences("darkmodefb", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("backgroundColor", MainActivity.defaultBackgroundColor);
                editor.putInt("textColor", 12632256);
                editor.apply();
                System.out.println("colors resetted");

                Intent k = new Intent();
                k.putExtra("result", true);
                setResult(RESULT_OK, k);

                finish();
            }
        });

        WebSettings webViewSettings = previewWebView.getSettings();
        // Every preview request sends this desktop Chrome user-agent string.
        webViewSettings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.17 (KHTML, like Gecko) Chrome/24.0.1312 Safari/537.36");

        previewWebView.getSettings().setAppCacheEnabled(true);
        previewWebView.getSettings().setDatabaseEnabled(true);
        previewWebView.getSettings().setDomStorageEnabled(true);
        previewWebView.getSettings().setJavaScriptEnabled(true);
        previewWebView.setScrollbarFadingEnabled(true);
        previewWebView.setVerticalScrollBarEnabled(false);
        previewWebView.getSettings().setGeolocationEnabled(false);
        previewWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            previewWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // No cache is used, so each preview reload fetches the page again instead of reusing a
        // stored copy.
        previewWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the WebView is turned on only on KitKat or later, where the API
            // exists, and only when the app is built as debuggable.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) ) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        previewWebView.setWebViewClient(new WebViewClient() {
            // Runs a script on every resource load that strips this class from all elements
            // carrying it, so elements that appear after the first load are handled too.
            public void onLoadResource (WebView view, String url) {
                previewWebView.loadUrl("javascript:var allElements = document.getElementsByClassName(\"_5msi\");"+
                        "for (var i = 0; i < allElements.length; i++) {" +
                        "    var element = allElements[i];" +
                        "    element.classList.remove(\"_5msi\");" +
                        "}");
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("onPageFinished");
                // The style is injected once the page has finished loading and its head element
                // exists. Each finished page gets its own new style element.
                injectScriptFile();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("onPageStarted");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println(url);
                URL uri = null;
                try {
                    uri = new URL(url);
                } catch (Exception ignored) {

                }

                if(uri != null) {
                    if (!uri.getHost().contains("facebook.com")) {
                        System.out.println("Trying to call external url");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                }

                return false;
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {

            }
        });

        // Created last, after the Apply listener that reads it. That is fine because the listener
        // only runs on a click, after onCreate has returned. The activity itself receives the
        // rewarded callbacks.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();
    }

    /**
     * Any menu item, the Up button included, finishes with RESULT_CANCELED and saves no colours.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume");

        // Asks for a rewarded ad again whenever none is ready on return to the screen, for example
        // after a failed load, since onRewardedVideoAdFailedToLoad does nothing.
        if(!rewardedAd.isLoaded())
            loadRewardedAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A preview reload still pending from the last colour change must not run once this
        // screen is gone.
        delayTimer.cancel();
    }

    /**
     * The only path from a rewarded ad to saved colours. The values saved are whatever the bars
     * show at the moment of the reward.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        System.out.println("onRewarded");
        applyColors();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Loads the next rewarded ad, so a later Apply can offer the dialog again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        System.out.println("onRewardedVideoAdClosed");
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        System.out.println("onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        System.out.println("rewarded ad opened");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        System.out.println("rewarded ad loaded");
    }

    @Override
    public void onRewardedVideoStarted() {
        System.out.println("rewarded video started");
    }

    @Override
    public void onRewardedVideoCompleted() {
        System.out.println("rewarded video completed");
    }

    /**
     * Builds a request, starts loading and then attaches the listener. Failure and close only swap
     * admobRequest for a fresh request object. Only onAdLoaded affects which banner is visible.
     */
    public void loadAdmobBanner(){
        admobRequest = new AdRequest.Builder().build();
        admobBanner.loadAd(admobRequest);

        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                admobRequest = new AdRequest.Builder().build();
            }

            @Override
            public void c() {

            }

            @Override
            public void onAdLoaded() {
                admobAdLoaded = true;
                updateAdVisibility();
            }

            @Override
            public void e() {

            }

            @Override
            public void n() {

            }

            @Override
            public void onAdClosed() {
                admobRequest = new AdRequest.Builder().build();
            }
        });
    }

    /**
     * The banner is added to its container before loading starts. Errors are ignored, and only a
     * successful load sets fbAdLoaded and calls updateAdVisibility.
     */
    public void loadFacebookBanner(){
        // Instantiate an AdView view
        fbBannerView = new com.facebook.ads.AdView(this,
        "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);


        fbBannerContainer.addView(fbBannerView);
        fbBannerView.loadAd();

        fbBannerView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                fbAdLoaded = true;
                updateAdVisibility();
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

    /**
     * Trace: if AdMob loads first, admobShown becomes true, and a later Facebook load fails the
     * first test and falls to the second branch, which shows AdMob again. If Facebook loads first,
     * fbShown becomes true and a later AdMob load takes the first branch again. If neither has
     * loaded, nothing changes.
     */
    public void updateAdVisibility() {
        if(fbAdLoaded && !admobShown) {
            fbBannerContainer.setVisibility(View.VISIBLE);
            admobBanner.setVisibility(View.GONE);
            fbShown = true;
        } else if(admobAdLoaded && !fbShown) {
            fbBannerContainer.setVisibility(View.GONE);
            admobBanner.setVisibility(View.VISIBLE);
            admobShown = true;
        }
    }

    /**
     * specialTextColor gets the same value as textColor. apply() writes to disk asynchronously,
     * and the activity then finishes with result=true.
     */
    public void applyColors() {
        SharedPreferences preferences = getSharedPreferences("darkmodefb", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("backgroundColor", backgroundColorSelector.getColor());
        editor.putInt("textColor", textColorSelector.getColor());
        editor.putInt("specialTextColor", textColorSelector.getColor());
        editor.apply();
        System.out.println("Colors applied");

        Intent k = new Intent();
        k.putExtra("result", true);
        setResult(RESULT_OK, k);

        finish();
    }

    /**
     * Reads the CSS asset, replaces three short hex colours with the chosen ones and appends the
     * result as a style element in the page head. Base64 keeps quotes and line breaks in the CSS
     * from ending the JavaScript string literal early.
     */
    public final void injectScriptFile() {
        try {

            InputStream input;
            input = getAssets().open("facebook/dark.css");

            // byte buffer into a string

            String css;

            // Sizes the buffer with available() and fills it with one read call, so the whole
            // asset is expected to arrive at once.
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            System.out.println("-----------------------------------------------------------------------------------------");
            // Decoded with the platform's default charset, and encoded back the same way below.
            css = new String(buffer);
            // Example: a bar colour of 0xFF202020 becomes "#202020" for use in the CSS.
            String hexBackColorWithoutAlpha = toHexColor(backgroundColorSelector.getColor());
            String hexTextColorWithoutAlpha = toHexColor(textColorSelector.getColor());
            // "#333" becomes the background colour, while "#ccc" and "#9ef" both become the text
            // colour. The patterns are regular expressions, but none of their characters is
            // special.
            css = css.replaceAll("#333", hexBackColorWithoutAlpha).replaceAll("#ccc", hexTextColorWithoutAlpha).replaceAll("#9ef", hexTextColorWithoutAlpha);
            byte[] bytes = css.getBytes();
            css = Base64.encodeToString(bytes, Base64.NO_WRAP);
            previewWebView.loadUrl("javascript:" +
            "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    // the browser decodes the Base64 CSS
                    "style.innerHTML = window.atob('" + css + "');" +
                    "parent.appendChild(style);");

        } catch (Exception e) {

            // Any failure, such as a missing asset, is only printed, and the preview stays without
            // the injected style.
            e.printStackTrace();

        }

    }

    /**
     * Masks off the alpha byte and prints six zero-padded upper-case hex digits: 0xFF00FF00 gives
     * "#00FF00", and 0x80000012 gives "#000012".
     */
    public static String toHexColor(int backgroundColor) {
        return String.format("#%06X", 0xFFFFFF & backgroundColor);
    }

    /**
     * Uses the unit id picked in onCreate and the npa request. It needs rewardedAd to exist, so it
     * works only after onCreate has created it.
     */
    public final void loadRewardedAd() {
        rewardedAd.loadAd(rewardedAdUnitId, rewardedAdRequest);
    }

    /**
     * Loads with a plain request that has no npa extra, unlike the reload that follows a close.
     */
    public void reloadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * post queues the load on the WebView's UI thread, which WebView calls require, so this method
     * can be called from a background thread such as a Timer's.
     */
    public void reloadPreview() {
        previewWebView.post(new Runnable() {
            @Override
            public void run() {
                previewWebView.loadUrl("https://touch.facebook.com");
            }
        });
    }
}
