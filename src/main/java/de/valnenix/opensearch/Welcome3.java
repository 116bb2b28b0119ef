/*
 * Routes to bookmark once the first-start setup has stored "1" under "Screen" in the "Welcome"
 * file, and otherwise to the Welcome setup screen. It finishes itself either way, so it never
 * stays on the back stack.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class Welcome3 extends AppCompatActivity {
    private EditText text1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        SharedPreferences prefs = getSharedPreferences("Welcome", MODE_PRIVATE);
        text1 = findViewById(R.id.editText2);
        text1.setText(prefs.getString("Screen", "123"));
        // A missing key yields "123", which fails this test and leads to setup; activity_welcome
        // is inflated here only to hold the flag in editText2.
        if(((EditText)findViewById(R.id.editText2)).getText().toString().equals("1")){
            Intent intent = new Intent(this, bookmark.class);
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(this, Welcome.class);
            startActivity(intent);
            finish();
        }
    }
}
