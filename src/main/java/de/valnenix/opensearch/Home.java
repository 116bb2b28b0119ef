/*
 * Home is the launcher screen. onCreate applies the stored theme and shows the open-tab count. It
 * then writes first-run defaults into several preference files and may start other activities on
 * top: a permission request, a start page, a preference check, or a blocklist download. It also
 * shows rating or sharing dialogs, driven by a launch counter. onResume refreshes the tab count
 * and wallpaper. Button handlers open other screens or slide a panel of extra views in and out.
 * ffgg shows the panel, while close and onBackPressed hide it with the reverse animation.
 */
package de.valnenix.opensearch;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.Random;

public class Home extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme comes from the "Darkmode" file and is set before setContentView, because a
        // theme set after inflation does not restyle views already created. Any value other than
        // "on" or "off", including the "" default for a missing key, keeps the manifest theme.
        SharedPreferences prefs = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String on = prefs.getString("vale", "");
        if(on.equals("on")) {
            setTheme(R.style.DarkTheme);
        }else{
            //not dark mode
            if(on.equals("off")){
                setTheme(R.style.LightTheme);
            }
        }
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The Handler is created on the main thread, so the Runnable runs there and may touch
        // views. It hides textView157 five seconds after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TextView blanc = findViewById(R.id.textView157);
                blanc.setVisibility(View.GONE);
            }
        }, 5000);

        // The open-tab count is stored as a string under "tabcounter"/"opentabs". Values below 100
        // are shown as they are, for example "7", and 100 or more shows "NA".
        SharedPreferences pref = getSharedPreferences("tabcounter", MODE_PRIVATE);
        String time = pref.getString("opentabs", "");
        TextView offnetab = findViewById(R.id.textView22);
        if(Integer.valueOf(time) < 100) {
            offnetab.setText(time);
        }else{
            offnetab.setText("NA");
        }

        // Moves an older data folder on external storage to its current name, if the old one
        // exists. The boolean from renameTo is not checked, so a failed rename passes silently.
        File files = new File(Environment.getExternalStorageDirectory(), "open_serach_data/");
        if (files.exists()) {
            files.renameTo(new File(Environment.getExternalStorageDirectory(), "open_web_data/"));
        }
        // Without write-storage permission, Askforrights is started and this activity finishes.
        // finish() only schedules the close, so the rest of onCreate still runs.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Intent out = new Intent(this, Askforrights.class);
            startActivity(out);
            finish();
        }

        SharedPreferences prefs32 = getSharedPreferences("startpage", MODE_PRIVATE);
        String startpage = prefs32.getString("vale", "");
        // With the start page "on", Searchpage opens on the stored link, passed under "dekdek2"
        // with tab mode "Nein". Home stays underneath in the back stack. "off" or an empty value
        // does nothing.
        if(!startpage.isEmpty()){
        if(startpage.equals("on")){
            String link = String.valueOf(getSharedPreferences("startpage", MODE_PRIVATE)
                    .getString("link", ""));
            Intent s = new Intent(this, Searchpage.class);
            s.putExtra("dekdek2", link);
            s.putExtra("istabactivatet", "Nein");
            startActivity(s);
        }else{
            if(startpage.equals("off")){

            }
        }
        }

        SharedPreferences autof = getSharedPreferences("autofill", MODE_PRIVATE);
        // The presence of "Vorname" is taken as a marker for all ten autofill fields. If it is
        // missing, every field is written as an empty string in one commit.
        if (!autof.contains("Vorname")) {
            SharedPreferences.Editor editor = autof.edit();
            editor.putString("Vorname", "");editor.putString("Nachname", "");editor.putString("Straße", "");editor.putString("plz", "");editor.putString("ort", "");editor.putString("tel", "");editor.putString("email", "");editor.putString("Land", "");editor.putString("BDL", "");editor.putString("organisation", "");
            editor.commit();
        }
        SharedPreferences httpsupgrades = getSharedPreferences("upgradetohttps", MODE_PRIVATE);
        // HTTPS upgrading defaults to "on" the first time Home runs.
        if (!httpsupgrades.contains("vale")) {
            SharedPreferences.Editor editor = httpsupgrades.edit();
            editor.putString("vale", "on");
            editor.commit();
        }

        SharedPreferences pwd = getSharedPreferences("pwhash", MODE_PRIVATE);
        // Each of the next six blocks writes a default only when its key is absent, then starts
        // SharedPreferencesCheck. On a fresh install, all six starts are queued one after another.
        // commit() writes synchronously, so the value is stored before the check activity reads
        // it.
        if (!pwd.contains("is")) {
            SharedPreferences.Editor editor = pwd.edit();
            editor.putString("is", "");
            editor.commit();
            Intent c = new Intent(this, SharedPreferencesCheck.class);
            startActivity(c);
        }
        SharedPreferences pwd1 = getSharedPreferences("pwautofill", MODE_PRIVATE);
        if (!pwd1.contains("is")) {
            SharedPreferences.Editor editor = pwd1.edit();
            editor.putString("is", "on");
            editor.commit();
            Intent d = new Intent(this, SharedPreferencesCheck.class);
            startActivity(d);
        }
        SharedPreferences pwd2 = getSharedPreferences("pwblock", MODE_PRIVATE);
        if (!pwd2.contains("is")) {
            SharedPreferences.Editor editor2 = pwd2.edit();
            editor2.putString("is", "");
            editor2.commit();
            Intent _3 = new Intent(this, SharedPreferencesCheck.class);
            startActivity(_3);
        }
        SharedPreferences lastsearchkey = getSharedPreferences("lastsearchkey", MODE_PRIVATE);
        if (!lastsearchkey.contains("vale")) {
            SharedPreferences.Editor editor2 = lastsearchkey.edit();
            editor2.putString("vale", "on");
            editor2.commit();
            Intent _4 = new Intent(this, SharedPreferencesCheck.class);
            startActivity(_4);
        }
        SharedPreferences got = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
        if (!got.contains("is")) {
            SharedPreferences.Editor editor2 = got.edit();
            // The tracker-block counter starts at "0" and is stored as a string, like the other
            // counters here.
            editor2.putString("is", "0");
            editor2.commit();
            Intent _5 = new Intent(this, SharedPreferencesCheck.class);
            startActivity(_5);
        }
        SharedPreferences showcounterhomesreen = getSharedPreferences("showcounteronHomescreen", MODE_PRIVATE);
        if (!showcounterhomesreen.contains("is")) {
            SharedPreferences.Editor editor2 = showcounterhomesreen.edit();
            editor2.putString("is", "on");
            editor2.commit();
            Intent _6 = new Intent(this, SharedPreferencesCheck.class);
            startActivity(_6);
        }

        // Only the "maschiene" key guards this block. It writes DuckDuckGo as the incognito engine
        // and also writes its URL prefix into the separate "inkognitoSearchlink" file, which
        // opendirect reads.
        if (!getSharedPreferences("inkognitoSearchkey", MODE_PRIVATE).contains("maschiene")) {
            SharedPreferences.Editor editor2 = getSharedPreferences("inkognitoSearchkey", MODE_PRIVATE).edit();
            editor2.putString("maschiene", "duckduckgo");
            editor2.commit();

            SharedPreferences.Editor editor22 = getSharedPreferences("inkognitoSearchlink", MODE_PRIVATE).edit();
            editor22.putString("url", "https://duckduckgo.com/?q=");
            editor22.commit();
        }

        // This relies on the "showcounteronHomescreen" key seeded above. When it is "on", the
        // welcome text becomes the stored count followed by a resource string, for example "12"
        // plus blockingcounterText.
        String istrue = getSharedPreferences("showcounteronHomescreen", MODE_PRIVATE).getString("is", null);
        if(istrue.equals("on")) {
            String s = getSharedPreferences("trackblockercounter", MODE_PRIVATE).getString("is", null);
            TextView welcometext = findViewById(R.id.welcometext);
            welcometext.setText(s + getResources().getString(R.string.blockingcounterText));
        }
        Random r = new Random();
        int a = 0;
        // Each draw is in 1..10000, since nextInt(10000) yields 0..9999 before the +1. Only the
        // last of the 100 draws is kept in a.
        for (int i = 0; i < 100; i++) {
            a = r.nextInt(10000) + 1;
        }
        String d = Integer.toString(a);
        TextView welcometext = findViewById(R.id.welcometext);
        // A draw of exactly 1000, a 1-in-10000 chance, replaces the welcome text with a special
        // message.
        if(d.equals("1000")) {
            welcometext.setText("You are the number One!");
        }
        // After 1.9 s the welcome text is cleared. This removes whichever of the counter text or
        // the special message was set above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TextView welcometext = findViewById(R.id.welcometext);
                welcometext.setText("");
            }
        }, 1900);
        // These three keys are read with a null default, so they are expected to have been written
        // before Home starts. The blocklist download runs only when ad or tracker blocking is "on"
        // and "dwlist" is "no". If write permission is missing, Askforrights is started instead
        // and this activity finishes.
        String g = getSharedPreferences("adblocker", MODE_PRIVATE).getString("vale", null);
        String x = getSharedPreferences("tracking", MODE_PRIVATE).getString("vale", null);
        boolean m1 = (g.equals("on"));
        boolean m2 = x.equals("on");
        if (m2 | m1) {
            String y = getSharedPreferences("dwlist", MODE_PRIVATE).getString("vale", null);
            if (y.equals("no")) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, Askforrights.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, downloadblockinglist.class);
                    startActivity(intent);
                }
            }
        }
        // The launch counter in "ratethisapp" is read once and compared twice. At 20 it shows the
        // rating dialog and at 40 the share dialog. It is then stored plus one at the end of
        // onCreate, so each prompt appears on only one creation, unless the value is reset.
        SharedPreferences ratethisapp = getSharedPreferences("ratethisapp", MODE_PRIVATE);
        String appcounter = ratethisapp.getString("vale", "");
        SharedPreferences.Editor edit3 = ratethisapp.edit();
        if(Integer.valueOf(appcounter) == 20) {
            // The dialog is not cancelable, so it closes only through one of its two buttons.
            // "Yes" opens the ratethisapp screen. "No" replaces this dialog with a second one
            // asking for feedback.
            final android.app.AlertDialog alert = new android.app.AlertDialog.Builder(Home.this, R.style.AlertDialog).create();
            alert.setCancelable(false);
            alert.setMessage(getString(R.string.appreatequestion));
            alert.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.alert1ja2), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent w = new Intent(Home.this, ratethisapp.class);
                    startActivity(w);
                    dialog.dismiss();
                }
            });
            alert.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.alert1bo2), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // This local alert shadows the outer one. It is shown first, and only then is
                    // the first dialog dismissed, so one prompt follows the other without a gap.
                    android.app.AlertDialog alert = new android.app.AlertDialog.Builder(Home.this, R.style.AlertDialog).create();
                    alert.setCancelable(false);
                    alert.setMessage(getString(R.string.appreatequestion_feedback));
                    alert.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.alert1ja2), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent w = new Intent(Home.this, feedback.class);
                            startActivity(w);
                            dialog.dismiss();
                        }
                    });
                    alert.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.alert1bo2), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                    dialog.dismiss();
                }
            });
            alert.show();
        }
        if(Integer.valueOf(appcounter) ==40){
            // At 40 launches, "Yes" sends the share text as text/plain through the system chooser,
            // so the user picks the target app.
            final android.app.AlertDialog alert = new android.app.AlertDialog.Builder(Home.this, R.style.AlertDialog).create();
            alert.setCancelable(false);
            alert.setMessage(getString(R.string.sharethisappwithfriends));
            alert.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.alert1ja2), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int which){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String well = getString(R.string.shartethisapptext);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Open Webbrowser");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, well);
                    Intent shareIntent = Intent.createChooser(sendIntent, "Share our App!");
                    startActivity(shareIntent);
                    dialog.dismiss();
                }
            });

            alert.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.alert1bo2), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int which){
                    dialog.dismiss();
                }
            }); alert.show();
        }
        // show() does not block, so the counter is incremented right away, whatever the user later
        // answers. For example, a stored "20" becomes "21" in the same onCreate that shows the
        // rating dialog.
        edit3.putString("vale", String.valueOf(Integer.valueOf(appcounter) + 1));
        edit3.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This repeats the tab-count display, because the count can change while Home is in the
        // background, for example in Tabmgr.
        SharedPreferences pref = getSharedPreferences("tabcounter", MODE_PRIVATE);
        String time = pref.getString("opentabs", "");
        TextView offnetab = findViewById(R.id.textView22);
        if(Integer.valueOf(time) < 100) {
            offnetab.setText(time);
        }else{
            offnetab.setText("NA");
        }

        SharedPreferences prefs4 = getSharedPreferences("wallpaper", MODE_PRIVATE);
        String on2 = prefs4.getString("mode", "");
        // With wallpaper mode "on", the image and textView40 are shown, and the stored picture
        // name selects one of five drawables. An empty or unknown name leaves whatever image the
        // view already has.
        if(on2.equals("on")) {
            //Blue Beach, Forrest, leaf, Forrest blur, Flowers,
            findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
            findViewById(R.id.textView40).setVisibility(View.VISIBLE);
            SharedPreferences prefs5 = getSharedPreferences("wallpaper", MODE_PRIVATE);
            String pic = prefs5.getString("pic", "");
            if (!pic.isEmpty()) {
                if(pic.equals("Blue Beach")){
                    ((ImageView)findViewById(R.id.imageView6)).setImageResource(R.drawable.a);
                }else{
                    if(pic.equals("Forrest")){
                        ((ImageView)findViewById(R.id.imageView6)).setImageResource(R.drawable.b);
                    }else{
                        if(pic.equals("leaf")){
                            ((ImageView)findViewById(R.id.imageView6)).setImageResource(R.drawable.c);
                        }else{
                            if(pic.equals("Forrest blur")){
                                ((ImageView)findViewById(R.id.imageView6)).setImageResource(R.drawable.d);
                            }else{
                                if(pic.equals("Flowers")){
                                    ((ImageView)findViewById(R.id.imageView6)).setImageResource(R.drawable.e);
                                }
                            }
                        }
                    }
                }
            }
        }else{
            // With wallpaper mode off or unset, both wallpaper views are removed from the layout.
            findViewById(R.id.imageView6).setVisibility(View.GONE);
            findViewById(R.id.textView40).setVisibility(View.GONE);
        }
    }
    /**
     * Opens the tab manager; the tab count is refreshed in onResume on return.
     */
    public void tabs(View view) {
        Intent intent = new Intent(this, Tabmgr.class);
        startActivity(intent);
    }
    public void opendirect(View view) {
        EditText searchfield = findViewById(R.id.editText);
        String input = searchfield.getText().toString();
        String s = getSharedPreferences("Searchlink", MODE_PRIVATE).getString("url", null);
        String w = getSharedPreferences("inkog", MODE_PRIVATE).getString("is", "");
        String startpage0;
        if(w.equals("on")){
            startpage0 = getSharedPreferences("inkognitoSearchlink", MODE_PRIVATE).getString("url", null);
        }else{
            startpage0 = s;
        }
        String dekdek = (startpage0 + Uri.encode(input));
        Intent open = new Intent(this, Searchpage.class);
        // Searchpage receives a search URL under "dekdek", unlike the start-page link sent under
        // "dekdek2" in onCreate.
        open.putExtra("dekdek", dekdek);
        open.putExtra("istabactivatet", "Nein");
        startActivity(open);
    }
    public void opensammlung(View view) {
        Intent open = new Intent(this, Sammlung.class);
        startActivity(open);
    }
    public void corona(View view) {
        // A fixed search URL; it is not affected by the incognito or search-engine settings used
        // by opendirect.
        String dekdek = "https://www.google.com/search?q=coronavirus+tipps";
        Intent open = new Intent(this, Searchpage.class);
        open.putExtra("dekdek", dekdek);
        open.putExtra("istabactivatet", "Nein");
        startActivity(open);
    }
    public void open(View view) {
        Intent intent = new Intent(this, Searchwidgetopen.class);
        // Searchwidgetopen is started with an empty initial search text.
        intent.putExtra("searchfieldinput", "");
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // The visibility of textView28 is used as the marker for the slide-in panel being open.
        // When the panel is open, Back closes it; otherwise it finishes the activity.
        if(findViewById(R.id.textView28).getVisibility() == View.VISIBLE) {
            // Each panel view slides 900 px down over 200 ms. The views are hidden at 100 ms,
            // halfway through the slide, and the main buttons and tab count are restored.
            ObjectAnimator e = ObjectAnimator.ofFloat(findViewById(R.id.textView140), "translationY", 0f, 900f);
            e.setDuration(200);
            e.start();
            ObjectAnimator e1 = ObjectAnimator.ofFloat(findViewById(R.id.textView28), "translationY", 0f, 900f);
            e1.setDuration(200);
            e1.start();
            ObjectAnimator e2 = ObjectAnimator.ofFloat(findViewById(R.id.textView27), "translationY", 0f, 900f);
            e2.setDuration(200);
            e2.start();
            ObjectAnimator e3 = ObjectAnimator.ofFloat(findViewById(R.id.textView10), "translationY", 0f, 900f);
            e3.setDuration(200);
            e3.start();
            ObjectAnimator e4 = ObjectAnimator.ofFloat(findViewById(R.id.textView5), "translationY", 0f, 900f);
            e4.setDuration(200);
            e4.start();
            ObjectAnimator e5 = ObjectAnimator.ofFloat(findViewById(R.id.hdjdjdjfddd), "translationY", 0f, 900f);
            e5.setDuration(200);
            e5.start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.textView28).setVisibility(View.GONE);
                    findViewById(R.id.textView27).setVisibility(View.GONE);
                    findViewById(R.id.textView10).setVisibility(View.GONE);
                    findViewById(R.id.textView5).setVisibility(View.GONE);
                    findViewById(R.id.hdjdjdjfddd).setVisibility(View.GONE);
                    findViewById(R.id.textView140).setVisibility(View.GONE);
                    // hdjdjdjdd is hidden but never animated, matching how ffgg shows it without a
                    // slide.
                    findViewById(R.id.hdjdjdjdd).setVisibility(View.GONE);
                    findViewById(R.id.button12).setVisibility(View.VISIBLE);
                    findViewById(R.id.imageButton3).setVisibility(View.VISIBLE);
                    findViewById(R.id.imageButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.textView22).setVisibility(View.VISIBLE);
                }
            }, 100);
        }else{
            finish();
        }
    }

    public void news(View view) {
        Intent news = new Intent(this, News.class);
        startActivity(news);
    }

    public void bookmarks(View view) {
        Intent lese = new Intent(this, bookmark.class);
        startActivity(lese);
    }

    public void history(View view) {
        Intent his = new Intent(this, History.class);
        startActivity(his);
    }

    public void settings(View view) {
        Intent set = new Intent(this, newsettings.class);
        startActivity(set);
    }

    public void aboutapp(View view) {
        Intent a = new Intent(this, AboutApp.class);
        startActivity(a);
    }
    /**
     * This is the same hide sequence as the open-panel branch of onBackPressed. The two must be
     * changed together to keep the panel consistent.
     */
    public void close(View view) {
        ObjectAnimator e = ObjectAnimator.ofFloat(findViewById(R.id.textView140), "translationY", 0f, 900f);
        e.setDuration(200);
        e.start();
        ObjectAnimator e1 = ObjectAnimator.ofFloat(findViewById(R.id.textView28), "translationY", 0f, 900f);
        e1.setDuration(200);
        e1.start();
        ObjectAnimator e2 = ObjectAnimator.ofFloat(findViewById(R.id.textView27), "translationY", 0f, 900f);
        e2.setDuration(200);
        e2.start();
        ObjectAnimator e3 = ObjectAnimator.ofFloat(findViewById(R.id.textView10), "translationY", 0f, 900f);
        e3.setDuration(200);
        e3.start();
        ObjectAnimator e4 = ObjectAnimator.ofFloat(findViewById(R.id.textView5), "translationY", 0f, 900f);
        e4.setDuration(200);
        e4.start();
        ObjectAnimator e5 = ObjectAnimator.ofFloat(findViewById(R.id.hdjdjdjfddd), "translationY", 0f, 900f);
        e5.setDuration(200);
        e5.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.textView28).setVisibility(View.GONE);
                findViewById(R.id.textView27).setVisibility(View.GONE);
                findViewById(R.id.textView10).setVisibility(View.GONE);
                findViewById(R.id.textView5).setVisibility(View.GONE);
                findViewById(R.id.hdjdjdjfddd).setVisibility(View.GONE);
                findViewById(R.id.textView140).setVisibility(View.GONE);
                findViewById(R.id.hdjdjdjdd).setVisibility(View.GONE);
                findViewById(R.id.button12).setVisibility(View.VISIBLE);
                findViewById(R.id.imageButton3).setVisibility(View.VISIBLE);
                findViewById(R.id.imageButton).setVisibility(View.VISIBLE);
                findViewById(R.id.textView22).setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * This is the reverse of close. The main buttons and tab count are hidden, then each panel
     * view is made visible and slides up from 900 px to 0 over 200 ms. Because each slide ends at
     * translationY 0, the hide animations, which start from 0, line up with it.
     */
    public void ffgg(View view){
        findViewById(R.id.imageButton3).setVisibility(View.GONE);
        findViewById(R.id.textView22).setVisibility(View.GONE);
        findViewById(R.id.imageButton).setVisibility(View.GONE);
        findViewById(R.id.button12).setVisibility(View.GONE);
        View y = findViewById(R.id.textView140);
        y.setVisibility(View.VISIBLE);
        ObjectAnimator je = ObjectAnimator.ofFloat(y, "translationY", 900f, 0f);
        je.setDuration(200);
        je.start();
        View w = findViewById(R.id.textView28);
        w.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(w, "translationY", 900f, 0f);
        anim.setDuration(200);
        anim.start();
        View v = findViewById(R.id.textView27);
        v.setVisibility(View.VISIBLE);
        ObjectAnimator telegram = ObjectAnimator.ofFloat(v, "translationY", 900f, 0f);
        telegram.setDuration(200);
        telegram.start();

        View u = findViewById(R.id.textView10);
        u.setVisibility(View.VISIBLE);
        ObjectAnimator help = ObjectAnimator.ofFloat(u, "translationY", 900f, 0f);
        help.setDuration(200);
        help.start();

        View t = findViewById(R.id.textView5);
        t.setVisibility(View.VISIBLE);
        ObjectAnimator about = ObjectAnimator.ofFloat(t, "translationY", 900f, 0f);
        about.setDuration(200);
        about.start();

        View s = findViewById(R.id.hdjdjdjfddd);
        s.setVisibility(View.VISIBLE);
        ObjectAnimator settings = ObjectAnimator.ofFloat(s, "translationY", 900f, 0f);
        settings.setDuration(200);
        settings.start();
        // This view appears at once with no slide.
        findViewById(R.id.hdjdjdjdd).setVisibility(View.VISIBLE);
    }

    public void share(View view) {
        // Despite the name, share opens Downhis.
        Intent c = new Intent(this, Downhis.class);
        startActivity(c);
    }


    /*
    Menu toolbar:
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu visible in the toolbar set in onCreate.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are separate ifs, so at most one matches a given id. Every path still ends in
        // the superclass call, whose result is returned.
        int id = item.getItemId();
        if(id == R.id.action_settings){
            Intent intent = new Intent(this, newsettings.class);
            startActivity(intent);
        }
        if(id == R.id.Lesezeichen_menu){
            Intent r = new Intent(this, bookmark.class);
            startActivity(r);
        }
        if(id == R.id.History_menu){
            Intent k = new Intent(this, History.class);
            startActivity(k);
        }
        if(id == R.id.about_app){
            Intent g = new Intent(this, AboutApp.class);
            startActivity(g);
        }
        return super.onOptionsItemSelected(item);
    }
}
