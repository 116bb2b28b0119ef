/*
 * Lets the user replace the ad, tracker and privacy blocklists stored under
 * open_web_data/blocklists on external storage, or decline the full set. The activity themes
 * itself from the Darkmode preference and then waits for one of two button handlers. download()
 * clears fourteen list files and queues one DownloadManager request per file, while nothanks()
 * renews only blocklist.txt and blocklist2.txt. Both handlers first test for a connected mobile or
 * Wi-Fi network. They store "yes" or "no" under "vale" in the dwlist preferences and finish the
 * activity, except that download() stays open and writes nothing when offline; nothanks() also
 * switches the adblocker and tracking preferences off.
 */
package de.valnenix.opensearch;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class downloadblockinglist extends AppCompatActivity {
    /**
     * Blocklists folder on external storage; only download() assigns it, and only to create the
     * folder if it is missing.
     */
    File ordner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme choice is stored under "vale" in the Darkmode preferences: "on" selects the
        // dark theme, "off" the light one, and any other value, including the empty default, keeps
        // the theme declared for the activity.
        SharedPreferences darkmode = getSharedPreferences("Darkmode", Context.MODE_PRIVATE);
        String strdarkmode = darkmode.getString("vale", "");
        if(strdarkmode.equals("on")){
            setTheme(R.style.DarkTheme);
            ListView listView = findViewById(R.id.Listviewhistory);
        }
        if(strdarkmode.equals("off")){
            setTheme(R.style.LightTheme);
        }
        // setTheme() above must run before setContentView() so that the chosen theme styles the
        // inflated layout.
        setContentView(R.layout.activity_downloadblockinglist);
    }
    /**
     * Leaves the WebView untouched when isOnline() reports a network; otherwise it loads the
     * bundled Ups.html asset into the privatpolice WebView.
     */
    public void checkConnection() {
        if (isOnline())
            return;
            WebView webview = findViewById(R.id.privatpolice);
            webview.loadUrl("file:///android_asset/Ups.html");
        }
    /**
     * True only when an active network exists and is connected or still connecting; with no active
     * network, getActiveNetworkInfo() returns null and the result is false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Button handler that accepts the full blocklist set.
     */
    public void download(View view){
        ConnectivityManager connManager1 = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio report no info for that type
        NetworkInfo mobileInfo = connManager1.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connManager1.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A network counts only in the CONNECTED state, so a connection that is still being set up
        // fails here even though isOnline() would accept it.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            // mkdirs() creates any missing parent folders; its result is not checked.
            ordner = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists");
            if (!ordner.exists()) {
                ordner.mkdirs();
            }
            try {
                // These fourteen paths are exactly the destination file names queued further down,
                // one per download request.
                File privacy = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/privacy.txt");
                File adbserverlist1 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/adblockserverlist1.txt");
                File adbserverlist2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/adblockserverlist2.txt");
                File adbserverlist3 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/adblockserverlist3.txt");
                File adbserverlist4 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/adblockserverlist4.txt");
                File adbserverlist5 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/adblockserverlist5.txt");
                File hosts = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/hosts.txt");
                File blocklist = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/blocklist.txt");
                File blocklist2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/blocklist2.txt");
                File hosts2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/hosts2.txt");
                File privacy2 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/privacy2.txt");
                File privacy3 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/privacy3.txt");
                File privacy4 = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/privacy4.txt");
                File youtube = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/youtube.txt");
                // If even one of the fourteen files is present, all fourteen are deleted.
                // File.delete() returns false for a missing file and the results are ignored, so a
                // partial set is cleared without errors.
                if (privacy.exists() || adbserverlist5.exists() || adbserverlist1.exists() || adbserverlist2.exists() || adbserverlist3.exists() || adbserverlist4.exists() || hosts.exists() || blocklist.exists() || privacy4.exists() || privacy2.exists() || privacy3.exists() || youtube.exists() || blocklist2.exists() || hosts2.exists()) {
                    privacy.delete();
                    adbserverlist1.delete();
                    adbserverlist2.delete();
                    adbserverlist3.delete();
                    adbserverlist4.delete();
                    adbserverlist5.delete();
                    hosts.delete();
                    blocklist.delete();
                    hosts2.delete();
                    blocklist2.delete();
                    privacy2.delete();
                    privacy3.delete();
                    privacy4.delete();
                    youtube.delete();
                }
                Context context = getApplicationContext();
                CharSequence text = "Downloading Files";
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
                // commit() writes synchronously, so the "yes" flag is on disk before the activity
                // finishes.
                SharedPreferences dwlst = getSharedPreferences("dwlist", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = dwlst.edit();
                editor.putString("vale", "yes");
                editor.commit();
                // finish() only schedules the activity to close; it does not leave this method, so
                // control continues past the catch and the downloads below are still queued.
                downloadblockinglist.super.finish();
            }catch (Exception exception){}
            // Each block below follows the same pattern: parse the source URL, build a request,
            // point it at a fixed file name in the blocklists folder, and enqueue it. enqueue()
            // returns at once while the system download service fetches the file in the
            // background, so the files may still be absent when this activity closes.
            Uri URL = Uri.parse("https://raw.githubusercontent.com/RPiList/specials/master/Blocklisten/notserious");
            DownloadManager.Request request = new DownloadManager.Request(URL);
            // The directory argument is resolved against the public external storage root, which
            // is the same folder that ordner and the File objects above point to.
            request.setDestinationInExternalPublicDir("/open_web_data/blocklists", "blocklist.txt");
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);

            Uri URL2 = Uri.parse("https://raw.githubusercontent.com/RPiList/specials/master/Blocklisten/Streaming");
            DownloadManager.Request request2 = new DownloadManager.Request(URL2);
            // The Streaming list lands in blocklist2.txt; nothanks() queues the same source into
            // the same file.
            request2.setDestinationInExternalPublicDir("/open_web_data/blocklists", "blocklist2.txt");
            DownloadManager manager2 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request2);

            // Four privacy lists are queued next, into privacy.txt, privacy3.txt, privacy4.txt and
            // privacy2.txt in that order.
            Uri URL4 = Uri.parse("https://raw.githubusercontent.com/easylist/easylist/master/easyprivacy/easyprivacy_trackingservers.txt");
            DownloadManager.Request request4 = new DownloadManager.Request(URL4);
            request4.setDestinationInExternalPublicDir("/open_web_data/blocklists", "privacy.txt");
            DownloadManager manager4 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager4.enqueue(request4);

            Uri URL6 = Uri.parse("https://easylist.to/easylist/easyprivacy.txt");
            DownloadManager.Request request6 = new DownloadManager.Request(URL6);
            request6.setDestinationInExternalPublicDir("/open_web_data/blocklists", "privacy3.txt");
            DownloadManager manager6 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager6.enqueue(request6);

            Uri URL8 = Uri.parse("https://blocklists.example/fingerprinting/nofingerprint.txt");
            DownloadManager.Request request8 = new DownloadManager.Request(URL8);
            request8.setDestinationInExternalPublicDir("/open_web_data/blocklists", "privacy4.txt");
            DownloadManager manager8 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager8.enqueue(request8);

            Uri URL10 = Uri.parse("https://v.firebog.net/hosts/Easyprivacy.txt");
            DownloadManager.Request request10 = new DownloadManager.Request(URL10);
            request10.setDestinationInExternalPublicDir("/open_web_data/blocklists", "privacy2.txt");
            DownloadManager manager10 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager10.enqueue(request10);

            Uri URL12 = Uri.parse("https://raw.githubusercontent.com/CitizenXVIL/Hosts/master/Youtube%20hosts.txt");
            DownloadManager.Request request12 = new DownloadManager.Request(URL12);
            request12.setDestinationInExternalPublicDir("/open_web_data/blocklists", "youtube.txt");
            DownloadManager manager12 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager12.enqueue(request12);

            // Five ad-server lists fill adblockserverlist1, 5, 4, 3 and 2 in that order, so the
            // numbers in the file names do not follow the queuing order.
            Uri URL14 = Uri.parse("https://v.firebog.net/hosts/AdguardDNS.txt");
            DownloadManager.Request request14 = new DownloadManager.Request(URL14);
            request14.setDestinationInExternalPublicDir("/open_web_data/blocklists", "adblockserverlist1.txt");
            DownloadManager manager14 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager14.enqueue(request14);

            Uri URL16 = Uri.parse("https://v.firebog.net/hosts/Easylist.txt");
            DownloadManager.Request request16 = new DownloadManager.Request(URL16);
            request16.setDestinationInExternalPublicDir("/open_web_data/blocklists", "adblockserverlist5.txt");
            DownloadManager manager16 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager16.enqueue(request16);

            Uri URL18 = Uri.parse("https://raw.githubusercontent.com/easylist/easylist/master/easylist/easylist_adservers.txt");
            DownloadManager.Request request18 = new DownloadManager.Request(URL18);
            request18.setDestinationInExternalPublicDir("/open_web_data/blocklists", "adblockserverlist4.txt");
            DownloadManager manager18 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager18.enqueue(request18);

            Uri URL20 = Uri.parse("https://s3.amazonaws.com/lists.disconnect.me/simple_ad.txt");
            DownloadManager.Request request20 = new DownloadManager.Request(URL20);
            request20.setDestinationInExternalPublicDir("/open_web_data/blocklists", "adblockserverlist3.txt");
            DownloadManager manager20 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager20.enqueue(request20);

            Uri URL22 = Uri.parse("https://raw.githubusercontent.com/anudeepND/blacklist/master/adservers.txt");
            DownloadManager.Request request22 = new DownloadManager.Request(URL22);
            request22.setDestinationInExternalPublicDir("/open_web_data/blocklists", "adblockserverlist2.txt");
            DownloadManager manager22 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager22.enqueue(request22);

            // The two host-style lists go to hosts.txt and hosts2.txt, completing the fourteen
            // names cleared above.
            Uri URL24 = Uri.parse("https://raw.githubusercontent.com/hoshsadiq/adblock-nocoin-list/master/hosts.txt");
            DownloadManager.Request request24 = new DownloadManager.Request(URL24);
            request24.setDestinationInExternalPublicDir("/open_web_data/blocklists", "hosts.txt");
            DownloadManager manager24 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager24.enqueue(request24);

            Uri URL26 = Uri.parse("https://raw.githubusercontent.com/RPiList/specials/master/Blocklisten/crypto");
            DownloadManager.Request request26 = new DownloadManager.Request(URL26);
            request26.setDestinationInExternalPublicDir("/open_web_data/blocklists", "hosts2.txt");
            DownloadManager manager26 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager26.enqueue(request26);

            // This toast and dwlist write also run when the try block failed early, so "yes" is
            // recorded once all fourteen downloads are queued.
            Context context = getApplicationContext();
            CharSequence text = "Downloading Files";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
            SharedPreferences dwlst = getSharedPreferences("dwlist", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = dwlst.edit();
            editor.putString("vale", "yes");
            editor.commit();
            downloadblockinglist.super.finish();
            }else{
                        Context context = this;
                        CharSequence text = "0x033987 No Internet Connection";
                        int duration = Toast.LENGTH_LONG;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                    }
        }
    /**
     * Declines the full set. When connected, only blocklist.txt and blocklist2.txt are renewed,
     * and blocklist.txt comes from a different source than the one download() uses.
     */
    public void nothanks(View view) {
        ConnectivityManager connManager1 = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio report no info for that type
        NetworkInfo mobileInfo = connManager1.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connManager1.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Uses the same CONNECTED-only test as download().
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)){
            // blocklist.txt and blocklist2.txt are cleared before their replacements are queued.
            File blocklist = new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/blocklist.txt");
            if (blocklist.exists()){
                blocklist.delete();
            }
            // blocklist2.txt is deleted without an exists() check; delete() just returns false
            // when the file is absent.
            new File(Environment.getExternalStorageDirectory(), "open_web_data/blocklists/blocklist2.txt").delete();
            Uri URL = Uri.parse("https://blocklists.example/lists/blocklist-basedon-rplist.txt");
            DownloadManager.Request request = new DownloadManager.Request(URL);
            request.setDestinationInExternalPublicDir("/open_web_data/blocklists", "blocklist.txt");
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);

            Uri URL2 = Uri.parse("https://raw.githubusercontent.com/RPiList/specials/master/Blocklisten/Streaming");
            DownloadManager.Request request2 = new DownloadManager.Request(URL2);
            request2.setDestinationInExternalPublicDir("/open_web_data/blocklists", "blocklist2.txt");
            DownloadManager manager2 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request2);
        }else{
                        Context context = this;
                        CharSequence text = "0x033987 No Internet Connection";
                        int duration = Toast.LENGTH_LONG;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
        }

        // These writes sit outside the connectivity check, so declining always stores "no" for
        // dwlist and turns adblocker and tracking "off", even when nothing was downloaded.
        SharedPreferences dwlst = getSharedPreferences("dwlist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = dwlst.edit();
        editor.putString("vale", "no");
        editor.commit();

        SharedPreferences ad = getSharedPreferences("adblocker", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = ad.edit();
        editor2.putString("vale", "off");
        editor2.commit();

        SharedPreferences tracking = getSharedPreferences("tracking", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = tracking.edit();
        editor3.putString("vale", "off");
        editor3.commit();
        // The activity closes in both branches.
        downloadblockinglist.super.finish();
    }
}
