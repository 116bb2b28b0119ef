/*
 * Settings hub that themes itself from the Darkmode preference and routes each button to a
 * settings screen, plus one share action. The navigation handlers start their target without
 * finishing this activity, so pressing back in the target returns here.
 */
package de.valnenix.opensearch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class newsettings extends AppCompatActivity {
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
        setContentView(R.layout.activity_newsettings);
    }
    public void open(View view) {
        Intent intent = new Intent(this, suggestsettings.class);
        startActivity(intent);
    }

    /**
     * Sends the localized share text with a fixed subject through the system chooser, so the user
     * picks the target app on every share.
     */
    public void share(View view) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        String sharemessage = getString(R.string.shartethisapptext);
        i.putExtra(Intent.EXTRA_SUBJECT, "Open Webbrowser");
        i.putExtra(Intent.EXTRA_TEXT, sharemessage);
        startActivity(Intent.createChooser(i, "Share our App!"));
    }

    public void openadvancedsettings(View view) {
        Intent intent = new Intent(this, advancedsettings.class);
        startActivity(intent);
    }

    public void openbedienungshilfeeinstellungen(View view) {
        Intent intent = new Intent(this, bedienungshilfeneinstellungen.class);
        startActivity(intent);
    }

    /**
     * Opens the blocklist download screen, where the user either fetches the full list set or
     * declines it.
     */
    public void openlistupdate(View view) {
        Intent intent = new Intent(this, downloadblockinglist.class);
        startActivity(intent);
    }

    public void openwallpaper(View view) {
        Intent intent = new Intent(this, wallpaper_settings.class);
        startActivity(intent);
    }
    public void openpresentation(View view) {
        Intent intent = new Intent(this, Theme.class);
        startActivity(intent);
    }
    public void Security(View view) {
        Intent intent = new Intent(this, Securitysettings.class);
        startActivity(intent);
    }
    public void Adblocksettings(View view) {
        Intent intent = new Intent(this, Adblocksettings.class);
        startActivity(intent);
    }
    public void Searchsettings(View view) {
        Intent intent = new Intent(this, Sucheinstellungen.class);
        startActivity(intent);
    }
    public void help(View view){
        Intent intent = new Intent(this, supportview.class);
        startActivity(intent);
    }
    public void Autofill(View view){
        Intent intent = new Intent(this, Autofill_Settings.class);
        startActivity(intent);
    }
    public void pwmgr(View view){
        Intent intent = new Intent(this, Passwordmanager.class);
        startActivity(intent);
    }
}
