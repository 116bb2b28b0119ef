/*
 * Covers the browser page Searchpage part by part. The tests look at address handling and search,
 * tab caching, the menu button and bottom bar, and history. They also check the settings other
 * screens store, host blocking, site permission prompts, downloads, the password bridge and the
 * menu actions. Pages are opened as non-tab pages through open. The WebView clients, prompts and
 * download listener are driven directly through their Robolectric shadows. Results are read from
 * stored values, data files, the last loaded URL or evaluated script, and the next started
 * activity.
 */
package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 6: the browser page, each part as the other screens use it. */
@RunWith(RobolectricTestRunner.class)
public class SearchpageTest {

    @Before
    public void setUp() {
        setup();
    }

    /**
     * Extras come as name and value pairs added after dekdek and istabactivatet "Nein". A pair
     * with the same name replaces the earlier value, as the tab tests do with "ja". An odd count
     * reads past the array end and throws.
     */
    private static Searchpage open(String url, String... extras) {
        Intent intent = new Intent(app(), Searchpage.class).putExtra("dekdek", url).putExtra("istabactivatet", "Nein");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(Searchpage.class, intent);
    }

    private static String loaded(Searchpage page) {
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    private static void finish(Searchpage page, String url) {
        // Reports a finished page load the way the WebView would, then calls idle() before the
        // test checks files or values.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
        idle();
    }

    private static void type(Searchpage page, String text) {
        ((EditText) page.findViewById(R.id.adressbar)).setText(text);
        tap(page, "Suchen");
    }

    @Test
    public void opensTheAddressAndSearchesOtherText() {
        // dekdek2 carries a start address, and the page loads it with https in place of http.
        Intent home = new Intent(app(), Searchpage.class).putExtra("dekdek2", "http://start.example/").putExtra("istabactivatet", "Nein");
        Searchpage page = start(Searchpage.class, home);
        assertEquals("https://start.example/", loaded(page));
        type(page, "example.org");
        assertEquals("https://example.org", loaded(page));
        type(page, "katzen bilder");
        assertEquals("https://www.bing.com/search?q=katzen%20bilder".replace("bing", "google"), loaded(page));
        // With incognito switched on, searches go to DuckDuckGo instead.
        put("inkog", "is", "on");
        type(page, "katzen");
        assertEquals("https://duckduckgo.com/?q=katzen", loaded(page));
        shadowOf(page.webView).setCanGoBack(true);
        // With back history present, back goes back once in the WebView and the page stays open.
        page.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        offline();
        assertEquals("file:///android_asset/Ups.html", loaded(open("https://example.org/")));
    }

    @Test
    public void reopensAndRecordsItsTab() {
        // Tab 3 holds its title in 1.cache and one address in 2.cache, with a stored count of 2.
        write("Tab_cache/3/1.cache", "Tab 3");
        write("Tab_cache/3/2.cache", "https://b.example/two");
        put("TAB_anzahl_cachedata_3", "number", "2");
        put("Tab", "number", "3");
        put("tabcounter", "opentabs", "3");
        Searchpage page = open("https://www.google.com/search?q=", "istabactivatet", "ja", "tabnumber", "3");
        // Reopening tab 3 loads its newest cached address, the one in 2.cache.
        assertEquals("https://b.example/two", loaded(page));
        finish(page, "https://c.example/three");
        // The next finished page becomes 3.cache, and the count rises to 3.
        assertEquals("https://c.example/three", Searchpage.read(data("Tab_cache/3/3.cache")));
        assertEquals("3", pref("TAB_anzahl_cachedata_3", "number"));
        ListView tabs = start(Tabmgr.class).findViewById(R.id.tabmgr);
        // The tab list shows item 2, the third tab, as the host of its latest address led by four
        // spaces.
        assertEquals("    c.example", tabs.getAdapter().getItem(2));

        write("Tab_cache/4/1.cache", "https://history.example/");
        // Tab 4 has only 1.cache, so that address is the one loaded.
        assertEquals("https://history.example/", loaded(open("https://www.google.com/search?q=", "istabactivatet", "ja", "tabnumber", "4")));

        // With web searches opening in a new tab, a plain page open gets tab number 4 and raises
        // the open-tab count to 4.
        put("hostwebsearchsinanewtab", "vale", "on");
        page = open("https://d.example/");
        assertEquals("4", pref("Tab", "number"));
        assertEquals("4", pref("tabcounter", "opentabs"));
        finish(page, "https://d.example/");
        // Its first finished page is written to tab 4's 1.cache, replacing the file written above.
        assertEquals("https://d.example/", Searchpage.read(data("Tab_cache/4/1.cache")));
    }

    @Test
    public void menuButtonShowsThePopupOrTheToolbarMenu() {
        put("bottomnavigation", "newbtn", "on");
        Searchpage page = open("https://a.example/");
        // With newbtn on, the menu button opens a popup whose first item is reader mode.
        tap(page, "Menü");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Lesemodus", popup.getMenu().getItem(0).getTitle());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.historymenu));
        assertEquals("History", nextClass(page));

        put("bottomnavigation", "newbtn", "off");
        // With newbtn off, the same button opens the toolbar's overflow menu instead.
        tap(page, "Menü");
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertTrue(toolbar.isOverflowMenuShowing());
        toolbar.getMenu().performIdentifierAction(R.id.tabsmenu, 0);
        assertEquals("Tabmgr", nextClass(page));
    }

    @Test
    public void bottomBarHidesWhileScrollingDownOnlyWhenSwitchedOn() {
        put("bottomnavigation", "disablebyscrolling", "on");
        Searchpage page = open("https://a.example/");
        View bar = page.findViewById(R.id.bottomnavigation);
        // Scrolling down to 500 hides the bar and scrolling back up to 200 shows it; with the
        // switch off, scrolling down leaves it visible.
        page.webView.scrollTo(0, 500);
        assertEquals(View.GONE, bar.getVisibility());
        page.webView.scrollTo(0, 200);
        assertEquals(View.VISIBLE, bar.getVisibility());
        put("bottomnavigation", "disablebyscrolling", "off");
        page = open("https://a.example/");
        page.webView.scrollTo(0, 500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottomnavigation).getVisibility());
    }

    @Test
    public void writesTheHistoryUnlessIncognito() {
        Searchpage page = open("https://a.example/");
        finish(page, "https://a.example/");
        // The bundled Ups.html page is not recorded, so only one history file exists.
        finish(page, "file:///android_asset/Ups.html");
        assertEquals(1, data("History").listFiles().length);
        shadowOf(page).clickMenuItem(R.id.inkognito);
        assertEquals("on", pref("inkog", "is"));
        // Pages finished while incognito is on are not recorded, and the history screen still
        // lists only a.example.
        finish(page, "https://b.example/");
        assertEquals(1, data("History").listFiles().length);
        ListView list = start(History.class).findViewById(R.id.Listviewhistory);
        assertEquals("https://a.example/", list.getAdapter().getItem(0));
        shadowOf(page).clickMenuItem(R.id.inkognito);
        assertEquals("off", pref("inkog", "is"));
    }

    @Test
    public void followsTheSettingsScreens() {
        // Stored values from the settings screens take effect: script off disables JavaScript,
        // bilder off blocks network images and text size 150 gives a zoom of 150. Dark mode is
        // checked only where the WebView supports forced dark.
        put("script", "vale", "off");
        put("bilder", "vale", "off");
        put("websitetextsize", "vale", "150");
        put("Darkmode", "vale", "on");
        Searchpage page = open("https://a.example/");
        assertFalse(page.webView.getSettings().getJavaScriptEnabled());
        assertTrue(page.webView.getSettings().getBlockNetworkImage());
        assertEquals(150, page.webView.getSettings().getTextZoom());
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            assertEquals(WebSettingsCompat.FORCE_DARK_ON, WebSettingsCompat.getForceDark(page.webView.getSettings()));
        }
        // The desktop menu item stores desktopmode on and at once sets the user agent to
        // Searchpage.DESKTOP.
        shadowOf(page).clickMenuItem(R.id.desktop);
        assertEquals("on", pref("desktopmode", "is"));
        assertEquals(Searchpage.DESKTOP, page.webView.getSettings().getUserAgentString());
        put("script", "vale", "on");
        // A new page reads the stored settings again, so JavaScript is back on.
        assertTrue(open("https://a.example/").webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void blocksListedHostsAndCountsThem() {
        // Three list formats are used: a hosts-file line with a leading address after a comment
        // line, a bare host, and a ||host^ rule in the privacy list.
        write("blocklists/adblockserverlist2.txt", "# hosts\n0.0.0.0 ads.example\n");
        write("blocklists/adblockserverlist1.txt", "plain.example\n");
        write("blocklists/privacy.txt", "||track.example^\n");
        put("adblocker", "vale", "on");
        put("tracking", "vale", "off");
        Searchpage page = open("https://a.example/");
        WebView view = page.webView;
        // With only the ad blocker on, both ad-list hosts are blocked but the privacy-list host is
        // not, and each block adds one to the counter.
        assertNotNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request("https://ads.example/x.js")));
        assertNotNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request("https://plain.example/x.js")));
        assertNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request("https://track.example/x.js")));
        assertEquals("2", pref("trackblockercounter", "is"));
        // Switching tracking on blocks the privacy-list host too, while an unlisted host passes.
        // The counter goes on from 2 to 3 across page instances.
        put("tracking", "vale", "on");
        page = open("https://a.example/");
        assertNotNull(shadowOf(page.webView).getWebViewClient().shouldInterceptRequest(page.webView, request("https://track.example/x.js")));
        assertNull(shadowOf(page.webView).getWebViewClient().shouldInterceptRequest(page.webView, request("https://news.example/")));
        assertEquals("3", pref("trackblockercounter", "is"));
    }

    @Test
    public void siteRequestsAskAndRememberARefusal() {
        Searchpage page = open("https://a.example/");
        final ArrayList<Boolean> answers = new ArrayList<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://map.example", callback);
        // Refusing stores the origin's host, led by "#", as a refused geolocation site.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("#map.example", pref("blockrightrequest", "geolocation"));
        // A second prompt from the refused host is answered false without showing a dialog.
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://map.example", callback);
        assertFalse(dialog().isShowing());
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example", callback);
        // Another host still gets a dialog, and allowing it passes true.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[false, false, true]", answers.toString());

        put("websiterequests", "microphone", "off");
        final ArrayList<String> granted = new ArrayList<>();
        PermissionRequest microphone = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://talk.example"); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { granted.add("grant"); }
            public void deny() { granted.add("deny"); }
        };
        // With the microphone switched off, the request is denied with no dialog; switched on, a
        // dialog asks and confirming grants it.
        shadowOf(page.webView).getWebChromeClient().onPermissionRequest(microphone);
        put("websiterequests", "microphone", "on");
        shadowOf(page.webView).getWebChromeClient().onPermissionRequest(microphone);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[deny, grant]", granted.toString());
    }

    @Test
    public void downloadsGoToTheDownloadManagerOrOpenDirectly() {
        Searchpage page = open("https://a.example/");
        // A download makes one DownloadManager request and starts no activity.
        shadowOf(page.webView).getDownloadListener().onDownloadStart("https://files.example/a.pdf", "", "", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) app().getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertNull(next(page));
        // With opendirect "1", no further request is made, and the file address is opened with
        // ACTION_VIEW instead.
        put("opendirect", "vale", "1");
        shadowOf(page.webView).getDownloadListener().onDownloadStart("https://files.example/b.pdf", "", "", "application/pdf", 10);
        assertEquals(1, shadowOf(manager).getRequestCount());
        Intent view = next(page);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files.example/b.pdf", view.getDataString());
    }

    @Test
    public void savesAndFillsPasswordsWithTheMasterPassword() {
        Searchpage page = open("https://login.example/");
        // The page registers Searchpage.Formbridge as the JavaScript interface "openweb", and the
        // test calls save on it as page script would.
        Searchpage.Formbridge form = (Searchpage.Formbridge) shadowOf(page.webView).getJavascriptInterface("openweb");
        form.save("anna", "pw1");
        idle();
        // Without a stored master password hash, saving only shows this toast.
        assertEquals(app().getString(R.string.nomasterpw), ShadowToast.getTextOfLatestToast());

        put("pwhash", "is", Masterpassword.md5("geheim"));
        form.save("anna", "pw1");
        idle();
        ((EditText) shadowOf(dialog()).getView()).setText("geheim");
        // Confirming with the typed master password writes the entry as address, encrypted
        // password and user name.
        answer(AlertDialog.BUTTON_POSITIVE);
        // This split has no limit, and field 0 is the empty lead, so the entry starts at index 1.
        String[] entry = Searchpage.read(data("User/pw.txt")).replace("\n", "").split("##openweb##");
        assertEquals("https://login.example/", entry[1]);
        assertEquals("pw1", Passwordmanager_edit.crypt(false, "geheim", entry[2]));
        assertEquals("anna", entry[3]);

        form.save("anna", "pw2");
        idle();
        // Refusing to save stores "#login.example" in pwblock/is, after which a later save on that
        // host shows no dialog.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("#login.example", pref("pwblock", "is"));
        form.save("anna", "pw3");
        idle();
        assertFalse(dialog().isShowing());

        Searchpage again = open("https://login.example/");
        // A finished page on the same host asks for the master password, and confirming evaluates
        // script that holds the saved password in quotes.
        finish(again, "https://login.example/form");
        ((EditText) shadowOf(dialog()).getView()).setText("geheim");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(again.webView).getLastEvaluatedJavascript().contains("\"pw1\""));
    }

    @Test
    public void menuActions() {
        Searchpage page = open("https://a.example/page");
        shadowOf(page).clickMenuItem(R.id.readmode);
        // Reader mode receives the page address as toreadurl.
        assertEquals("https://a.example/page", next(page).getStringExtra("toreadurl"));
        shadowOf(page).clickMenuItem(R.id.translatepage);
        // Translation receives the page address URL-encoded as the value of u.
        assertTrue(next(page).getStringExtra("translateurl").endsWith("u=https%3A%2F%2Fa.example%2Fpage"));
        shadowOf(page).clickMenuItem(R.id.addbookmark);
        assertEquals("https://a.example/page", ((ListView) start(bookmark.class).findViewById(R.id.Listviewhistory)).getAdapter().getItem(0));

        // The first pass picks item 0 and is asked for a name. The second pass picks item 0 with
        // no name prompt, and the file then holds the name and the address twice, each led by
        // "<//>".
        shadowOf(page).clickMenuItem(R.id.addcollection);
        shadowOf(dialog()).clickOnItem(0);
        idle();
        ((EditText) shadowOf(dialog()).getView()).setText("Reisen");
        answer(AlertDialog.BUTTON_POSITIVE);
        shadowOf(page).clickMenuItem(R.id.addcollection);
        shadowOf(dialog()).clickOnItem(0);
        idle();
        assertEquals("<//>Reisen<//>https://a.example/page<//>https://a.example/page", Searchpage.read(data("Collections/Reisen.txt")));
        // A name containing "/" and an empty name are both refused with the toast and create no
        // file, so only Reisen.txt exists.
        for (String name : new String[]{"Reise/Italien", ""}) {
            shadowOf(page).clickMenuItem(R.id.addcollection);
            shadowOf(dialog()).clickOnItem(1);
            idle();
            ((EditText) shadowOf(dialog()).getView()).setText(name);
            answer(AlertDialog.BUTTON_POSITIVE);
            assertEquals(app().getString(R.string.badcollectionname), ShadowToast.getTextOfLatestToast());
        }
        assertEquals("[Reisen.txt]", java.util.Arrays.toString(data("Collections").list()));

        put("autofill", "plz", "12345");
        shadowOf(page).clickMenuItem(R.id.autofill);
        // Autofill evaluates script containing the call with 'postal-code' and the stored value
        // 12345.
        assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().contains("f('postal-code',\"12345\")"));
        shadowOf(page).clickMenuItem(R.id.sharepage);
        // Sharing starts a chooser whose wrapped intent carries the page address as EXTRA_TEXT.
        Intent share = next(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://a.example/page", share.getStringExtra(Intent.EXTRA_TEXT));
        // The arrays pair up by index: each menu item starts the screen named at the same
        // position.
        int[] items = {R.id.tabsmenu, R.id.historymenu, R.id.settingsmenu, R.id.homemenu, R.id.downloadsmenu};
        String[] screens = {"Tabmgr", "History", "newsettings", "Home", "Downhis"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(page).clickMenuItem(items[i]);
            assertEquals(screens[i], nextClass(page));
        }
    }
}
