/*
 * Shows one saved collection whose name arrives in the "list" extra and whose data is the last
 * line of a text file under open_web_data/Collections, split on "<//>". onCreate reads and splits
 * that line into entries and copies entries from index 2 onward into texteliste. onResume binds
 * texteliste to the list and adds a dialog per item. The dialog can open the item in Searchpage,
 * or delete it by rewriting the file and restarting the activity. sharecollection and the item
 * delete both build text in the shared addto buffer, and delet removes the whole file after
 * confirmation.
 */
package de.valnenix.opensearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Sammlungs_Editor extends AppCompatActivity {
    String url2;
    /**
     * Only index 1 is used; it holds the line that gets split.
     */
    String[] myArray = new String[10];
    /**
     * Split result shared by onCreate, sharecollection and the item-delete handler; index 0 is
     * whatever precedes the first separator.
     */
    String[] entries;
    ListView listView;
    ArrayList<String> texteliste;
    /**
     * Accumulator for share text and rewritten file content; it must be empty before each use.
     */
    String addto = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView, because it only affects views inflated
        // afterwards; a value other than "on" or "off" leaves the theme unchanged.
        SharedPreferences pref185 = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String datalist185 = pref185.getString("vale", "");
        if (datalist185.equals("on")) {
            this.setTheme(R.style.DarkTheme);
        } else if (datalist185.equals("off")) {
            this.setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_sammlungs__editor);
        Intent in = getIntent();
        url2 = in.getStringExtra("list");
        TextView title = findViewById(R.id.textView);
        title.setText(url2);
        File ordner2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/Collections/"+url2+".txt");
        BufferedReader br1 = null;
        try {
            br1 = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(ordner2), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Preset so an empty or missing file still splits to [""]. The list is then empty and
        // sharing sends no entries.
        myArray[1] = "";
        String strLine;
        try {
            // Only the last line of the file is kept
            while (br1 != null && (strLine = br1.readLine()) != null) {
                myArray[1] = strLine;
            }
            if (br1 != null) {
                br1.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Example: the line "<//>X<//>a<//>b" splits to ["", "X", "a", "b"]. String.split drops
        // trailing empty strings, so a final "<//>" adds no entry.
        entries = myArray[1].split("<//>");
        texteliste = new ArrayList<String>();
        System.out.println("Enter elements of the array (Strings) :: ");
        // Starting at 2 skips entries 0 and 1, so for the example above the list shows only a and
        // b.
        for(int i=2; i<entries.length; i++)
        {
            texteliste.add(entries[i]);
        }
    }

    public void sharecollection(View view){
        // Starts at index 1, so the shared text also includes entry 1, which the list does not
        // show; for the example it becomes " X a b".
        for(int w=1;w<entries.length;w++) {
            addto += " "+entries[w];
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String shareBody = "Collection: "+addto;
        share.putExtra(Intent.EXTRA_SUBJECT, "Open Search");
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(share, "Share it"));
        // Cleared so a second share does not append to the previous text.
        addto = "";
    }
    public void delet(View view){
        final File ordner2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/Collections/"+url2+".txt");
        // If the file is already gone, the button does nothing and no dialog appears.
        if(ordner2.exists()) {
            final AlertDialog alertDialog = new AlertDialog.Builder(Sammlungs_Editor.this,
                    R.style.AlertDialog).create();

            // Not cancelable, so only the two buttons can close the dialog.
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.deletcollection));

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.delcookie2),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ordner2.delete();
                            dialog.dismiss();
                            // The activity closes after deletion because there is no file left to
                            // show.
                            finish();
                        }
                    });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.delcookie3),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is rebuilt on every resume from texteliste, which is filled only in
        // onCreate.
        listView = findViewById(R.id.Listviewhistory);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_black_text, R.id.list_content, texteliste);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                final AlertDialog alertDialog = new AlertDialog.Builder(Sammlungs_Editor.this,
                        R.style.AlertDialog)
                        .create();

                alertDialog.setCancelable(false);
                alertDialog.setMessage("Link?");

                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.alert1ja),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intmy = new Intent(Sammlungs_Editor.this, Searchpage.class);
                                // position indexes texteliste, the same list the adapter shows, so
                                // it maps to the tapped row.
                                String text = texteliste.get(position);
                                intmy.putExtra("dekdek", text);
                                intmy.putExtra("istabactivatet", "Nein");
                                startActivity(intmy);
                                dialog.dismiss();
                            }
                        });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.deletebookmarkdelete),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String text = texteliste.get(position);
                                // Rebuilds the file line from entry 1 onward and skips every entry
                                // equal to the tapped text, so duplicates all go. Example:
                                // deleting "a" from ["", "X", "a", "b"] gives "<//>X<//>b".
                                for(int d=1;d<entries.length;d++) {
                                    if (entries[d].equals(text)) {
                                    }else{
                                        addto+="<//>"+entries[d];
                                    }
                                }
                                final File dirs2 = new File(android.os.Environment.getExternalStorageDirectory(), "open_web_data/Collections");
                                final File file2 = new File(dirs2, url2+".txt");
                                try {
                                    // FileOutputStream truncates the file, so the new single line
                                    // replaces all old content; onCreate reads back that line as
                                    // the last one.
                                    OutputStream stream = new FileOutputStream(file2);

                                    stream.write(addto.getBytes("UTF-8"));

                                    stream.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Restart the activity to reload the updated collection
                                Intent intent = getIntent();
                                finish();
                                // The same intent keeps the "list" extra, so the new instance
                                // reopens this collection. The old instance's addto is discarded
                                // with it.
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.alert2bo),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();
            }
        });
    }
}
