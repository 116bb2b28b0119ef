/*
 * Shows the app's version and starts the linked screens. Each public method takes a View, so a
 * layout onClick attribute can call it, and each only starts one activity without finishing this
 * one, so Back comes back here.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About the app: name and version, and the way to the imprint, licences, feedback, privacy
 * statement, rating and labs. Tapping the version opens the hidden easter screen.
 */
public class AboutApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme.apply runs before setContentView, as in the other screens of the app.
        Theme.apply(this);
        setContentView(R.layout.activity_about_app);
        try {
            // versionName comes from the package's own manifest entry. The catch only logs, so on
            // failure the version view keeps the text the layout gives it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version)).setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void impressum(View view) {
        startActivity(new Intent(this, Impressum.class));
    }

    public void lizenzen(View view) {
        startActivity(new Intent(this, lizenzen.class));
    }

    public void feedback(View view) {
        startActivity(new Intent(this, feedback.class));
    }

    public void privatpolice(View view) {
        startActivity(new Intent(this, privatpolice.class));
    }

    public void rate(View view) {
        startActivity(new Intent(this, ratethisapp.class));
    }

    public void labs(View view) {
        startActivity(new Intent(this, labs.class));
    }

    public void easter(View view) {
        startActivity(new Intent(this, easter.class));
    }
}
