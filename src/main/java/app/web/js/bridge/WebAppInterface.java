package app.web.js.bridge;

import android.webkit.JavascriptInterface;

import com.torletor.darkmode.fb.MainActivity;

/**
 * Added to the WebView as "jsinterface"; the script that injects the dark style calls ready().
 */
public class WebAppInterface {

    public MainActivity mainActivity;

    public WebAppInterface(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @JavascriptInterface
    public void ready() {
        mainActivity.makeVisible();
    }
}
