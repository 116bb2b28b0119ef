/*
 * Experimental-features screen. On creation it themes itself, sends the user to Askforrights when
 * storage write permission is missing, and shows a warning dialog. test1 and test3 each flip a
 * stored string between two values and confirm the new state with a toast, and test5 opens
 * ImExport.
 */
package de.valnenix.opensearch;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class labs extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences darkmode = getSharedPreferences("Darkmode", Context.MODE_PRIVATE);
        String strdarkmode = darkmode.getString("vale", "");
        if(strdarkmode.equals("on")){
            setTheme(R.style.DarkTheme);
        }
        if(strdarkmode.equals("off")){
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_labs);
        // finish() does not end onCreate(), so the warning dialog below is still built and shown
        // even when the user is redirected.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, Askforrights.class);
            startActivity(intent);
            labs.super.finish();
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(labs.this).create();
        // With setCancelable(false), neither back nor an outside tap dismisses the warning; only
        // the OK button closes it.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Achtung diese Funktionen sind nicht getestet und funktionieren eventuell nicht. Es wird nicht für Schäden oder Datenverlust gehaftet.");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public void test2(View view){
        }
    /**
     * The stored "maxnumber" value picks the direction: "1" reports the website download test as
     * deactivated, and anything else, including unset, reports it as activated.
     */
    public void test1(View view) {
        String updowntypestr = getIntent().getStringExtra("Labstest1");
        SharedPreferences updowntype = getSharedPreferences("Labstest1", Context.MODE_PRIVATE);
        String updowntypestr1 = updowntype.getString("maxnumber", "");
        // Only the exact string "1" counts as active. The empty default and "0" both take the else
        // branch, which writes "1".
        if (updowntypestr1.equals("1")){
            SharedPreferences tabpreview = getSharedPreferences("Labstest1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = tabpreview.edit();
            editor.putString("maxnumber", "0");
            editor.commit();
            Context context = getApplicationContext();
            CharSequence text = "Website Download Test wurde deaktiviert";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }else {
            SharedPreferences tabpreview = getSharedPreferences("Labstest1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = tabpreview.edit();
            editor.putString("maxnumber", "1");
            editor.commit();
            Context context = getApplicationContext();
            CharSequence text = "Website Download Test wurde aktiviert";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }
    public void test3(View view){
        SharedPreferences antihving = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE);
        String strantiantihving = antihving.getString("vale", "");
        // Only "off" switches to "new"; any other value, including the unset empty string, is
        // overwritten with "off". On a fresh install the first tap therefore stores "off" and
        // reports the style as deactivated, and the second tap activates it.
        if(strantiantihving.equals("off")){
            SharedPreferences preferences = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "new");
            editor.commit();
            Context context = getApplicationContext();
            CharSequence text = "new Style wurde aktiviert";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }else {
            SharedPreferences preferences = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("vale", "off");
            editor.commit();
            Context context = getApplicationContext();
            CharSequence text = "new Style wurde deaktiviert";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }
    /**
     * Opens ImExport and closes this screen, so pressing back there does not return to labs.
     */
    public void test5(View view){
        Intent intent = new Intent(this, ImExport.class);
        startActivity(intent);
        labs.super.finish();
    }
}
