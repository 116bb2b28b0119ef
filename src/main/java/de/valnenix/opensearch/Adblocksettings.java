/*
 * Mirrors two on/off preferences in two switches. onCreate checks a switch when its stored "vale"
 * is exactly "on", and Saveit writes "on" or "off" back, so the stored values change only when
 * Saveit runs.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Switches for the ad blocker (adblocker/"vale") and the tracking protection (tracking/"vale"),
 * and the way to the block-list download.
 */
public class Adblocksettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(R.layout.activity_adblocksettings);
        ((Switch) findViewById(R.id.checkBox10)).setChecked(getSharedPreferences("adblocker", MODE_PRIVATE).getString("vale", "").equals("on"));
        ((Switch) findViewById(R.id.checkBox11)).setChecked(getSharedPreferences("tracking", MODE_PRIVATE).getString("vale", "").equals("on"));
    }

    public void Saveit(View view) {
        // commit writes at once, and Searchpage reads these values in its onCreate, so pages
        // opened after saving use the new choice.
        getSharedPreferences("adblocker", MODE_PRIVATE).edit()
                .putString("vale", ((Switch) findViewById(R.id.checkBox10)).isChecked() ? "on" : "off").commit();
        getSharedPreferences("tracking", MODE_PRIVATE).edit()
                .putString("vale", ((Switch) findViewById(R.id.checkBox11)).isChecked() ? "on" : "off").commit();
    }

    public void download(View view) {
        startActivity(new Intent(this, downloadblockinglist.class));
    }
}
