/*
 * Shows a web page whose address arrives in the "translateurl" intent extra, in a WebView whose
 * activity theme and label visibility come from stored preferences. When neither the mobile nor
 * the Wi-Fi network reports connected, the load is stopped and a bundled asset page is shown
 * instead. onclick opens Searchpage with a fixed address and a flag value.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class translate extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the inflated views pick it up; any
        // stored value other than "on" or "off", including the empty default on first run, keeps
        // the theme the activity already has.
        SharedPreferences e = getSharedPreferences("Darkmode",MODE_PRIVATE);
        String Theme =  e.getString("vale", "");
        if(Theme.equals("on")){
            setTheme(R.style.DarkTheme);
        }
        else if(Theme.equals("off")){
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_translate);

        SharedPreferences r = getSharedPreferences("websitedark",MODE_PRIVATE);
        String name = r.getString("vale","");
        // GONE also removes textView40's layout space, unlike INVISIBLE.
        if (name.equals("on")) {
            findViewById(R.id.textView40).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.textView40).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        String translateurl = intent.getStringExtra("translateurl");

        WebView webview = findViewById(R.id.translatee);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // JavaScript and DOM storage let script-driven pages run, while pinch zoom stays on with
        // the on-screen zoom buttons hidden.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(true);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setSavePassword(true);
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setEnableSmoothTransition(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        webview.setWebViewClient(new WebViewClient());
        // A desktop user agent together with the wide viewport and overview mode lets sites send
        // their desktop layout and fits it to the screen.
        webview.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.142 Safari/537.36");
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // Loading starts before the connectivity check, so the offline branch has to stop it
        // before loading the fallback page.
        webview.loadUrl(translateurl);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(
                CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio report no info for that type
        NetworkInfo mobileInfo = connManager.getNetworkInfo(0);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(1);
        // The empty branch is intended: if either network is connected, the requested page is left
        // loading.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
        } else {
            webview.stopLoading();
            webview.loadUrl("file:///android_asset/Ups.html");
        }


    }


    /**
     * Taking a View parameter lets this serve as a layout click handler; the extras carry a fixed
     * address and the value "Nein".
     */
    public void onclick(View view) {
        Intent intents = new Intent(this, Searchpage.class);
        intents.putExtra("dekdek", "https://policies.google.com/privacy?fg=1");
        intents.putExtra("istabactivatet", "Nein");
        startActivity(intents);
    }
}
