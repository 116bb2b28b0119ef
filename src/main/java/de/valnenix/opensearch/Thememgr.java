/*
 * Lets the user pick a layout style from a spinner, saves the choice in the "bottomnavigation"
 * preferences, and shows a preview image for it. onCreate applies the stored theme and works out a
 * label from three stored keys. It preselects that label in the spinner, then attaches a listener
 * that writes the keys again whenever an entry is selected.
 */
package de.valnenix.opensearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

public class Thememgr extends AppCompatActivity {


    private Spinner spinner;
    /**
     * These are the only entries the spinner offers, and the listener compares the selected item
     * against these exact strings.
     */
    private static final String[] paths2 = {"New Popup", "Old"};
    /**
     * Label derived from the stored keys in onCreate and used only to choose the initial spinner
     * position.
     */
    String wahl;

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

        setContentView(R.layout.activity_thememgr);
        SharedPreferences prefs23 = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
        String bottomnavi = prefs23.getString("vale", "");
        String newbtn = prefs23.getString("newbtn", "");
        String newbuttonneumenu = prefs23.getString("newold", "");

        // Order of precedence: newbtn wins over vale, and vale wins over newold. Example: newbtn
        // "off", vale "on" and newold "on" give "Searchbar". Labels that are not in paths2 have no
        // position in the adapter, and getPosition returns -1 for them.
        if (newbtn.equals("on")) {
            wahl = "New Popup";
        } else if (bottomnavi.equals("on")) {
            wahl = "Searchbar";
        } else if (newbuttonneumenu.equals("on")) {
            wahl = "Old with new Popup";
        } else {
            wahl = "Old";
        }

        spinner = findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, paths2);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        int spinnerPosition = adapter.getPosition(wahl);
        spinner.setSelection(spinnerPosition);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Reads the selected item rather than the position argument; both refer to the
                // same entry.
                String spinnerselacteditem = (String) spinner.getSelectedItem();
                if (spinnerselacteditem.equals("New Popup")) {
                    // "New Popup" sets both newbtn and vale to "on", and "Old" sets both to "off".
                    // The key newold is read in onCreate but never written here.
                    SharedPreferences.Editor editor2 = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE).edit();
                    editor2.putString("newbtn", "on");
                    editor2.commit();
                    SharedPreferences.Editor editor = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE).edit();
                    editor.putString("vale", "on");
                    editor.commit();
                    // The preview image is looked up in the activity layout each time and switched
                    // to match the selection.
                    ImageView iv = findViewById(R.id.imageView7);
                    iv.setImageResource(R.drawable.abxnew);

                }
                if (spinnerselacteditem.equals("Old")) {
                    SharedPreferences.Editor editor = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE).edit();
                    editor.putString("vale", "off");
                    editor.commit();
                    SharedPreferences.Editor editor54 = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE).edit();
                    editor54.putString("newbtn", "off");
                    editor54.commit();
                    ImageView iv = findViewById(R.id.imageView7);
                    iv.setImageResource(R.drawable.old);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }
}
