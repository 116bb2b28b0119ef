/*
 * Lets the user choose between two navigation styles. old opens Home with no preference change,
 * while newX first turns the bottomnavigation keys vale and newbtn "on". Both finish this
 * activity, and the theme follows the Darkmode preference read in onCreate.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class Wilkommenthemewahl extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String darkmode = prefs.getString("vale","");
        // When Darkmode is missing or holds any value other than "on" or "off", neither branch
        // runs and no setTheme call is made.
        if(darkmode.equals("on")) {
            setTheme(R.style.DarkTheme);
        }else if(darkmode.equals("off")){
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_wilkommenthemewahl);
    }
    public void old(View view){
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
        finish();
    }
    public void newX(View view){
        // Two editors on the same file each commit one key; the file's other keys, such as newold,
        // keep their earlier values.
        SharedPreferences.Editor editor2 = getSharedPreferences("bottomnavigation", MODE_PRIVATE).edit();
        editor2.putString("vale", "on");
        editor2.commit();
        SharedPreferences.Editor editor3 = getSharedPreferences("bottomnavigation", MODE_PRIVATE).edit();
        editor3.putString("newbtn", "on");
        editor3.commit();
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
        finish();
    }
}
