package de.valnenix.opensearch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the chosen news source (newslink/url) in the browser and closes itself.
 */
public class News extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent open = new Intent(this, Searchpage.class);
        open.putExtra("dekdek", getSharedPreferences("newslink", MODE_PRIVATE).getString("url", ""));
        open.putExtra("istabactivatet", "Nein");
        startActivity(open);
        finish();
    }
}
