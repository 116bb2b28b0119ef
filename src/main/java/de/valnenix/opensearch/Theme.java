/*
 * Lets the user view and change display settings, each kept as an "on"/"off" string in its own
 * SharedPreferences file. onCreate first applies the stored dark or light theme, then sets five
 * switches from their stored values. Saveit writes four of those switches back. savedarkmode
 * writes the dark-mode switch alone and then ends the process, so the next launch starts in the
 * new theme. The static apply gives other screens the same theme lookup that onCreate does inline.
 */
package de.valnenix.opensearch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

public class Theme extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme has to run before setContentView, because views pick up their styles when the
        // layout is inflated; calling it afterwards would leave this screen in the previous theme.
        SharedPreferences prefs59 = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String darkmodee = prefs59.getString("vale", "");
        if (darkmodee.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else if (darkmodee.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        setContentView(R.layout.activity_theme);

        // Each switch below follows the same mapping: an empty string means the value was never
        // saved and shows as unchecked, and a value other than "on" or "off" leaves the switch as
        // the layout sets it.
        final Switch checkBox8 = findViewById(R.id.checkBox27);
        SharedPreferences prefs = getSharedPreferences("showcounteronHomescreen", MODE_PRIVATE);
        String showcounter = prefs.getString("is", "");
        if (showcounter.isEmpty()) {
            checkBox8.setChecked(false);
        } else {
            if (showcounter.equals("on")) {
                checkBox8.setChecked(true);
            } else {
                if (showcounter.equals("off")) {
                    checkBox8.setChecked(false);
                }
            }
        }

        // This mapping is inverted: a stored "off" checks the switch and "on" unchecks it. Saveit
        // writes the inverse, so checking the switch stores "off".
        final Switch checkBox6 = findViewById(R.id.checkBox9);
        SharedPreferences prefs6 = getSharedPreferences("bilder", MODE_PRIVATE);
        String bilder = prefs6.getString("vale", "");
        if (bilder.isEmpty()) {
            checkBox6.setChecked(false);
        } else {
            if (bilder.equals("on")) {
                checkBox6.setChecked(false);
            } else {
                if (bilder.equals("off")) {
                    checkBox6.setChecked(true);
                }
            }
        }

        final Switch checkBox = findViewById(R.id.checkBox17);
        SharedPreferences prefs23 = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
        String disablebyscrolling = prefs23.getString("disablebyscrolling", "");
        if (disablebyscrolling.isEmpty()) {
            checkBox.setChecked(false);
        } else {
            if (disablebyscrolling.equals("on")) {
                checkBox.setChecked(true);
            } else {
                if (disablebyscrolling.equals("off")) {
                    checkBox.setChecked(false);
                }
            }
        }

        final Switch checkBox5 = findViewById(R.id.checkBox13);
        SharedPreferences prefs5 = getSharedPreferences("websitedark", MODE_PRIVATE);
        String websitedark = prefs5.getString("vale", "");
        if (websitedark.isEmpty()) {
            checkBox5.setChecked(false);
        } else {
            if (websitedark.equals("on")) {
                checkBox5.setChecked(true);
            } else {
                if (websitedark.equals("off")) {
                    checkBox5.setChecked(false);
                }
            }
        }


        // Reads the same Darkmode/"vale" key as the theme lookup above, so the switch matches the
        // theme this screen opened with.
        final Switch checkBox007 = findViewById(R.id.checkBox7);
        SharedPreferences prefs007 = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String darkmode = prefs007.getString("vale", "");
        if (darkmode.isEmpty()) {
            checkBox007.setChecked(false);
        } else {
            if (darkmode.equals("on")) {
                checkBox007.setChecked(true);
            } else {
                if (darkmode.equals("off")) {
                    checkBox007.setChecked(false);
                }
            }
        }


    }

    /**
     * Opens the Thememgr screen. The View parameter matches the form Android uses for onClick
     * handlers named in a layout.
     */
    public void Thememgr(android.view.View v) {
        Intent intent = new Intent(this, Thememgr.class);
        startActivity(intent);
    }

    /**
     * Saves four of the five switches, each with its own commit to its own file or key. The
     * checked and unchecked tests exclude each other, so each switch gets exactly one write. Dark
     * mode is not saved here; savedarkmode does that.
     */
    public void Saveit(android.view.View v) {


        final Switch checkBox6 = findViewById(R.id.checkBox9);
        // Round trip: a checked switch stores "off", and on the next onCreate "off" maps back to
        // checked.
        if (checkBox6.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("bilder", Context.MODE_PRIVATE).edit();
            editor.putString("vale", "off");
            editor.commit();
        }
        if (!checkBox6.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("bilder", Context.MODE_PRIVATE).edit();
            editor.putString("vale", "on");
            editor.commit();
        }

        final Switch checkBox5 = findViewById(R.id.checkBox13);
        if (checkBox5.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websitedark", Context.MODE_PRIVATE).edit();
            editor.putString("vale", "on");
            editor.commit();
        }
        if (!checkBox5.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("websitedark", Context.MODE_PRIVATE).edit();
            editor.putString("vale", "off");
            editor.commit();
        }

        final Switch checkBox = findViewById(R.id.checkBox17);
        if (checkBox.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE).edit();
            editor.putString("disablebyscrolling", "on");
            editor.commit();
        }
        if (!checkBox.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE).edit();
            editor.putString("disablebyscrolling", "off");
            editor.commit();
        }

        final Switch checkBox8 = findViewById(R.id.checkBox27);
        if (checkBox8.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("showcounteronHomescreen", Context.MODE_PRIVATE).edit();
            editor.putString("is", "on");
            editor.commit();
        }
        if (!checkBox8.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("showcounteronHomescreen", Context.MODE_PRIVATE).edit();
            editor.putString("is", "off");
            editor.commit();
        }
    }

    /**
     * Stores the dark-mode switch as Darkmode/"vale" and then ends the process. commit writes
     * synchronously, so the value is on disk before System.exit runs. Because the first branch
     * exits, at most one branch runs.
     */
    public void savedarkmode(android.view.View v) {


        final Switch checkBox000 = findViewById(R.id.checkBox7);
        if (checkBox000.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("Darkmode", Context.MODE_PRIVATE).edit();
            editor.putString("vale", "on");
            editor.commit();
            System.exit(0);
        }
        if (!checkBox000.isChecked()) {
            SharedPreferences.Editor editor = getSharedPreferences("Darkmode", Context.MODE_PRIVATE).edit();
            editor.putString("vale", "off");
            editor.commit();
            System.exit(0);
        }



    }

    /**
     * Sets the stored app theme (Darkmode/"vale" on or off) on a screen before it inflates its
     * layout. An empty or unknown value keeps the theme declared for the activity.
     */
    static void apply(Context context) {
        // Uses the same "on"/"off" test as onCreate, so a screen calling this gets the same theme
        // as one that reads the key itself.
        String on = context.getSharedPreferences("Darkmode", MODE_PRIVATE).getString("vale", "");
        if (on.equals("on")) {
            context.setTheme(R.style.DarkTheme);
        } else if (on.equals("off")) {
            context.setTheme(R.style.LightTheme);
        }
    }
}
