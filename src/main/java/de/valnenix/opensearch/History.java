/*
 * Shows the saved history as a list, one entry per file in the open_web_data/History directory on
 * external storage, in descending file-name order. onResume rebuilds the two parallel lists
 * texteliste and dateinliste, so row N shows the text of file N. Tapping a row asks whether to
 * open it in Searchpage. Long-pressing a row records its index in poss and slides up a context
 * panel, whose buttons (openinnewtab, copylink, deletentry, closecontextsoft) act on that index
 * and hide the panel through close(). Opening in a new tab shares state with other screens through
 * the "Tab", "tabcounter" and "closedtabs<n>" preferences and the Tab_cache/<n>/1.cache files.
 */
package de.valnenix.opensearch;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class History extends AppCompatActivity {

    ListView listView;
    /**
     * Text of each history file, index-aligned with dateinliste; both are replaced together in
     * arrayListSetup.
     */
    ArrayList<String> texteliste;
    ArrayList<File> dateinliste;
    /**
     * Index of the row last long-pressed. Only the long-click listener sets it, and the context
     * panel actions read it.
     */
    int poss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView for the layout to use it. A "vale"
        // value other than "on" or "off" keeps the manifest theme.
        SharedPreferences settings = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String vale = (settings.getString("vale", ""));
        if (vale.equals("on")) {
            this.setTheme(R.style.DarkTheme);
            ListView feild = findViewById(R.id.Listviewhistory);
        } else if (vale.equals("off")) {
            this.setTheme(R.style.LightTheme);
        }        setContentView(R.layout.activity_history);

        // Without the storage permission, this sends the user to Askforrights and finishes the
        // activity. finish() does not return, so the directory step below still runs.
        if (ActivityCompat.checkSelfPermission(History.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(History.this, Askforrights.class);
            startActivity(intent);
            finish();
        }
        // Creates the history directory if it is absent, so that arrayListSetup finds a directory
        // to list.
        File verzeichniss3 = new File(Environment.getExternalStorageDirectory(), "open_web_data/History");
        if (!verzeichniss3.exists()) {
            verzeichniss3.mkdirs();
        }


    }

    /**
     * Runs on every return to the screen, so the list and the listeners always match the files as
     * they are now.
     */
    @Override
    protected void onResume() {
        super.onResume();

        listView = findViewById(R.id.Listviewhistory);
        arrayListSetup();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                R.layout.list_black_text,          // The layout of Every single row (item)
                R.id.list_content,          // the id of the textview to populate
                texteliste);
        listView.setAdapter(adapter);
        final ListView.OnItemClickListener itemClickListener = new ListView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Confirmation dialog showing the full entry text. It is not cancelable, so the
                // user must pick one of its two buttons.
                final AlertDialog.Builder builder = new AlertDialog.Builder(History.this, R.style.AlertDialog);
                final AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setMessage(texteliste.get(position));
                alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.alert1ja),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {
                                // Hands the entry text, the "Nein" tab flag and the backing file
                                // to Searchpage, then closes the history screen.
                                Intent intent = new Intent(History.this, Searchpage.class);
                                intent.putExtra("dekdek", texteliste.get(position));
                                intent.putExtra("istabactivatet", "Nein");
                                intent.putExtra("EXTRA_NOTE_FILE", dateinliste.get(position));
                                startActivity(intent);
                                finish();
                                dialog.dismiss();            }
                        });

                alert.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.alert2bo),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alert.show();}
        };

        // Long press opens the context panel. Each panel view is made visible and slides from 900
        // px below its place to 0 in 200 ms, and button6 is hidden meanwhile.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {

                View senbuttoncloselaunch = findViewById(R.id.button6);
                senbuttoncloselaunch.setVisibility(View.GONE);
                View apimg = findViewById(R.id.textView28x);
                apimg.setVisibility(View.VISIBLE);
                ObjectAnimator animation = ObjectAnimator.ofFloat(apimg, "translationY", 900.0f, 0f);
                animation.setDuration(200);
                animation.start();
                View apimg1 = findViewById(R.id.textView27);
                apimg1.setVisibility(View.VISIBLE);
                ObjectAnimator animation1 = ObjectAnimator.ofFloat(apimg1, "translationY", 900.0f, 0f);
                animation1.setDuration(200);
                animation1.start();
                View apimg2 = findViewById(R.id.textView10);
                apimg2.setVisibility(View.VISIBLE);
                ObjectAnimator animation2 = ObjectAnimator.ofFloat(apimg2, "translationY", 900.0f, 0f);
                animation2.setDuration(200);
                animation2.start();
                View apimg3 = findViewById(R.id.textView5);
                apimg3.setVisibility(View.VISIBLE);
                ObjectAnimator animation3 = ObjectAnimator.ofFloat(apimg3, "translationY", 900.0f, 0f);
                animation3.setDuration(200);
                animation3.start();
                View apimg4 = findViewById(R.id.hdjdjdjfdddx);
                apimg4.setVisibility(View.VISIBLE);
                ObjectAnimator animation4 = ObjectAnimator.ofFloat(apimg4, "translationY", 900.0f, 0f);
                animation4.setDuration(200);
                animation4.start();
                findViewById(R.id.hdjdjdjddxz).setVisibility(View.VISIBLE);
                // Stored for the panel buttons. The listener returns true to consume the long
                // press, so onItemClick does not also fire for it.
                poss = position;
                return true;
            }
        });
        listView.setOnItemClickListener(itemClickListener);

    }



    /**
     * Opens the selected entry in a tab. An entry starting with "data:" is ignored, and in that
     * case the panel stays open. "Tab/number" and "tabcounter/opentabs" must already hold decimal
     * integers for Integer.valueOf to parse.
     */
    public void openinnewtab (View view){
        String z = texteliste.get(poss);
        if (!z.startsWith("data:")) {
            SharedPreferences settings = getSharedPreferences("Tab", MODE_PRIVATE);
            String x = (settings.getString("number", ""));
            final Integer x1 = Integer.valueOf(x);
            int x2 = x1;
            // Candidate new slot is one past the current tab number. For example, number "4" gives
            // x2 = 5 and the directory Tab_cache/5.
            x2++;

            File verzeichniss2x = new File(Environment.getExternalStorageDirectory(), "open_web_data/Tab_cache/" + x2);
            if (!verzeichniss2x.exists()) {
                verzeichniss2x.mkdirs();
            }

            settings = getSharedPreferences("closedtabs" + x2, MODE_PRIVATE);
            String closed = (settings.getString("is", ""));

            // If slot x2 is already marked closed, the counters are left alone. Otherwise the tab
            // number advances to x2 and the open-tab count rises by one, held at 150 at most, so
            // 149 becomes 150 and 150 stays 150.
            if (closed.equals("closed")) {
            } else {
                final SharedPreferences.Editor editor = getSharedPreferences("Tab", MODE_PRIVATE).edit();
                editor.putString("number", String.valueOf(x2));
                editor.commit();
                String vale = "";
                SharedPreferences settingsx = getSharedPreferences("tabcounter", MODE_PRIVATE);
                vale = (settingsx.getString("opentabs", ""));
                int t1ver1 = Integer.valueOf(vale);
                if (t1ver1 < 150) {
                    t1ver1++;
                } else {
                    t1ver1 = 150;
                }
                vale = "";
                vale = String.valueOf(t1ver1);
                SharedPreferences.Editor editor2 = getSharedPreferences("tabcounter", MODE_PRIVATE).edit();
                editor2.putString("opentabs", vale);
                editor2.commit();

                // Tests the number read before the increment. When it was "150", "Tab/number" is
                // set back to "150" and the too-many-tabs message is shown.
                if (x.equals("150")) {
                    final SharedPreferences.Editor editor3 = getSharedPreferences("Tab", MODE_PRIVATE).edit();
                    editor3.putString("number", "150");
                    editor3.commit();
                    Toast.makeText(History.this, getString(R.string.tabserror), Toast.LENGTH_LONG).show();
                }

            }



            // Looks through slots 0 to 150 for the first slot marked closed and reuses it. The
            // entry text goes into its 1.cache, the slot is marked open, and "Tab/number" goes
            // back to x1, because no new slot is used up.
            for (int t2 = 0; t2 < 151; t2++) {

                SharedPreferences settingsx = getSharedPreferences("closedtabs" + t2, MODE_PRIVATE);
                String vale = (settingsx.getString("is", ""));

                if (vale.equals("closed")) {
                    FileOutputStream fos;
                    SharedPreferences.Editor editor4 = getSharedPreferences("closedtabs" + t2, MODE_PRIVATE).edit();
                    editor4.putString("is", "open");
                    editor4.commit();

                    File verzeichniss33 = new File(Environment.getExternalStorageDirectory(), "open_web_data/Tab_cache/" + t2);
                    if (!verzeichniss33.exists()) {
                        verzeichniss33.mkdirs();
                    }

                    final File file = new File(verzeichniss33, "1.cache");
                    try {
                        fos = new FileOutputStream(file);
                        // getBytes() encodes with the platform default charset.
                        fos.write((z.getBytes()));
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    SharedPreferences.Editor editor2 = getSharedPreferences("Tab", MODE_PRIVATE).edit();
                    editor2.putString("number", String.valueOf(x1));
                    editor2.commit();
                    break;


                } else if (t2 == 150) {
                    // no tab is marked closed, so the page goes to the new tab
                    FileOutputStream fos;
                    final File file = new File(verzeichniss2x, "1.cache");
                    try {
                        fos = new FileOutputStream(file);
                        fos.write((z.getBytes()));
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Slot x2 is marked open after either branch of the scan.
            SharedPreferences.Editor editor4 = getSharedPreferences("closedtabs" + x2, MODE_PRIVATE).edit();
            editor4.putString("is", "open");
            editor4.commit();


            // The panel is hidden before Tabmgr starts. This activity is not finished, so going
            // back returns here.
            close();
            Intent intent = new Intent(History.this, Tabmgr.class);
            startActivity(intent);

        }
    }
    /**
     * Hides the panel first, then asks for confirmation before deleting the file at index poss.
     */
    public void deletentry (View view){


        close();
        final AlertDialog.Builder builder = new AlertDialog.Builder(History.this, R.style.AlertDialog);
        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.setMessage(getString(R.string.deletHistoryentry));
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.alert1ja2),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        File file = new File(dateinliste.get(poss).toString());
                        if (file.exists()) {
                            file.delete();
                        }
                        // Restarting with the same intent makes onResume rebuild both lists
                        // without the deleted file.
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    }});

        // Has no body, but an AlertDialog button still dismisses the dialog after its listener
        // runs.
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.alert1bo2),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                    }
                });
        alert.show();
    }

/**
 * Copies the selected entry text to the clipboard under the label "link:" and closes the panel.
 */
public void copylink (View view){
    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("link:", texteliste.get(poss));
    clipboard.setPrimaryClip(clip);
    close();
    Toast.makeText(History.this, getString(R.string.context2), Toast.LENGTH_SHORT).show();

}
    public void closecontextsoft (View view){

close();

}

/**
 * Reverses the long-press animation, sliding each panel view from 0 to 900 px down over 200 ms.
 */
public void close (){

    View senbuttoncloselaunch = findViewById(R.id.textView28x);
    ObjectAnimator animation = ObjectAnimator.ofFloat(senbuttoncloselaunch, "translationY", 0.0f, 900f);
    animation.setDuration(200);
    animation.start();
    View apimg2 = findViewById(R.id.textView27);
    ObjectAnimator animation2 = ObjectAnimator.ofFloat(apimg2, "translationY", 0.0f, 900f);
    animation2.setDuration(200);
    animation2.start();
    View apimg23 = findViewById(R.id.textView10);
    ObjectAnimator animation23 = ObjectAnimator.ofFloat(apimg23, "translationY", 0.0f, 900f);
    animation23.setDuration(200);
    animation23.start();
    View apimg24 = findViewById(R.id.textView5);
    ObjectAnimator animation24 = ObjectAnimator.ofFloat(apimg24, "translationY", 0.0f, 900f);
    animation24.setDuration(200);
    animation24.start();
    View apimg25 = findViewById(R.id.hdjdjdjfdddx);
    ObjectAnimator animation25 = ObjectAnimator.ofFloat(apimg25, "translationY", 0.0f, 900f);
    animation25.setDuration(200);
    animation25.start();
    View apimg30 = findViewById(R.id.hdjdjdjfdddxz);
    ObjectAnimator animation30 = ObjectAnimator.ofFloat(apimg30, "translationY", 0.0f, 900f);
    animation30.setDuration(200);
    animation30.start();

    // After 100 ms, which is halfway through the slide, the panel views are hidden and button6 is
    // shown again, returning the screen to its normal state.
    new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            findViewById(R.id.button6).setVisibility(View.VISIBLE);
            findViewById(R.id.hdjdjdjddxz).setVisibility(View.GONE);
            findViewById(R.id.textView28x).setVisibility(View.GONE);
            findViewById(R.id.textView27).setVisibility(View.GONE);
            findViewById(R.id.textView10).setVisibility(View.GONE);
            findViewById(R.id.textView5).setVisibility(View.GONE);
            findViewById(R.id.hdjdjdjfdddx).setVisibility(View.GONE);

        }
    }, 100);

}




    /**
     * Rebuilds dateinliste and texteliste from scratch. Both lists stay index-aligned because each
     * file adds exactly one text entry.
     */
    private void arrayListSetup() {

        dateinliste = new ArrayList<File>();
        texteliste = new ArrayList<String>();

        File file = new File(Environment.getExternalStorageDirectory(), "open_web_data/History");
        dateinliste.addAll(Arrays.asList(file.listFiles()));

        // File compares by path string, so sort followed by reverse gives descending lexicographic
        // name order.
        Collections.sort(dateinliste);
        Collections.reverse(dateinliste);
        int length = dateinliste.size();
        String vale1 = "";
        SharedPreferences settings = getSharedPreferences("performance_history", MODE_PRIVATE);
        vale1 = (settings.getString("vale", ""));

        // With "performance_history" set to "1", at most 1500 entries are loaded. For example,
        // 2000 files show only the first 1500 in that order.
        if (vale1.equals("1")) {
            if (length > 1500){
                length = 1500;
            }

        }


        // textView8 is hidden and button6 shown only inside the loop, so an empty history leaves
        // both as the layout defines them.
        for (int i = 0; i<length; i++){

            findViewById(R.id.textView8).setVisibility(View.GONE);
            findViewById(R.id.button6).setVisibility(View.VISIBLE);

            texteliste.add(getTextFromFile(dateinliste.get(i)));
        }
    }
    /**
     * Joins the file's lines with '\n' and trims the result. For example, the lines "abc" and ""
     * become "abc\n\n" and then "abc". If reading fails, whatever was read so far is returned,
     * which can be empty.
     */
    public String getTextFromFile (File file){
        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text.toString().trim();
    }

    /**
     * Asks for confirmation, then deletes every direct child of the history directory and closes
     * the screen instead of refreshing it.
     */
    public void deleteHistory(View view) {


        final Button button2 = (Button) view;

        final AlertDialog.Builder builder = new AlertDialog.Builder(History.this, R.style.AlertDialog);
        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.setMessage(getString(R.string.delhistory1));
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.delhistory2),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                        File localStorage = new File(Environment.getExternalStorageDirectory(), "open_web_data/History");

                        if (localStorage.exists()) {

                            // The toast is shown before the files are deleted, and it appears
                            // whenever the directory exists.
                            Toast.makeText(History.this, getString(R.string.delhistory4), Toast.LENGTH_LONG).show();

                            if (localStorage.isDirectory()) {
                                String[] children = localStorage.list();
                                for (int i = 0; i < children.length; i++) {
                                    // File.delete removes a subdirectory only if that subdirectory
                                    // is empty, so only plain files and empty folders are removed
                                    // here.
                                    new File(localStorage, children[i]).delete();
                                }
                            }
                        }


                        finish();
                        dialog.dismiss();
                    }
                });

        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.delhistory3),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alert.show();
    }
}
