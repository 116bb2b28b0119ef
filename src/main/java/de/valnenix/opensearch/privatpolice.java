package de.valnenix.opensearch;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the bundled privacy statement. supportview shows its help page the same way.
 */
public class privatpolice extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(R.layout.activity_privatpolice);
        WebView webView = findViewById(R.id.privatpolice);
        webView.loadUrl(page());
    }

    String page() {
        return "file:///android_asset/privacy.html";
    }
}
