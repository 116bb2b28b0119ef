/*
 * Each resume reloads the Bookmarks folder into two parallel lists, the files and their texts,
 * sorted in descending path order, and the list view shows the texts. A tap asks whether to open
 * that text in Searchpage. A long press asks whether to delete the file and then reloads. fill
 * replaces both lists together, so a list position indexes both of them.
 */
package de.valnenix.opensearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The bookmarks that Searchpage stores as open_web_data/Bookmarks/<time>.txt, newest first.
 */
public class bookmark extends AppCompatActivity {

    /**
     * The same index in both lists means the same bookmark: texteliste at i holds the content of
     * dateinliste at i.
     */
    ArrayList<File> dateinliste;
    ArrayList<String> texteliste;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(R.layout.activity_bookmark);
        ListView listView = findViewById(R.id.Listviewhistory);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog alert = new AlertDialog.Builder(bookmark.this, R.style.AlertDialog).create();
                alert.setMessage(texteliste.get(position));
                alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.alert1ja), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(bookmark.this, Searchpage.class);
                        intent.putExtra("dekdek", texteliste.get(position));
                        intent.putExtra("istabactivatet", "Nein");
                        startActivity(intent);
                    }
                });
                // The neutral button has no listener, so it only closes the dialog.
                alert.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.alert2bo), (DialogInterface.OnClickListener) null);
                alert.show();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog alert = new AlertDialog.Builder(bookmark.this, R.style.AlertDialog).create();
                alert.setMessage(texteliste.get(position));
                alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.deletebookmarkdelete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // fill rereads the folder, so the list shows what is left on disk whether
                        // or not the delete succeeded.
                        dateinliste.get(position).delete();
                        fill();
                    }
                });
                alert.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.alert2bo), (DialogInterface.OnClickListener) null);
                alert.show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also covers the first display, since onResume
        // follows onCreate. It also picks up bookmarks added while this screen was in the
        // background.
        fill();
    }

    private void fill() {
        dateinliste = new ArrayList<>();
        texteliste = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, and the list then stays
        // empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), "open_web_data/Bookmarks").listFiles();
        if (files != null) {
            dateinliste.addAll(Arrays.asList(files));
        }
        // File.compareTo compares path strings character by character, so 2000.txt sorts after
        // 1000.txt and the reverse below puts it first.
        Collections.sort(dateinliste);
        Collections.reverse(dateinliste);
        for (File file : dateinliste) {
            texteliste.add(Searchpage.read(file));
        }
        findViewById(R.id.textView194).setVisibility(texteliste.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.Listviewhistory)).setAdapter(
                new ArrayAdapter<>(this, R.layout.list_black_text, R.id.list_content, texteliste));
    }
}
