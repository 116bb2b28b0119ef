/*
 * Shows two switches backed by SharedPreferences. onCreate sets checkBox6 from performance_history
 * ("1" or "0") and checkBox14 from hostwebsearchsinanewtab ("on" or "off"). Savesettings writes
 * the current switch states back in the same formats, and nothing is stored until it runs.
 * importeexport opens ImExport on top.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

public class advancedsettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String darkmode = prefs.getString("vale","");
        if(darkmode.equals("on")) {
            setTheme(R.style.DarkTheme);
        }else if(darkmode.equals("off")){
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_advancedsettings);
        Switch sg = findViewById(R.id.checkBox6);
        SharedPreferences prefs3 = getSharedPreferences("performance_history", MODE_PRIVATE);
        String restoredText3 = prefs3.getString("vale","");
        // A missing key reads as empty and shows the switch unchecked; any unlisted value leaves
        // the switch in its layout state.
        if (restoredText3.isEmpty()){
            sg.setChecked(false);
        }else if (restoredText3.equals("1")){
            sg.setChecked(true);
        }else if (restoredText3.equals("0")){
            sg.setChecked(false);
        }
        Switch sg1 = findViewById(R.id.checkBox14);
        SharedPreferences prefs2 = getSharedPreferences("hostwebsearchsinanewtab", MODE_PRIVATE);
        String restoredText2 = prefs2.getString("vale","");
        if (restoredText2.isEmpty()){
            sg1.setChecked(false);
        }else if (restoredText2.equals("on")){
            sg1.setChecked(true);
        }else if (restoredText2.equals("off")){
            sg1.setChecked(false);
        }
    }
    public void Savesettings(View view){
        Switch checkBox = findViewById(R.id.checkBox14);
        // The checked and unchecked tests are complementary, so each save commits exactly one
        // value per preference; for example, an unchecked checkBox14 stores "off".
        if (checkBox.isChecked()){
            SharedPreferences.Editor editor1 = getSharedPreferences("hostwebsearchsinanewtab", MODE_PRIVATE).edit();
            editor1.putString("vale", "on");
            editor1.commit();
        }if (!checkBox.isChecked()){
            SharedPreferences.Editor editor1 = getSharedPreferences("hostwebsearchsinanewtab", MODE_PRIVATE).edit();
            editor1.putString("vale", "off");
            editor1.commit();
        }
        Switch checkBox1 = findViewById(R.id.checkBox6);
        if (checkBox1.isChecked()){
            SharedPreferences.Editor editor1 = getSharedPreferences("performance_history", MODE_PRIVATE).edit();
            editor1.putString("vale", "1");
            editor1.commit();
        }
        if (!checkBox1.isChecked()){
            SharedPreferences.Editor editor1 = getSharedPreferences("performance_history", MODE_PRIVATE).edit();
            editor1.putString("vale", "0");
            editor1.commit();

        }
    }
    /**
     * The activity is not finished, so Back from ImExport returns to these settings.
     */
    public void importeexport(View view){
        Intent intent = new Intent(this, ImExport.class);
        startActivity(intent);

    }
}
