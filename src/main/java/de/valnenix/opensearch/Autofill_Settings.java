/*
 * Edits the "autofill" preferences through ten text fields. keys and fields are parallel arrays:
 * keys[i] is stored from and shown in the view fields[i], so both loops need the two arrays in the
 * same order and of the same length.
 */
package de.valnenix.opensearch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The "autofill" values that Searchpage fills into a page's address form.
 */
public class Autofill_Settings extends AppCompatActivity {

    /**
     * Searchpage's autofillfields reads these same key names, pairing each with a form field name,
     * so renaming a key here breaks filling there.
     */
    static final String[] keys = {"Vorname", "Nachname", "Straße", "plz", "ort", "tel", "email", "Land", "BDL", "organisation"};
    static final int[] fields = {R.id.Vorname, R.id.Nachname, R.id.strasse, R.id.plz, R.id.ort, R.id.tel, R.id.email, R.id.Land, R.id.BDL, R.id.organisation};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(R.layout.activity_autofill_settings);
        SharedPreferences autofill = getSharedPreferences("autofill", MODE_PRIVATE);
        for (int i = 0; i < keys.length; i++) {
            ((EditText) findViewById(fields[i])).setText(autofill.getString(keys[i], ""));
        }
    }

    public void Saveit(View view) {
        SharedPreferences.Editor editor = getSharedPreferences("autofill", MODE_PRIVATE).edit();
        for (int i = 0; i < keys.length; i++) {
            editor.putString(keys[i], ((EditText) findViewById(fields[i])).getText().toString());
        }
        // One commit writes all ten values together.
        editor.commit();
    }
}
