/*
 * Runs the first-start setup. On launch, onCreate reads the "Screen" key of the "Welcome"
 * preferences file and skips straight to Home once it equals "1"; otherwise it shows a
 * search-engine spinner and a checkbox. When the checkbox is ticked, blogopen saves the chosen
 * engine and writes a long list of default values into separate SharedPreferences files that other
 * screens read. It then sets the flag to "1" and hands over to Askforrights. Welcome2, Welcome3
 * and Welcome4 read the same flag and send the user back here until it is set.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

public class Welcome extends AppCompatActivity {
    int readytostartactivity=0;
    /**
     * Holds the stored "Screen" flag: onCreate writes the flag into this view and reads it back
     * from the same view for the routing test, so the check needs editText2 to exist in
     * activity_welcome.
     */
    private EditText text1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views get the light styling;
        // this screen does not consult the Darkmode preference.
        setTheme(R.style.LightTheme);
        setContentView(R.layout.activity_welcome);
        spinner = findViewById(R.id.spinner55);
        // The adapter shows only the six fixed strings of paths, so the spinner's selected item is
        // always one of those strings.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, paths);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // getPosition returns the index of the first entry equal to the argument; that entry is
        // paths[0], so the spinner starts at position 0.
        int spinnerPosition = adapter.getPosition("Google");
        spinner.setSelection(spinnerPosition);
        SharedPreferences prefs = getSharedPreferences("Welcome", MODE_PRIVATE);
        text1 = findViewById(R.id.editText2);
        // A missing key yields "123", which is not "1", so a fresh install always takes the setup
        // branch below.
        text1.setText(prefs.getString("Screen", "123"));
        // The text read back from the view equals the stored string, so "1" here means setup has
        // already finished and this screen is skipped.
        if(((EditText)findViewById(R.id.editText2)).getText().toString().equals("1")){
            Intent intent = new Intent(this, Home.class);
            startActivity(intent);
            // Finishing removes Welcome from the back stack, so Back from Home does not return
            // here.
            finish();
        }else {
            // Before setup runs, websitedark is already set to "on"; blogopen writes the same
            // value again after the checkbox is ticked.
            SharedPreferences.Editor editor1 = getSharedPreferences("websitedark", MODE_PRIVATE).edit();
            editor1.putString("vale", "on");
            editor1.commit();
        }
    }
    /**
     * Opens privatpolice on top without finishing, so Back returns to this setup screen.
     */
    public void opendatenschutz(View view){
        Intent intent = new Intent(this, privatpolice.class);
        startActivity(intent);
    }
    /**
     * Assigned in onCreate and read inside blogopen's posted Runnable, so blogopen relies on
     * onCreate having run first.
     */
    private Spinner spinner;
    /**
     * The order fixes spinner positions: index 0 is the default selection, and an entry is saved
     * by blogopen only if it matches one of its equality tests.
     */
    private static final String[] paths = {"Google", "Bing", "duckduckgo","Yahoo","Ask","Wikipedia"};
    /**
     * Shows the progress bar, then posts the setup work to a Handler on the calling thread's
     * looper, here the main thread. With a 1 ms delay, the work runs as a later message after this
     * click handler has returned. Every synchronous commit inside run therefore also executes on
     * the main thread.
     */
    public void blogopen(View view){
        ProgressBar progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run(){
                CheckBox checkBox = findViewById(R.id.checkBox3);
                // With the box unticked, the box is tinted pink, the progress bar is hidden and
                // nothing is saved, so the user stays here and can tap again.
                if (!checkBox.isChecked()) {
                    checkBox.setBackgroundColor(Color.parseColor("#ffb6c1"));
                    ProgressBar progressBar = findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);
                }else if (checkBox.isChecked()){
                    // The selected entry chooses the pair written below. The "maschiene" key of
                    // "Searchkey" holds the engine name, and the "url" key of "Searchlink" holds
                    // the query prefix belonging to that engine.
                    String state = (String) spinner.getSelectedItem();
                    if (state.equals("Google")) {
                        SharedPreferences.Editor editor = getSharedPreferences("Searchkey", MODE_PRIVATE).edit();
                        editor.putString("maschiene", "Google");
                        editor.commit();
                        SharedPreferences.Editor editor1 = getSharedPreferences("Searchlink", MODE_PRIVATE).edit();
                        editor1.putString("url", "https://www.google.com/search?q=");
                        editor1.commit();
                    }else if (state.equals("Bing")) {
                        SharedPreferences.Editor editor = getSharedPreferences("Searchkey", MODE_PRIVATE).edit();
                        editor.putString("maschiene", "Bing");
                        editor.commit();
                        SharedPreferences.Editor editor1 = getSharedPreferences("Searchlink", MODE_PRIVATE).edit();
                        editor1.putString("url", "https://www.bing.com/search?q=");
                        editor1.commit();
                    }else if (state.equals("duckduckgo")) {
                        SharedPreferences.Editor editor = getSharedPreferences("Searchkey", MODE_PRIVATE).edit();
                        editor.putString("maschiene", "duckduckgo");
                        editor.commit();
                        SharedPreferences.Editor editor1 = getSharedPreferences("Searchlink", MODE_PRIVATE).edit();
                        editor1.putString("url", "https://duckduckgo.com/?q=");
                        editor1.commit();
                    }else if (state.equals("Yahoo")) {
                        SharedPreferences.Editor editor = getSharedPreferences("Searchkey", MODE_PRIVATE).edit();
                        editor.putString("maschiene", "Yahoo");
                        editor.commit();
                        SharedPreferences.Editor editor2 = getSharedPreferences("Searchlink", MODE_PRIVATE).edit();
                        editor2.putString("url", "https://de.search.yahoo.com/search?p=");
                        editor2.commit();
                    }else if (state.equals("Wikipedia")) {
                        SharedPreferences.Editor editor = getSharedPreferences("Searchkey", MODE_PRIVATE).edit();
                        editor.putString("maschiene", "Wikipedia");
                        editor.commit();
                        SharedPreferences.Editor editor2 = getSharedPreferences("Searchlink", MODE_PRIVATE).edit();
                        editor2.putString("url", "https://de.wikipedia.org/wiki/");
                        editor2.commit();
                    }else if (state.equals("Ask")) {
                        SharedPreferences.Editor editor = getSharedPreferences("Searchkey", MODE_PRIVATE).edit();
                        editor.putString("maschiene", "Ask");
                        editor.commit();
                        SharedPreferences.Editor editor2 = getSharedPreferences("Searchlink", MODE_PRIVATE).edit();
                        editor2.putString("url", "https://de.ask.com/web?q=");
                        editor2.commit();
                    }
                    // From here on each preference file gets its default regardless of the engine
                    // chosen. Each edit is committed on its own, and commit writes synchronously,
                    // so each file is on disk before the next one is edited.
                    SharedPreferences.Editor editor = getSharedPreferences("desktopmode", MODE_PRIVATE).edit();
                    editor.putString("is", "off");
                    editor.commit();
                    SharedPreferences.Editor editor2 = getSharedPreferences("inkog", MODE_PRIVATE).edit();
                    editor2.putString("is", "off");
                    editor2.commit();
                    //save that the welcome screen is closed
                    SharedPreferences.Editor welcome = getSharedPreferences("Welcome", MODE_PRIVATE).edit();
                    // This "1" is what makes onCreate here, and in Welcome2 to Welcome4, skip
                    // setup on later starts.
                    welcome.putString("Screen", "1");
                    welcome.commit();
                    SharedPreferences.Editor editor3 = getSharedPreferences("startpage", MODE_PRIVATE).edit();
                    editor3.putString("vale", "off");
                    editor3.commit();
                    SharedPreferences.Editor editor15 = getSharedPreferences("Tab", MODE_PRIVATE).edit();
                    editor15.putString("number", "0");
                    editor15.commit();
                    SharedPreferences.Editor editor6 = getSharedPreferences("onstart", MODE_PRIVATE).edit();
                    editor6.putString("number", "0");
                    editor6.commit();
                    SharedPreferences.Editor editor7 = getSharedPreferences("Labstest1", MODE_PRIVATE).edit();
                    editor7.putString("maxnumber", "0");
                    editor7.commit();
                    SharedPreferences.Editor editor8 = getSharedPreferences("Labstest2", MODE_PRIVATE).edit();
                    editor8.putString("opentonewtab", "off");
                    editor8.commit();
                    SharedPreferences.Editor editor9 = getSharedPreferences("opendirect", MODE_PRIVATE).edit();
                    editor9.putString("vale", "0");
                    editor9.commit();
                    SharedPreferences.Editor editor10 = getSharedPreferences("onwebsitedirectload", MODE_PRIVATE).edit();
                    editor10.putString("vale", "0");
                    editor10.commit();
                    // The value "1" makes advancedsettings show its checkBox6 switch checked the
                    // first time it opens.
                    SharedPreferences.Editor editor11 = getSharedPreferences("performance_history", MODE_PRIVATE).edit();
                    editor11.putString("vale", "1");
                    editor11.commit();
                    // The value "off" makes Wilkommenthemewahl, advancedsettings and
                    // bedienungshilfeneinstellungen choose LightTheme; without the key they would
                    // call neither setTheme branch.
                    SharedPreferences.Editor editor12 = getSharedPreferences("Darkmode", MODE_PRIVATE).edit();
                    editor12.putString("vale", "off");
                    editor12.commit();
                    SharedPreferences.Editor editor13 = getSharedPreferences("script", MODE_PRIVATE).edit();
                    editor13.putString("vale", "on");
                    editor13.commit();
                    SharedPreferences.Editor editor14 = getSharedPreferences("bilder", MODE_PRIVATE).edit();
                    editor14.putString("vale", "on");
                    editor14.commit();
                    SharedPreferences.Editor editor16 = getSharedPreferences("safebrowsing", MODE_PRIVATE).edit();
                    editor16.putString("vale", "on");
                    editor16.commit();
                    SharedPreferences.Editor editor17 = getSharedPreferences("suggests", MODE_PRIVATE).edit();
                    editor17.putString("vale", "off");
                    editor17.commit();
                    SharedPreferences.Editor editor18 = getSharedPreferences("ownsearch", MODE_PRIVATE).edit();
                    editor18.putString("vale", "off");
                    editor18.putString("Link", "");
                    editor18.commit();
                    SharedPreferences.Editor editor19 = getSharedPreferences("adblocker", MODE_PRIVATE).edit();
                    editor19.putString("vale", "off");
                    editor19.commit();
                    SharedPreferences.Editor editor20 = getSharedPreferences("tracking", MODE_PRIVATE).edit();
                    editor20.putString("vale", "on");
                    editor20.commit();
                    SharedPreferences.Editor editor50 = getSharedPreferences("lastsearchkey", MODE_PRIVATE).edit();
                    editor50.putString("vale", "on");
                    editor50.commit();
                    SharedPreferences.Editor editor51 = getSharedPreferences("dwlist", MODE_PRIVATE).edit();
                    editor51.putString("vale", "no");
                    editor51.commit();
                    // All four bottomnavigation keys start "off"; Wilkommenthemewahl.newX later
                    // turns vale and newbtn "on" and leaves newold and disablebyscrolling as
                    // written here.
                    SharedPreferences.Editor editor52 = getSharedPreferences("bottomnavigation", MODE_PRIVATE).edit();
                    editor52.putString("vale", "off");
                    editor52.putString("newbtn", "off");
                    editor52.putString("newold", "off");
                    editor52.putString("disablebyscrolling", "off");
                    editor52.commit();
                    SharedPreferences.Editor editor53 = getSharedPreferences("websitedark", MODE_PRIVATE).edit();
                    editor53.putString("vale", "on");
                    editor53.commit();
                    SharedPreferences.Editor editor54 = getSharedPreferences("webpagedarkmode", MODE_PRIVATE).edit();
                    editor54.putString("vale", "off");
                    editor54.commit();
                    SharedPreferences.Editor editor55 = getSharedPreferences("ratethisapp", MODE_PRIVATE).edit();
                    editor55.putString("vale", "1");
                    editor55.commit();
                    // The value "off" makes advancedsettings show checkBox14 unchecked.
                    SharedPreferences.Editor editor56 = getSharedPreferences("hostwebsearchsinanewtab", MODE_PRIVATE).edit();
                    editor56.putString("vale", "off");
                    editor56.commit();
                    SharedPreferences.Editor editor57 = getSharedPreferences("upgradetohttps", MODE_PRIVATE).edit();
                    editor57.putString("vale", "on");
                    editor57.commit();
                    // Must be a decimal string, because bedienungshilfeneinstellungen parses it
                    // with Integer.valueOf to restore its seekbar; "100" shows there as "100 %".
                    SharedPreferences.Editor editor58 = getSharedPreferences("websitetextsize", MODE_PRIVATE).edit();
                    editor58.putString("vale", "100");
                    editor58.commit();
                    SharedPreferences.Editor editor59 = getSharedPreferences("wallpaper", MODE_PRIVATE).edit();
                    editor59.putString("pic", "White");
                    editor59.putString("mode", "off");
                    editor59.commit();
                    SharedPreferences.Editor editor60 = getSharedPreferences("tabcounter", MODE_PRIVATE).edit();
                    editor60.putString("opentabs", "0");
                    editor60.commit();
                    SharedPreferences.Editor editor61 = getSharedPreferences("tabisclose", MODE_PRIVATE).edit();
                    editor61.putString("vale", "0");
                    editor61.commit();
                    SharedPreferences.Editor editor62 = getSharedPreferences("blockrightrequest", MODE_PRIVATE).edit();
                    editor62.putString("geolocation", "");
                    editor62.putString("microphone", "");
                    editor62.commit();
                    SharedPreferences.Editor editor63 = getSharedPreferences("websiterequests", MODE_PRIVATE).edit();
                    editor63.putString("geolocation", "on");
                    editor63.putString("microphone", "on");
                    editor63.commit();
                    SharedPreferences.Editor editor64 = getSharedPreferences("autofill", MODE_PRIVATE).edit();
                    editor64.putString("Vorname", "");
                    editor64.putString("Nachname", "");
                    editor64.putString("Straße", "");
                    editor64.putString("plz", "");
                    editor64.putString("ort", "");
                    editor64.putString("tel", "");
                    editor64.putString("email", "");
                    editor64.putString("Land", "");
                    editor64.putString("BDL", "");
                    editor64.putString("organisation", "");
                    editor64.commit();
                    SharedPreferences.Editor editor65 = getSharedPreferences("pwhash", MODE_PRIVATE).edit();
                    editor65.putString("is", "");
                    editor65.commit();
                    SharedPreferences.Editor editor66 = getSharedPreferences("pwautofill", MODE_PRIVATE).edit();
                    editor66.putString("is", "on");
                    editor66.commit();
                    SharedPreferences.Editor editor67 = getSharedPreferences("pwblock", MODE_PRIVATE).edit();
                    editor67.putString("is", "");
                    editor67.commit();
                    SharedPreferences.Editor editor68 = getSharedPreferences("trackblockercounter", MODE_PRIVATE).edit();
                    editor68.putString("is", "0");
                    editor68.commit();
                    SharedPreferences.Editor editor69 = getSharedPreferences("showcounteronHomescreen", MODE_PRIVATE).edit();
                    editor69.putString("is", "on");
                    editor69.commit();
                    SharedPreferences sharedprf = getSharedPreferences("inkognitoSearchkey", MODE_PRIVATE);
                    // The incognito engine lives in its own pair of files and is always set to the
                    // duckduckgo entry, whatever was picked in the spinner.
                    SharedPreferences.Editor editor70 = getSharedPreferences("inkognitoSearchkey", MODE_PRIVATE).edit();
                    editor70.putString("maschiene", "duckduckgo");
                    editor70.commit();
                    SharedPreferences.Editor editor71 = getSharedPreferences("inkognitoSearchlink", MODE_PRIVATE).edit();
                    editor71.putString("url", "https://duckduckgo.com/?q=");
                    editor71.commit();
                    // Tab-indexed files are created for indices 0 through 150, 151 per loop, with
                    // the index appended to the file name; for example i = 7 writes
                    // "TAB_anzahl_cachedata_7". The four 151-step loops plus the 16 history slots
                    // add up to 620 separate commits.
                    for(int i=0;i<151;i++){
                        String myNum = String.valueOf(i);
                        SharedPreferences.Editor anzahleditor = getSharedPreferences("TAB_anzahl_cachedata_"+myNum, MODE_PRIVATE).edit();
                        anzahleditor.putString("number",  "0");
                        anzahleditor.commit();
                    }
                    for(int i=0;i<151;i++){
                        String myNum = String.valueOf(i);
                        SharedPreferences.Editor anzahleditor = getSharedPreferences("TAB_Max_anzahl_cachedata_"+myNum, MODE_PRIVATE).edit();
                        anzahleditor.putString("maxnumber",  "0");
                        anzahleditor.commit();
                    }
                    // Sixteen short-history files, shorthistory0 to shorthistory15, each start
                    // with an empty searchkey.
                    for(int i=0;i<16;i++){
                        String myNum = String.valueOf(i);
                        SharedPreferences.Editor historyeditor = getSharedPreferences("shorthistory"+myNum, MODE_PRIVATE).edit();
                        historyeditor.putString("searchkey", "");
                        historyeditor.commit();
                    }
                    // Every closedtabs0 to closedtabs150 file starts in the "open" state.
                    for(int i=0;i<151;i++){
                        String myNum = String.valueOf(i);
                        SharedPreferences.Editor editor72 = getSharedPreferences("closedtabs"+myNum, MODE_PRIVATE).edit();
                        editor72.putString("is", "open");
                        editor72.commit();
                    }
                    for(int i=0;i<151;i++){
                        String myNum = String.valueOf(i);
                        SharedPreferences.Editor editor73 = getSharedPreferences("forward"+myNum, MODE_PRIVATE).edit();
                        editor73.putString("state", "0");
                        editor73.commit();
                    }
                    SharedPreferences.Editor editor74 = getSharedPreferences("Newskey", MODE_PRIVATE).edit();
                    editor74.putString("is", "Google News");
                    editor74.commit();
                    SharedPreferences.Editor editor75 = getSharedPreferences("newslink", MODE_PRIVATE).edit();
                    editor75.putString("url", "https://news.google.com/");
                    editor75.commit();
                    // Setup ends by opening Askforrights and finishing this activity, so Back
                    // cannot return to the setup form; on the next launch onCreate finds Screen
                    // equal to "1".
                    Intent intent = new Intent(Welcome.this, Askforrights.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1);

    }
}
