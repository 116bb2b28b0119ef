/*
 * Drives each settings screen as a user would, then checks what the screen stores in shared
 * preferences or which screen or intent it starts next. Every test begins from the finished
 * welcome setup run in setUp. It then uses the Support helpers to start a screen, flip switches or
 * pick spinner entries, tap a labelled button and read preferences back. The switch screens here
 * are only checked after "Speichern" is tapped. Spinners, text fields and the seek bar on the
 * search, style, wallpaper and text-size screens store their value as soon as it changes, with no
 * save tap.
 */
package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 to 22, 24 to 27 and 29: the settings hub and its screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // Runs the whole welcome setup before each test. Robolectric gives each test fresh
        // preferences, so every screen opens as after a first run with storage granted.
        setup();
    }

    /**
     * Casts to Switch, so an id that names any other kind of view fails with a ClassCastException.
     */
    private static boolean checked(android.app.Activity screen, int id) {
        return ((Switch) screen.findViewById(id)).isChecked();
    }

    /**
     * toggle inverts the current state, so the stored result depends on the initial value the
     * screen loaded. Where it matters, the tests assert that initial value first.
     */
    private static void flip(android.app.Activity screen, int id) {
        ((Switch) screen.findViewById(id)).toggle();
    }

    @Test
    public void hubOpensEachScreenAndShares() {
        newsettings hub = start(newsettings.class);
        // Parallel to screens below: the button at index i must open the activity at the same
        // index, e.g. "Werbeblocker" at index 2 must start Adblocksettings. Both arrays must keep
        // the same length and order.
        String[] buttons = {"Suche", "Sicherheit", "Werbeblocker", "Sperrlisten aktualisieren", "Darstellung", "Hintergrundbild", "Bedienungshilfen", "Vorschläge", "Autofill", "Passwortmanager", "Erweitert", "Hilfe"};
        String[] screens = {"Sucheinstellungen", "Securitysettings", "Adblocksettings", "downloadblockinglist", "Theme", "wallpaper_settings", "bedienungshilfeneinstellungen", "suggestsettings", "Autofill_Settings", "Passwordmanager", "advancedsettings", "supportview"};
        for (int i = 0; i < buttons.length; i++) {
            // nextClass removes the intent it reads, so each pass sees only the screen its own tap
            // opened.
            tap(hub, buttons[i]);
            assertEquals(screens[i], nextClass(hub));
        }
        tap(hub, "App teilen");
        // The started intent wraps the share in its EXTRA_INTENT extra, so the text is read from
        // that inner intent.
        Intent share = next(hub).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app().getString(R.string.shartethisapptext), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchSettingsStoreEnginesNewsOwnLinkAndStartPage() {
        Sucheinstellungen screen = start(Sucheinstellungen.class);
        // Each of the three spinners stores its choice at once, without a save tap: the default
        // engine, the incognito one and the news link. Labels must match the items exactly,
        // "Escosia" included, because select compares with equals and does nothing when no item
        // matches.
        select(screen.findViewById(R.id.spinner1), "Escosia");
        select(screen.findViewById(R.id.spinner2), "Bing");
        select(screen.findViewById(R.id.spinnerwww), "Bing News");
        assertEquals("https://www.ecosia.org/search?q=", pref("Searchlink", "url"));
        assertEquals("https://www.bing.com/search?q=", pref("inkognitoSearchlink", "url"));
        assertEquals("https://www.bing.com/news", pref("newslink", "url"));
        ((EditText) screen.findViewById(R.id.editText5)).setText("https://own.example/?q=");
        select(screen.findViewById(R.id.spinner1), "Own");
        assertEquals("https://own.example/?q=", pref("Searchlink", "url"));
        assertEquals("https://own.example/?q=", pref("ownsearch", "Link"));
        ((Switch) screen.findViewById(R.id.checkBox2)).setChecked(true);
        ((EditText) screen.findViewById(R.id.editText3)).setText("start.example");
        assertEquals("off", pref("startpage", "vale"));
        ((EditText) screen.findViewById(R.id.editText3)).setText("https://start.example");
        assertEquals("on", pref("startpage", "vale"));
        assertEquals("https://start.example", pref("startpage", "link"));
        // A fresh instance of the screen must restore "Own" from preferences as the selected item.
        screen = start(Sucheinstellungen.class);
        assertEquals("Own", ((Spinner) screen.findViewById(R.id.spinner1)).getSelectedItem());
    }

    @Test
    public void securitySettingsReadAndSaveTheirSwitches() {
        Securitysettings screen = start(Securitysettings.class);
        // Defaults are checkBox8 on and checkBox19 off. Flipping these two and checkBox25 and then
        // saving stores script "off", opendirect "1" and upgradetohttps "off".
        assertTrue(checked(screen, R.id.checkBox8));
        assertFalse(checked(screen, R.id.checkBox19));
        flip(screen, R.id.checkBox8);
        flip(screen, R.id.checkBox19);
        flip(screen, R.id.checkBox25);
        tap(screen, "Speichern");
        assertEquals("off", pref("script", "vale"));
        assertEquals("1", pref("opendirect", "vale"));
        assertEquals("off", pref("upgradetohttps", "vale"));
        tap(screen, "Browserdaten löschen");
        assertEquals("deletbrowserdata", nextClass(screen));
        tap(screen, "Website-Berechtigungen");
        assertEquals("Websitepemissions", nextClass(screen));
        tap(screen, "Datenschutz bei Google");
        // The privacy page reaches the started screen as the "dekdek" string extra, the same extra
        // that tabs and history use to open pages.
        assertEquals("https://policies.google.com/privacy?fg=1", next(screen).getStringExtra("dekdek"));
    }

    @Test
    public void sitePermissionsAndTheirBlockedLists() {
        Websitepemissions screen = start(Websitepemissions.class);
        // checkBox18 starts on. After a flip and a save, only the microphone entry becomes "off";
        // geolocation keeps "on".
        assertTrue(checked(screen, R.id.checkBox18));
        flip(screen, R.id.checkBox18);
        tap(screen, "Speichern");
        assertEquals("off", pref("websiterequests", "microphone"));
        assertEquals("on", pref("websiterequests", "geolocation"));
        tap(screen, "Gesperrte Seiten: Mikrofon");
        assertEquals("requestblocked", nextClass(screen));

        // Blocked hosts are kept in one string, each preceded by "#". "#a.example#b.example" gives
        // two rows, and deleting row 0 through a confirmed dialog leaves "#b.example".
        put("blockrightrequest", "microphone", "#a.example#b.example");
        put("blockrightrequest", "geolocation", "#map.example");
        requestblocked blocked = start(requestblocked.class);
        ListView list = blocked.findViewById(R.id.Listviewhistory);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 0, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("#b.example", pref("blockrightrequest", "microphone"));
        // requestblockedgps reads the geolocation entry and shows hosts without the "#", so
        // "#map.example" appears as "map.example".
        ListView gps = start(requestblockedgps.class).findViewById(R.id.Listviewhistory);
        assertEquals("map.example", gps.getAdapter().getItem(0));
    }

    @Test
    public void lookSwitchesAndPopupStyle() {
        Theme screen = start(Theme.class);
        // Defaults are checkBox27 on and checkBox9 off. Flipping checkBox9 and checkBox13 and
        // saving turns both bilder and websitedark "off".
        assertTrue(checked(screen, R.id.checkBox27));
        assertFalse(checked(screen, R.id.checkBox9));
        flip(screen, R.id.checkBox9);
        flip(screen, R.id.checkBox13);
        tap(screen, "Speichern");
        assertEquals("off", pref("bilder", "vale"));
        assertEquals("off", pref("websitedark", "vale"));
        tap(screen, "Popup-Stil");
        assertEquals("Thememgr", nextClass(screen));
        Thememgr style = start(Thememgr.class);
        // Thememgr shows "Old" until changed. Picking "New Popup" sets both bottomnavigation keys,
        // newbtn and vale, to "on" at once and swaps the preview to the abxnew drawable.
        assertEquals("Old", ((Spinner) style.findViewById(R.id.spinner)).getSelectedItem());
        select(style.findViewById(R.id.spinner), "New Popup");
        assertEquals("on", pref("bottomnavigation", "newbtn"));
        assertEquals("on", pref("bottomnavigation", "vale"));
        ImageView preview = style.findViewById(R.id.imageView7);
        assertEquals(R.drawable.abxnew, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wallpaperChoice() {
        wallpaper_settings screen = start(wallpaper_settings.class);
        // A picture such as "leaf" is stored under pic with mode "on". "White" switches mode to
        // "off".
        select(screen.findViewById(R.id.spinner), "leaf");
        assertEquals("leaf", pref("wallpaper", "pic"));
        assertEquals("on", pref("wallpaper", "mode"));
        select(screen.findViewById(R.id.spinner), "White");
        assertEquals("off", pref("wallpaper", "mode"));
    }

    @Test
    public void websiteTextSize() {
        bedienungshilfeneinstellungen screen = start(bedienungshilfeneinstellungen.class);
        // The label starts at "100 %". Moving the seek bar to 150 stores "150" as a string at
        // once.
        assertEquals("100 %", ((TextView) screen.findViewById(R.id.textView)).getText().toString());
        ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(150);
        assertEquals("150", pref("websitetextsize", "vale"));
        tap(screen, "Bedienungshilfen des Systems");
        // The system accessibility screen is started by action rather than by component, so the
        // action is compared directly.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next(screen).getAction());
    }

    @Test
    public void advancedSettings() {
        advancedsettings screen = start(advancedsettings.class);
        // checkBox6 starts on. Flipping checkBox14 and checkBox6 and saving gives
        // hostwebsearchsinanewtab "on" and performance_history "0".
        assertTrue(checked(screen, R.id.checkBox6));
        flip(screen, R.id.checkBox14);
        flip(screen, R.id.checkBox6);
        tap(screen, "Speichern");
        assertEquals("on", pref("hostwebsearchsinanewtab", "vale"));
        assertEquals("0", pref("performance_history", "vale"));
        tap(screen, "Import und Export");
        assertEquals("ImExport", nextClass(screen));
    }

    @Test
    public void blockListDownloadFullOrReduced() {
        downloadblockinglist screen = start(downloadblockinglist.class);
        // "Alle Listen laden" queues 14 requests on the DownloadManager, stores dwlist "yes" and
        // finishes the screen.
        tap(screen, "Alle Listen laden");
        DownloadManager manager = app().getSystemService(DownloadManager.class);
        assertEquals(14, shadowOf(manager).getRequestCount());
        assertEquals("yes", pref("dwlist", "vale"));
        assertTrue(screen.isFinishing());
        screen = start(downloadblockinglist.class);
        // "Nein danke" stores dwlist "no" and turns both adblocker and tracking "off".
        tap(screen, "Nein danke");
        assertEquals("no", pref("dwlist", "vale"));
        assertEquals("off", pref("adblocker", "vale"));
        assertEquals("off", pref("tracking", "vale"));
        // With mobile and Wi-Fi both disconnected, loading shows the toast asserted below.
        offline();
        tap(start(downloadblockinglist.class), "Alle Listen laden");
        assertEquals("0x033987 No Internet Connection", ShadowToast.getTextOfLatestToast());
        // wifiOnly reports no mobile network at all, and both taps must still complete. The
        // request count is cumulative on this shadow manager, so 32 includes the 14 from the first
        // load.
        wifiOnly();
        tap(start(downloadblockinglist.class), "Alle Listen laden");
        tap(start(downloadblockinglist.class), "Nein danke");
        assertEquals(32, shadowOf(manager).getRequestCount());
    }

    @Test
    public void adBlockSettings() {
        Adblocksettings screen = start(Adblocksettings.class);
        // checkBox10 starts off and checkBox11 on. Flipping both and saving stores adblocker "on"
        // and tracking "off".
        assertFalse(checked(screen, R.id.checkBox10));
        assertTrue(checked(screen, R.id.checkBox11));
        flip(screen, R.id.checkBox10);
        flip(screen, R.id.checkBox11);
        tap(screen, "Speichern");
        assertEquals("on", pref("adblocker", "vale"));
        assertEquals("off", pref("tracking", "vale"));
        tap(screen, "Sperrlisten herunterladen");
        assertEquals("downloadblockinglist", nextClass(screen));
    }

    @Test
    public void autofillData() {
        // A stored value fills its field when the screen opens. Saving writes the street under the
        // key "Straße" and keeps the unchanged place as "Berlin".
        put("autofill", "ort", "Berlin");
        Autofill_Settings screen = start(Autofill_Settings.class);
        assertEquals("Berlin", ((EditText) screen.findViewById(R.id.ort)).getText().toString());
        ((EditText) screen.findViewById(R.id.strasse)).setText("Hauptstraße 1");
        tap(screen, "Speichern");
        assertEquals("Hauptstraße 1", pref("autofill", "Straße"));
        assertEquals("Berlin", pref("autofill", "ort"));
    }

    @Test
    public void suggestionSetting() {
        suggestsettings screen = start(suggestsettings.class);
        // checkBox12 starts off; one flip and a save store suggests "on".
        assertFalse(checked(screen, R.id.checkBox12));
        flip(screen, R.id.checkBox12);
        tap(screen, "Speichern");
        assertEquals("on", pref("suggests", "vale"));
    }

    @Test
    public void deleteBrowsingData() {
        // History entries are files under open_web_data/History. "Verlauf löschen" asks first: the
        // negative button keeps the file and the positive one deletes it.
        write("History/1000.txt", "https://a.example/");
        deletbrowserdata screen = start(deletbrowserdata.class);
        tap(screen, "Verlauf löschen");
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(data("History/1000.txt").exists());
        tap(screen, "Verlauf löschen");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(data("History/1000.txt").exists());
        // Deleting cookies also asks first, and confirming shows the app's "done" string as a
        // toast.
        tap(screen, "Cookies löschen");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(app().getString(R.string.done), ShadowToast.getTextOfLatestToast());
    }
}
