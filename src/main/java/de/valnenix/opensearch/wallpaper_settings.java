/*
 * Lets the user pick a background from a spinner of six names and saves the choice in the
 * "wallpaper" preferences, where "pic" holds the name and "mode" is "off" for White and "on" for
 * every other entry. The theme comes from "Darkmode" before the layout is inflated. On start the
 * spinner is moved to the stored name, and each later selection writes both keys with commit and
 * updates the imageView7 preview.
 */
package de.valnenix.opensearch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

public class wallpaper_settings extends AppCompatActivity {

    /**
     * These strings are both the labels shown and the values saved in "pic", so renaming one stops
     * earlier saved choices and the listener's equals checks from matching.
     */
    private static final String[] paths2 = {"White","Blue Beach","Forrest","leaf","Forrest blur","Flowers"};

    private Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences e = getSharedPreferences("Darkmode",MODE_PRIVATE);
        String Theme =  e.getString("vale", "");
        if(Theme.equals("on")){
            setTheme(R.style.DarkTheme);
        }
        else if(Theme.equals("off")){
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_wallpaper_settings);

        SharedPreferences wallpaper = getSharedPreferences("wallpaper",MODE_PRIVATE);
        // Null until a wallpaper has been saved once.
        String currPic = wallpaper.getString("pic",null);


        spinner = findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, paths2);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // getPosition returns the index of the equal string, for example "leaf" gives 3, and -1
        // when the name is null or not in paths2.
        int p = adapter.getPosition(currPic);
        spinner.setSelection(p);


        // A Spinner also reports its initial selection once laid out, so the preview is filled and
        // the stored entry rewritten when the screen opens.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


             String pic = (String)spinner.getSelectedItem();


             // White stores mode "off" and passes resource 0, which leaves the preview without an
             // image.
             if(pic.equals("White")){
                 SharedPreferences wallpaper = getSharedPreferences("wallpaper",MODE_PRIVATE);
                 SharedPreferences.Editor editor = wallpaper.edit();
                 editor.putString("pic","White");
                 editor.putString("mode","off");
                 ImageView preview = findViewById(R.id.imageView7);
                 preview.setImageResource(0);
                 // commit writes synchronously, so the values are on disk before the handler
                 // returns; doing it after the preview change rather than before makes no
                 // difference.
                 editor.commit();
             }



                // These are separate ifs rather than else-if, but the names are distinct, so at
                // most one branch runs; each remaining entry stores mode "on" and shows its own
                // drawable.
                if(pic.equals("Blue Beach")){
                    SharedPreferences wallpaper = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor editor = wallpaper.edit();
                    editor.putString("pic","Blue Beach");
                    editor.putString("mode","on");
                    editor.commit();
                    ImageView preview = findViewById(R.id.imageView7);
                    preview.setImageResource(R.drawable.a);
                }


                if(pic.equals("Forrest")){
                    SharedPreferences wallpaper = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor editor = wallpaper.edit();
                    editor.putString("pic","Forrest");
                    editor.putString("mode","on");
                    editor.commit();
                    ImageView preview = findViewById(R.id.imageView7);
                    preview.setImageResource(R.drawable.b);
                }


                if(pic.equals("leaf")){
                    SharedPreferences wallpaper = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor editor = wallpaper.edit();
                    editor.putString("pic","leaf");
                    editor.putString("mode","on");
                    editor.commit();
                    ImageView preview = findViewById(R.id.imageView7);
                    preview.setImageResource(R.drawable.c);
                }


                if(pic.equals("Forrest blur")){
                    SharedPreferences wallpaper = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor editor = wallpaper.edit();
                    editor.putString("pic","Forrest blur");
                    editor.putString("mode","on");
                    editor.commit();
                    ImageView preview = findViewById(R.id.imageView7);
                    preview.setImageResource(R.drawable.d);
                }


                if(pic.equals("Flowers")){
                    SharedPreferences wallpaper = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor editor = wallpaper.edit();
                    editor.putString("pic","Flowers");
                    editor.putString("mode","on");
                    editor.commit();
                    ImageView preview = findViewById(R.id.imageView7);
                    preview.setImageResource(R.drawable.e);
                }

            }

            // Nothing is written when the selection is cleared, so the last saved values stay.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

}
