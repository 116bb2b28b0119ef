package de.valnenix.opensearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The search field that Home's search button and the home-screen widget open.
 */
public class Searchwidgetopen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String on = prefs.getString("vale", "");
        if (on.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else if (on.equals("off")) {
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_searchwidgetopen);
        String input = getIntent().getStringExtra("searchfieldinput");
        if (input != null) {
            ((EditText) findViewById(R.id.editText)).setText(input);
        }
    }

    public void search(View view) {
        String input = ((EditText) findViewById(R.id.editText)).getText().toString();
        String w = getSharedPreferences("inkog", MODE_PRIVATE).getString("is", "");
        String link;
        if (w.equals("on")) {
            link = getSharedPreferences("inkognitoSearchlink", MODE_PRIVATE).getString("url", null);
        } else {
            link = getSharedPreferences("Searchlink", MODE_PRIVATE).getString("url", null);
        }
        Intent open = new Intent(this, Searchpage.class);
        open.putExtra("dekdek", link + input);
        open.putExtra("istabactivatet", "Nein");
        startActivity(open);
    }
}
