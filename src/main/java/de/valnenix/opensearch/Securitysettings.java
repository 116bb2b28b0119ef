/*
 * Shows the security and privacy settings screen. It applies the stored light or dark theme, sets
 * seven switches from seven separate SharedPreferences files, and offers click handlers that open
 * related activities. Within this class the switches are read only in onCreate and written back
 * only by Saveit. Each setting lives in its own preferences file. Most use the key vale with the
 * strings on and off, but pwautofill uses the key is and opendirect uses 1 and 0.
 * SharedPreferencesCheck seeds defaults into several of these same files.
 */
package de.valnenix.opensearch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

public class Securitysettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Das gespeicherte Theme der App holen
        SharedPreferences sharedPreferences = getSharedPreferences("Darkmode", Context.MODE_PRIVATE);
        // A missing key yields the empty string, which matches neither branch below, so the
        // activity's default theme is kept.
        String name = sharedPreferences.getString("vale", "");

        // Wenn es auf dunkel eingestellt ist wird das Darktheme geladen
        if(name.equals("on")){
            setTheme(R.style.DarkTheme);
        } else if(name.equals("off")){
            setTheme(R.style.LightTheme);
        }
        // Both setTheme calls run before this line because a theme applied after inflation would
        // not restyle the views already created.
        setContentView(R.layout.activity_securitysettings);

        // Switch für Letzten Suchbegriff wird überprüft
        Switch tswitch = findViewById(R.id.checkBox23);
        final SharedPreferences sharedPreferences1 = getSharedPreferences("lastsearchkey", Context.MODE_PRIVATE);
        String lastsearchkey = sharedPreferences1.getString("vale", "");
        // Any stored value other than empty, on or off leaves the switch in the state the layout
        // gives it. SharedPreferencesCheck stores on here when the key is missing, so the empty
        // branch is reached only if that check has not run.
        if (lastsearchkey.isEmpty()){
            tswitch.setChecked(false);
        } else if(lastsearchkey.equals("on")){
            tswitch.setChecked(true);
        } else if(lastsearchkey.equals("off")){
            tswitch.setChecked(false);
        }

        // Switch für die Passwort Autofill Funktion wird überprüft
        Switch tswitch2 = findViewById(R.id.checkBox26);
        SharedPreferences sharedPreferences2 = getSharedPreferences("pwautofill", Context.MODE_PRIVATE);
        // Unlike the other settings, this file uses the key is instead of vale. Saveit writes the
        // same key, so both places must change together.
        String pwautofill = sharedPreferences2.getString("is", "");

        if (pwautofill.isEmpty()){
            tswitch2.setChecked(false);
        } else if(pwautofill.equals("on")){
            tswitch2.setChecked(true);
        } else if(pwautofill.equals("off")){
            tswitch2.setChecked(false);
        }

        // Switch für die Automatische Https Umwandlung von den Webseiten wird überprüft
        Switch tswitch5 = findViewById(R.id.checkBox25);
        // SharedPreferencesCheck seeds none of upgradetohttps, script, opendirect or pwautofill.
        // For these four, the empty string, shown as unchecked, is the first-run state until
        // Saveit writes a value.
        SharedPreferences sharedPreferences5 = getSharedPreferences("upgradetohttps", Context.MODE_PRIVATE);
        String upgradetohttps = sharedPreferences5.getString("vale", "");

        if (upgradetohttps.isEmpty()){
            tswitch5.setChecked(false);
        } else if(upgradetohttps.equals("on")){
            tswitch5.setChecked(true);
        } else if(upgradetohttps.equals("off")){
            tswitch5.setChecked(false);
        }

        // Switch für Javascript wird überprüft
        Switch tswitch3 = findViewById(R.id.checkBox8);
        SharedPreferences sharedPreferences3 = getSharedPreferences("script", Context.MODE_PRIVATE);
        String script = sharedPreferences3.getString("vale", "");

        if (script.isEmpty()){
            tswitch3.setChecked(false);
        } else if(script.equals("on")){
            tswitch3.setChecked(true);
        } else if(script.equals("off")){
            tswitch3.setChecked(false);
        }

        //Switch für das Öffnen von PDF und APK direkt oder als Download wird überprüft
        Switch tswitch4 = findViewById(R.id.checkBox19);
        SharedPreferences sharedPreferences4 = getSharedPreferences("opendirect", Context.MODE_PRIVATE);
        // This setting is stored as 1 and 0 rather than on and off. For example, a stored 1 checks
        // the switch, and Saveit writes 1 back while it stays checked.
        String opendirect = sharedPreferences4.getString("vale", "");

        if (opendirect.isEmpty()){
            tswitch4.setChecked(false);
        } else if(opendirect.equals("1")){
            tswitch4.setChecked(true);
        } else if(opendirect.equals("0")){
            tswitch4.setChecked(false);
        }

        // Der Switch für den Sicheren Browing Modus wird überprüft
        Switch tswitch21 = findViewById(R.id.checkBox21);
        // safebrowsing and tracking are seeded with on by SharedPreferencesCheck, so on a seeded
        // install these two switches start checked.
        SharedPreferences sharedPreferences21 = getSharedPreferences("safebrowsing", Context.MODE_PRIVATE);
        String safebrowsing = sharedPreferences21.getString("vale", "");

        if (safebrowsing.isEmpty()){
            tswitch21.setChecked(false);
        } else if(safebrowsing.equals("on")){
            tswitch21.setChecked(true);
        } else if(safebrowsing.equals("off")){
            tswitch21.setChecked(false);
        }

        // Der Switch für das Tracking Schutz wird überprüft
        Switch tswitch22 = findViewById(R.id.checkBox22);
        SharedPreferences sharedPreferences22 = getSharedPreferences("tracking", Context.MODE_PRIVATE);
        String tracking = sharedPreferences22.getString("vale", "");

        if (tracking.isEmpty()){
            tswitch22.setChecked(false);
        } else if(tracking.equals("on")){
            tswitch22.setChecked(true);
        } else if(tracking.equals("off")){
            tswitch22.setChecked(false);
        }
    }

    // Öffnet die Aktivity zum Browser Daten löschen
    public void opendelmgr(View view){
        Intent intent = new Intent(this, deletbrowserdata.class);
        startActivity(intent);

    }

    // Öffnet die Website Berechtigungen Aktivity
    public void Websitepemissions(View view){
        Intent intent = new Intent(this, Websitepemissions.class);
        startActivity(intent);
    }

    // Öffnet die Datenschutz Aktivity
    public void privatpolice(View view){
        Intent intent = new Intent(this, privatpolice.class);
        startActivity(intent);
    }

    // Öffnet die Datenschutz Seite von Google
    public void privatpolicegoogle(View view){
        // Opens the fixed privacy-policy address inside Searchpage. The address goes under the
        // extra key dekdek and the string Nein under istabactivatet, so Searchpage has to read
        // exactly these keys.
        Intent intent = new Intent(this, Searchpage.class);
        intent.putExtra("dekdek", "https://policies.google.com/privacy?fg=1");
        intent.putExtra("istabactivatet", "Nein");
        startActivity(intent);
    }

    // Öffnet die Hauptpasswort Aktivity
    public void masterpw(View view){
        Intent intent = new Intent(this, Masterpassword.class);
        startActivity(intent);
    }


    /**
     * Writes every switch back to its preferences file, overwriting whatever was stored there,
     * including values seeded by SharedPreferencesCheck. The View argument is not read. Each write
     * uses commit(), which blocks until the value is on disk, so all seven values are stored when
     * the method returns. The checkBox ids map to the same files as in onCreate, but the local
     * names differ: here tswitch2 is checkBox23 (lastsearchkey) and tswitch3 is checkBox26
     * (pwautofill).
     */
    public void Saveit(View view){

        // Wenn der Javascript Switch an ist wird javascript aktiviert
        Switch tswitch = findViewById(R.id.checkBox8);
        if(tswitch.isChecked()){
            SharedPreferences preferences2 = getSharedPreferences("script", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = preferences2.edit();
            editor2.putString("vale", "on");
            editor2.commit();
        }
        // The two blocks test isChecked with opposite conditions, so exactly one of them runs for
        // each switch and the file ends up holding either on or off.
        if(!tswitch.isChecked()){
            SharedPreferences preferences2 = getSharedPreferences("script", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = preferences2.edit();
            editor2.putString("vale", "off");
            editor2.commit();
        }

        // Speichert den Safebrowsing Modus
        Switch tswitch21 = findViewById(R.id.checkBox21);
        if(tswitch21.isChecked()){
            SharedPreferences preferences21 = getSharedPreferences("safebrowsing", MODE_PRIVATE);
            SharedPreferences.Editor editor21 = preferences21.edit();
            editor21.putString("vale", "on");
            editor21.commit();
        }
        if(!tswitch21.isChecked()){
            SharedPreferences preferences21 = getSharedPreferences("safebrowsing", MODE_PRIVATE);
            SharedPreferences.Editor editor21 = preferences21.edit();
            editor21.putString("vale", "off");
            editor21.commit();
        }

        // Speichert den Letzten Suchbegriff Modus
        Switch tswitch2 = findViewById(R.id.checkBox23);
        if(tswitch2.isChecked()){
            SharedPreferences preferences3 = getSharedPreferences("lastsearchkey", MODE_PRIVATE);
            SharedPreferences.Editor editor3 = preferences3.edit();
            editor3.putString("vale", "on");
            editor3.commit();
        }
        if(!tswitch2.isChecked()){
            SharedPreferences preferences3 = getSharedPreferences("lastsearchkey", MODE_PRIVATE);
            SharedPreferences.Editor editor3 = preferences3.edit();
            editor3.putString("vale", "off");
            editor3.commit();
        }

        // Speichert den Tracking Schutz
        Switch tswitch22 = findViewById(R.id.checkBox22);
        if(tswitch22.isChecked()){
            SharedPreferences preferences22 = getSharedPreferences("tracking", MODE_PRIVATE);
            SharedPreferences.Editor editor22 = preferences22.edit();
            editor22.putString("vale", "on");
            editor22.commit();
        }
        if(!tswitch22.isChecked()){
            SharedPreferences preferences22 = getSharedPreferences("tracking", MODE_PRIVATE);
            SharedPreferences.Editor editor22 = preferences22.edit();
            editor22.putString("vale", "off");
            editor22.commit();
        }

        // Speichert den Modus für das Öffnen von Pdf und Apks
        Switch tswitch4 = findViewById(R.id.checkBox19);
        // Stored as 1 or 0 to match the values onCreate compares against for checkBox19.
        if(tswitch4.isChecked()){
            SharedPreferences preferences4 = getSharedPreferences("opendirect", MODE_PRIVATE);
            SharedPreferences.Editor editor4 = preferences4.edit();
            editor4.putString("vale", "1");
            editor4.commit();
        }
        if(!tswitch4.isChecked()){
            SharedPreferences preferences4 = getSharedPreferences("opendirect", MODE_PRIVATE);
            SharedPreferences.Editor editor4 = preferences4.edit();
            editor4.putString("vale", "0");
            editor4.commit();
        }

        // Speichert den Https umwandlung Modus
        Switch tswitch5 = findViewById(R.id.checkBox25);
        if(tswitch5.isChecked()){
            SharedPreferences preferences5 = getSharedPreferences("upgradetohttps", MODE_PRIVATE);
            SharedPreferences.Editor editor5 = preferences5.edit();
            editor5.putString("vale", "on");
            editor5.commit();
        }
        if(!tswitch5.isChecked()){
            SharedPreferences preferences5 = getSharedPreferences("upgradetohttps", MODE_PRIVATE);
            SharedPreferences.Editor editor5 = preferences5.edit();
            editor5.putString("vale", "off");
            editor5.commit();
        }

        // Speichert den Passwort Autofill
        Switch tswitch3 = findViewById(R.id.checkBox26);
        // Saved under the key is, the same key onCreate reads for checkBox26.
        if(tswitch3.isChecked()){
            SharedPreferences preferences4 = getSharedPreferences("pwautofill", MODE_PRIVATE);
            SharedPreferences.Editor editor4 = preferences4.edit();
            editor4.putString("is", "on");
            editor4.commit();
        }
        if(!tswitch3.isChecked()){
            SharedPreferences preferences4 = getSharedPreferences("pwautofill", MODE_PRIVATE);
            SharedPreferences.Editor editor4 = preferences4.edit();
            editor4.putString("is", "off");
            editor4.commit();
        }
    }
}
