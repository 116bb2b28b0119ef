/*
 * Opens only after the welcome flow has stored "1", or else it hands over to Welcome. With history
 * on, a search shifts each stored term down one slot, puts the new one in slot 0 and rebuilds the
 * list. Every search then opens Searchpage with the normal or incognito engine prefix plus the
 * encoded terms.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The search field that Home's search button and the home-screen widget open. With
 * lastsearchkey/"vale" "on" it keeps the last search terms in shorthistory0 (newest) to
 * shorthistory15 and lists them; tapping one puts it into the field.
 */
public class Searchwidgetopen extends AppCompatActivity {

    /**
     * Rebuilt by fill. Empty slots are skipped, so an index here is a list position, not a slot
     * number.
     */
    ArrayList<String> terms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other value, including the "123" default when unset, sends the user to Welcome.
        // finish and return keep the layout from being set.
        if (!getSharedPreferences("Welcome", MODE_PRIVATE).getString("Screen", "123").equals("1")) {
            startActivity(new Intent(this, Welcome.class));
            finish();
            return;
        }
        Theme.apply(this);
        setContentView(R.layout.activity_searchwidgetopen);
        String input = getIntent().getStringExtra("searchfieldinput");
        if (input != null) {
            ((EditText) findViewById(R.id.editText)).setText(input);
        }
        ((ListView) findViewById(R.id.Listviewhistory)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((EditText) findViewById(R.id.editText)).setText(terms.get(position));
            }
        });
        fill();
    }

    void fill() {
        terms = new ArrayList<>();
        boolean keep = keep();
        // With history off the loop never runs, so the list stays empty even if slots still hold
        // terms.
        for (int i = 0; i < 16 && keep; i++) {
            String term = getSharedPreferences("shorthistory" + i, MODE_PRIVATE).getString("searchkey", "");
            if (!term.isEmpty()) {
                terms.add(term);
            }
        }
        ((ListView) findViewById(R.id.Listviewhistory)).setAdapter(
                new ArrayAdapter<>(this, R.layout.list_black_text, R.id.list_content, terms));
    }

    private boolean keep() {
        return getSharedPreferences("lastsearchkey", MODE_PRIVATE).getString("vale", "").equals("on");
    }

    public void search(View view) {
        String input = ((EditText) findViewById(R.id.editText)).getText().toString();
        // An empty input is not stored, but it is still searched.
        if (keep() && !input.isEmpty()) {
            // Copying from slot 14 down to slot 0 reads each slot before it is overwritten, and
            // slot 15's term is dropped. With "a" in slot 0 and "b" in slot 1, they end up in
            // slots 1 and 2.
            for (int i = 14; i >= 0; i--) {
                String term = getSharedPreferences("shorthistory" + i, MODE_PRIVATE).getString("searchkey", "");
                getSharedPreferences("shorthistory" + (i + 1), MODE_PRIVATE).edit().putString("searchkey", term).commit();
            }
            // commit writes synchronously, so fill below reads the new term.
            getSharedPreferences("shorthistory0", MODE_PRIVATE).edit().putString("searchkey", input).commit();
            fill();
        }
        String w = getSharedPreferences("inkog", MODE_PRIVATE).getString("is", "");
        String link;
        if (w.equals("on")) {
            link = getSharedPreferences("inkognitoSearchlink", MODE_PRIVATE).getString("url", null);
        } else {
            link = getSharedPreferences("Searchlink", MODE_PRIVATE).getString("url", null);
        }
        Intent open = new Intent(this, Searchpage.class);
        open.putExtra("dekdek", link + Uri.encode(input));
        open.putExtra("istabactivatet", "Nein");
        startActivity(open);
    }
}
