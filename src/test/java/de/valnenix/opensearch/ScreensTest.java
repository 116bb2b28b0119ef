/*
 * Checks the smaller screens one by one: news, the widget and its search field, reader mode,
 * translation, the about pages, labs, the older main screen, help and downloads. Each test starts
 * a screen with the shared Support helpers. It drives the screen with taps, dialog answers or
 * WebView client calls. It then inspects stored values, the URL a WebView last loaded, or the next
 * started activity, often by its short class name.
 */
package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;


/** Jobs 11 to 14 and 30 to 34, and the start-up and information screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        setup();
    }

    /**
     * Reads the last URL Robolectric recorded for the WebView with the given id on the screen.
     */
    private static String loaded(android.app.Activity screen, int webview) {
        return shadowOf((WebView) screen.findViewById(webview)).getLastLoadedUrl();
    }

    @Test
    public void newsOpensTheChosenSource() {
        put("newslink", "url", "https://www.bing.com/news");
        News news = start(News.class);
        // Opening News at once starts the browser page with the stored news address and finishes
        // itself.
        Intent open = next(news);
        assertEquals("https://www.bing.com/news", open.getStringExtra("dekdek"));
        // getShortClassName gives ".Searchpage" for a class in the app's package, so the leading
        // dot is cut off.
        assertEquals("Searchpage", open.getComponent().getShortClassName().substring(1));
        assertTrue(news.isFinishing());
    }

    @Test
    public void widgetTapOpensTheSearchFieldThatSearches() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        // Robolectric creates a widget from the Searchwidget provider with its layout, whose
        // textView30 is then clicked.
        int id = widgets.createWidget(Searchwidget.class, R.layout.searchwidget);
        widgets.getViewFor(id).findViewById(R.id.textView30).performClick();
        // The widget click is recorded on the application, not on an activity, so the started
        // intent is read from the application's shadow.
        Intent tapped = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Searchwidgetopen.class.getName(), tapped.getComponent().getClassName());

        Searchwidgetopen field = start(Searchwidgetopen.class, new Intent(app(), Searchwidgetopen.class).putExtra("searchfieldinput", "kino"));
        assertEquals("kino", ((EditText) field.findViewById(R.id.editText)).getText().toString());
        tap(field, "Suchen");
        Intent search = next(field);
        // The typed term is appended to the Google search URL, and istabactivatet "Nein" tells the
        // browser the page is not a tab.
        assertEquals("https://www.google.com/search?q=kino", search.getStringExtra("dekdek"));
        assertEquals("Nein", search.getStringExtra("istabactivatet"));
    }

    @Test
    public void searchFieldKeepsTheLastTermsWhileSwitchedOnAndNeedsTheSetup() {
        Searchwidgetopen field = start(Searchwidgetopen.class);
        // Searches "kino", "wetter" and an empty term; the empty one must not be recorded.
        for (String term : new String[]{"kino", "wetter", ""}) {
            ((EditText) field.findViewById(R.id.editText)).setText(term);
            tap(field, "Suchen");
        }
        field = start(Searchwidgetopen.class);
        ListView list = field.findViewById(R.id.Listviewhistory);
        // Only two terms are listed, newest first: "wetter" at 0 and "kino" at 1.
        assertEquals(2, list.getCount());
        assertEquals("wetter", list.getItemAtPosition(0));
        list.performItemClick(null, 1, 0);
        assertEquals("kino", ((EditText) field.findViewById(R.id.editText)).getText().toString());

        put("lastsearchkey", "vale", "off");
        field = start(Searchwidgetopen.class);
        assertEquals(0, ((ListView) field.findViewById(R.id.Listviewhistory)).getCount());
        ((EditText) field.findViewById(R.id.editText)).setText("geheim");
        tap(field, "Suchen");
        // With recording switched off, "geheim" is not stored, so shorthistory0 still holds
        // "wetter", the last recorded term.
        assertEquals("wetter", pref("shorthistory0", "searchkey"));

        // The value "0" under Welcome/Screen makes the search field start the Welcome screen.
        put("Welcome", "Screen", "0");
        assertEquals("Welcome", nextClass(start(Searchwidgetopen.class)));
    }

    @Test
    public void readerModeBlocksListedHostsOrAsksForTheLists() {
        Readmode missing = start(Readmode.class, new Intent(app(), Readmode.class).putExtra("toreadurl", "https://a.example/"));
        // With no blocklist files present, the reader opens the blocklist download screen instead
        // of the page.
        assertEquals("downloadblockinglist", nextClass(missing));

        // All ten list files must exist before the reader loads the page; their x.invalid content
        // matches none of the hosts the test requests.
        for (String name : new String[]{"adblockserverlist1", "adblockserverlist2", "adblockserverlist3", "adblockserverlist4", "adblockserverlist5", "youtube", "privacy", "privacy2", "privacy3", "privacy4"}) {
            write("blocklists/" + name + ".txt", "x.invalid");
        }
        write("blocklists/adblockserverlist1.txt", "ads.example");
        Readmode reader = start(Readmode.class, new Intent(app(), Readmode.class).putExtra("toreadurl", "https://a.example/"));
        WebView view = reader.findViewById(R.id.reader);
        assertEquals("https://a.example/", shadowOf(view).getLastLoadedUrl());
        // A listed host gets a response back and is blocked, while an unlisted host gets null and
        // loads normally; the single block sets the counter to "1".
        assertNotNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request("https://ads.example/ad.js")));
        assertNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request("https://a.example/page.js")));
        assertEquals("1", pref("trackblockercounter", "is"));
        // After Support.wifiOnly() the reader still loads the requested address.
        wifiOnly();
        reader = start(Readmode.class, new Intent(app(), Readmode.class).putExtra("toreadurl", "https://a.example/"));
        assertEquals("https://a.example/", loaded(reader, R.id.reader));
    }

    @Test
    public void translateLoadsThePageOrTheOfflinePage() {
        Intent intent = new Intent(app(), translate.class).putExtra("translateurl", "https://translate.example/?u=x");
        assertEquals("https://translate.example/?u=x", loaded(start(translate.class, intent), R.id.translatee));
        // Once offline, the same intent loads the bundled Ups.html instead.
        offline();
        assertEquals("file:///android_asset/Ups.html", loaded(start(translate.class, intent), R.id.translatee));
    }

    @Test
    public void aboutTheAppReachesItsPages() {
        AboutApp about = start(AboutApp.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The two arrays pair up by index; the version text is itself a button and opens the
        // easter screen.
        String[] buttons = {"Impressum", "Lizenzen", "Feedback", "Datenschutz", "App bewerten", "Labs", "Version 1.0"};
        String[] screens = {"Impressum", "lizenzen", "feedback", "privatpolice", "ratethisapp", "labs", "easter"};
        for (int i = 0; i < buttons.length; i++) {
            tap(about, buttons[i]);
            assertEquals(screens[i], nextClass(about));
        }
        assertNotNull(start(Impressum.class).findViewById(android.R.id.content));
        assertEquals("file:///android_asset/lizenz.html", loaded(start(lizenzen.class), R.id.lizenzviewer));
        assertEquals("file:///android_asset/privacy.html", loaded(start(privatpolice.class), R.id.privatpolice));
        feedback mail = start(feedback.class);
        assertTrue(next(mail).getDataString().startsWith("mailto:"));
        ratethisapp rate = start(ratethisapp.class);
        // The rating screen opens the store page for the app's package and finishes.
        assertEquals("market://details?id=de.valnenix.opensearch", next(rate).getDataString());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void easterOpensTheOldScreenAtTheTenthOk() {
        easter screen = start(easter.class);
        // Each pass checks that nothing has started yet, then taps and confirms; MainActivity
        // starts only after the tenth confirmation.
        for (int i = 0; i < 10; i++) {
            assertNull(next(screen));
            tap(screen, "Nicht drücken!");
            answer(AlertDialog.BUTTON_POSITIVE);
        }
        assertEquals("MainActivity", nextClass(screen));
    }

    @Test
    public void labsSwitches() {
        labs screen = start(labs.class);
        // The labs screen opens with a dialog that is confirmed before the switches are used.
        assertEquals(true, dialog().isShowing());
        answer(AlertDialog.BUTTON_POSITIVE);
        tap(screen, "Website Download Test");
        // Each tap flips a stored value: Labstest1/maxnumber between "1" and "0", and
        // bottomnavigation/vale between "new" and "off".
        assertEquals("1", pref("Labstest1", "maxnumber"));
        tap(screen, "Website Download Test");
        assertEquals("0", pref("Labstest1", "maxnumber"));
        tap(screen, "Neuer Stil");
        assertEquals("new", pref("bottomnavigation", "vale"));
        tap(screen, "Neuer Stil");
        assertEquals("off", pref("bottomnavigation", "vale"));
        tap(screen, "Import und Export");
        assertEquals("ImExport", nextClass(screen));
    }

    private static String dispatch(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.editText)).setText(text);
        tap(main, "Öffnen");
        Intent intent = next(main);
        // Returns the dekdek address when the started intent carries one, otherwise the short
        // class name of the started screen.
        return intent.hasExtra("dekdek") ? intent.getStringExtra("dekdek") : intent.getComponent().getShortClassName();
    }

    @Test
    public void oldMainScreenDispatchesTheAddressField() {
        put("startpage", "vale", "on");
        put("startpage", "link", "https://start.example/");
        MainActivity main = start(MainActivity.class);
        // With a start page switched on, the main screen opens that link as soon as it starts.
        assertEquals("https://start.example/", next(main).getStringExtra("dekdek"));
        assertEquals("http://a.example/", dispatch(main, "http://a.example/"));
        assertEquals("https://www.b.example", dispatch(main, "www.b.example"));
        assertEquals("https://www.google.com/search?q=hund", dispatch(main, "hund"));
        assertEquals("https://www.google.com/search?q=tom%20%26%20jerry%3F", dispatch(main, "tom & jerry?"));
        // The opensearch:settings command opens the settings screen rather than a URL, so its
        // short class name comes back.
        assertEquals(".newsettings", dispatch(main, "opensearch:settings"));
        NavigationView nav = main.findViewById(R.id.nav_view);
        MenuItem share = nav.getMenu().findItem(R.id.nav_share);
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The share menu item starts a chooser.
        assertEquals(Intent.ACTION_CHOOSER, next(main).getAction());
        assertNotNull(share);
    }

    @Test
    public void helpAndDownloadHistory() {
        assertEquals("file:///android_asset/help.html", loaded(start(supportview.class), R.id.privatpolice));
        Downhis downloads = start(Downhis.class);
        // The download history screen hands over to the system download list and finishes.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, next(downloads).getAction());
        assertTrue(downloads.isFinishing());
    }
}
