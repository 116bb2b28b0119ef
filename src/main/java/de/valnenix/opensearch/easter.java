/*
 * Shows a non-cancellable dialog each time easter() is triggered, and the tenth OK press across
 * these dialogs opens MainActivity.
 */
package de.valnenix.opensearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class easter extends AppCompatActivity {
    /**
     * Counts OK presses over the life of this activity instance; the count is not saved, so a
     * recreated activity starts again at zero.
     */
    int presses=0;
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
        setContentView(R.layout.activity_easter);
    }
    public void easter(View view) {
        final AlertDialog alertDialog = new AlertDialog.Builder(easter.this, R.style.AlertDialog).create();
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Du bist echt hartnäckig!!!");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                presses++;
                // The test is for exactly 10, so later presses only dismiss the dialog and never
                // reopen MainActivity.
                if (presses==10){
                    Intent intent = new Intent(easter.this, MainActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
