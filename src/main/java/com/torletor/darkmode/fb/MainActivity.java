/*
 * Shows the mobile Facebook site in a full-screen WebView, restyles each finished page with a
 * recolored dark stylesheet, and adds rating, promotion and interstitial-ad prompts, all timed
 * through one SharedPreferences file named darkmodefb. onCreate wires up the drawer, the WebView
 * settings, both web clients and a touch listener. Each finished page load calls injectDarkCss and
 * showPopupDialog, and each tap that ends without a drag calls maybeShowAd. Timestamps in the
 * preferences are Unix seconds: installDateNew and lastAd gate the prompts, and the color keys
 * feed injectDarkCss. onActivityResult handles both the web file chooser (request 100) and the
 * color screen (request 1).
 */
package com.torletor.darkmode.fb;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.torletor.darkmode.fb.Tools.SettingsActivity;

import app.web.js.bridge.WebAppInterface;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static so that refreshDarkCss and other code can reach the page; it holds the view of the
     * most recently created activity.
     */
    public static WebView webView;
    public InterstitialAd interstitialAd;
    public SharedPreferences prefs;
    public NavigationView navigationView;
    /**
     * Fallback background color: it is written into the preferences on first launch and used by
     * injectDarkCss when backgroundColor is missing.
     */
    public static int defaultBackgroundColor;
    /**
     * Seconds that must pass after installDateNew before maybeShowAd may show anything.
     */
    public static long adDelaySeconds;
    public AdRequest adRequest;
    public ProgressBar progressBar;
    /**
     * Pending result callback from onShowFileChooser; it is set while a chooser activity is open
     * and cleared once answered, so it is invoked only once.
     */
    public ValueCallback<Uri[]> fileUploadCallback;
    /**
     * Static entry point that lets the WebViewClient trigger stylesheet injection on a given
     * activity.
     */
    public static void refreshDarkCss(MainActivity m){
        m.injectDarkCss();
    };




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Request 100 comes from onShowFileChooser; parseResult turns the chooser's result
            // into a Uri array, or null on cancel, and delivering it releases the page's file
            // input.
            if (requestCode == 100) {

                if (fileUploadCallback == null) return;
                fileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode,data));
                fileUploadCallback = null;
            }
        }
        // Request 1 is the color configuration screen; RESULT_OK means colors changed, so the home
        // page is reloaded and onPageFinished injects the stylesheet with the new values.
        if (requestCode==1){
            ((DrawerLayout)findViewById(R.id.drawer_layout)).closeDrawers();
            if (resultCode==RESULT_OK){
                reloadHome();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only when there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title must be removed before setContentView, because window features cannot be
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.navig);
        webView=findViewById(R.id.webView);
        progressBar=findViewById(R.id.progressBar);
        // Tints the spinner by multiplying its drawable with a light cyan.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#99eeff"), android.graphics.PorterDuff.Mode.MULTIPLY);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Sync the drawer indicator with the current drawer state
        if (toggle.drawerLayout.isDrawerOpen(Gravity.START)) {
            toggle.setPosition(1.0F);
        } else {
            toggle.setPosition(0.0F);
        }
        if (toggle.drawerIndicatorEnabled) {
            // Chooses the accessibility text for the next action: close while the drawer is open,
            // open while it is closed.
            int contentDescription = toggle.drawerLayout.isDrawerOpen(Gravity.START) ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes;
            // Warns only once per toggle when the toolbar's navigation icon is hidden, since the
            // drawer indicator would then not appear.
            if (!toggle.warnedForDisplayHomeAsUp && !toggle.delegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.warnedForDisplayHomeAsUp = true;
            }
            toggle.delegate.setActionBarUpIndicator(toggle.slider, contentDescription);
        }
        navigationView.setNavigationItemSelectedListener(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The cache is bypassed, so each load fetches its content from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        // touch.facebook.com is the home page; reloadHome loads the same address.
        webView.loadUrl("https://touch.facebook.com");
        prefs= getSharedPreferences("darkmodefb", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        // Read before the defaults below are written, so on first launch this falls back to the
        // current time and the rating check cannot fire.
        long installDate=prefs.getLong("installDateNew",System.currentTimeMillis() / 1000);
        boolean showRating=prefs.getBoolean("showRatingDialog",true);

        // Seeding lastAd at first launch makes the 100-second spacing in maybeShowAd count from
        // that moment.
        if(! prefs.contains("lastAd")) {
            editor.putLong("lastAd", System.currentTimeMillis() / 1000);
        }
        if(! prefs.contains("installDateNew")) {
            editor.putLong("installDateNew", System.currentTimeMillis() / 1000);
        }
        // The three color keys are seeded together, keyed only on backgroundColor, so they exist
        // as a set.
        if(! prefs.contains("backgroundColor")) {
            editor.putInt("backgroundColor", defaultBackgroundColor);
            editor.putInt("textColor",0xc0c0c0);
            editor.putInt("specialTextColor",0x90e0f0);
        }
        if(! prefs.contains("popupEnabled")) {
            editor.putBoolean("popupEnabled",true);
       }
        // apply persists in the background, but reads through prefs already see the new values.
        editor.apply();

        long current=System.currentTimeMillis() / 1000;
        // 43200 seconds is 12 hours: with an install at t=1000, the dialog can first appear when
        // the activity is created after t=44200. Either button clears showRatingDialog so the
        // dialog does not return.
        if (showRating&&(current)>(installDate+43200)){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Rating");
            builder.setMessage("If you like this app, please rate us on Google Play!");
            DialogInterface.OnClickListener clk = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    System.out.println("Yes clicked.");
                    prefs= getSharedPreferences("darkmodefb", MODE_PRIVATE);
                    SharedPreferences.Editor editor=prefs.edit();
                    editor.putBoolean("showRatingDialog",false);
                    editor.apply();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName())));
                }
            };
            builder.setPositiveButton("Yes!", clk);
            DialogInterface.OnClickListener clk1 = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    System.out.println("Maybe later clicked.");
                    prefs= getSharedPreferences("darkmodefb", MODE_PRIVATE);
                    SharedPreferences.Editor editor=prefs.edit();
                    editor.putBoolean("showRatingDialog",false);
                    editor.apply();
                }
            };
            builder.setNegativeButton("Maybe later", clk1);
            Dialog dialog = builder.create();






            // Showing the rating dialog also stamps lastAd, which delays maybeShowAd's next prompt
            // by its 100-second spacing.
            editor=prefs.edit();
            editor.putLong("lastAd",(System.currentTimeMillis() / 1000));
            editor.apply();



            dialog.show();
        }

        // npa set to 1 is the AdMob network extra requesting non-personalized ads; every
        // interstitial load reuses this adRequest.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adRequest = builder.build();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd =new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Reloading on close keeps the next interstitial ready; otherwise loads start only when
        // showInterstitialAd finds nothing loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(adRequest);
            }
        });


        // A desktop browser user agent is sent with every page request.
        webView.getSettings().setUserAgentString(
                "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.17 (KHTML, like Gecko) Chrome/24.0.1312 Safari/537.36");
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);


        // Exposes WebAppInterface to page scripts as the global jsinterface; injectDarkCss calls
        // jsinterface.ready() after adding its style.
        webView.addJavascriptInterface(new WebAppInterface(this),
                "jsinterface");
        // Remote WebView debugging is switched on only in debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                &&(0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient(){
            // Runs for each resource the page loads and removes the _5msi class from elements that
            // carry it.
            public void onLoadResource(WebView view, String url) {
                webView.loadUrl("javascript:var allElements = document.getElementsByClassName(\"_5msi\");" +
                        "for (var i = 0; i < allElements.length; i++) {" +
                        "    var element = allElements[i];" +
                        "    element.classList.remove(\"_5msi\");" +
                        "}");

            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
               System.out.println("onPageStarted: "+url);
            }

            public void onPageFinished(WebView view, String url) {
                System.out.println("onPageFinished");
                // A new document loses the previous page's style element, so every finished load
                // injects the stylesheet again and then offers the one-time popup.
                MainActivity.refreshDarkCss(MainActivity.this);


                showPopupDialog();

                super.onPageFinished(view, url);
            }
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println(url);
                // Strings that java.net.URL cannot parse, such as unknown schemes, leave url1 null
                // and reach return false, so the WebView handles them itself.
                URL url1 = null;
                try {
                    url1 = new URL(url);
                } catch (Exception ex) {
                    // not a valid URL
                }
                if (url1 !=null&&!isFacebookHost(url1.getHost())) {
                    System.out.println("Trying to call external url");
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);

                    return true;
                }else if (url1 !=null&&isFacebookHost(url1.getHost())){
                    try {

                        webView.loadUrl(url1.toURI().toString().replace("www.facebook.com","m.facebook.com"));
                        return true;
                    }catch (Exception e){
                        // If toURI fails, the WebView loads the original address unchanged.
                        return false;
                    }
                }

                return false;
            }


        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only one chooser may be pending, so an older callback is first answered with
                    // null and its page input is not left waiting.
                    if (fileUploadCallback != null) {
                        fileUploadCallback.onReceiveValue(null);
                        fileUploadCallback = null;
                    }
                    fileUploadCallback = filePathCallback;
                    Intent intent = fileChooserParams.createIntent();
                    try{
                        // The picked files arrive in onActivityResult under request 100.
                        startActivityForResult(intent, 100);
                    }catch (ActivityNotFoundException ex){
                        // With no app able to pick files, the callback is dropped and false hands
                        // the request back to the WebView's default handling.
                        fileUploadCallback = null;
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });



        webView.setOnTouchListener(new View.OnTouchListener() {
            // Tap tracker: 0 is idle, 1 a finger down, 2 dragging after a down, and 3 any other
            // sequence, such as a second pointer or a down without a prior up.
            public int touchState=0;
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                final int action = ev.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (touchState == 0) {
                            touchState = 1;
                        } else {
                            touchState = 3;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (touchState == 1 || touchState == 2) {
                            touchState = 2;
                        } else {
                            touchState = 3;
                        }
                        break;

                    // Every up returns the state to 0, and only a drag skips maybeShowAd. For
                    // example, DOWN then UP goes 1, 0 with an ad check, while DOWN, MOVE, UP goes
                    // 1, 2, 0 with none.
                    case MotionEvent.ACTION_UP:
                        if (touchState == 2) {
                            if (touchState == 2) {
                                touchState = 0;
                            } else {
                                touchState = 3;
                            }
                        } else {
                            touchState = 0;

                            maybeShowAd();
                        }

                        break;

                    default:
                        touchState = 3;
                        break;
                }
                // Returning false lets the WebView still receive every touch event.
                return false;
            }
        });
        // After 125000 ms, about two minutes, the popup check runs again, so it also happens when
        // no page finishes after the 120-second threshold.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("delay run for popup executed");
                showPopupDialog();
            }
        },125000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity_navigation, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads the bundled stylesheet and swaps its placeholders #333, #ccc and #9ef for the saved
     * background, text and special-text colors. It then tints the status bar with the background
     * and appends the CSS to the page head. The CSS travels Base64-encoded and is decoded by
     * window.atob, so quotes and newlines cannot break the javascript: URL. Any failure is only
     * printed, which leaves the page unstyled.
     */
    public final void injectDarkCss() {
        try {
            InputStream inputStream = getAssets().open("facebook/dark.css");
            // The buffer is sized from available() and filled by a single read.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            System.out.println("-----------------------------------------------------------------------------------------");
            String css = new String(buffer);
            SharedPreferences prefs=getSharedPreferences("darkmodefb", MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();
            int backGroundkColor=prefs.getInt("backgroundColor",MainActivity.defaultBackgroundColor);
            css=css.replaceAll("#333", ConfigColor.toHexColor(backGroundkColor));
            css=css.replaceAll("#ccc", ConfigColor.toHexColor(prefs.getInt("textColor",0xc0c0c0)));
            css=css.replaceAll("#9ef", ConfigColor.toHexColor(prefs.getInt("specialTextColor",0x90e0f0)));
            getWindow().setStatusBarColor(backGroundkColor);
            String base64 = android.util.Base64.encodeToString(css.getBytes(), android.util.Base64.NO_WRAP);
            webView.loadUrl(
                    "javascript:var parent = document.getElementsByTagName('head').item(0);var style = document.createElement('style');style.type = 'text/css';style.innerHTML = window.atob('"
                            + base64
                            + "');parent.appendChild(style)"+";jsinterface.ready(); ");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void makeVisible() {
        // Only logs, here and in the posted runnable on the main looper.
        System.out.println("makeVisible");
        Handler mainThread = new Handler(Looper.getMainLooper());

        mainThread.post(new Runnable() {
            @Override
            public void run() {
                System.out.println("run");
            }
        });
    }


    /**
     * Called on each tap-up. It acts only when installDateNew is more than adDelaySeconds old and
     * lastAd is more than 100 seconds old, so with lastAd=1000 the time 1101 passes and 1100 does
     * not. A random draw from 0 to 99 then picks the branch: under 15 (about 15%) shows a
     * promotion dialog, and anything else tries an interstitial directly.
     */
    public  void maybeShowAd(){
        long currentTime=System.currentTimeMillis()/1000;
        long installDate=prefs.getLong("installDateNew",0);
        System.out.println("install date: "+installDate);
        if (currentTime>(installDate+adDelaySeconds)){
          long lastAd=prefs.getLong("lastAd",0);
          System.out.println("lastAd: "+lastAd);
          System.out.println("currentTime: "+currentTime);
            System.out.println("show_ad_every: "+100L);
          if ((currentTime)>(lastAd+ 100L)){
            Random r = new Random();
            int Result = r.nextInt(100);
              System.out.println(Result);
              if (Result<15){
                  // lastAd is stamped as soon as the promotion is chosen, so taps in the next 100
                  // seconds do nothing while the dialog is up.
                  SharedPreferences.Editor editor=prefs.edit();
                  editor.putLong("lastAd",currentTime);
                  editor.apply();

                  AlertDialog.Builder builder = new AlertDialog.Builder(this);
                  builder.setTitle("More");
                  builder.setMessage("Get Free And Awesome Android Apps");
                  DialogInterface.OnClickListener clk = new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int which) {
                          Intent intent = new Intent(Intent.ACTION_VIEW);
                          intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"));
                          startActivity(intent);
                      }
                  };
                  builder.setPositiveButton("Get it on Google Play", clk);
                  DialogInterface.OnClickListener clk1 = new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int which) {
                          System.out.println("No clicked.");
                          long currentTime=System.currentTimeMillis()/1000;
                          // Declining leads to an interstitial attempt, and lastAd is stamped
                          // again only if one was actually shown.
                          if (showInterstitialAd()) {
                              SharedPreferences.Editor editor=prefs.edit();
                              editor.putLong("lastAd",currentTime);
                              editor.apply();
                              System.out.println("set loadAd to "+currentTime);
                          }else {
                              System.out.println("Couldn't load ad");
                          };
                      }
                  };
                  builder.setNegativeButton("No, thanks", clk1);
                  Dialog dialog = builder.create();
                  // An outside tap does not dismiss the dialog, so the user answers through a
                  // button.
                  dialog.setCanceledOnTouchOutside(false);
                 SharedPreferences.Editor editor1=prefs.edit();
                  editor1.putLong("lastAd",(System.currentTimeMillis() / 1000));
                  editor1.apply();
                  dialog.show();

              }else {
                  // When no interstitial is loaded, showInterstitialAd starts a load and lastAd
                  // stays unchanged, so the next qualifying tap tries again.
                  if (showInterstitialAd()) {
                      SharedPreferences.Editor editor=prefs.edit();
                      editor.putLong("lastAd",currentTime);
                      editor.apply();
                      System.out.println("set loadAd to "+currentTime);
                  }else {
                      System.out.println("Couldn't load ad");
                  };
              }



          }
        }

    }


    /**
     * Shows a one-time prompt with the dialog_perform title once more than 120 seconds have passed
     * since installDateNew. popupEnabled is cleared before showing, so later page loads and the
     * delayed call skip it. Yes opens the navigation drawer and No thanks only dismisses. The
     * isFinishing check keeps a closing activity, for example one reached by the delayed call
     * after exit, from showing the dialog.
     */
    public void showPopupDialog(){
        long currentTime=System.currentTimeMillis()/1000;
        if ((!isFinishing())&&prefs.getBoolean("popupEnabled",true)&&(prefs.getLong("installDateNew",0)+120)<currentTime){
            SharedPreferences.Editor editor=prefs.edit();
            editor.putBoolean("popupEnabled",false);
            editor.apply();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            DialogInterface.OnClickListener clk = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    drawer.openDrawer(Gravity.START);
                }
            };
            builder.setPositiveButton("Yes!", clk);
            DialogInterface.OnClickListener clk1 = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            };
            builder.setNegativeButton("No thanks", clk1);
            AlertDialog dialog = builder.create();
            View customTitleView = getLayoutInflater().inflate(R.layout.dialog_perform,null);
            dialog.setCustomTitle(customTitleView);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();

        }

    }
    public void reloadHome() {
        webView.loadUrl("https://touch.facebook.com");
    }

    /**
     * Case-insensitive match of facebook.com itself or any subdomain: M.Facebook.com passes, while
     * notfacebook.com and facebook.com.example.org fail. Locale.ROOT keeps the lowercasing
     * independent of the device language.
     */
    private static boolean isFacebookHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals("facebook.com") || h.endsWith(".facebook.com");
    }
    /**
     * Shows a ready interstitial and returns true; otherwise it starts loading one for a later
     * call and returns false.
     */
    public boolean showInterstitialAd(){
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
            return true;
        }else {
            interstitialAd.loadAd(adRequest);
            return false;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        System.out.println("navigation item selected");
        // Each item opens its screen and the drawer then closes. Only the color screen is started
        // for a result, so onActivityResult can close the drawer and reload with the new colors.
        if (id == R.id.nav_global_dark_mode) {
            startActivity(new Intent(this,ActiveDarkMode.class));
        }
        else if (id == R.id.nav_about) {
            System.out.println("navigation clicked about");
            startActivity(new Intent(this,SettingsActivity.class));
        }


        else if (id == R.id.nav_color_config) {
            Intent intent=new Intent(getApplicationContext(),ConfigColor.class);
            System.out.println("im here");
            startActivityForResult(intent, 1);
            System.out.println("now im here");
        }
        else if (id == R.id.get_more) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"));
            startActivity(intent);
        }

        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
}
