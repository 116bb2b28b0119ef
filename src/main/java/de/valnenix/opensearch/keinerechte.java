/*
 * Screen shown while storage write access is missing. It asks for WRITE_EXTERNAL_STORAGE as soon
 * as it is created. Its restart button reopens this same screen while the permission is still
 * denied, or moves on to Home once it is granted.
 */
package de.valnenix.opensearch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class keinerechte extends AppCompatActivity {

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
        setContentView(R.layout.activity_keinerechte2);
        //Runtime permission DANGEROUS RIGHTS!!!
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    /**
     * Both branches start the next screen and then finish this instance, so repeated denials do
     * not stack copies of this screen.
     */
    public void restart(View view){
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, keinerechte.class);
            startActivity(intent);
            keinerechte.super.finish();
        }else {
            Intent intent = new Intent(this, Home.class);
            startActivity(intent);
            keinerechte.super.finish();
        }
    }
}
