/*
 * Shows the impressum layout after applying the theme from the "Darkmode" file, as Home does. "on"
 * selects the dark theme and "off" the light one. Anything else keeps the default, and the theme
 * is set before setContentView.
 */
package de.valnenix.opensearch;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Impressum extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String on = prefs.getString("vale", "");
        if(on.equals("on")) {
            setTheme(R.style.DarkTheme);
        }else{
            //not dark mode
            if(on.equals("off")){
                setTheme(R.style.LightTheme);
            }
        }
        setContentView(R.layout.activity_impressum);
    }
}
