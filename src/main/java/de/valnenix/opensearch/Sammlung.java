/*
 * Lists saved collections stored as files in a folder on external storage and opens the editor for
 * the one tapped. onCreate applies the theme and creates the folder if needed. onResume rebuilds
 * the list each time the screen returns, so changes made in the editor appear. For each file it
 * reads the text with getTextFromFile and shows the segment after the first "<//>" marker.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Sammlung extends AppCompatActivity {

    ArrayList<File> dateinliste;
    ArrayList<String> texteliste;
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set Theme
        SharedPreferences Darkset = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String or = Darkset.getString("vale","");
        if (or.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else if (or.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        setContentView(R.layout.activity_sammlung);

        //Create Collection Folder
        File saveFile = new File(Environment.getExternalStorageDirectory(), "open_web_data/Collections");
        // mkdirs also creates the parent "open_web_data" folder when it does not exist yet.
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        //Create ListView
        listView = findViewById(R.id.Listviewhistory);
        // Rebuilt on every resume rather than once in onCreate. The hint view is hidden only when
        // at least one collection exists.
        arrayListSetup();
        if (!texteliste.isEmpty()) {
            View tex = findViewById(R.id.textView195);
            tex.setVisibility(View.GONE);
        }
        ArrayAdapter arr = new ArrayAdapter(this, R.layout.list_black_text, R.id.list_content, texteliste);
        listView.setAdapter(arr);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                Intent in = new Intent(Sammlung.this, Sammlungs_Editor.class);
                // The editor receives the displayed title text, not the file itself.
                in.putExtra("list",texteliste.get(position));
                startActivity(in);
            }
        });
    }

    private void arrayListSetup() {
        //Create Array List for Collections
        dateinliste = new ArrayList<File>();
        texteliste = new ArrayList<String>();
        File saveFile = new File(Environment.getExternalStorageDirectory(), "open_web_data/Collections");
        // Files are sorted by path and then reversed, so names run in descending order. For
        // example, "a.txt", "c.txt", "b.txt" are listed as c, b, a.
        dateinliste.addAll(Arrays.asList(saveFile.listFiles()));
        Collections.sort(dateinliste);
        Collections.reverse(dateinliste);
        for (int putins = 0;putins < dateinliste.size(); putins++) {
            String content = getTextFromFile(dateinliste.get(putins));
            // Each file must contain at least one "<//>" marker. The title is the text between the
            // first and second marker, or up to the end of the file when there is only one.
            String[] finename = content.split("<//>");
            texteliste.add(finename[1]);
        }

    }

    /**
     * Joins all lines with "\n" and trims the outer whitespace, which drops the final newline. If
     * reading fails, whatever was read so far is returned, which may be the empty string.
     */
    public String getTextFromFile(File file){
        StringBuilder sb = new StringBuilder();
        //Open File and get text
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            //Save text
            while ((line = reader.readLine()) != null){
                sb.append(line).append("\n");
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //Set text
        return sb.toString().trim();
    }
}
