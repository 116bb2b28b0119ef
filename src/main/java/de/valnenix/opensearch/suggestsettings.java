/*
 * The switch starts on only when the stored value is "on". Saveit writes the switch's current
 * state as "on" or "off" with a synchronous commit.
 */
package de.valnenix.opensearch;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The switch for search suggestions (suggests/"vale").
 */
public class suggestsettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(R.layout.activity_suggestsettings);
        ((Switch) findViewById(R.id.checkBox12)).setChecked(getSharedPreferences("suggests", MODE_PRIVATE).getString("vale", "").equals("on"));
    }

    /**
     * Stores the state at the moment of the call, so it must run after the switch has changed.
     */
    public void Saveit(View view) {
        getSharedPreferences("suggests", MODE_PRIVATE).edit()
                .putString("vale", ((Switch) findViewById(R.id.checkBox12)).isChecked() ? "on" : "off").commit();
    }
}
