/*
 * Hands over to the system's list of downloads and finishes at once, so no layout is ever set and
 * Back skips this activity.
 */
package de.valnenix.opensearch;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the system list of downloads and closes itself.
 */
public class Downhis extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
        finish();
    }
}
