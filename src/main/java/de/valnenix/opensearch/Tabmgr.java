/*
 * Shows the browser's tabs as a list and lets the user open one, add one, close one or close all
 * of them. The state lives in shared preferences and in one folder per tab under
 * open_web_data/Tab_cache on external storage. "Tab"/"number" is the highest tab number handed
 * out, "tabcounter"/"opentabs" is a count, "closedtabs"+n marks tabs, and
 * "TAB_anzahl_cachedata_"+n holds a page count. onCreate makes sure the folders exist and rebuilds
 * the "#n#" markers of closed tabs. onResume builds the visible list and maps a list position back
 * to a tab number by skipping the marked tabs. Most changes end by restarting the activity, so it
 * rebuilds everything from storage.
 */
package de.valnenix.opensearch;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Nearly all state is read from preferences and files on each start, so the fields below hold only
 * the list on screen and scratch values.
 */
public class Tabmgr extends AppCompatActivity {

    /**
     * Looked up again with R.id.tabmgr before each adapter change; every assignment refers to the
     * same view.
     */
    ListView listView;
    /**
     * Holds one display string per visible tab, in ascending tab number order; the click handlers
     * rely on that order to turn a position back into a tab number.
     */
    ArrayList<String> Tablist;
    /**
     * Holds the page files of one tab, sorted by page number. texteliste holds their texts at the
     * same indexes. arrayListSetup replaces both lists on each call.
     */
    ArrayList<File> dateinliste;
    ArrayList<String> texteliste;
    ArrayList<File> dateinliste2;
    ArrayList<String> texteliste2;
    String[] sp;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "on" gives the dark theme and "off" the light one; any other value, including the empty
        // default, keeps the manifest theme. setTheme must come before setContentView to take
        // effect.
        String darkmode = getSharedPreferences("Darkmode", MODE_PRIVATE).getString("vale", "");
        if (darkmode.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else if (darkmode.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        setContentView(R.layout.activity_tabmgr);
        Tablist = new ArrayList<String>();


        // Every later step reads or writes files on external storage. Without the permission the
        // activity hands over to Askforrights, and the return skips the rest of onCreate.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(this, Askforrights.class);
            startActivity(intent);
            finish();
            return;

        }

        // The closed-tab markers are rebuilt from scratch below, so they are cleared first;
        // otherwise each start would append the same markers again.
        SharedPreferences.Editor editor99 = getSharedPreferences("tabisclose", Activity.MODE_PRIVATE).edit();
        editor99.putString("vale", "");
        editor99.commit();

        // Runs before any page is read, because arrayListSetup lists a tab's folder and needs it
        // to exist.
        create();


        if (maxtabs > 0 ) {
        // Covers tabs 1 to 150. Folder 0 is created but never listed.
        for (int ii = 1; ii < tabfolders; ii++) {
            SharedPreferences prefs = getSharedPreferences("Tab", Activity.MODE_PRIVATE);
            // Must hold a decimal integer; the empty default would make Integer.valueOf throw
            // NumberFormatException. Tabs above this number are skipped.
            Integer vale = Integer.valueOf(prefs.getString("number", ""));

            SharedPreferences prefs8 = getSharedPreferences("closedtabs" + ii, Activity.MODE_PRIVATE);
            String closeisopen = prefs8.getString("is", "");

            if (vale >= ii) {


                // A closed tab gets the marker "#n#" appended, so closing 2 and 5 gives "#2##5#".
                // The delimiters keep a check for "#1#" from matching inside "#11#".
                if (closeisopen.equals("closed")) {

                    SharedPreferences prefs999 = getSharedPreferences("tabisclose", Activity.MODE_PRIVATE);
                    String checkactivity99 = prefs999.getString("vale", "");
                    SharedPreferences.Editor editor999 = getSharedPreferences("tabisclose", Activity.MODE_PRIVATE).edit();
                    editor999.putString("vale", "" + checkactivity99 + "#" + ii + "#");
                    editor999.commit();

                } else {
                            // The stored page count must parse as an integer. A count of zero or
                            // below gives the plain title "Tab n".
                            SharedPreferences prefs5 = getSharedPreferences("TAB_anzahl_cachedata_" + ii, Activity.MODE_PRIVATE);
                            String pages = prefs5.getString("number", "");
                            Integer pagecount = Integer.valueOf(pages);
                            if (pagecount == 0) {
                                Tablist.add("    Tab "  + ii);
                                listView = findViewById(R.id.tabmgr);
                                ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist);
                                listView.setAdapter(adapter);

                            } else if (pagecount < 0) {
                                Tablist.add("    Tab "  + ii);
                                listView = findViewById(R.id.tabmgr);
                                ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist);
                                listView.setAdapter(adapter);


                            }  else {



                                // The newest page is the last one counted. With a count of 3,
                                // index 2 picks the third file in numeric order.
                                Integer lastpage = pagecount - 1;

                                arrayListSetup(ii);

                                String p = texteliste.get(lastpage);


                                if (p.contains("http") | p.contains("https")) {

                                        String[] splitkamp2 = p.split("/");

                                    // the host part of the url is shown as the tab title
                                    Tablist.add("    " + splitkamp2[2] + "");
                                    listView = findViewById(R.id.tabmgr);
                                        ArrayAdapter adapter4 = new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist);
                                        listView.setAdapter(adapter4);
                                } else {
                                    // a page without an address keeps its place in the list
                                    Tablist.add("    Tab "  + ii);
                                    listView = findViewById(R.id.tabmgr);
                                    listView.setAdapter(new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist));
                                }




                            }

                }

            }
        }
        }


    }

    /**
     * Folders are numbered 0 to 150, so there are tabfolders of them; maxtabs caps the open-tab
     * count and sizes the mapping arrays.
     */
    Integer tabfolders = 151;
    Integer maxtabs = 150;
    int nr = 0;

    /**
     * Creates each missing tab folder with a first page, 1.cache, holding "Tab n" in the default
     * charset. Existing folders and files are left as they are. Write errors are printed and the
     * loop goes on.
     */
    public void create() {
        for (int ii = 0; ii < tabfolders; ii++) {
            // check if folder exists
            File folder2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/Tab_cache/" + ii);
            if (!folder2.exists()) {
                folder2.mkdirs();
                File wallpaperDirectory2 = new File(folder2, "1.cache");

                String title = "Tab " + ii;
                OutputStream fOut2 = null;

                {
                    try {
                        fOut2 = new FileOutputStream(wallpaperDirectory2);
                        byte[] bytes = title.getBytes();
                        fOut2.write(bytes);
                        fOut2.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }


            }

        }
    }

    /**
     * Works like create, except that 1.cache is written again in every folder, existing ones
     * included, because FileOutputStream truncates the file. closeall relies on this after
     * deleting the folders.
     */
    public void create2() {
        for (int ii = 0; ii < tabfolders; ii++) {
                // check if folder exists
                File folder2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/Tab_cache/" + ii);
                if (!folder2.exists()) {
                    folder2.mkdirs();
                    File wallpaperDirectory2 = new File(folder2, "1.cache");

                    String title = "Tab " + ii;
                    OutputStream fOut2 = null;

                    {
                        try {
                            fOut2 = new FileOutputStream(wallpaperDirectory2);
                            byte[] bytes = title.getBytes();
                            fOut2.write(bytes);
                            fOut2.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }


                }
                // After the branch above a new folder exists too, so its 1.cache is written twice
                // with the same text.
                if (folder2.exists()) {
                    File wallpaperDirectory2 = new File(folder2, "1.cache");

                    String title = "Tab " + ii;
                    OutputStream fOut2 = null;

                    {
                        try {
                            fOut2 = new FileOutputStream(wallpaperDirectory2);
                            byte[] bytes = title.getBytes();
                            fOut2.write(bytes);
                            fOut2.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }


                }


            }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Menu items get their index in the string array as their id, so onContextItemSelected can
        // find the name again through the same array.
        if (v.getId() == R.id.listview) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

            TextView x = ((TextView) info.targetView);
            menu.setHeaderTitle(x.getText().toString());

            String[] menuItems = getResources().getStringArray(R.menu.context_menu);
            for (int i = 0; i < menuItems.length; i++) {
                menu.add(Menu.NONE, i, i, menuItems[i]);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is used as an index into the same array that built the menu.
        int menuItemIndex = item.getItemId();
        String[] menuItems = getResources().getStringArray(R.menu.context_menu);
        String menuItemName = menuItems[menuItemIndex];

        switch (menuItemName) {
            case "del":


                break;
            case "Delete":


                break;
        }


        // Returning true marks the selection as handled.
        return true;
    }


    /**
     * Rebuilds the list from preferences and files each time the activity resumes, which replaces
     * the list onCreate filled. It also attaches the click and long-click handlers.
     */
    @Override
    public void onResume() {
        super.onResume();
        listView = findViewById(R.id.tabmgr);


        registerForContextMenu(listView);

        // onCreate has already filled the list, so it is emptied here to avoid showing each tab
        // twice.
        Tablist.clear();


        ListView listViewx =  listView;
        listViewx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions start at 0 but the open array starts at index 1, hence the increment.
                Integer m = Integer.valueOf(position);
                m = m + 1;


        // Holds the "#n#" markers that onCreate built from the "closedtabs" entries.
        SharedPreferences prefs99bh = getSharedPreferences("tabisclose", Activity.MODE_PRIVATE);
        String checkactivity99bh = prefs99bh.getString("vale", "");

                newnrforopen = m;
                // Both arrays get maxtabs+10 slots with index 0 left unused. Only open is read
                // afterwards.
                int[] open = new int[maxtabs+10];
                int[] closed = new int[maxtabs+10];
                int nextopen = 1;//nur raus ab 1 nicht 0!!!
                int nextclosed = 1;



                // list positions map onto the tabs not marked as closed
                for (int ii2 = 1; ii2 < maxtabs; ii2++) {
                    if (checkactivity99bh.contains("#" + ii2 + "#")) {
                        closed[nextclosed] = ii2;
                        nextclosed = nextclosed + 1;
                    } else {
                        open[nextopen] = ii2;
                        nextopen = nextopen + 1;

                    }
                }

                // The m-th unmarked tab is chosen. With markers "#2##5#" and position 2, m is 3;
                // open holds 1, 3, 4, 6, …, so tab 4 opens.
                newnrforopen = open[m];

                Intent in99 = new Intent(Tabmgr.this, Searchpage.class);
        // Searchpage receives the flag "ja", the search URL as "dekdek" and the tab number as a
        // string.
        in99.putExtra("istabactivatet", "ja");
        //check wich searchpage is stored as default search engine
        SharedPreferences searchlink = getSharedPreferences("Searchlink", Activity.MODE_PRIVATE);
        // Is null if no default search engine was ever stored.
        String checksearchwebpage = searchlink.getString("url", null);


        //check if inkognitomodus is activ
        SharedPreferences prefsink = getSharedPreferences("inkog", Activity.MODE_PRIVATE);
        String checkinkog = prefsink.getString("is", "");

        boolean isinkog = false;

                SharedPreferences prefs55kk = getSharedPreferences("inkognitoSearchlink", Activity.MODE_PRIVATE);
                String inkogsearchpage = prefs55kk.getString("url", null);

        // Only the exact value "on" switches to the incognito search URL, which may also be null.
        if (checkinkog.equals("on")) {
        isinkog = true;
        } else {
        isinkog = false;
        }
        if (isinkog == true) {
        checksearchwebpage = inkogsearchpage;
        }

                in99.putExtra("dekdek", checksearchwebpage);


                  in99.putExtra("tabnumber", newnrforopen + "");

                // Makes sure the chosen tab has a folder before Searchpage uses it.
                File folder2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/Tab_cache/" + newnrforopen);
                if (!folder2.exists()) {
                                            folder2.mkdirs();
                                            }
        // Finishing after the start removes this list from the back stack.
        startActivity(in99 );
        finish();
                // Resets the shared field so a later handler starts from 0.
                newnrforopen = 0;
            }
        });

        listViewx.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id) {

                // Closing a tab first asks for confirmation.
                android.app.AlertDialog alert51het = new android.app.AlertDialog.Builder(Tabmgr.this, R.style.AlertDialog).create();
                // The dialog cannot be dismissed by touching outside or pressing back, so one of
                // the two buttons must be picked.
                alert51het.setCancelable(false);
                alert51het.setMessage(getString(R.string.deletatab));
                alert51het.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.alert1ja2),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                    // Maps the position to a tab number the same way as the click
                                    // handler: one-based position, then the n-th tab without a
                                    // marker.
                                    int onposition = pos + 1;


                                    SharedPreferences prefs99bh = getSharedPreferences("tabisclose", Activity.MODE_PRIVATE);
                                    String checkactivity99bh = prefs99bh.getString("vale", "");



                                    newnrforopen = onposition;
                                    int[] open = new int[maxtabs+10];
                                    int[] closed = new int[maxtabs+10];
                                    int nextopen = 1;//nur raus ab 1 nicht 0!!!
                                    int nextclosed = 1;

                                    // list positions map onto the tabs not marked as closed
                                    for (int ii2 = 1; ii2 < maxtabs; ii2++) {
                                        if (checkactivity99bh.contains("#" + ii2 + "#")) {
                                            closed[nextclosed] = ii2;
                                            nextclosed = nextclosed + 1;
                                        } else {
                                            open[nextopen] = ii2;
                                            nextopen = nextopen + 1;

                                        }
                                    }

                                   newnrforopen = open[onposition];


                                // Must hold an integer string, or Integer.valueOf throws. The
                                // count drops by one for the closed tab.
                                SharedPreferences prefs9 = getSharedPreferences("tabcounter", Activity.MODE_PRIVATE);
                                String counter9 = prefs9.getString("opentabs", "");


                                String theString9 = String.valueOf(Integer.valueOf(counter9) - 1);

                                SharedPreferences.Editor editor90 = getSharedPreferences("tabcounter", Activity.MODE_PRIVATE).edit();
                                editor90.putString("opentabs", theString9);
                                editor90.commit();

                                // Marks the tab; onCreate turns this into a "#n#" marker on the
                                // next start.
                                SharedPreferences.Editor editorchecked = getSharedPreferences("closedtabs" + newnrforopen, Activity.MODE_PRIVATE).edit();
                                editorchecked.putString("is", "closed");
                                editorchecked.commit();




                                Toast.makeText(getApplicationContext(), "Tab wurde geschlossen", Toast.LENGTH_LONG).show();

                                // The page count, the maximum count and the forward state are all
                                // reset to "0", so a later listing shows the tab as plain "Tab n".
                                SharedPreferences.Editor editor = getSharedPreferences("TAB_anzahl_cachedata_" + newnrforopen, Activity.MODE_PRIVATE).edit();
                                editor.putString("number", "0");
                                editor.commit();

                                SharedPreferences.Editor editorr = getSharedPreferences("TAB_Max_anzahl_cachedata_" + newnrforopen, Activity.MODE_PRIVATE).edit();
                                editorr.putString("maxnumber", "0");
                                editorr.commit();

                                SharedPreferences.Editor editor8 = getSharedPreferences("forward" + (newnrforopen), Activity.MODE_PRIVATE).edit();
                                editor8.putString("state", "0");
                                editor8.commit();

                                // clear folder
                                File folder2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/Tab_cache/" + newnrforopen);
                                if (folder2.exists()) {
                                    clearfolder(folder2);
                                }
                                SharedPreferences prefs = getSharedPreferences("Tab", Activity.MODE_PRIVATE);
                                Integer vale = Integer.valueOf(prefs.getString("number", ""));

                                     // Restarting with the same intent runs onCreate again, which
                                     // rebuilds the markers and the list without the closed tab.
                                     Intent intent = getIntent();
                                     finish();
                                     startActivity(intent);

                            }

                                 });
                    // The negative button does nothing more than dismiss the dialog.
                    alert51het.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.alert1bo2),
                            new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                alert51het.show();

                    // Returning true consumes the long press, so the item's click handler does not
                    // also fire.
                    return true;

                }
                });

                // Builds the visible list with the same rules as onCreate, but leaves the markers
                // untouched.
                if (maxtabs > 0 ) {

                    for (int i = 1; i < tabfolders; i++) {
                    SharedPreferences prefs = getSharedPreferences("Tab", Activity.MODE_PRIVATE);
                    Integer vale = Integer.valueOf(prefs.getString("number", ""));

                    SharedPreferences prefs8 = getSharedPreferences("closedtabs" + i, Activity.MODE_PRIVATE);
                    String closeisopen = prefs8.getString("is", "");

                    if (vale >= i) {


                            if (closeisopen.equals("closed")) {


                            } else {
                                SharedPreferences prefs5 = getSharedPreferences("TAB_anzahl_cachedata_" + i, Activity.MODE_PRIVATE);
                                String pages = prefs5.getString("number", "");
                                Integer pagecount = Integer.valueOf(pages);
                                if (pagecount == 0) {
                                    Tablist.add("    Tab " + i);
                                    listView = findViewById(R.id.tabmgr);
                                    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist);
                                    listView.setAdapter(adapter);

                                } else if (pagecount < 0) {
                                    Tablist.add("    Tab " + i);
                                    listView = findViewById(R.id.tabmgr);
                                    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist);
                                    listView.setAdapter(adapter);


                                } else {


                                    Integer lastpage = pagecount - 1;


                                    arrayListSetup(i);

                                    String p = texteliste.get(lastpage);


                                    if (p.contains("http") | p.contains("https")) {

                                        String[] splitkamp2 = p.split("/");

                                        // the host part of the url is shown as the tab title
                                        Tablist.add("    " + splitkamp2[2] + "");
                                        listView = findViewById(R.id.tabmgr);
                                        ArrayAdapter adapter4 = new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist);
                                        listView.setAdapter(adapter4);
                                        // Scrolls the list to the entry just added.
                                        listView.setSelection(adapter4.getCount() - 1);
                                    } else {
                                        // a page without an address keeps its place in the list
                                        Tablist.add("    Tab " + i);
                                        listView = findViewById(R.id.tabmgr);
                                        listView.setAdapter(new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist));
                                    }


                                }

                            }
                    }
                    }
            }

    }

    int first = 0;
    int last = 0;
    /**
     * Holds the tab number chosen by a click or long-click handler; the click handler sets it back
     * to 0 afterwards.
     */
    int newnrforopen = 0;
    int firststart = 0;
    /**
     * Used by plus: 0 is undecided, 1 means no tab is marked closed and 2 means one is. The field
     * keeps its value between calls on the same activity instance.
     */
    int closedtabcheck = 0;
    /**
     * The new open-tab count that plus stores.
     */
    int count2;

    int howoftennewnrforopen = 0;
    int calc = 0;
    int countofclosedtabs = 0;

    /**
     * Adds a tab: it raises the open count, then either reuses a tab marked closed or hands out
     * the next tab number, and updates the list.
     */
    public void plus(View view) {
        SharedPreferences prefstabtogo = getSharedPreferences("Tab", Activity.MODE_PRIVATE);
        final String checkwichtab = prefstabtogo.getString("number", "");
        Integer currenttab = Integer.valueOf(checkwichtab);

                                SharedPreferences prefs9 = getSharedPreferences("tabcounter", Activity.MODE_PRIVATE);
                                String counter9 = prefs9.getString("opentabs", "");
                                Integer deom = Integer.valueOf(counter9);

                                // The count rises by one but never above maxtabs: 7 becomes 8,
                                // while 150 stays 150.
                                if (deom < maxtabs) {
                                    count2 = deom + 1;
                                } else {
                                    count2 = maxtabs;
                                }


                                String theString9 = String.valueOf(count2);

                                SharedPreferences.Editor editor90 = getSharedPreferences("tabcounter", Activity.MODE_PRIVATE).edit();
                                editor90.putString("opentabs", theString9);
                                editor90.commit();


                                    // check if tab folder exists
                                    File folder2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/Tab_cache/" + checkwichtab);
                                    if (!folder2.exists()) {
                                        folder2.mkdirs();

                                    }



                                    // a new tab number is only taken when no tab is marked as closed
                                    for (int tab = 1; tab < tabfolders; tab++) {

                                        // Stops at the first tab marked closed by pushing
                                        // closedtab past the loop bound, and records the finding
                                        // as 2.
                                        for (int closedtab = 1; closedtab < tabfolders; closedtab++) {
                                            SharedPreferences prefs88 = getSharedPreferences("closedtabs" + closedtab, Activity.MODE_PRIVATE);
                                            String closeisopen = prefs88.getString("is", "");

                                            if (closeisopen.equals("closed")) {
                                                closedtab = tabfolders;
                                                closedtabcheck = 2;
                                            }
                                        }

                                        if (closedtabcheck == 0){
                                            closedtabcheck = 1;
                                        }

                                        // With no closed tab, the stored number goes up by one and
                                        // the outer loop ends. With a closed tab, the outer loop
                                        // repeats the same scan until its bound, with no further
                                        // effect.
                                        if (closedtabcheck == 1){
                                            SharedPreferences.Editor editor11 = getSharedPreferences("Tab", Activity.MODE_PRIVATE).edit();
                                            editor11.putString("number", "" + (currenttab + 1));
                                            editor11.commit();
                                            tab = tabfolders;
                                        }


                                    }



                            // Read again because the block above may have raised the number.
                            SharedPreferences prefstabtogo2 = getSharedPreferences("Tab", Activity.MODE_PRIVATE);
                            final String checkwichtab2 = prefstabtogo2.getString("number", "");




        for (int tab = 1; tab < maxtabs; tab++) {

            SharedPreferences prefs8 = getSharedPreferences("closedtabs" + tab, Activity.MODE_PRIVATE);
            String closeisopen = prefs8.getString("is", "");

            Integer vale = Integer.valueOf(checkwichtab2);


            // The first tab marked closed is reopened. It is marked open, gets a folder and is
            // listed, and then the activity restarts. For example, with the number at 4 and tab 2
            // closed, tab 1 matches nothing and tab 2 is reused.
            if (closeisopen.equals("closed")) {
                SharedPreferences.Editor editorchecked = getSharedPreferences("closedtabs" + tab, Activity.MODE_PRIVATE).edit();
                editorchecked.putString("is", "open");
                editorchecked.commit();
                // check if tab folder exists
                File folder33= new File(Environment.getExternalStorageDirectory(), "open_web_data/Tab_cache/" + tab);
                if (!folder33.exists()) {
                    folder33.mkdirs();

                }


                Tablist.add("    Tab " + tab);
                listView = findViewById(R.id.tabmgr);
                ArrayAdapter adapter4 = new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist);
                listView.setAdapter(adapter4);
                listView.setSelection(adapter4.getCount() - 1);

                tab = tabfolders;
                closedtabcheck = 0;
                // Restarting rebuilds the markers and the list from the updated preferences.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            } else {
                // When the loop reaches the stored number, that tab is appended. For example, with
                // the number raised from 4 to 5, "Tab 5" is added and selected.
                if (vale == tab) {
                    Tablist.add("    Tab " + tab);
                    listView = findViewById(R.id.tabmgr);
                    ArrayAdapter adapter4 = new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist);
                    listView.setAdapter(adapter4);
                    listView.setSelection(adapter4.getCount() - 1);

                    tab = tabfolders;
                }
            }

        }

    }

    /**
     * Resets every tab. It clears the markers, the counts and the per-tab values, empties the
     * list, deletes all tab folders and recreates them with a first page each.
     */
    public void closeall(View view) {

        SharedPreferences.Editor editor99h = getSharedPreferences("tabisclose", Activity.MODE_PRIVATE).edit();
        editor99h.putString("vale", "");
        editor99h.commit();






        // The open-tab count starts again from zero.
        SharedPreferences.Editor editor99 = getSharedPreferences("tabcounter", Activity.MODE_PRIVATE).edit();
        editor99.putString("opentabs", "0");
        editor99.commit();

        SharedPreferences prefs = getSharedPreferences("Tab", Activity.MODE_PRIVATE);
        Integer lasttab = Integer.valueOf(prefs.getString("number", ""));
        // Each pass sets an empty list; the result is the same as doing it once.
        for (int i = 1; i < lasttab + 10; i++) {
            Tablist.clear();
            listView = findViewById(R.id.tabmgr);
            ArrayAdapter adapter4 = new ArrayAdapter(this, R.layout.list_black_text_2, R.id.list_content, Tablist);
            listView.setAdapter(adapter4);
        }

        // Covers tabs 0 to lasttab+9, so a number of 4 covers 0 to 13. Each
        // "TAB_anzahl_cachedata_" value read here must parse as an integer.
        for (int vl = 0; vl < lasttab+10; vl++) {

            SharedPreferences prefs6p = getSharedPreferences("TAB_anzahl_cachedata_" + vl, Activity.MODE_PRIVATE);
            String counterxp = prefs6p.getString("number", "");
            Integer ax = Integer.valueOf(counterxp);

            SharedPreferences.Editor editorchecked = getSharedPreferences("closedtabs" + vl, Activity.MODE_PRIVATE).edit();
            editorchecked.putString("is", "open");
            editorchecked.commit();
        }


        if (lasttab + 10 > 0) {
        for (int i = 0; i < lasttab + 10; i++){
            // The page count, the maximum count and the forward state are each set to "0" over the
            // same range.
            SharedPreferences.Editor editor = getSharedPreferences("TAB_anzahl_cachedata_" + String.valueOf(i), Activity.MODE_PRIVATE).edit();
            editor.putString("number", "0");
            editor.commit();
            }
        }

        if (lasttab + 10 > 0) {
            for (int i = 0; i < lasttab + 10; i++){
                SharedPreferences.Editor editor = getSharedPreferences("TAB_Max_anzahl_cachedata_" + String.valueOf(i), Activity.MODE_PRIVATE).edit();
                editor.putString("maxnumber", "0");
                editor.commit();
            }
        }

        if (lasttab + 10 > 0) {
            for (int i = 0; i < lasttab+10; i++){

                SharedPreferences.Editor editor8 = getSharedPreferences("forward" + String.valueOf(i), Activity.MODE_PRIVATE).edit();
                editor8.putString("state", "0");
                editor8.commit();

            }
        }

        SharedPreferences prefs5mm = getSharedPreferences("Tab", Activity.MODE_PRIVATE);
        final String checkwichtabmm = prefs5mm.getString("number", "");
        // With the number at 0, the next plus hands out tab 1.
        SharedPreferences.Editor editor11 = getSharedPreferences("Tab", Activity.MODE_PRIVATE).edit();
        editor11.putString("number", "0");
        WebView xmy = findViewById(R.id.webView2);
        editor11.commit();

        // clear tab folder
        File folder = new File(Environment.getExternalStorageDirectory(), "open_web_data/Tab_cache/");
        // Each child of Tab_cache is treated as a tab folder and removed with its files.
        if (folder.exists() && folder.isDirectory()) {
            String[] children = folder.list();
            for (int i = 0; i < children.length; i++) {
                clearfolder(new File(folder, children[i]));
            }
        }
        // Puts back every folder from 0 to 150 with a fresh 1.cache, so later listings find each
        // folder they read.
        create2();
        }

        /** Deletes a tab's folder with the pages in it. */
        private static void clearfolder(File folder) {
            // Deletes only the files directly inside the folder. File.delete does not remove a
            // non-empty directory, so a nested folder would keep the tab folder in place. A null
            // listing skips the loop.
            File[] files = folder.listFiles();
            for (int f = 0; files != null && f < files.length; f++) {
                files[f].delete();
            }
            folder.delete();
        }

        /**
         * Loads every page of one tab into dateinliste and texteliste, in page order. Callers then
         * index texteliste with pagecount - 1, which must be below the number of files found.
         */
        private void arrayListSetup(int tab) {

        SharedPreferences prefs987aa = getSharedPreferences("Tab", Activity.MODE_PRIVATE);
        Integer vale = Integer.valueOf(prefs987aa.getString("number", ""));

        dateinliste = new ArrayList<File>();
        texteliste = new ArrayList<String>();
        // Fills each ArrayList

        File folder = new File(Environment.getExternalStorageDirectory(),
                "open_web_data/Tab_cache/" + tab);
        // The folder must exist, since listFiles returns null otherwise and Arrays.asList then
        // throws.
        dateinliste.addAll(Arrays.asList(folder.listFiles()));
        // Sorts by the integer before the first dot, so "2.cache" comes before "10.cache"; a plain
        // name sort would reverse them. Every file name must start with an integer.
        Collections.sort(dateinliste, new Comparator<File>() {                                           // Sorts by page number
            public int compare(File a, File b) {
                return Integer.valueOf(a.getName().split("\\.")[0]).compareTo(Integer.valueOf(b.getName().split("\\.")[0]));
            }
        });
        // The texts go in at the same index as their sorted files.
        for (int i = 0; i < dateinliste.size(); i++) {
            File current = dateinliste.get(i);
            texteliste.add(getTextFromFile(current));
        }
    }

    /**
     * Returns the file's text with lines joined by '\n' and the ends trimmed.
     */
    public String getTextFromFile(File file) {

        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;

            // readLine drops the line breaks, so each is put back as '\n'.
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
        // Trimming removes the '\n' added after the last line, so "Tab 3" read from a one-line
        // file comes back unchanged.
        String textsss = text.toString().trim();
        return textsss;
    }


}
