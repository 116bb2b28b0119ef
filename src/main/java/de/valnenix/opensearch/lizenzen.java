/*
 * Displays the bundled license page lizenz.html in a WebView. The activity theme follows the
 * Darkmode preference. The page is forced dark when the websitedark preference is "on" and either
 * the app's dark mode or the system night mode is active. Back presses step through the WebView
 * history before leaving the activity.
 */
package de.valnenix.opensearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

public class lizenzen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences darkmode = getSharedPreferences("Darkmode", Context.MODE_PRIVATE);
        String strdarkmode = darkmode.getString("vale", "");
        if(strdarkmode.equals("on")){
            setTheme(R.style.DarkTheme);
        }
        if(strdarkmode.equals("off")){
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_lizenzen);
        final WebView webView2 = findViewById(R.id.lizenzviewer);
        SharedPreferences darkmodestatus = getSharedPreferences("Darkmode", Context.MODE_PRIVATE);
        String darkmodestatusstr = darkmodestatus.getString("vale", "");
        // Force-dark needs both the app dark mode and websitedark set to "on", and it is applied
        // only where the installed WebView supports FORCE_DARK.
        if(darkmodestatusstr.equals("on")){
            SharedPreferences darkmodewebsiteeasyx = getSharedPreferences("websitedark", Context.MODE_PRIVATE);
            String strdarkmodewebsiteeasyx = darkmodewebsiteeasyx.getString("vale", "");
            if(strdarkmodewebsiteeasyx.equals("on")){
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView2.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            }
        }
        // The same rule applies when the system is in night mode, whatever the app's Darkmode
        // value is; if both checks pass, the setting is simply applied twice with the same value.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
            SharedPreferences darkmodewebsiteeasyx = getSharedPreferences("websitedark", Context.MODE_PRIVATE);
            String strdarkmodewebsiteeasyx = darkmodewebsiteeasyx.getString("vale", "");
            if(strdarkmodewebsiteeasyx.equals("on")){
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView2.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            }
        }
        webView2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.getSettings().setBuiltInZoomControls(true);
        webView2.getSettings().setSupportZoom(true);
        webView2.getSettings().setDisplayZoomControls(false);
        webView2.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView2.setScrollbarFadingEnabled(true);
        // Enable hardware acceleration
        webView2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView2.getSettings().setEnableSmoothTransition(true);
        // A plain WebViewClient keeps links opened from the license page inside this WebView
        // instead of handing them to an external browser.
        webView2.setWebViewClient(new WebViewClient());
        webView2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView2.getSettings().setDomStorageEnabled(true);
        webView2.getSettings().setAppCacheEnabled(true);
        webView2.getSettings().setSavePassword(true);
        // An initial scale of 100 shows the page at 100 percent.
        webView2.setInitialScale(100);
        webView2.getSettings().setSaveFormData(true);
        webView2.getSettings().setEnableSmoothTransition(true);
        webView2.loadUrl("file:///android_asset/lizenz.html");
    }
    @Override
    public void onBackPressed() {
        WebView webView = findViewById(R.id.lizenzviewer);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
