/*
 * Shows a page in a WebView in a reading form: after each page load it strips headers, footers,
 * navigation, forms and some inline elements, and it blocks requests whose host appears in
 * blocklist files read from external storage. onCreate applies the saved theme, then fills one
 * StringBuilder field per blocklist file through the private loader methods, and opens the
 * download screen when a file is missing. The request interceptor compares each request's host
 * against those fields in a fixed order. A match gets an empty response and raises a block counter
 * kept in shared preferences. When neither mobile data nor Wi-Fi is connected, a bundled offline
 * page replaces the requested one.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reader screen. It receives the page address in the "toreadurl" intent extra and keeps the
 * blocklists in memory for as long as the activity lives.
 */
public class Readmode extends AppCompatActivity {//Reader Mode
    //Declare Adserver and Tracker Lists globally
    StringBuilder adservers;
    /**
     * Each builder holds the whole text of one blocklist file, one entry per line ending in "\n".
     * Some lists get a ":::::" prefix on each line and some keep their raw lines. A builder stays
     * null when its file was missing, and String.valueOf then yields "null", which matches no host
     * pattern.
     */
    StringBuilder adservers3;
    StringBuilder adservers2;
    StringBuilder adservers4;
    StringBuilder tracking,tracking2,tracking3;
    StringBuilder adservers5;
    StringBuilder youtube;
    /**
     * The order matters: the theme must be set before setContentView, and the lists must be loaded
     * before the WebView can issue requests that the interceptor checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set Theme
        SharedPreferences Darkset = getSharedPreferences("Darkmode", MODE_PRIVATE);
        // Only "on" or "off" changes the theme. A missing key reads as "", so the theme from the
        // manifest stays in use.
        String or = Darkset.getString("vale","");
        if (or.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else if (or.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        setContentView(R.layout.activity_readmode);
        // Lists 1 and the youtube list are loaded together and only when both files exist. If
        // either file is absent, neither is loaded and their builders stay null.
        File f = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist1.txt");
        File fk = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/youtube.txt");
        // hast is cleared whenever any of the five ad lists is missing. The tracker lists below
        // are read only when it is still true.
        boolean hast = true;
        if (f.exists() & fk.exists()){
            adservers();
            adserversyoutube();
        } else {
            // finish() does not leave this method. The later file checks and the WebView setup
            // below still run, and each further missing file starts the download screen again.
            startActivity(new Intent(Readmode.this,downloadblockinglist.class));
            finish();
            hast = false;
        }
        File f2 = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist2.txt");
        if (f2.exists()){
            adservers2();
        } else {
            startActivity(new Intent(Readmode.this,downloadblockinglist.class));
            finish();
            hast = false;
        }
        File f3 = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist3.txt");
        if (f3.exists()){
            adservers3();
        } else {
            startActivity(new Intent(Readmode.this,downloadblockinglist.class));
            finish();
            hast = false;
        }
        File f4 = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist4.txt");
        if (f4.exists()){
            adservers4();
        } else {
            startActivity(new Intent(Readmode.this,downloadblockinglist.class));
            finish();
            hast = false;
        }
        File f5 = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist5.txt");
        if (f5.exists()){
            adservers5();
        } else {
            startActivity(new Intent(Readmode.this,downloadblockinglist.class));
            finish();
            hast = false;
        }
        // Only reached with all ad lists present. The three tracker loaders run only when all four
        // privacy files exist; otherwise the tracker builders stay null.
        if (hast){
            File privacy = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/privacy.txt");
            File privacy2 = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/privacy2.txt");
            File privacy3 = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/privacy3.txt");
            File privacy4 = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/privacy4.txt");
            // The single & evaluates all four exist() calls. Any false result sends the user to
            // the download screen.
            if (privacy.exists() & privacy2.exists() & privacy3.exists() & privacy4.exists()){
                tracking();
                tracking2();
                tracking3();
            } else {
                startActivity(new Intent(Readmode.this,downloadblockinglist.class));
                finish();
            }
        }
        //Get intent
        String url = getIntent().getStringExtra("toreadurl");
        //Declare WebView
        final WebView wb = findViewById(R.id.reader);

        //Force Dark Mode for Webview
        SharedPreferences pp = getSharedPreferences("Darkmode", MODE_PRIVATE);
        // First way to force dark web content: the app's own dark setting and the "websitedark"
        // setting must both be "on". The call has an effect only where the WebView supports
        // FORCE_DARK.
        String fe = pp.getString("vale","");
        SharedPreferences mdark = getSharedPreferences("websitedark", MODE_PRIVATE);
        String dfdark = mdark.getString("vale","");
        if (fe.equals("on") && dfdark.equals("on")) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(wb.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }

        // Second way: masking uiMode keeps only the night bits. When the system is in night mode
        // and "websitedark" is "on", dark is forced even if the app's own dark setting is off.
        int nightModeFlags =
                getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            SharedPreferences md = getSharedPreferences("websitedark", MODE_PRIVATE);
            String df = md.getString("vale","");
            if (df.equals("on")) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(wb.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            }
        }


        //Settings for Webview
        wb.getSettings().setJavaScriptEnabled(true);
        // High render priority, pinch zoom without the on-screen zoom buttons, and JavaScript
        // enabled. JavaScript is needed for the clean-up script that runs after each load.
        wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wb.getSettings().setBuiltInZoomControls(true);
        wb.getSettings().setSupportZoom(true);
        wb.getSettings().setDisplayZoomControls(false);

        //Scrollbar overlays the content
        wb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wb.setScrollbarFadingEnabled(true);
        wb.setLongClickable(true);
        wb.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //More Setting for Webview
        wb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // DOM storage, app cache, saved form data and saved passwords let sites keep their state
        // between visits in this WebView.
        wb.getSettings().setDomStorageEnabled(true);
        wb.getSettings().setAppCacheEnabled(true);
        wb.getSettings().setSavePassword(true);
        wb.getSettings().setSaveFormData(true);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wb.getSettings().setEnableSmoothTransition(true);

        //Settings for Webview
        wb.setWebViewClient(new WebViewClient());
        // Media only starts after a user gesture, so pages do not autoplay in reader mode.
        wb.getSettings().setMediaPlaybackRequiresUserGesture(true);
        wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //Load Url in WebView
        wb.loadUrl(url);

        //Run js in Webview
        wb.setWebViewClient(new WebViewClient()
        {
            // Runs on every finished load, including the offline page. It injects a javascript:
            // URL that removes every footer, header, nav, form, embed, small and i element
            // together with its contents, so the page keeps mostly its main text.
            @Override
            public void onPageFinished(WebView view, String url) {
                //after onPageFinished and loading is complete run js codes

                super.onPageFinished(view, url);
                // Any exception thrown while starting the script is only printed, so the page
                // stays as it was loaded.
                try {
                    //remove footer, header, navigation and other clutter from the page
                    wb.loadUrl("javascript:(function() { " +
                            "document.querySelectorAll('footer').forEach(e => e.parentNode.removeChild(e));" +
                            "document.querySelectorAll('i').forEach(e => e.parentNode.removeChild(e));" +
                            "document.querySelectorAll('embed').forEach(e => e.parentNode.removeChild(e));" +
                            "document.querySelectorAll('form').forEach(e => e.parentNode.removeChild(e));" +
                            "document.querySelectorAll('small').forEach(e => e.parentNode.removeChild(e));" +
                            "document.querySelectorAll('header').forEach(e => e.parentNode.removeChild(e));" +
                            "document.querySelectorAll('nav').forEach(e => e.parentNode.removeChild(e));" +
                            "})()");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The WebView calls this for every resource request of the page, not only for the main
            // document. Returning a response stops the network request; returning the superclass
            // result lets it load. The lists are checked in this order: ad lists 1 to 5, the
            // youtube list, then tracker lists 1 to 3. Only the request's host is compared, so any
            // path or query on a listed host is blocked.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                //Ad Blocking

                ByteArrayInputStream EMPTY = new ByteArrayInputStream("".getBytes());
                // Each entry in this list is stored as ":::::" followed by the file line, so
                // searching for ":::::" plus the host plus "\n" only matches a whole entry.
                // For example, the file line "ads.example.com" is stored as
                // ":::::ads.example.com\n" and matches that host, while "example.com" and
                // "ads.example" do not match it. The first list that matches wins, so each blocked request raises the
                // counter once.
                if (String.valueOf(adservers).contains(":::::"+request.getUrl().getHost()+"\n")) {
                    // The block counter lives in "trackblockercounter" under key "is" as a decimal
                    // string. It is parsed, raised by one and written back; for example "41"
                    // becomes 42 and is stored as "42". The same block repeats in every branch
                    // below.
                    SharedPreferences c = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    String out = c.getString("is", null);
                    int blocked = Integer.valueOf(out);
                    blocked = blocked+1;

                    // The same preferences file is fetched again to get an editor. commit writes
                    // synchronously before the empty response is returned.
                    SharedPreferences d = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    SharedPreferences.Editor us = d.edit();
                    us.putString("is",String.valueOf(blocked));
                    us.commit();

                    // The page gets an empty text body in place of the blocked resource, so
                    // nothing from that host is shown or run.
                    return new WebResourceResponse("text/plain", "utf-8", EMPTY);
                }
                if (String.valueOf(adservers2).contains("0.0.0.0 "+request.getUrl().getHost()+"\n")) {
                    SharedPreferences c = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    String out = c.getString("is", null);
                    int blocked = Integer.valueOf(out);
                    blocked = blocked+1;

                    SharedPreferences d = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    SharedPreferences.Editor us = d.edit();
                    us.putString("is",String.valueOf(blocked));
                    us.commit();

                    return new WebResourceResponse("text/plain", "utf-8", EMPTY);

                }
                // Same whole-entry ":::::" lookup as list 1.
                if (String.valueOf(adservers3).contains(":::::"+request.getUrl().getHost()+"\n")) {
                    SharedPreferences c = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    String out = c.getString("is", null);
                    int blocked = Integer.valueOf(out);
                    blocked = blocked+1;

                    SharedPreferences d = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    SharedPreferences.Editor us = d.edit();
                    us.putString("is",String.valueOf(blocked));
                    us.commit();

                    return new WebResourceResponse("text/plain", "utf-8", EMPTY);
                }
                // This list keeps its raw lines, so the match relies on the file's own "||" prefix
                // written before each host and the "^" after it.
                if (String.valueOf(adservers4).contains("||"+request.getUrl().getHost()+"^")) {
                    // Text after the "^" does not stop a match. For example,
                    // "||ads.example.com^$third-party" still blocks the host "ads.example.com",
                    // but the host "example.com" does not match it.
                    SharedPreferences c = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    String out = c.getString("is", null);
                    int blocked = Integer.valueOf(out);
                    blocked = blocked+1;

                    SharedPreferences d = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    SharedPreferences.Editor us = d.edit();
                    us.putString("is",String.valueOf(blocked));
                    us.commit();

                    return new WebResourceResponse("text/plain", "utf-8", EMPTY);
                }
                // Same whole-entry ":::::" lookup as list 1.
                if (String.valueOf(adservers5).contains(":::::"+request.getUrl().getHost()+"\n")) {
                    SharedPreferences c = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    String out = c.getString("is", null);
                    int blocked = Integer.valueOf(out);
                    blocked = blocked+1;

                    SharedPreferences d = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    SharedPreferences.Editor us = d.edit();
                    us.putString("is",String.valueOf(blocked));
                    us.commit();

                    return new WebResourceResponse("text/plain", "utf-8", EMPTY);
                }
                // The youtube list uses the same ":::::" form. It was filled only if both list 1
                // and the youtube file existed.
                if (String.valueOf(youtube).contains(":::::"+request.getUrl().getHost()+"\n")) {
                    SharedPreferences c = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    String out = c.getString("is", null);
                    int blocked = Integer.valueOf(out);
                    blocked = blocked+1;

                    SharedPreferences d = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    SharedPreferences.Editor us = d.edit();
                    us.putString("is",String.valueOf(blocked));
                    us.commit();

                    return new WebResourceResponse("text/plain", "utf-8", EMPTY);

                }
                ByteArrayInputStream EMPTY2 = new ByteArrayInputStream("".getBytes());
                // This list keeps its raw lines, so the match relies on the file's own "||" prefix
                // written before each host and the "^" after it.
                if (String.valueOf(tracking).contains("||"+request.getUrl().getHost()+"^")){
                    // This tracker list is matched on its raw "||host^" entries like ad list 4. It
                    // is checked only after every ad list has failed to match.
                    SharedPreferences c = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    String out = c.getString("is", null);
                    int blocked = Integer.valueOf(out);
                    blocked = blocked+1;

                    SharedPreferences d = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    SharedPreferences.Editor us = d.edit();
                    us.putString("is",String.valueOf(blocked));
                    us.commit();

                    return new WebResourceResponse("text/plain", "utf-8", EMPTY2);
                }
                ByteArrayInputStream EMPTY3 = new ByteArrayInputStream("".getBytes());
                // The second and third tracker lists use the ":::::" whole-entry form.
                if (String.valueOf(tracking2).contains(":::::"+request.getUrl().getHost()+"\n")){
                    SharedPreferences c = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    String out = c.getString("is", null);
                    int blocked = Integer.valueOf(out);
                    blocked = blocked+1;

                    SharedPreferences d = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    SharedPreferences.Editor us = d.edit();
                    us.putString("is",String.valueOf(blocked));
                    us.commit();

                    return new WebResourceResponse("text/plain", "utf-8", EMPTY3);
                }
                ByteArrayInputStream EMPTY4 = new ByteArrayInputStream("".getBytes());
                if (String.valueOf(tracking3).contains(":::::"+request.getUrl().getHost()+"\n")){
                    SharedPreferences c = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    String out = c.getString("is", null);
                    int blocked = Integer.valueOf(out);
                    blocked = blocked+1;

                    SharedPreferences d = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                    SharedPreferences.Editor us = d.edit();
                    us.putString("is",String.valueOf(blocked));
                    us.commit();

                    return new WebResourceResponse("text/plain", "utf-8", EMPTY4);
                }
                // No list matched, so the default handling is used and the request goes out
                // normally.
                return super.shouldInterceptRequest(view, request);
            }
        });

        //Check Internet
        ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // If neither mobile data nor Wi-Fi is connected, the requested page is replaced by the
        // bundled offline page. Devices without a mobile or Wi-Fi radio report no info for that type.
        NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo counts as not connected. Connections of any other type, such as
        // Ethernet, are not checked here.
        if ((mobileInfo == null || mobileInfo.getState() != NetworkInfo.State.CONNECTED)
                && (wifiInfo == null || wifiInfo.getState() != NetworkInfo.State.CONNECTED)) {
            //No internet
            wb.stopLoading();
            // The page load started earlier is stopped first, so the offline page from the app's
            // assets is the one that remains shown.
            wb.loadUrl("file:///android_asset/Ups.html");
        }
    }

    /**
     * Each file line is stored as ":::::" + line + "\n". This lets the interceptor match a whole
     * host with one contains() call. If the file cannot be opened, the builder stays empty and
     * matches nothing. An IOException while reading keeps the lines read so far, and close is then
     * skipped.
     */
    private void adservers(){//Adserver MUST Contains ::::: in front
        InputStream inputStream = null;
        adservers = new StringBuilder();
        //From the sdcard
        File jsout = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist1.txt");
        try {
            inputStream = new FileInputStream(jsout);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        String line;

        if (inputStream != null) {
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));
            try {
                while ((line = in.readLine()) != null)
                    adservers.append(":::::"+line).append("\n");
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fills the youtube field from youtube.txt in the same ":::::" + line + "\n" form used for
     * list 1.
     */
    private void adserversyoutube(){//Adserver MUST Contains ::::: in front
        InputStream inputStream = null;
        youtube = new StringBuilder();
        //From the sdcard
        File jsout = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/youtube.txt");
        try {
            inputStream = new FileInputStream(jsout);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        String line;

        if (inputStream != null) {
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));
            try {
                while ((line = in.readLine()) != null)
                    youtube.append(":::::"+line).append("\n");
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
    private void adservers2(){
        InputStream inputStream = null;
        adservers2 = new StringBuilder();
        //From the sdcard
        File jsout = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist2.txt");
        try {
            inputStream = new FileInputStream(jsout);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        String line;

        if (inputStream != null) {
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));
            try {
                while ((line = in.readLine()) != null)
                    adservers2.append(line).append("\n");
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fills ad list 3 in the ":::::" + line + "\n" form.
     */
    private void adservers3(){//Adserver MUST Contains ::::: in front
        InputStream inputStream = null;
        adservers3 = new StringBuilder();
        //From the sdcard
        File jsout = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist3.txt");
        try {
            inputStream = new FileInputStream(jsout);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        String line;

        if (inputStream != null) {
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));
            try {
                while ((line = in.readLine()) != null)
                    adservers3.append(":::::"+line).append("\n");
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Keeps raw lines, which are matched by the "||host^" pattern.
     */
    private void adservers4(){
        InputStream inputStream = null;
        adservers4 = new StringBuilder();
        //From the sdcard
        File jsout = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist4.txt");
        try {
            inputStream = new FileInputStream(jsout);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        String line;

        if (inputStream != null) {
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));
            try {
                while ((line = in.readLine()) != null)
                    adservers4.append(line).append("\n");
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Fills ad list 5 in the ":::::" + line + "\n" form.
     */
    private void adservers5(){//Adserver MUST Contains ::::: in front
        InputStream inputStream = null;
        adservers5 = new StringBuilder();
        //From the sdcard
        File jsout = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/adblockserverlist5.txt");
        try {
            inputStream = new FileInputStream(jsout);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        String line;

        if (inputStream != null) {
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));
            try {
                while ((line = in.readLine()) != null)
                    adservers5.append(":::::"+line).append("\n");
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads privacy.txt as raw lines for the "||host^" lookup.
     */
    private void tracking(){
        InputStream inputStream = null;
        tracking = new StringBuilder();
        //From the sdcard
        File jsout = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/privacy.txt");
        try {
            inputStream = new FileInputStream(jsout);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        String line;

        if (inputStream != null) {
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));
            try {
                while ((line = in.readLine()) != null)
                    tracking.append(line).append("\n");
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads privacy3.txt in the ":::::" + line + "\n" form.
     */
    private void tracking3(){//Tracker MUST Contains ::::: in front
        InputStream inputStream = null;
        tracking3 = new StringBuilder();
        //From the sdcard
        File jsout = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/privacy3.txt");
        try {
            inputStream = new FileInputStream(jsout);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        String line;

        if (inputStream != null) {
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));
            try {
                while ((line = in.readLine()) != null)
                    tracking3.append(":::::"+line).append("\n");
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads privacy2.txt in the ":::::" + line + "\n" form.
     */
    private void tracking2(){//Tracker MUST Contains ::::: in front
        InputStream inputStream = null;
        tracking2 = new StringBuilder();
        //From the sdcard
        File jsout = new File(Environment.getExternalStorageDirectory(),"open_web_data/blocklists/privacy2.txt");
        try {
            inputStream = new FileInputStream(jsout);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        String line;

        if (inputStream != null) {
            BufferedReader in =new BufferedReader(new InputStreamReader(inputStream));
            try {
                while ((line = in.readLine()) != null)
                    tracking2.append(":::::"+line).append("\n");
                in.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
}
