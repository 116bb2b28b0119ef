/*
 * Backs up a fixed set of string settings from many SharedPreferences files into one text file on
 * external storage, and restores them from that file. onCreate applies the stored theme and sends
 * the user to Askforrights when write-storage permission is missing. export and importe are click
 * handlers that each ask for confirmation in a non-cancelable dialog before acting. Export reads
 * every setting with an empty-string default and writes them as one line of '####marker:value####'
 * entries to open_web_data/Backup/Backup.txt. Import reads the same path and joins its lines, then
 * writes each value back, either by cutting the text after its marker up to the next '####' or,
 * for on/off style switches, by testing whether 'marker:on' (or 'marker:1') occurs. The two
 * methods share no fields and agree only on the file path, the marker names and the '####'
 * separator, so a marker renamed on one side must be renamed on the other.
 */
package de.valnenix.opensearch;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Activity holding the backup screen; export and importe have the public void name(View) shape
 * that a layout's onClick attribute calls, and neither of them uses the View it receives.
 */
public class ImExport extends AppCompatActivity {

    /**
     * Picks the theme, inflates the layout, then leaves for Askforrights if storage write
     * permission has not been granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        SharedPreferences theme = getSharedPreferences("Darkmode", MODE_PRIVATE);
        // The default "" keeps darkmode non-null, so the equals calls below cannot throw even when
        // the key was never stored.
        String darkmode = theme.getString("vale","");
        // Only the exact strings "on" and "off" switch the theme; an empty or any other value, as
        // on a first start with no stored key, keeps the theme declared for the activity.
        if (darkmode.equals("on")){
            setTheme(R.style.DarkTheme);
        }else if(darkmode.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        // The setTheme call above has to run before this inflation, because views take their
        // styling from the theme that is active when they are created.
        setContentView(R.layout.activity_im_export);


        // Both export and import read or write files under the external storage root, so without
        // WRITE_EXTERNAL_STORAGE the activity hands off to Askforrights instead of showing its
        // buttons.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            Intent intent = new Intent(ImExport.this, Askforrights.class);
            startActivity(intent);
            // finish() drops this activity from the back stack, so leaving Askforrights does not
            // come back here without a new launch; onCreate still returns normally after this
            // call.
            finish();
        }

    }

    /**
     * Asks for confirmation; on the positive button it gathers the settings into one string and
     * writes it to Backup.txt, replacing any earlier backup, while the negative button only closes
     * the dialog.
     */
    public void export(View v){

        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog)
                .create();

        // Non-cancelable: the back key and touches outside do not dismiss it, so the dialog only
        // ends through one of its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getString(R.string.bistsicher));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.delcookie2),
                new DialogInterface.OnClickListener() {
                    // Runs on the main thread when the positive button is pressed; every
                    // preference read, the string building and the file write happen here
                    // synchronously before the handler returns.
                    public void onClick(DialogInterface dialog, int which) {

                        //Backup file create
                        String BackupContent = "";//Anfänge und enden sind von allen gleich
                        //Neus Key
                        SharedPreferences sp = getSharedPreferences("Newskey", Context.MODE_PRIVATE);
                        // Every read in this block uses an empty-string default, so a setting that
                        // was never stored is exported as its marker followed directly by '####';
                        // import later restores such an entry as "" for copied values and as "off"
                        // or "0" for switch values.
                        String getnewskey = sp.getString("is","");
                        //Suchmachienen Key
                        SharedPreferences Searchkeysp = getSharedPreferences("Searchkey", Context.MODE_PRIVATE);
                        // Read from the file 'Searchkey' under key 'maschiene'; the separate
                        // 'inkognitoSearchkey' file below uses the same key name.
                        String getSearchkey = Searchkeysp.getString("maschiene","");
                        //Eigene Suchenachinen
                        SharedPreferences ownsearch = getSharedPreferences("ownsearch",MODE_PRIVATE);
                        String ownsearchget1 = ownsearch.getString("Link","");
                        //Search maschiene eigene
                        SharedPreferences searchlinksp = getSharedPreferences("Searchlink",MODE_PRIVATE);
                        String getsearchlink = searchlinksp.getString("url","");
                        //inkognitoSearchkey
                        SharedPreferences informkeysp = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE);
                        String getinkognitokey = informkeysp.getString("maschiene","");
                        //inkognitoSearchlink
                        SharedPreferences getsearchinkognitolink = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE);
                        String getinkognitoSearchlink = getsearchinkognitolink.getString("url","");
                        //newslink
                        SharedPreferences newssp = getSharedPreferences("newslink", Context.MODE_PRIVATE);
                        String newssetting = newssp.getString("url","");
                        //startpage
                        SharedPreferences startpage = getSharedPreferences("startpage",MODE_PRIVATE);
                        // The startpage file has two keys, 'vale' and 'link', which become two
                        // separate entries in the backup.
                        String vale1 = startpage.getString("vale","");
                        String link = startpage.getString("link","");
                        //suggests
                        SharedPreferences suggests = getSharedPreferences("suggests",MODE_PRIVATE);
                        String setsug = suggests.getString("vale", "");
                        //adblocker
                        SharedPreferences adblocker = getSharedPreferences("adblocker", MODE_PRIVATE);
                        String setad = adblocker.getString("vale", "");
                        //showcounteronHomescreen
                        SharedPreferences counter = getSharedPreferences("showcounteronHomescreen", Context.MODE_PRIVATE);
                        String counteres = counter.getString("is", "");
                        //bilder
                        SharedPreferences einstBilderladen = getSharedPreferences("bilder", Context.MODE_PRIVATE);
                        String settbilder = einstBilderladen.getString("vale","");
                        //bottomnavigation zum abstellen beim scrollen
                        SharedPreferences bottomna = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE);
                        // The 'bottomnavigation' file is read here for 'disablebyscrolling' and
                        // again below for 'vale', 'newbtn' and 'newold'; getSharedPreferences
                        // returns the same store for the same name, so all four variables read one
                        // file.
                        String bottomnaeinst = bottomna.getString("disablebyscrolling","");
                        SharedPreferences websit = getSharedPreferences("websitedark", Context.MODE_PRIVATE);
                        String darkcontent = websit.getString("vale", "");
                        SharedPreferences darks = getSharedPreferences("Darkmode", Context.MODE_PRIVATE);
                        String valuedark = darks.getString("vale","");
                        SharedPreferences bottomnavigation = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE);
                        String showbottomnavigationvalue = bottomnavigation.getString("vale", "");
                        SharedPreferences bottomnavigation1 = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE);
                        String newbtnvalue = bottomnavigation1.getString("newbtn", "");
                        SharedPreferences bottomnavigation2 = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE);
                        String newoldvalue = bottomnavigation2.getString("newold", "");
                        SharedPreferences wallpaper = getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
                        // The wallpaper file holds two keys, 'pic' and 'mode', both copied into
                        // the backup as plain text.
                        String wallpaperpath = wallpaper.getString("pic", "");
                        String wallpaperfunction = wallpaper.getString("mode", "");
                        SharedPreferences websitetextsize = getSharedPreferences("websitetextsize", Context.MODE_PRIVATE);
                        String websitetextsizenumb = websitetextsize.getString("vale", "");
                        SharedPreferences performance_history = getSharedPreferences("performance_history", Context.MODE_PRIVATE);
                        String historyper = performance_history.getString("vale", "");
                        SharedPreferences hostwebsearchsinanewtab = getSharedPreferences("hostwebsearchsinanewtab", Context.MODE_PRIVATE);
                        String newtabsearch = hostwebsearchsinanewtab.getString("vale", "");
                        SharedPreferences pwautofill = getSharedPreferences("pwautofill", Context.MODE_PRIVATE);
                        String passwortfunction = pwautofill.getString("is", "");
                        SharedPreferences lastsearchkey = getSharedPreferences("lastsearchkey", Context.MODE_PRIVATE);
                        String lastsearchkeyshared = lastsearchkey.getString("vale", "");
                        SharedPreferences script = getSharedPreferences("script", Context.MODE_PRIVATE);
                        String javascript = script.getString("vale", "");
                        SharedPreferences directapp = getSharedPreferences("opendirect", Context.MODE_PRIVATE);
                        String startappdirect = directapp.getString("vale", "");
                        SharedPreferences safebrowsing = getSharedPreferences("safebrowsing", Context.MODE_PRIVATE);
                        String safesetting = safebrowsing.getString("vale", "");
                        SharedPreferences trackings = getSharedPreferences("tracking", Context.MODE_PRIVATE);
                        String dnt = trackings.getString("vale", "");
                        SharedPreferences websiteerequests = getSharedPreferences("websiterequests", Context.MODE_PRIVATE);
                        // The websiterequests and blockrightrequest files each hold 'microphone'
                        // and 'geolocation'; import treats the websiterequests pair as on/off
                        // switches but copies the blockrightrequest pair verbatim.
                        String microphone = websiteerequests.getString("microphone", "");
                        String geolocation = websiteerequests.getString("geolocation", "");
                        SharedPreferences blockrightrequest = getSharedPreferences("blockrightrequest", Context.MODE_PRIVATE);
                        String wensitemicrophone = blockrightrequest.getString("microphone", "");
                        String wensitegeolocation = blockrightrequest.getString("geolocation", "");
                        SharedPreferences upgradehttp = getSharedPreferences("upgradetohttps", Context.MODE_PRIVATE);
                        String upgradeshared = upgradehttp.getString("vale", "");
                        SharedPreferences autofill = getSharedPreferences("autofill", Context.MODE_PRIVATE);
                        // Ten autofill fields are read from the one 'autofill' file; import copies
                        // each back verbatim, and only when its marker is present.
                        String Vorname = autofill.getString("Vorname", "");
                        String Nachname = autofill.getString("Nachname", "");
                        // The stored key is 'Straße', but its backup marker below is
                        // 'autofill:Strase:', and import maps that marker back to 'Straße'.
                        String Strase = autofill.getString("Straße", "");
                        String plz = autofill.getString("plz", "");
                        String tel = autofill.getString("tel", "");
                        String email = autofill.getString("email", "");
                        String Land = autofill.getString("Land", "");
                        String BDL = autofill.getString("BDL", "");
                        String organisation = autofill.getString("organisation", "");
                        String ort = autofill.getString("ort", "");

                        // Each entry is wrapped as '####marker:value####', so neighbouring entries
                        // meet at eight '#' characters; for example, Newskey 'x' followed by
                        // Searchkey 'y' gives '####Newskey:x########Searchkey:y####'. Import takes
                        // the text after a marker up to the next '####', so a value must not
                        // itself contain '####'. No line breaks are added, so the whole backup is
                        // one line.
                        BackupContent =  BackupContent + "####Newskey:" + getnewskey + "####";
                        // This entry must stay ahead of the inkognitoSearchkey entry: import
                        // splits on 'Searchkey:', which also occurs inside 'inkognitoSearchkey:',
                        // and reads only the piece after the first occurrence.
                        BackupContent =  BackupContent + "####Searchkey:" + getSearchkey + "####";
                        BackupContent =  BackupContent + "####ownsearch:" + ownsearchget1 + "####";
                        // Same ordering rule as for Searchkey: 'Searchlink:' also occurs inside
                        // 'inkognitoSearchlink:', so this entry has to come first for import to
                        // pick up the right value.
                        BackupContent =  BackupContent + "####Searchlink:" + getsearchlink + "####";
                        BackupContent =  BackupContent + "####inkognitoSearchkey:" + getinkognitokey + "####";
                        BackupContent =  BackupContent + "####inkognitoSearchlink:" + getinkognitoSearchlink + "####";
                        BackupContent =  BackupContent + "####newslink:" + newssetting + "####";
                        // Two entries built in one statement, one per startpage key; the result is
                        // the same as two separate appends.
                        BackupContent =  BackupContent + "####startpage:vale:" + vale1 + "####startpage:link:" + link + "####";
                        BackupContent =  BackupContent + "####suggests:" + setsug + "####";
                        BackupContent =  BackupContent + "####adblocker:" + setad + "####";
                        BackupContent =  BackupContent + "####showcounteronHomescreen:" + counteres + "####";
                        BackupContent =  BackupContent + "####bilder:" + settbilder + "####";
                        // The marker here is 'bottomnavigation:' followed directly by the value,
                        // so an enabled setting reads 'bottomnavigation:on'; the three
                        // 'bottomnavigation:<key>:' entries below cannot produce that text,
                        // because their marker continues with a key name and a colon.
                        BackupContent =  BackupContent + "####bottomnavigation:" + bottomnaeinst + "####";
                        BackupContent =  BackupContent + "####websitedark:" + darkcontent + "####";
                        BackupContent =  BackupContent + "####Darkmode:" + valuedark + "####";
                        BackupContent =  BackupContent + "####bottomnavigation:vale:" + showbottomnavigationvalue + "####";
                        BackupContent =  BackupContent + "####bottomnavigation:newbtn:" + newbtnvalue + "####";
                        BackupContent =  BackupContent + "####bottomnavigation:newold:" + newoldvalue + "####";
                        BackupContent =  BackupContent + "####wallpaper:pic:" + wallpaperpath + "####wallpaper:mode:" + wallpaperfunction + "####";
                        BackupContent =  BackupContent + "####websitetextsize:" + websitetextsizenumb + "####";
                        // Import compares this value against "1" rather than "on".
                        BackupContent =  BackupContent + "####performance_history:" + historyper + "####";
                        BackupContent =  BackupContent + "####hostwebsearchsinanewtab:" + newtabsearch + "####";
                        BackupContent =  BackupContent + "####pwautofill:" + passwortfunction + "####";
                        BackupContent =  BackupContent + "####lastsearchkey:" + lastsearchkeyshared + "####";
                        BackupContent =  BackupContent + "####script:" + javascript + "####";
                        // Like performance_history, this value is tested by import for "1" and
                        // restored as "1" or "0".
                        BackupContent =  BackupContent + "####opendirect:" + startappdirect + "####";
                        BackupContent =  BackupContent + "####safebrowsing:" + safesetting + "####";
                        BackupContent =  BackupContent + "####tracking:" + dnt + "####";
                        BackupContent =  BackupContent + "####websiterequests:microphone:" + microphone + "####";
                        BackupContent =  BackupContent + "####websiterequests:geolocation:" + geolocation + "####";
                        BackupContent =  BackupContent + "####blockrightrequest:microphone:" + wensitemicrophone + "####";
                        // Apart from the Searchkey and Searchlink pairs, entry order does not
                        // matter to import, because it looks each marker up anywhere in the text;
                        // upgradetohttps sitting between the two blockrightrequest entries changes
                        // nothing.
                        BackupContent =  BackupContent + "####upgradetohttps:" + upgradeshared + "####";
                        BackupContent =  BackupContent + "####blockrightrequest:geolocation:" + wensitegeolocation + "####";
                        // The autofill entries are copied verbatim on import, so any text,
                        // including an empty string, round-trips as long as it holds no '####' and
                        // no line break.
                        BackupContent =  BackupContent + "####autofill:Vorname:" + Vorname + "####";
                        BackupContent =  BackupContent + "####autofill:Nachname:" + Nachname + "####";
                        BackupContent =  BackupContent + "####autofill:Strase:" + Strase + "####";
                        BackupContent =  BackupContent + "####autofill:plz:" + plz + "####";
                        BackupContent =  BackupContent + "####autofill:tel:" + tel + "####";
                        BackupContent =  BackupContent + "####autofill:email:" + email + "####";
                        BackupContent =  BackupContent + "####autofill:Land:" + Land + "####";
                        BackupContent =  BackupContent + "####autofill:BDL:" + BDL + "####";
                        BackupContent =  BackupContent + "####autofill:organisation:" + organisation + "####";
                        // This is the last entry, so its closing '####' ends the file; for that
                        // reason import splits this one with a limit of -1.
                        BackupContent =  BackupContent + "####autofill:ort:" + ort + "####";


                        //Ordner erstellen damit mann ihn erreichen kann
                        File file = new File (Environment.getExternalStorageDirectory(), "open_web_data/Backup/Backup.txt");
                        // Removing any previous backup first means the new file holds only this
                        // export's text.
                        if (file.exists ()) file.delete();
                        File dir = new File (Environment.getExternalStorageDirectory(), "open_web_data/Backup/");
                        // mkdirs creates both open_web_data and Backup when they are missing;
                        // without the folder, opening the stream below throws
                        // FileNotFoundException and the error toast is shown.
                        if (!dir.exists()) dir.mkdirs();
                        File gpsTxt = new File(dir, "Backup.txt");
                        // try-with-resources closes the stream on success and on every exception
                        // path.
                        try (FileOutputStream stream = new FileOutputStream(gpsTxt)) {
                            // Encoded explicitly as UTF-8, matching the UTF-8 reader in importe,
                            // so non-ASCII values such as autofill names come back unchanged. An
                            // UnsupportedEncodingException from getBytes is an IOException and
                            // lands in the second catch.
                            byte[] strToByte = BackupContent.getBytes("UTF-8");
                            stream.write(strToByte);
                            // Reached only after write returns without an exception.
                            Toast.makeText(ImExport.this, "finish", Toast.LENGTH_SHORT).show();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(ImExport.this, getString(R.string.fileerror), Toast.LENGTH_SHORT).show();

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(ImExport.this, getString(R.string.fileerror), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

        // Cancels without touching any file or preference.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.delcookie3),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // show() returns at once; the work happens later in the button listeners.
        alertDialog.show();

    }

    /**
     * Asks for confirmation; on the positive button it reads Backup.txt from the path export
     * writes and stores each recognised entry back into its SharedPreferences file with commit().
     */
    public void importe(View v){

        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog)
                .create();

        alertDialog.setCancelable(false);
        alertDialog.setMessage(getString(R.string.bistsicher));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.delcookie2),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Collects the whole file text; it stays "" until the reading loop below
                        // fills it.
                        String content = "";
                        File yourFile = new File(Environment.getExternalStorageDirectory(), "open_web_data/Backup/Backup.txt");
                        // If the backup is missing, the listener shows a toast and returns before
                        // any preference is touched.
                        if (yourFile.exists()) {

                            BufferedReader br = null;
                            try {
                                // Decodes as UTF-8 to match the bytes export wrote.
                                br = new BufferedReader(new InputStreamReader(new FileInputStream(yourFile),"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(ImExport.this, getString(R.string.fileerror), Toast.LENGTH_SHORT).show();
                                // Returning here leaves every setting as it was, because parsing
                                // only starts after the file has been read completely.
                                return;
                            }
                            String line;

                            // Reads line by line and appends with no separator, so line breaks in
                            // the file are dropped; export writes one line, so the joined text
                            // equals what export produced.
                            while (true) {
                                try {
                                    // readLine returns null at end of file, which ends the loop;
                                    // an IOException instead shows the error toast and returns
                                    // before any setting is written.
                                    if (!((line = br.readLine()) != null)) break;
                                    content = content + line;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(ImExport.this, getString(R.string.fileerror), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            try {
                                // Closing happens only after the loop finishes; a failure here is
                                // only logged, because content has already been read in full.
                                br.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }



                        }else{
                            // Hard-coded message, shared with the 'fail' check at the end of this
                            // handler.
                            Toast.makeText(ImExport.this, "No backup.txt file error:0x068391", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //Alle daten ezf
                        if (content.contains("Newskey:")) {
                            // split cuts content at every 'Newskey:', and [1] is the text after
                            // the first one. Splitting that on '####' and taking [0] leaves just
                            // the value: '####Newskey:abc########Searchkey:…' gives
                            // 'abc########Searchkey:…', then 'abc'. An empty value gives
                            // '########…', whose first piece is "" because a match at the very
                            // start yields a leading empty string. Export always writes '####'
                            // after a value, so index 1 exists whenever contains() succeeds.
                            String[] newskeyre = content.split("Newskey:");
                            String is = newskeyre[1];
                            String[] spname = is.split("####");
                            SharedPreferences name = getSharedPreferences("Newskey", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = name.edit();
                            editor.putString("is", spname[0]);
                            // commit() writes synchronously, and each block commits on its own, so
                            // if a later block throws, the settings restored above stay saved; a
                            // restore is not all-or-nothing.
                            editor.commit();

                        }
                                // 'Searchkey:' also matches inside 'inkognitoSearchkey:', so index
                                // 1 is the right piece only because export writes the Searchkey
                                // entry first.
                                if (content.contains("Searchkey:")) {
                                    String[] Searchkeyre = content.split("Searchkey:");
                                    String keys = Searchkeyre[1];
                                    String[] spname1 = keys.split("####");
                                    SharedPreferences searchname = getSharedPreferences("Searchkey", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = searchname.edit();
                                    editor.putString("maschiene", spname1[0]);
                                    editor.commit();
                            }
                                // Only written when the marker is present; a backup without it
                                // leaves the current 'Link' value alone.
                                if (content.contains("ownsearch:")) {
                                    String[] ownsearchre = content.split("ownsearch:");
                                    String keys = ownsearchre[1];
                                    String[] spname1 = keys.split("####");
                                    SharedPreferences searchname = getSharedPreferences("ownsearch", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = searchname.edit();
                                    editor.putString("Link", spname1[0]);
                                    editor.commit();
                            }

                                // Same first-occurrence rule as Searchkey: export writes
                                // 'Searchlink:' before 'inkognitoSearchlink:', so index 1 holds
                                // the plain Searchlink value.
                                if (content.contains("Searchlink:")) {
                                        String[] ownsearchre2 = content.split("Searchlink:");
                                        String keys2 = ownsearchre2[1];
                                        String[] spname12 = keys2.split("####");
                                        SharedPreferences searchname2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor2 = searchname2.edit();
                                        editor2.putString("url", spname12[0]);
                                        editor2.commit();
                                }

                                // The full 'inkognitoSearchkey:' marker occurs only once in an
                                // export, so it is unambiguous.
                                if (content.contains("inkognitoSearchkey:")) {
                                    String[] inkognitoSearchkeyre = content.split("inkognitoSearchkey:");
                                    String keys = inkognitoSearchkeyre[1];
                                    String[] spname1 = keys.split("####");
                                    SharedPreferences inkognitoSearchkeysave = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = inkognitoSearchkeysave.edit();
                                    editor.putString("maschiene", spname1[0]);
                                    editor.commit();
                                }

                                // Stored under 'url' in the inkognitoSearchlink file, mirroring
                                // the plain Searchlink block above.
                                if (content.contains("inkognitoSearchlink:")) {
                                    String[] inkognitoSearchkeyre = content.split("inkognitoSearchlink:");
                                    String keys = inkognitoSearchkeyre[1];
                                    String[] spname1 = keys.split("####");
                                    SharedPreferences inkognitoSearchkeysave = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = inkognitoSearchkeysave.edit();
                                    editor.putString("url", spname1[0]);
                                    editor.commit();
                                }

                                // contains and split are case-sensitive, so 'newslink:' does not
                                // match the 'Newskey:' entry.
                                if (content.contains("newslink:")) {
                                    String[] newslinkre = content.split("newslink:");
                                    String keys = newslinkre[1];
                                    String[] spname1 = keys.split("####");
                                    SharedPreferences inkognitoSearchkeysave = getSharedPreferences("newslink", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = inkognitoSearchkeysave.edit();
                                    editor.putString("url", spname1[0]);
                                    editor.commit();
                                }

                                // The two startpage markers are parsed independently and committed
                                // separately into the same file.
                                if (content.contains("startpage:vale:")) {
                                    String[] startpageingvale = content.split("startpage:vale:");
                                    String keys = startpageingvale[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences startpagesp = getSharedPreferences("startpage", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = startpagesp.edit();
                                    editor.putString("vale", spname[0]);
                                    editor.commit();
                                }

                                // 'startpage:link:' is unique in an export, so index 1 is its own
                                // value.
                                if (content.contains("startpage:link:")) {
                                    String[] startpagingseaerch = content.split("startpage:link:");
                                    String keys = startpagingseaerch[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences startpagesp = getSharedPreferences("startpage", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = startpagesp.edit();
                                    editor.putString("link", spname[0]);
                                    editor.commit();
                                }

                                // Switch settings are not cut out of the text: 'on' is stored only
                                // if 'suggests:on' appears (any value starting with 'on' matches),
                                // and 'off' is stored otherwise, even when the backup has no
                                // suggests entry, so every restore overwrites these keys.
                                if (content.contains("suggests:on")) {
                                    SharedPreferences sug = getSharedPreferences("suggests", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sug.edit();
                                    editor.putString("vale", "on");
                                    editor.commit();
                                } else {
                                    SharedPreferences sug = getSharedPreferences("suggests", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sug.edit();
                                    editor.putString("vale", "off");
                                    editor.commit();
                                }

                                // Same on/off switch pattern as suggests, written to the
                                // 'adblocker' file under 'vale'.
                                if (content.contains("adblocker:on")) {
                                    SharedPreferences ad = getSharedPreferences("adblocker", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ad.edit();
                                    editor.putString("vale", "on");
                                    editor.commit();
                                } else {
                                    SharedPreferences ad = getSharedPreferences("adblocker", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ad.edit();
                                    editor.putString("vale", "off");
                                    editor.commit();
                                }

                                // Stored under key 'is' rather than 'vale', matching the key
                                // export read it from.
                                if (content.contains("showcounteronHomescreen:on")) {
                                    SharedPreferences counteronhome = getSharedPreferences("showcounteronHomescreen", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = counteronhome.edit();
                                    editor.putString("is", "on");
                                    editor.commit();
                                } else {
                                    SharedPreferences counteronhome = getSharedPreferences("showcounteronHomescreen", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = counteronhome.edit();
                                    editor.putString("is", "off");
                                    editor.commit();
                                }

                                // The 'bilder' switch goes to key 'vale'; a missing or empty entry
                                // becomes 'off'.
                                if (content.contains("bilder:on")) {
                                    SharedPreferences bilder = getSharedPreferences("bilder", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = bilder.edit();
                                    editor.putString("vale", "on");
                                    editor.commit();
                                } else {
                                    SharedPreferences bilder = getSharedPreferences("bilder", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = bilder.edit();
                                    editor.putString("vale", "off");
                                    editor.commit();
                                }

                                // Matches only the 'disablebyscrolling' entry; the
                                // 'bottomnavigation:vale:', ':newbtn:' and ':newold:' markers
                                // never contain 'bottomnavigation:on'.
                                if (content.contains("bottomnavigation:on")) {
                                    SharedPreferences bottomnavi = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = bottomnavi.edit();
                                    editor.putString("disablebyscrolling", "on");
                                    editor.commit();
                                } else {
                                    SharedPreferences bottomnavi = getSharedPreferences("bottomnavigation", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = bottomnavi.edit();
                                    editor.putString("disablebyscrolling", "off");
                                    editor.commit();
                                }

                                // 'websitedark:on' and 'Darkmode:on' are distinct markers, so the
                                // two dark settings restore independently.
                                if (content.contains("websitedark:on")) {
                                    SharedPreferences speichernname1 = getSharedPreferences("websitedark", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = speichernname1.edit();
                                    editor.putString("vale", "on");
                                    editor.commit();
                                } else {
                                    SharedPreferences speichernname1 = getSharedPreferences("websitedark", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = speichernname1.edit();
                                    editor.putString("vale",  "off");
                                    editor.commit();
                                }

                                // onCreate is the only place this activity reads Darkmode, so a
                                // restored value changes its theme only the next time the activity
                                // is created.
                                if (content.contains("Darkmode:on")) {
                                    SharedPreferences darkmode = getSharedPreferences("Darkmode", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = darkmode.edit();
                                    editor.putString("vale","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences darkmode = getSharedPreferences("Darkmode", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = darkmode.edit();
                                    editor.putString("vale","off");
                                    editor.commit();
                                }

                                // Restores the 'vale' key of the shared bottomnavigation file; the
                                // other three keys of that file are handled in the blocks around
                                // it.
                                if (content.contains("bottomnavigation:vale:on")) {
                                    SharedPreferences bottomnavigation = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = bottomnavigation.edit();
                                    editor.putString("vale","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences bottomnavigation = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = bottomnavigation.edit();
                                    editor.putString("vale","off");
                                    editor.commit();
                                }

                                // Writes 'newbtn' in the bottomnavigation file; the variable name
                                // does not affect which file or key is used.
                                if (content.contains("bottomnavigation:newbtn:on")) {
                                    SharedPreferences qrcode = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = qrcode.edit();
                                    editor.putString("newbtn","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences qrcode = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = qrcode.edit();
                                    editor.putString("newbtn","off");
                                    editor.commit();
                                }

                                // Writes 'newold' in the same bottomnavigation file, 'on' only for
                                // an exact 'bottomnavigation:newold:on' prefix match.
                                if (content.contains("bottomnavigation:newold:on")) {
                                    SharedPreferences qrcode = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = qrcode.edit();
                                    editor.putString("newold","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences qrcode = getSharedPreferences("bottomnavigation", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = qrcode.edit();
                                    editor.putString("newold","off");
                                    editor.commit();
                                }

                                // The check leaves off the trailing colon that the split uses;
                                // export always writes 'wallpaper:pic:', so when one is present
                                // the other is too.
                                if (content.contains("wallpaper:pic")) {
                                    String[] autofillno = content.split("wallpaper:pic:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences wallpaper = getSharedPreferences("wallpaper", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = wallpaper.edit();
                                    editor.putString("pic",spname[0]);
                                    editor.commit();
                                }

                                // Same as the pic block, for the 'mode' key; the value is copied
                                // verbatim.
                                if (content.contains("wallpaper:mode")) {
                                    String[] autofillno = content.split("wallpaper:mode:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences wallpaper = getSharedPreferences("wallpaper", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = wallpaper.edit();
                                    editor.putString("mode",spname[0]);
                                    editor.commit();
                                }

                                // Present marker: the value is copied verbatim, an empty one as
                                // "". Absent marker: 'vale' is set to "100" instead of being left
                                // unchanged.
                                if (content.contains("websitetextsize:")) {
                                    String[] textonwebsite = content.split("websitetextsize:");
                                    String keys = textonwebsite[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences websitetextsize = getSharedPreferences("websitetextsize",  MODE_PRIVATE);
                                    SharedPreferences.Editor editor = websitetextsize.edit();
                                    editor.putString("vale",spname[0]);
                                    editor.commit();
                                } else {
                                    SharedPreferences websitetextsize = getSharedPreferences("websitetextsize",  MODE_PRIVATE);
                                    SharedPreferences.Editor editor = websitetextsize.edit();
                                    editor.putString("vale","100");
                                    editor.commit();
                                }

                                // Tested for "1" rather than "on": any value starting with '1'
                                // stores "1", and everything else stores "0".
                                if (content.contains("performance_history:1")) {
                                    SharedPreferences performancehistory = getSharedPreferences("performance_history", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = performancehistory.edit();
                                    editor.putString("vale","1");
                                    editor.commit();
                                } else {
                                    SharedPreferences performancehistory = getSharedPreferences("performance_history", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = performancehistory.edit();
                                    editor.putString("vale","0");
                                    editor.commit();
                                }

                                // On/off switch for the hostwebsearchsinanewtab file; a missing
                                // entry becomes 'off'.
                                if (content.contains("hostwebsearchsinanewtab:on")) {
                                    SharedPreferences ewtab = getSharedPreferences("hostwebsearchsinanewtab", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ewtab.edit();
                                    editor.putString("vale","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences ewtab = getSharedPreferences("hostwebsearchsinanewtab", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ewtab.edit();
                                    editor.putString("vale","off");
                                    editor.commit();
                                }

                                // Stored under key 'is' in the pwautofill file, matching the key
                                // export read.
                                if (content.contains("pwautofill:on")) {
                                    SharedPreferences ewtab = getSharedPreferences("pwautofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ewtab.edit();
                                    editor.putString("is","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences ewtab = getSharedPreferences("pwautofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ewtab.edit();
                                    editor.putString("is","off");
                                    editor.commit();
                                }

                                // Same on/off pattern for the lastsearchkey file.
                                if (content.contains("lastsearchkey:on")) {
                                    SharedPreferences ewtab = getSharedPreferences("lastsearchkey", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ewtab.edit();
                                    editor.putString("vale","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences ewtab = getSharedPreferences("lastsearchkey", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = ewtab.edit();
                                    editor.putString("vale","off");
                                    editor.commit();
                                }

                                // Restores upgradetohttps even though export wrote it among the
                                // blockrightrequest entries, since only the marker matters here.
                                if (content.contains("upgradetohttps:on")) {
                                    SharedPreferences measearch = getSharedPreferences("upgradetohttps", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = measearch.edit();
                                    editor.putString("vale","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences measearch = getSharedPreferences("upgradetohttps", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = measearch.edit();
                                    editor.putString("vale","off");
                                    editor.commit();
                                }

                                // 'script:on' decides the 'vale' key of the script file; absent or
                                // any other value gives 'off'.
                                if (content.contains("script:on")) {
                                    SharedPreferences measearch = getSharedPreferences("script", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = measearch.edit();
                                    editor.putString("vale","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences measearch = getSharedPreferences("script", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = measearch.edit();
                                    editor.putString("vale","off");
                                    editor.commit();
                                }

                                // Like performance_history, this uses "1"/"0" rather than
                                // "on"/"off".
                                if (content.contains("opendirect:1")) {
                                    SharedPreferences oinbrowser = getSharedPreferences("opendirect", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = oinbrowser.edit();
                                    editor.putString("vale","1");
                                    editor.commit();
                                } else {
                                    SharedPreferences oinbrowser = getSharedPreferences("opendirect", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = oinbrowser.edit();
                                    editor.putString("vale","0");
                                    editor.commit();
                                }

                                // On/off switch for safebrowsing; the two branches use differently
                                // named variables for the same file.
                                if (content.contains("safebrowsing:on")) {
                                    SharedPreferences safebrowsinges = getSharedPreferences("safebrowsing", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = safebrowsinges.edit();
                                    editor.putString("vale","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences safebrowsingsed = getSharedPreferences("safebrowsing", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = safebrowsingsed.edit();
                                    editor.putString("vale","off");
                                    editor.commit();
                                }

                                // 'tracking:on' sets the tracking file's 'vale' to 'on', otherwise
                                // 'off'.
                                if (content.contains("tracking:on")) {
                                    SharedPreferences tracking = getSharedPreferences("tracking", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = tracking.edit();
                                    editor.putString("vale","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences tracking = getSharedPreferences("tracking", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = tracking.edit();
                                    editor.putString("vale","off");
                                    editor.commit();
                                }

                                // websiterequests keys are treated as switches: only a value
                                // starting with 'on' stays 'on', and anything else, including a
                                // missing entry, becomes 'off'.
                                if (content.contains("websiterequests:microphone:on")) {
                                    SharedPreferences websitemicrophon = getSharedPreferences("websiterequests", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = websitemicrophon.edit();
                                    editor.putString("microphone","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences websitemicrophon = getSharedPreferences("websiterequests", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = websitemicrophon.edit();
                                    editor.putString("microphone","off");
                                    editor.commit();
                                }

                                // Same switch treatment for the geolocation key of
                                // websiterequests.
                                if (content.contains("websiterequests:geolocation:on")) {
                                    SharedPreferences websitemicrophon = getSharedPreferences("websiterequests", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = websitemicrophon.edit();
                                    editor.putString("geolocation","on");
                                    editor.commit();
                                } else {
                                    SharedPreferences websitemicrophon = getSharedPreferences("websiterequests", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = websitemicrophon.edit();
                                    editor.putString("geolocation","off");
                                    editor.commit();
                                }

                                // Unlike websiterequests, the blockrightrequest values are copied
                                // verbatim and only when the marker exists, so whatever text
                                // export wrote comes back unchanged.
                                if (content.contains("blockrightrequest:microphone:")) {
                                    String[] autofillno = content.split("blockrightrequest:microphone:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences websitemicrophon = getSharedPreferences("blockrightrequest", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = websitemicrophon.edit();
                                    editor.putString("microphone",spname[0]);
                                    editor.commit();
                                }

                                // Same verbatim copy for blockrightrequest geolocation.
                                if (content.contains("blockrightrequest:geolocation:")) {
                                    String[] autofillno = content.split("blockrightrequest:geolocation:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences websitemicrophon = getSharedPreferences("blockrightrequest", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = websitemicrophon.edit();
                                    editor.putString("geolocation",spname[0]);
                                    editor.commit();
                                }

                                // Each autofill field is restored only if its marker is present,
                                // so a backup without it leaves the current value in place.
                                if (content.contains("autofill:Vorname:")) {
                                    String[] autofillno = content.split("autofill:Vorname:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("Vorname",spname[0]);
                                    editor.commit();
                                }

                                // 'autofill:Nachname:' is unique in an export, so index 1 is the
                                // right piece.
                                if (content.contains("autofill:Nachname:")) {
                                    String[] autofillno = content.split("autofill:Nachname:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("Nachname",spname[0]);
                                    editor.commit();
                                }

                                // The marker spells 'Strase', but the value goes back under the
                                // stored key 'Straße'.
                                if (content.contains("autofill:Strase:")) {
                                    String[] autofillno = content.split("autofill:Strase:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("Straße",spname[0]);
                                    editor.commit();
                                }

                                // The value is stored as text, whatever characters it holds.
                                if (content.contains("autofill:plz:")) {
                                    String[] autofillno = content.split("autofill:plz:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("plz",spname[0]);
                                    editor.commit();
                                }

                                // Copied verbatim like the other autofill fields.
                                if (content.contains("autofill:tel:")) {
                                    String[] autofillno = content.split("autofill:tel:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("tel",spname[0]);
                                    editor.commit();
                                }

                                // Copied verbatim; only '####' inside the value would cut it
                                // short.
                                if (content.contains("autofill:email:")) {
                                    String[] autofillno = content.split("autofill:email:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("email",spname[0]);
                                    editor.commit();
                                }

                                // Restores 'Land' from its own marker.
                                if (content.contains("autofill:Land:")) {
                                    String[] autofillno = content.split("autofill:Land:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("Land",spname[0]);
                                    editor.commit();
                                }

                                // Restores 'BDL' from its own marker.
                                if (content.contains("autofill:BDL:")) {
                                    String[] autofillno = content.split("autofill:BDL:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("BDL",spname[0]);
                                    editor.commit();
                                }

                                // Restores 'organisation' from its own marker.
                                if (content.contains("autofill:organisation:")) {
                                    String[] autofillno = content.split("autofill:organisation:");
                                    String keys = autofillno[1];
                                    String[] spname = keys.split("####");
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("organisation",spname[0]);
                                    editor.commit();
                                }

                                if (content.contains("autofill:ort:")) {
                                    String[] autofillno = content.split("autofill:ort:");
                                    String keys = autofillno[1];
                                    // The limit -1 keeps trailing empty strings. Because this is
                                    // the last entry, an empty value leaves keys as just '####': a
                                    // plain split removes the trailing empty pieces and returns an
                                    // empty array, so [0] would throw, while split with -1 returns
                                    // ["", ""] and stores "". A value such as 'Köln' gives
                                    // ["Köln", ""], so [0] is the same either way.
                                    String[] spname = keys.split("####", -1);
                                    SharedPreferences autofillno1 = getSharedPreferences("autofill", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = autofillno1.edit();
                                    editor.putString("ort",spname[0]);
                                    editor.commit();
                                }

                                // The error toast appears only when the joined file text is
                                // exactly 'fail'; any other content, even text with no recognised
                                // markers, reports 'finish' after all the blocks above have run.
                                if (content.equals("fail")) {
                                    Toast.makeText(ImExport.this, "No backup.txt file error:0x068391", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ImExport.this, "finish", Toast.LENGTH_SHORT).show();
                                }


                    }
                });

        // Cancels the import without reading the file or changing any setting.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.delcookie3),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Shown immediately; the file is read only when the positive button's listener runs.
        alertDialog.show();

    }

}
