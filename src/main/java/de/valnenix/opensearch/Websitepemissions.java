package de.valnenix.opensearch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Site permission switches for microphone and geolocation, stored as "on" or "off" in the
 * "websiterequests" file. A missing value means off.
 */
public class Websitepemissions extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView to affect the inflated layout.
        SharedPreferences prefs59 = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String darkmodee = prefs59.getString("vale", "");
        if (darkmodee.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else if (darkmodee.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        setContentView(R.layout.activity_websitepemissions);
        final Switch checkBox = findViewById(R.id.checkBox18);
        SharedPreferences prefs = getSharedPreferences("websiterequests", MODE_PRIVATE);
        String bubu = prefs.getString("microphone", "");
        if (bubu.isEmpty()) {
            checkBox.setChecked(false);
        } else {
            if (bubu.equals("on")) {
                checkBox.setChecked(true);
            } else {
                if (bubu.equals("off")) {
                    checkBox.setChecked(false);
                }
            }
        }

        final Switch checkBox2 = findViewById(R.id.checkBox20);
        SharedPreferences prefs2 = getSharedPreferences("websiterequests", MODE_PRIVATE);
        String bubu2 = prefs2.getString("geolocation", "");
        if (bubu2.isEmpty()) {
            checkBox2.setChecked(false);
        } else {
            if (bubu2.equals("on")) {
                checkBox2.setChecked(true);
            } else {
                if (bubu2.equals("off")) {
                    checkBox2.setChecked(false);
                }
            }
        }


    }

    public void blocked(android.view.View v) {
        Intent intent = new Intent(this, requestblocked.class);
        startActivity(intent);
    }

    public void blockedgps(android.view.View v) {
        Intent intent = new Intent(this, requestblockedgps.class);
        startActivity(intent);
    }

    /**
     * Overwrites both keys on every call, so neither stays empty afterwards.
     */
    public void Saveit(android.view.View v) {


        final Switch checkBox0 = findViewById(R.id.checkBox20);
        if (checkBox0.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websiterequests", Context.MODE_PRIVATE).edit();
            editor.putString("geolocation", "on");
            editor.commit();
        }
        if (!checkBox0.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websiterequests", Context.MODE_PRIVATE).edit();
            editor.putString("geolocation", "off");
            editor.commit();
        }

        // Here checkBox2 is the microphone switch (checkBox18), but in onCreate the same name
        // holds geolocation. Match switches by id, not by variable name.
        final Switch checkBox2 = findViewById(R.id.checkBox18);
        if (checkBox2.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websiterequests", Context.MODE_PRIVATE).edit();
            editor.putString("microphone", "on");
            editor.commit();
        }
        if (!checkBox2.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websiterequests", Context.MODE_PRIVATE).edit();
            editor.putString("microphone", "off");
            editor.commit();
        }

    }
}
