/*
 * Routes on the storage permission. onCreate either finds it already held and moves on at once, or
 * asks the system, whose answer arrives in onRequestPermissionsResult. Both paths end in next,
 * which starts the follow-up screen and finishes this one, so Back does not return here.
 */
package de.valnenix.opensearch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks for the storage permission that the browser needs for open_web_data. Granted (now or
 * before) leads to the welcome style choice, refused to keinerechte, which asks again.
 */
public class Askforrights extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(R.layout.activity_askforrights);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            next(true);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as after a cancelled request, counts as refused. Only the first
        // entry is checked because only one permission was requested.
        next(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    private void next(boolean granted) {
        Intent intent = new Intent(this, granted ? Wilkommenthemewahl.class : keinerechte.class);
        startActivity(intent);
        finish();
    }
}
