package de.valnenix.opensearch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user pick a background image. The choice is kept in the "wallpaper" preferences as
 * "pic" (the label) and "mode" ("off" only for White, "on" otherwise).
 */
public class wallpaper_settings extends AppCompatActivity {

    /**
     * Labels must match the strings compared in onItemSelected exactly. They are also what gets
     * stored under "pic" and looked up on reopen, so renaming one loses a saved choice.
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

        SharedPreferences zhl = getSharedPreferences("wallpaper",MODE_PRIVATE);
        String currPic = zhl.getString("pic",null);


        spinner = findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, paths2);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // p is -1 when nothing was saved yet (currPic null) or the saved label is no longer in
        // paths2.
        int p = adapter.getPosition(currPic);
        spinner.setSelection(p);


        Spinner cfr = findViewById(R.id.spinner);
        // A Spinner also reports its initial selection after layout, so this listener runs once on
        // open too, re-saving the current choice and filling imageView7.
        cfr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


             String dataCollection = (String)spinner.getSelectedItem();


             // White is the only entry with no image: resource 0 clears imageView7.
             if(dataCollection.equals("White")){
                 SharedPreferences frgt7 = getSharedPreferences("wallpaper",MODE_PRIVATE);
                 SharedPreferences.Editor vcf = frgt7.edit();
                 vcf.putString("pic","White");
                 vcf.putString("mode","off");
                 ImageView vbhi22 = findViewById(R.id.imageView7);
                 vbhi22.setImageResource(0);
                 vcf.commit();
             }



                // Each if is independent, but the labels are distinct, so exactly one branch runs
                // per selection.
                if(dataCollection.equals("Blue Beach")){
                    SharedPreferences frgt7 = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor vcf = frgt7.edit();
                    vcf.putString("pic","Blue Beach");
                    vcf.putString("mode","on");
                    vcf.commit();
                    ImageView vbhi22 = findViewById(R.id.imageView7);
                    // Drawables a to e follow the list order after White.
                    vbhi22.setImageResource(R.drawable.a);
                }


                if(dataCollection.equals("Forrest")){
                    SharedPreferences frgt7 = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor vcf = frgt7.edit();
                    vcf.putString("pic","Forrest");
                    vcf.putString("mode","on");
                    vcf.commit();
                    ImageView vbhi22 = findViewById(R.id.imageView7);
                    vbhi22.setImageResource(R.drawable.b);
                }


                if(dataCollection.equals("leaf")){
                    SharedPreferences frgt7 = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor vcf = frgt7.edit();
                    vcf.putString("pic","leaf");
                    vcf.putString("mode","on");
                    vcf.commit();
                    ImageView vbhi22 = findViewById(R.id.imageView7);
                    vbhi22.setImageResource(R.drawable.c);
                }


                if(dataCollection.equals("Forrest blur")){
                    SharedPreferences frgt7 = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor vcf = frgt7.edit();
                    vcf.putString("pic","Forrest blur");
                    vcf.putString("mode","on");
                    vcf.commit();
                    ImageView vbhi22 = findViewById(R.id.imageView7);
                    vbhi22.setImageResource(R.drawable.d);
                }


                if(dataCollection.equals("Flowers")){
                    SharedPreferences frgt7 = getSharedPreferences("wallpaper",MODE_PRIVATE);
                    SharedPreferences.Editor vcf = frgt7.edit();
                    vcf.putString("pic","Flowers");
                    vcf.putString("mode","on");
                    vcf.commit();
                    ImageView vbhi22 = findViewById(R.id.imageView7);
                    vbhi22.setImageResource(R.drawable.e);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

}
