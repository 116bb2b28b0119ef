/*
 * The browser screen. onCreate applies the stored settings to the WebView, loads the enabled block
 * lists into blocked, wires the page callbacks, takes the address from the intent or from the
 * tab's cache, and hands it to open. Every finished http page passes through record (history file
 * and tab cache) and passwords (form hook and fill offer). Requests to hosts in blocked get an
 * empty reply and raise a counter. State lives in SharedPreferences files, where each holds
 * strings and "on" means enabled, and in text files under open_web_data that other screens share
 * through read and write.
 */
package de.valnenix.opensearch;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Pattern;

/**
 * The browser page. It opens the extra "dekdek" (or "dekdek2"), reopens and records tabs,
 * writes the history, blocks listed hosts, answers site requests, hands on downloads, saves and
 * fills passwords, and offers the page menu.
 */
public class Searchpage extends AppCompatActivity {

    /**
     * Sent in place of the WebView's default user agent while desktop mode is on.
     */
    static final String DESKTOP = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.142 Safari/537.36";
    /**
     * File names under open_web_data/blocklists, without ".txt". readlists merges every one of
     * them into blocked.
     */
    static final String[] adlists = {"adblockserverlist1", "adblockserverlist2", "adblockserverlist3", "adblockserverlist4", "adblockserverlist5", "youtube", "blocklist", "blocklist2", "hosts", "hosts2"};
    static final String[] trackinglists = {"privacy", "privacy2", "privacy3", "privacy4"};
    /**
     * Read in pairs: the even item is an HTML autocomplete or name value, and the next is the key
     * that Autofill_Settings stores in the "autofill" preferences.
     */
    static final String[] autofillfields = {"given-name", "Vorname", "family-name", "Nachname", "street-address", "Straße", "postal-code", "plz", "address-level2", "ort", "tel", "tel", "email", "email", "country-name", "Land", "address-level1", "BDL", "organization", "organisation"};

    File data = new File(Environment.getExternalStorageDirectory(), "open_web_data");
    WebView webView;
    EditText adressbar;
    /** The tab this page belongs to, null outside a tab. */
    String tabnumber;
    /**
     * Lowercase host names. The lookup is exact, so listing "ads.test" does not block
     * "cdn.ads.test".
     */
    HashSet<String> blocked = new HashSet<>();
    /**
     * The host a saved password was last offered for, so reloads and further pages on that host do
     * not ask again.
     */
    String filledhost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(R.layout.activity_searchpage);
        setSupportActionBar(findViewById(R.id.toolbar));
        webView = findViewById(R.id.webView);
        adressbar = findViewById(R.id.adressbar);
        // Settings are applied before any page loads.
        settings();
        // Lists are read only here, so a change in Adblocksettings applies to pages created
        // afterwards.
        if (pref("adblocker", "vale").equals("on")) {
            readlists(adlists);
        }
        if (pref("tracking", "vale").equals("on")) {
            readlists(trackinglists);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                findViewById(R.id.progressBar2).setVisibility(View.GONE);
                // Shows the final address after any redirects.
                adressbar.setText(url);
                // Only http and https pages are recorded, so file: pages such as Ups.html stay out
                // of history and tabs.
                if (url.startsWith("http")) {
                    record(url);
                    passwords(url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String host = request.getUrl().getHost();
                if (host != null && blocked.contains(host.toLowerCase())) {
                    // The read, add one and write of the counter is locked on the class, so
                    // parallel requests do not lose counts. The count is kept as a decimal string.
                    synchronized (Searchpage.class) {
                        SharedPreferences counter = getSharedPreferences("trackblockercounter", MODE_PRIVATE);
                        counter.edit().putString("is", String.valueOf(Integer.valueOf(counter.getString("is", "0")) + 1)).apply();
                    }
                    // An empty text body answers the request, so nothing from the listed host
                    // reaches the page.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                // The default result is null, which lets WebView load the resource itself.
                return super.shouldInterceptRequest(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ((ProgressBar) findViewById(R.id.progressBar2)).setProgress(newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                siterequest("geolocation", "Standort", Uri.parse(origin).getHost(), new ValueCallback<Boolean>() {
                    public void onReceiveValue(Boolean granted) {
                        // false for retain keeps WebView from remembering the answer. Repeat
                        // refusals come from the stored list instead.
                        callback.invoke(origin, granted, false);
                    }
                });
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Only requests that include the microphone get a prompt. Any other resource
                // request is denied at once.
                if (!Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    request.deny();
                    return;
                }
                siterequest("microphone", "Mikrofon", request.getOrigin().getHost(), new ValueCallback<Boolean>() {
                    public void onReceiveValue(Boolean granted) {
                        if (granted) {
                            request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                        } else {
                            request.deny();
                        }
                    }
                });
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                download(url, contentDisposition, mimetype);
            }
        });
        // Makes Formbridge visible to page scripts as openweb, which the script injected by
        // passwords calls.
        webView.addJavascriptInterface(new Formbridge(), "openweb");
        // setOnScrollChangeListener on a View needs API 23.
        if (Build.VERSION.SDK_INT >= 23 && pref("bottomnavigation", "disablebyscrolling").equals("on")) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down hides the bottom bar and scrolling up shows it.
                    // Horizontal-only scrolls leave scrollY unchanged, so they do nothing.
                    if (scrollY != oldScrollY) {
                        findViewById(R.id.bottomnavigation).setVisibility(scrollY > oldScrollY ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }
        adressbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, Enter included, opens the address field's text.
                go(v);
                return true;
            }
        });

        Intent intent = getIntent();
        String url = intent.getStringExtra("dekdek");
        if (url == null) {
            url = intent.getStringExtra("dekdek2");
        }
        // Inside a tab, k is the number of pages cached for it. Page k.cache is the last one
        // visited. If k is 0, 1.cache is used when it holds an address, and otherwise the extra's
        // address stays.
        if ("ja".equals(intent.getStringExtra("istabactivatet"))) {
            tabnumber = intent.getStringExtra("tabnumber");
            if (tabnumber != null) {
                int k = Integer.valueOf(getSharedPreferences("TAB_anzahl_cachedata_" + tabnumber, MODE_PRIVATE).getString("number", "0"));
                String first = read(new File(data, "Tab_cache/" + tabnumber + "/1.cache"));
                if (k > 0) {
                    url = read(new File(data, "Tab_cache/" + tabnumber + "/" + k + ".cache"));
                } else if (first.startsWith("http://") || first.startsWith("https://")) {
                    url = first;
                }
            }
        } else if (savedInstanceState != null) {
            // After recreation, for example on rotation, the tab number comes back from
            // onSaveInstanceState.
            tabnumber = savedInstanceState.getString("tabnumber");
        } else if (pref("hostwebsearchsinanewtab", "vale").equals("on")) {
            // A new tab is opened only on a fresh start outside a tab, and only when that setting
            // is on.
            newtab();
        }
        open(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tabnumber", tabnumber);
    }

    /**
     * A missing file or key reads as "", which matches no "on" test.
     */
    String pref(String file, String key) {
        return getSharedPreferences(file, MODE_PRIVATE).getString(key, "");
    }

    /** Takes a closed tab's number first, else the next one, as History's "open in new tab" does. */
    private void newtab() {
        // First looks for a number from 1 to 150 marked "closed" to reuse. If tab 3 is closed, n
        // stops at 3. Only when none is found does it take Tab/number + 1, and it gives up past
        // 150.
        int n = 1;
        while (n <= 150 && !pref("closedtabs" + n, "is").equals("closed")) {
            n++;
        }
        if (n > 150) {
            n = Integer.valueOf(getSharedPreferences("Tab", MODE_PRIVATE).getString("number", "0")) + 1;
            if (n > 150) {
                Toast.makeText(this, getString(R.string.tabserror), Toast.LENGTH_LONG).show();
                return;
            }
            getSharedPreferences("Tab", MODE_PRIVATE).edit().putString("number", String.valueOf(n)).commit();
        }
        tabnumber = String.valueOf(n);
        // The open-tab counter is capped at 150.
        int open = Math.min(Integer.valueOf(getSharedPreferences("tabcounter", MODE_PRIVATE).getString("opentabs", "0")) + 1, 150);
        getSharedPreferences("tabcounter", MODE_PRIVATE).edit().putString("opentabs", String.valueOf(open)).commit();
        // Marks the tab open and resets its page count to 0, so record starts writing at 1.cache
        // in the newly made folder.
        getSharedPreferences("closedtabs" + n, MODE_PRIVATE).edit().putString("is", "open").commit();
        getSharedPreferences("TAB_anzahl_cachedata_" + n, MODE_PRIVATE).edit().putString("number", "0").commit();
        new File(data, "Tab_cache/" + n).mkdirs();
    }

    void open(String url) {
        if (url.startsWith("http://") && pref("upgradetohttps", "vale").equals("on")) {
            url = "https://" + url.substring(7);
        }
        webView.loadUrl(url);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Networks 0 and 1 are the mobile and Wi-Fi types. When neither is connected, the bundled
        // Ups.html is shown instead.
        NetworkInfo mobileInfo = connManager.getNetworkInfo(0);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(1);
        if (!((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED))) {
            // loadUrl has already started, so stopLoading cancels it before the offline page
            // loads.
            webView.stopLoading();
            webView.loadUrl("file:///android_asset/Ups.html");
        }
    }

    /** Opens the address field's text: an address as it is, other text with the search engine. */
    public void go(View view) {
        String input = adressbar.getText().toString().trim();
        if (input.startsWith("http://") || input.startsWith("https://") || input.startsWith("file:")) {
            open(input);
        } else if (input.contains(".") && !input.contains(" ") && !input.endsWith(".")) {
            open("https://" + input);
        } else if (pref("inkog", "is").equals("on")) {
            open(pref("inkognitoSearchlink", "url") + Uri.encode(input));
        } else {
            open(pref("Searchlink", "url") + Uri.encode(input));
        }
    }

    private void settings() {
        WebSettings settings = webView.getSettings();
        // The scripts that passwords and the autofill menu inject need JavaScript on.
        settings.setJavaScriptEnabled(pref("script", "vale").equals("on"));
        boolean images = pref("bilder", "vale").equals("on");
        settings.setLoadsImagesAutomatically(images);
        // Blocking network images as well keeps images from being fetched, not only from being
        // drawn.
        settings.setBlockNetworkImage(!images);
        String size = pref("websitetextsize", "vale");
        if (!size.isEmpty()) {
            // Stored as a percent, so "120" shows text at 120 %.
            settings.setTextZoom(Integer.valueOf(size));
        }
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(pref("safebrowsing", "vale").equals("on"));
        }
        boolean desktop = pref("desktopmode", "is").equals("on");
        // null restores the WebView default agent. Wide viewport and overview mode lay pages out
        // at desktop width, zoomed out to fit.
        settings.setUserAgentString(desktop ? DESKTOP : null);
        settings.setUseWideViewPort(desktop);
        settings.setLoadWithOverviewMode(desktop);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Forced dark needs the app's Darkmode or the system's night mode, plus websitedark, plus
        // WebView support.
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if ((pref("Darkmode", "vale").equals("on") || night) && pref("websitedark", "vale").equals("on")
                && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
        }
    }

    /** Reads the hosts of block lists in the forms "host", "0.0.0.0 host" and "||host^". */
    private void readlists(String[] names) {
        for (String name : names) {
            for (String line : read(new File(data, "blocklists/" + name + ".txt")).split("\n")) {
                line = line.trim();
                // "#" starts comments in hosts files and "!" in filter lists.
                if (line.isEmpty() || line.startsWith("#") || line.startsWith("!")) {
                    continue;
                }
                if (line.startsWith("||")) {
                    // Keeps the host before the first ^, / or $, so "||ads.test^$third-party"
                    // gives "ads.test".
                    line = line.substring(2).split("[\\^/$]")[0];
                } else if (line.contains(" ") || line.contains("\t")) {
                    line = line.split("\\s+")[1];
                }
                blocked.add(line.toLowerCase());
            }
        }
    }

    /** Writes a loaded page to the history (unless incognito) and to its tab, unless it is the tab's last page. */
    private void record(String url) {
        if (!pref("inkog", "is").equals("on")) {
            // Each visit gets its own file, named by the current time in milliseconds.
            write(new File(data, "History/" + System.currentTimeMillis() + ".txt"), url, false);
        }
        if (tabnumber != null) {
            SharedPreferences count = getSharedPreferences("TAB_anzahl_cachedata_" + tabnumber, MODE_PRIVATE);
            // k is the next page number. With a count of 3, the url goes to 4.cache unless 3.cache
            // already holds it, so reloads add no repeat entries.
            int k = Integer.valueOf(count.getString("number", "0")) + 1;
            if (k > 1 && read(new File(data, "Tab_cache/" + tabnumber + "/" + (k - 1) + ".cache")).equals(url)) {
                return;
            }
            write(new File(data, "Tab_cache/" + tabnumber + "/" + k + ".cache"), url, false);
            // The count rises only after the file is written, so onCreate's read of k.cache finds
            // a file.
            count.edit().putString("number", String.valueOf(k)).commit();
        }
    }

    private boolean listed(String file, String key, String host) {
        // Stored as "#a.test#b.test". Adding a trailing "#" and searching for "#host#" matches
        // whole names only, so "a.test" does not match "aa.test".
        return (pref(file, key) + "#").contains("#" + host + "#");
    }

    private void addhost(String file, String key, String host) {
        // Appends without checking for duplicates. Both callers only reach it for hosts that
        // listed() has not found.
        getSharedPreferences(file, MODE_PRIVATE).edit().putString(key, pref(file, key) + "#" + host).commit();
    }

    /** A page asks for the location or the microphone: refused when switched off or listed, else the user decides. */
    void siterequest(final String key, String label, final String host, final ValueCallback<Boolean> answer) {
        // Only "off" disables a request type. Any other value, missing included, leads to the
        // prompt.
        if (pref("websiterequests", key).equals("off") || listed("blockrightrequest", key, host)) {
            answer.onReceiveValue(false);
            return;
        }
        AlertDialog alert = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        // Not cancelable, so one of the two buttons always answers the callback.
        alert.setCancelable(false);
        alert.setMessage(host + "\n" + getString(R.string.allowrequest, label));
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.alert1ja2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                answer.onReceiveValue(true);
            }
        });
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.alert1bo2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The refusal is remembered per permission and host, so the next request from that
                // host is refused without a prompt.
                addhost("blockrightrequest", key, host);
                answer.onReceiveValue(false);
            }
        });
        alert.show();
    }

    void download(String url, String contentDisposition, String mimetype) {
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String lower = name.toLowerCase();
        // With opendirect "1", PDF and APK files open through ACTION_VIEW on the remote address
        // instead of being downloaded.
        if (pref("opendirect", "vale").equals("1") && (lower.endsWith(".pdf") || lower.endsWith(".apk"))) {
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(Uri.parse(url), mimetype);
            startActivity(view);
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved under the public Downloads folder with the name guessed from the URL and headers.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(this, "Download: " + name, Toast.LENGTH_SHORT).show();
    }

    /** Called by the page's forms when they are sent with a password. */
    public class Formbridge {
        @JavascriptInterface
        public void save(final String user, final String password) {
            // JavascriptInterface methods run on a WebView thread, and a dialog needs the UI
            // thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // getUrl is read when run executes, on the UI thread, so it gives the page
                    // shown at that moment.
                    askToSave(webView.getUrl(), user, password);
                }
            });
        }
    }

    private EditText masterfield() {
        EditText master = new EditText(this);
        master.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        master.setHint(getString(R.string.masterpw));
        return master;
    }

    /** The master password of the field, or null (with a message) when it is wrong. */
    private String master(EditText field) {
        String master = field.getText().toString();
        // Compares Masterpassword.md5 of the typed text with the stored pwhash/is.
        if (Masterpassword.md5(master).equals(pref("pwhash", "is"))) {
            return master;
        }
        Toast.makeText(this, getString(R.string.wrongmasterpw), Toast.LENGTH_SHORT).show();
        return null;
    }

    void askToSave(final String url, final String user, final String password) {
        final String host = Uri.parse(url).getHost();
        // Does nothing while password saving is off or the host is on the "never" list.
        if (!pref("pwautofill", "is").equals("on") || listed("pwblock", "is", host)) {
            return;
        }
        // With no master password set, there is nothing to encrypt with, so only a message
        // appears.
        if (pref("pwhash", "is").isEmpty()) {
            Toast.makeText(this, getString(R.string.nomasterpw), Toast.LENGTH_LONG).show();
            return;
        }
        final EditText field = masterfield();
        AlertDialog alert = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        alert.setMessage(getString(R.string.savepw) + "\n" + host);
        alert.setView(field);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String master = master(field);
                if (master != null) {
                    // Appended to pw.txt in the three-item form that Passwordmanager_edit reads.
                    // Saving again for a host adds a second entry, and passwords offers the first
                    // one it finds.
                    write(new File(data, "User/pw.txt"), "##openweb##" + url + "##openweb##"
                            + Passwordmanager_edit.crypt(true, master, password) + "##openweb##" + user, true);
                }
            }
        });
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.never), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Puts the host on the "never" list, which askToSave checks first.
                addhost("pwblock", "is", host);
            }
        });
        // The neutral button just closes the dialog without saving.
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.alert2bo), (DialogInterface.OnClickListener) null);
        alert.show();
    }

    /** Lets the page's forms report a sent password, and offers a saved one for this host. */
    private void passwords(String url) {
        if (!pref("pwautofill", "is").equals("on")) {
            return;
        }
        // Hooks the submit event of forms present when the page finishes loading. It sends the
        // first password input and the first email or text input of the form.
        webView.evaluateJavascript("(function(){document.querySelectorAll('form').forEach(function(f){f.addEventListener('submit',function(){"
                + "var p=f.querySelector('input[type=password]');if(!p||!p.value)return;"
                + "var u=f.querySelector('input[type=email],input[type=text]');openweb.save(u?u.value:'',p.value);});});})()", null);
        String host = Uri.parse(url).getHost();
        // One offer per host, until a different host is offered a password.
        if (host == null || host.equals(filledhost)) {
            return;
        }
        final String[] fields = read(new File(data, "User/pw.txt")).replace("\n", "").split(Pattern.quote("##openweb##"), -1);
        for (int i = 0; i + 2 < fields.length; i++) {
            // Compares hosts, so any page on the host of a saved address matches.
            if (fields[i].startsWith("http") && host.equals(Uri.parse(fields[i]).getHost())) {
                // Set before the dialog shows, so dismissing it still prevents a repeat offer.
                filledhost = host;
                final int entry = i;
                final EditText field = masterfield();
                AlertDialog alert = new AlertDialog.Builder(this, R.style.AlertDialog).create();
                alert.setMessage(getString(R.string.fillpw));
                alert.setView(field);
                alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.alert1ja2), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String master = master(field);
                        if (master != null) {
                            String password = Passwordmanager_edit.crypt(false, master, fields[entry + 1]);
                            // JSONObject.quote turns the values into JavaScript string literals,
                            // so quotes in a password do not break the script.
                            webView.evaluateJavascript("(function(){var p=document.querySelector('input[type=password]');if(p)p.value="
                                    + JSONObject.quote(password) + ";var u=document.querySelector('input[type=email],input[type=text]');if(u)u.value="
                                    + JSONObject.quote(fields[entry + 2]) + ";})()", null);
                        }
                    }
                });
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.alert1bo2), (DialogInterface.OnClickListener) null);
                alert.show();
                // Only the first matching entry is offered.
                return;
            }
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void tabs(View view) {
        startActivity(new Intent(this, Tabmgr.class));
    }

    /** The page menu: a popup at the button in the "New Popup" style, else the toolbar's overflow. */
    public void menu(View view) {
        if (pref("bottomnavigation", "newbtn").equals("on")) {
            // The popup is filled by onCreateOptionsMenu and routed to onOptionsItemSelected, so
            // both menu styles share one item list and one handler.
            PopupMenu popup = new PopupMenu(this, view);
            onCreateOptionsMenu(popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    return onOptionsItemSelected(item);
                }
            });
            popup.show();
        } else {
            openOptionsMenu();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back in the page history before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.searchpage, menu);
        // The check marks are set from the stored toggles each time the menu is built.
        menu.findItem(R.id.inkognito).setChecked(pref("inkog", "is").equals("on"));
        menu.findItem(R.id.desktop).setChecked(pref("desktopmode", "is").equals("on"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String url = webView.getUrl();
        if (id == R.id.readmode) {
            startActivity(new Intent(this, Readmode.class).putExtra("toreadurl", url));
        } else if (id == R.id.translatepage) {
            // tl=de asks the translation page for German, with the source language detected.
            startActivity(new Intent(this, translate.class).putExtra("translateurl",
                    "https://translate.google.com/translate?sl=auto&tl=de&u=" + Uri.encode(url)));
        } else if (id == R.id.addbookmark) {
            // A bookmark is one file named by the current time, holding only the address.
            write(new File(data, "Bookmarks/" + System.currentTimeMillis() + ".txt"), url, false);
            Toast.makeText(this, getString(R.string.done), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.addcollection) {
            collection(url);
        } else if (id == R.id.autofill) {
            // Defines f(t, v), which sets every input whose autocomplete or name equals t. The
            // pair ("given-name", "Vorname") adds f('given-name', the stored Vorname).
            StringBuilder js = new StringBuilder("(function(){function f(t,v){document.querySelectorAll('input[autocomplete=\"'+t+'\"],input[name=\"'+t+'\"]').forEach(function(e){e.value=v;});}");
            for (int i = 0; i < autofillfields.length; i += 2) {
                js.append("f('").append(autofillfields[i]).append("',").append(JSONObject.quote(pref("autofill", autofillfields[i + 1]))).append(");");
            }
            webView.evaluateJavascript(js.append("})()").toString(), null);
        } else if (id == R.id.sharepage) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(share, "Share it"));
        } else if (id == R.id.tabsmenu) {
            startActivity(new Intent(this, Tabmgr.class));
        } else if (id == R.id.historymenu) {
            startActivity(new Intent(this, History.class));
        } else if (id == R.id.settingsmenu) {
            startActivity(new Intent(this, newsettings.class));
        } else if (id == R.id.homemenu) {
            startActivity(new Intent(this, Home.class));
        } else if (id == R.id.downloadsmenu) {
            startActivity(new Intent(this, Downhis.class));
        } else if (id == R.id.inkognito) {
            // The toggle affects the next search in go and the next record call. The page is not
            // reloaded.
            getSharedPreferences("inkog", MODE_PRIVATE).edit().putString("is", pref("inkog", "is").equals("on") ? "off" : "on").commit();
            item.setChecked(pref("inkog", "is").equals("on"));
        } else if (id == R.id.desktop) {
            getSharedPreferences("desktopmode", MODE_PRIVATE).edit().putString("is", pref("desktopmode", "is").equals("on") ? "off" : "on").commit();
            item.setChecked(pref("desktopmode", "is").equals("on"));
            // Desktop mode changes the user agent, so settings are applied again and the page
            // reloads under the new one.
            settings();
            webView.reload();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Adds the page to a collection, one line "<//>name<//>address<//>address…" in Collections/<name>.txt. */
    private void collection(final String url) {
        final ArrayList<String> names = new ArrayList<>();
        // Collection names are the file names without ".txt", sorted, with a "new collection" item
        // added last. which < names.size() means an existing collection was chosen.
        File[] files = new File(data, "Collections").listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName().replaceAll("\\.txt$", ""));
            }
        }
        java.util.Collections.sort(names);
        String[] items = names.toArray(new String[names.size() + 1]);
        items[names.size()] = getString(R.string.newcollection);
        new AlertDialog.Builder(this, R.style.AlertDialog).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which < names.size()) {
                    addtocollection(names.get(which), url);
                    return;
                }
                final EditText name = new EditText(Searchpage.this);
                AlertDialog alert = new AlertDialog.Builder(Searchpage.this, R.style.AlertDialog).create();
                alert.setMessage(getString(R.string.newcollection));
                alert.setView(name);
                alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String text = name.getText().toString();
                        // The name becomes a file name, so an empty one or one containing "/" is
                        // refused.
                        if (text.isEmpty() || text.contains("/")) {
                            Toast.makeText(Searchpage.this, getString(R.string.badcollectionname), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        addtocollection(text, url);
                    }
                });
                alert.show();
            }
        }).show();
    }

    private void addtocollection(String name, String url) {
        File file = new File(data, "Collections/" + name + ".txt");
        String line = file.exists() ? read(file) : "<//>" + name;
        write(file, line + "<//>" + url, false);
        Toast.makeText(this, getString(R.string.done), Toast.LENGTH_SHORT).show();
    }

    /** The file's lines joined with "\n" and trimmed; a missing file reads as "". */
    static String read(File file) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // a missing or unreadable file gives what was read
        }
        // trim drops the final "\n", along with any leading or trailing whitespace in the content.
        return text.toString().trim();
    }

    static void write(File file, String text, boolean append) {
        // Parent folders are created first, so the first write into History, Bookmarks or a new
        // tab folder finds its directory.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            // A failure is only logged, and the caller is not told.
            e.printStackTrace();
        }
    }
}
