/*
 * Shows and saves two website permission switches, microphone and geolocation, stored as
 * "on"/"off" under two keys of the "websiterequests" preferences. onCreate applies the stored dark
 * or light theme before inflating the layout, then sets each switch from its key. Saveit writes
 * both switches back, and two more handlers open separate screens.
 */
package de.valnenix.opensearch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

public class Websitepemissions extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs59 = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String darkmodee = prefs59.getString("vale", "");
        if (darkmodee.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else if (darkmodee.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        setContentView(R.layout.activity_websitepemissions);
        // An empty value means the key was never saved and shows as unchecked; a value other than
        // "on" or "off" leaves the layout's default state.
        final Switch microphoneSwitch = findViewById(R.id.checkBox18);
        SharedPreferences prefs = getSharedPreferences("websiterequests", MODE_PRIVATE);
        String microphone = prefs.getString("microphone", "");
        if (microphone.isEmpty()) {
            microphoneSwitch.setChecked(false);
        } else {
            if (microphone.equals("on")) {
                microphoneSwitch.setChecked(true);
            } else {
                if (microphone.equals("off")) {
                    microphoneSwitch.setChecked(false);
                }
            }
        }

        final Switch geolocationSwitch = findViewById(R.id.checkBox20);
        // The same preferences file as prefs, read again under a different key.
        SharedPreferences prefs2 = getSharedPreferences("websiterequests", MODE_PRIVATE);
        String geolocation = prefs2.getString("geolocation", "");
        if (geolocation.isEmpty()) {
            geolocationSwitch.setChecked(false);
        } else {
            if (geolocation.equals("on")) {
                geolocationSwitch.setChecked(true);
            } else {
                if (geolocation.equals("off")) {
                    geolocationSwitch.setChecked(false);
                }
            }
        }


    }

    /**
     * Opens the requestblocked screen; blockedgps below opens requestblockedgps in the same way.
     */
    public void blocked(android.view.View v) {
        Intent intent = new Intent(this, requestblocked.class);
        startActivity(intent);
    }

    public void blockedgps(android.view.View v) {
        Intent intent = new Intent(this, requestblockedgps.class);
        startActivity(intent);
    }

    /**
     * Writes both switches to the same file, each key with its own synchronous commit. The stored
     * values are therefore on disk when the method returns, and the next onCreate shows the same
     * checked states.
     */
    public void Saveit(android.view.View v) {


        final Switch geolocationSwitch = findViewById(R.id.checkBox20);
        if (geolocationSwitch.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websiterequests", Context.MODE_PRIVATE).edit();
            editor.putString("geolocation", "on");
            editor.commit();
        }
        if (!geolocationSwitch.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websiterequests", Context.MODE_PRIVATE).edit();
            editor.putString("geolocation", "off");
            editor.commit();
        }

        final Switch microphoneSwitch = findViewById(R.id.checkBox18);
        if (microphoneSwitch.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websiterequests", Context.MODE_PRIVATE).edit();
            editor.putString("microphone", "on");
            editor.commit();
        }
        if (!microphoneSwitch.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websiterequests", Context.MODE_PRIVATE).edit();
            editor.putString("microphone", "off");
            editor.commit();
        }

    }
}
