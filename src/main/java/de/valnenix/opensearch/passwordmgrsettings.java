package de.valnenix.opensearch;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

/**
 * The switch for saving and filling passwords (pwautofill/"is"), and the hosts whose passwords
 * are never saved (pwblock/"is"), listed and removed like the blocked site requests.
 */
public class passwordmgrsettings extends requestblocked {
    {
        file = "pwblock";
        key = "is";
        layout = R.layout.activity_passwordmgrsettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Switch) findViewById(R.id.checkBox15)).setChecked(getSharedPreferences("pwautofill", MODE_PRIVATE).getString("is", "").equals("on"));
    }

    public void Saveit(View view) {
        getSharedPreferences("pwautofill", MODE_PRIVATE).edit()
                .putString("is", ((Switch) findViewById(R.id.checkBox15)).isChecked() ? "on" : "off").commit();
    }
}
