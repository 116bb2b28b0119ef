/*
 * Seeds the app's SharedPreferences with default values. For each preferences file and key, it
 * checks contains() and writes a default only when the key is absent, so values already stored are
 * never overwritten and running it again changes nothing. All the work happens in onCreate, which
 * ends with finish(), so the activity closes as soon as the defaults are written. Keys in the same
 * file are checked one by one, which adds any keys missing from a file that already holds others.
 * Securitysettings reads several of these same file names and keys.
 */
package de.valnenix.opensearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// Diese Klasse überprüft alle Sharedpreferences der App und Erstellt sie wenn nötig oder vervollständigt die nötigen Shared Preferences
public class SharedPreferencesCheck extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_preferences_check);


        final SharedPreferences settings14 = getSharedPreferences("websitetextsize", MODE_PRIVATE);
        if(! settings14.contains("vale")) {
            // Each block asks for the file again by name. getSharedPreferences returns the same
            // instance for the same name, so this handle and the one tested with contains() refer
            // to the same data.
            SharedPreferences preferences = getSharedPreferences("websitetextsize", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The value is stored as the string 100, not an int. Readers must use getString,
            // because getInt on this key would throw ClassCastException.
            editor.putString("vale", "100");
            // commit() writes synchronously, so each default is on disk before the next check runs
            // and before finish().
            editor.commit();
        }


        final SharedPreferences settings9 = getSharedPreferences("tabisclose", MODE_PRIVATE);
        if(! settings9.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("tabisclose", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // An empty string still counts as a value: after this commit, contains(vale) is true,
            // so this block runs only while the key is absent.
            editor.putString("vale", "");
            editor.commit();
        }


        final SharedPreferences settings8 = getSharedPreferences("lastsearchkey", MODE_PRIVATE);
        if(! settings8.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("lastsearchkey", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The default is on, while Securitysettings treats an empty value as unchecked. After
            // this seeding, its checkBox23 switch starts checked.
            editor.putString("vale", "on");
            editor.commit();
        }


        // Jeder der 16 Verlaufseinträge wird angelegt, wenn er fehlt
        for ( int i = 0; i < 16; i++){
            String dekdek = String.valueOf(i);
            final SharedPreferences settings = getSharedPreferences("shorthistory" + dekdek, MODE_PRIVATE);
            if(! settings.contains("searchkey")) {
                SharedPreferences preferences = getSharedPreferences("shorthistory" + dekdek, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("searchkey", "");
                editor.commit();
            }
        }


        final SharedPreferences settings6 = getSharedPreferences("websiterequests", MODE_PRIVATE);
        // geolocation and microphone are tested separately, so a file that holds only one of them
        // gets the other added.
        if(! settings6.contains("geolocation")) {
            SharedPreferences preferences = getSharedPreferences("websiterequests", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("geolocation", "on");
            editor.commit();
        }
        if(! settings6.contains("microphone")) {
            SharedPreferences preferences = getSharedPreferences("websiterequests", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("microphone", "on");
            editor.commit();
        }


        final SharedPreferences settings7 = getSharedPreferences("blockrightrequest", MODE_PRIVATE);
        if(! settings7.contains("geolocation")) {
            SharedPreferences preferences = getSharedPreferences("blockrightrequest", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("geolocation", "");
            editor.commit();
        }
        if(! settings7.contains("microphone")) {
            SharedPreferences preferences = getSharedPreferences("blockrightrequest", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("microphone", "");
            editor.commit();
        }

        final SharedPreferences settings120 = getSharedPreferences("wallpaper", MODE_PRIVATE);
        if(! settings120.contains("pic")) {
            SharedPreferences preferences = getSharedPreferences("wallpaper", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("pic", "White");
            editor.commit();
        }
        if(! settings120.contains("mode")) {
            SharedPreferences preferences = getSharedPreferences("wallpaper", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("mode", "off");
            editor.commit();
        }

        SharedPreferences settings110 = getSharedPreferences("tabcounter", MODE_PRIVATE);
        if(! settings110.contains("opentabs")) {
            SharedPreferences preferences = getSharedPreferences("tabcounter", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The count is kept as the string 0, not a number, so code that updates it must read
            // it with getString and store it back as a string.
            editor.putString("opentabs", "0");
            editor.commit();
        }

        final SharedPreferences settings10 = getSharedPreferences("hostwebsearchsinanewtab", MODE_PRIVATE);
        if(! settings10.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("hostwebsearchsinanewtab", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "off");
            editor.commit();
        }

        final SharedPreferences settings3354 = getSharedPreferences("ratethisapp", MODE_PRIVATE);
        if(! settings3354.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("ratethisapp", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "1");
            editor.commit();
        }

        // webpagedarkmode and websitedark are two distinct files with opposite defaults, off and
        // on. Seeding one does not affect the other.
        final SharedPreferences settings39 = getSharedPreferences("webpagedarkmode", MODE_PRIVATE);
        if(! settings39.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("webpagedarkmode", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "off");
            editor.commit();
        }

        final SharedPreferences settings4 = getSharedPreferences("websitedark", MODE_PRIVATE);
        if(! settings4.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("websitedark", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "on");
            editor.commit();
        }

        // Four keys share the bottomnavigation file. Each defaults to off and is seeded
        // independently.
        final SharedPreferences settings3 = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
        if(! settings3.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "off");
            editor.commit();
        }
        if(! settings3.contains("newbtn")) {
            SharedPreferences preferences = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("newbtn", "off");
            editor.commit();
        }
        if(! settings3.contains("newold")) {
            SharedPreferences preferences = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("newold", "off");
            editor.commit();
        }
        if(! settings3.contains("disablebyscrolling")) {
            SharedPreferences preferences = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("disablebyscrolling", "off");
            editor.commit();
        }



        final SharedPreferences settings32 = getSharedPreferences("dwlist", MODE_PRIVATE);
        if(! settings32.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("dwlist", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Unlike most files here, the default is the string no rather than off.
            editor.putString("vale", "no");
            editor.commit();
        }

        // tracking and safebrowsing (below) both default to on, so Securitysettings shows both
        // switches checked on a freshly seeded install.
        final SharedPreferences settings22 = getSharedPreferences("tracking", MODE_PRIVATE);
        if(! settings22.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("tracking", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "on");
            editor.commit();
        }

        SharedPreferences sharedPreferences = getSharedPreferences("Labstest2", Context.MODE_PRIVATE);




        // Inside the Labstest2 file the key is opentonewtab, not vale, and it is tested on the
        // handle fetched just above.
        if (!sharedPreferences.contains(("opentonewtab"))){
            SharedPreferences preferences = getSharedPreferences("Labstest2", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("opentonewtab", "off");
            editor.commit();
        }

        final SharedPreferences settings15 = getSharedPreferences("adblocker", MODE_PRIVATE);
        if(! settings15.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("adblocker", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "off");
            editor.commit();
        }

        final SharedPreferences settings16 = getSharedPreferences("suggests", MODE_PRIVATE);
        if(! settings16.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("suggests", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "off");
            editor.commit();
        }

        final SharedPreferences settings17 = getSharedPreferences("safebrowsing", MODE_PRIVATE);
        if(! settings17.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("safebrowsing", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "on");
            editor.commit();
        }

        final SharedPreferences settings18 = getSharedPreferences("bilder", MODE_PRIVATE);
        if(! settings18.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("bilder", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "on");
            editor.commit();
        }

        final SharedPreferences settings19 = getSharedPreferences("ownsearch", MODE_PRIVATE);
        if(! settings19.contains("vale")) {
            SharedPreferences preferences = getSharedPreferences("ownsearch", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "off");
            editor.commit();
        }
        // Link defaults to an empty string, so contains(Link) is true afterwards even though no
        // address has been stored.
        if(! settings19.contains("Link")) {
            SharedPreferences preferences = getSharedPreferences("ownsearch", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Link", "");
            editor.commit();
        }


        // finish() runs only after every commit has returned, so all defaults are stored before
        // the activity closes. This means the activity does not stay on the back stack.
        finish();
    }

}
