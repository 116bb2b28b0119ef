/*
 * Checks the home screen through its buttons and menus: which screen or search URL each one
 * starts, and what the counters and wallpaper show. It also checks when the screen asks for a
 * rating, what it opens at start, and that SharedPreferencesCheck fills in only absent defaults.
 */
package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the home screen, and the defaults it seeds. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        setup();
    }

    @Test
    public void searchOpensTheBrowserWithTheEngine() {
        Home home = start(Home.class);
        ((EditText) home.findViewById(R.id.editText)).setText("wetter");
        tap(home, "Suchen");
        Intent search = next(home);
        // With no incognito flag set, the expected engine prefix is Google's, followed by the
        // terms.
        assertEquals("https://www.google.com/search?q=wetter", search.getStringExtra("dekdek"));
        assertEquals("Nein", search.getStringExtra("istabactivatet"));
        put("inkog", "is", "on");
        tap(home, "Suchen");
        // Setting inkog/"is" to "on" switches the expected prefix to DuckDuckGo.
        assertEquals("https://duckduckgo.com/?q=wetter", next(home).getStringExtra("dekdek"));
        ((EditText) home.findViewById(R.id.editText)).setText("tom & jerry #1");
        tap(home, "Suchen");
        // Spaces, "&" and "#" are percent-encoded, so they cannot split the query or start a
        // fragment.
        assertEquals("https://duckduckgo.com/?q=tom%20%26%20jerry%20%231", next(home).getStringExtra("dekdek"));
        tap(home, "Suche");
        // The "Suche" button opens Searchwidgetopen instead of searching.
        assertEquals("Searchwidgetopen", nextClass(home));
    }

    @Test
    public void overlayMenuOpensItsScreensAndCloses() {
        Home home = start(Home.class);
        tap(home, "Menü");
        // The open menu shows textView28 and hides button12.
        assertEquals(View.VISIBLE, home.findViewById(R.id.textView28).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.button12).getVisibility());
        String[] items = {"Sammlungen", "Lesezeichen", "Verlauf", "Einstellungen", "Über die App"};
        String[] screens = {"Sammlung", "bookmark", "History", "newsettings", "AboutApp"};
        for (int i = 0; i < items.length; i++) {
            tap(home, items[i]);
            assertEquals(screens[i], nextClass(home));
        }
        // Back closes the menu again, which is checked by both views returning to their earlier
        // visibility.
        home.onBackPressed();
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.textView28).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.button12).getVisibility());
        tap(home, "Tabs");
        assertEquals("Tabmgr", nextClass(home));
        tap(home, "Downloads");
        assertEquals("Downhis", nextClass(home));
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Settings can also be reached from the toolbar's overflow menu.
        assertTrue(toolbar.showOverflowMenu());
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals("newsettings", nextClass(home));
    }

    @Test
    public void showsWallpaperTabCountAndBlockedCount() {
        put("wallpaper", "mode", "on");
        put("wallpaper", "pic", "Forrest");
        put("tabcounter", "opentabs", "7");
        put("trackblockercounter", "is", "42");
        Home home = start(Home.class);
        ImageView wallpaper = home.findViewById(R.id.imageView6);
        assertEquals(View.VISIBLE, wallpaper.getVisibility());
        // "Forrest" is expected to select R.drawable.b.
        assertEquals(R.drawable.b, shadowOf(wallpaper.getDrawable()).getCreatedFromResId());
        assertEquals("7", ((TextView) home.findViewById(R.id.textView22)).getText().toString());
        put("tabcounter", "opentabs", "100");
        home = start(Home.class);
        // A count of 100 is expected to show as "NA" instead of the number, while 7 shows as is.
        assertEquals("NA", ((TextView) home.findViewById(R.id.textView22)).getText().toString());
    }

    @Test
    public void blockedCountShowsBeforeTheWelcomeTextClears() {
        put("trackblockercounter", "is", "42");
        // The activity is built directly so that the welcome text is read while it still starts
        // with the blocked count.
        Home home = org.robolectric.Robolectric.buildActivity(Home.class).setup().get();
        assertTrue(((TextView) home.findViewById(R.id.welcometext)).getText().toString().startsWith("42"));
    }

    @Test
    public void asksForARatingAtTheTwentiethStart() {
        put("ratethisapp", "vale", "19");
        start(Home.class);
        // One start raises the counter from 19 to 20.
        assertEquals("20", pref("ratethisapp", "vale"));
        Home home = start(Home.class);
        // The start at 20 asks for a rating, and a positive answer opens the ratethisapp screen.
        assertEquals(app().getString(R.string.appreatequestion), shadowOf(dialog()).getMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("ratethisapp", nextClass(home));
        put("ratethisapp", "vale", "40");
        home = start(Home.class);
        answer(AlertDialog.BUTTON_POSITIVE);
        // At 40, the positive answer is expected to open a chooser instead.
        assertEquals(Intent.ACTION_CHOOSER, next(home).getAction());
    }

    @Test
    public void startPageOpensTheStoredLinkAndBlockListsAreOfferedOnce() {
        put("startpage", "vale", "on");
        put("startpage", "link", "https://start.example/");
        Home home = start(Home.class);
        // With the start page on, the first start first offers the block lists and then opens the
        // stored link in the dekdek2 extra.
        assertEquals("downloadblockinglist", nextClass(home));
        assertEquals("https://start.example/", next(home).getStringExtra("dekdek2"));
        put("dwlist", "vale", "yes");
        put("startpage", "vale", "off");
        // With dwlist set to "yes" and the start page off, a start opens nothing.
        assertNull(next(start(Home.class)));
    }

    @Test
    public void sharedPreferencesCheckSeedsOnlyWhatIsAbsent() {
        put("tracking", "vale", "off");
        app().getSharedPreferences("websitetextsize", 0).edit().clear().commit();
        SharedPreferencesCheck check = start(SharedPreferencesCheck.class);
        // An existing "off" is kept, while the cleared text size file gets "100", and the screen
        // finishes by itself.
        assertEquals("off", pref("tracking", "vale"));
        assertEquals("100", pref("websitetextsize", "vale"));
        assertTrue(check.isFinishing());
    }
}
