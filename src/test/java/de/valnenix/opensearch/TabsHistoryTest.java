/*
 * Covers Tabmgr's tab list and History's list of visited pages, using the tab state the app keeps
 * in preferences and files. Tab/number counts tab slots and tabcounter/opentabs counts open tabs.
 * closedtabsN/is marks slot N "closed" or "open". Each tab's pages are numbered files under
 * Tab_cache/N, with their count in TAB_anzahl_cachedata_N. Tests seed this state with put and
 * write, drive the screens, then check preferences, files and the intent a tap started.
 */
package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 7 and 8: the tab list and the history. */
@RunWith(RobolectricTestRunner.class)
public class TabsHistoryTest {

    @Before
    public void setUp() {
        // Each test starts after a finished setup with storage granted; the permission test
        // revokes that grant itself.
        setup();
    }

    private static ListView tabs(Tabmgr tabmgr) {
        return tabmgr.findViewById(R.id.tabmgr);
    }

    @Test
    public void tabsAddOpenCloseOneAndCloseAll() {
        Tabmgr tabmgr = start(Tabmgr.class);
        // Right after setup the list is empty.
        assertEquals(0, tabs(tabmgr).getCount());
        tap(tabmgr, "+ Neuer Tab");
        tap(tabmgr, "+ Neuer Tab");
        // Each "+ Neuer Tab" adds one slot and one open tab, so two taps give "2" for both counts.
        // The list shows them only after the screen is started again.
        assertEquals("2", pref("Tab", "number"));
        assertEquals("2", pref("tabcounter", "opentabs"));
        tabmgr = start(Tabmgr.class);
        assertEquals(2, tabs(tabmgr).getCount());
        // Row 1 opens tab "2": the tab number is the position plus one. The link is Google's
        // search address, the engine setup leaves selected by default.
        tabs(tabmgr).performItemClick(null, 1, 0);
        Intent open = next(tabmgr);
        assertEquals("2", open.getStringExtra("tabnumber"));
        assertEquals("ja", open.getStringExtra("istabactivatet"));
        assertEquals("https://www.google.com/search?q=", open.getStringExtra("dekdek"));

        // Calls the long-click listener directly with a null view. Confirming marks closedtabs1
        // "closed" and lowers opentabs to "1".
        tabs(tabmgr).getOnItemLongClickListener().onItemLongClick(tabs(tabmgr), null, 0, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("closed", pref("closedtabs1", "is"));
        assertEquals("1", pref("tabcounter", "opentabs"));
        tabmgr = start(Tabmgr.class);
        assertEquals(1, tabs(tabmgr).getCount());

        // "Alle schließen" resets both counters to "0" and empties the list already shown, without
        // a restart.
        tap(tabmgr, "Alle schließen");
        assertEquals("0", pref("tabcounter", "opentabs"));
        assertEquals("0", pref("Tab", "number"));
        assertEquals(0, tabs(tabmgr).getCount());
    }

    @Test
    public void aClosedTabTwelveLeavesTabOneOpen() {
        // Twelve slots with only tab 12 closed give 11 rows, and row 0 still opens tab "1".
        put("Tab", "number", "12");
        put("closedtabs12", "is", "closed");
        Tabmgr tabmgr = start(Tabmgr.class);
        assertEquals(11, tabs(tabmgr).getCount());
        tabs(tabmgr).performItemClick(null, 0, 0);
        assertEquals("1", next(tabmgr).getStringExtra("tabnumber"));
    }

    @Test
    public void aSearchInANewTabTakesAClosedTabOnceAndKeepsItWhenTurned() {
        put("hostwebsearchsinanewtab", "vale", "on");
        put("Tab", "number", "4");
        put("tabcounter", "opentabs", "3");
        put("closedtabs2", "is", "closed");
        // Slot 2 is closed among four slots, three of them open. A search in a new tab reuses slot
        // 2 instead of adding a fifth, so Tab/number stays "4" while opentabs rises to "4".
        // recreate() builds the activity a second time, as on rotation, and the tab stays "2"
        // without taking another slot.
        ActivityController<Searchpage> page = Robolectric.buildActivity(Searchpage.class,
                new Intent(app(), Searchpage.class).putExtra("dekdek", "https://www.google.com/search?q=a")).setup();
        page.recreate();
        idle();
        assertEquals("2", page.get().tabnumber);
        assertEquals("open", pref("closedtabs2", "is"));
        assertEquals("4", pref("Tab", "number"));
        assertEquals("4", pref("tabcounter", "opentabs"));
    }

    @Test
    public void aTabWithElevenPagesShowsAndReopensItsLastPageOnce() {
        // Pages 1 to 11 are written and the count stored as "11", so the last page has a two-digit
        // number.
        for (int k = 1; k <= 11; k++) {
            write("Tab_cache/1/" + k + ".cache", "https://seite" + k + ".example/");
        }
        put("TAB_anzahl_cachedata_1", "number", "11");
        put("Tab", "number", "1");
        put("tabcounter", "opentabs", "1");
        Tabmgr tabmgr = start(Tabmgr.class);
        // A row shows four spaces and the host of the tab's last page, with the scheme and
        // trailing slash dropped.
        assertEquals("    seite11.example", tabs(tabmgr).getAdapter().getItem(0));
        tabs(tabmgr).performItemClick(null, 0, 0);
        Searchpage page = start(Searchpage.class, next(tabmgr));
        // The reopened tab loads its last page. Finishing that load must not record it again, so
        // the count stays "11".
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals("https://seite11.example/", url);
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
        assertEquals("11", pref("TAB_anzahl_cachedata_1", "number"));
    }

    @Test
    public void aTabWhosePageHasNoAddressKeepsItsPlace() {
        // Tab 2's page is a local asset address with no host. Its row still takes a place, so
        // position 2 stays tab "3".
        write("Tab_cache/1/1.cache", "https://eins.example/");
        write("Tab_cache/2/1.cache", "file:///android_asset/Ups.html");
        write("Tab_cache/3/1.cache", "https://drei.example/");
        for (int k = 1; k <= 3; k++) {
            put("TAB_anzahl_cachedata_" + k, "number", "1");
        }
        put("Tab", "number", "3");
        Tabmgr tabmgr = start(Tabmgr.class);
        assertEquals("    drei.example", tabs(tabmgr).getAdapter().getItem(2));
        tabs(tabmgr).performItemClick(null, 2, 0);
        assertEquals("3", next(tabmgr).getStringExtra("tabnumber"));
    }

    @Test
    public void tabsWithoutTheStoragePermissionOnlyAskForIt() {
        // Revokes the grant from setUp; Tabmgr then opens Askforrights and creates no Tab_cache
        // folder.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Tabmgr tabmgr = start(Tabmgr.class);
        assertEquals("Askforrights", nextClass(tabmgr));
        assertFalse(data("Tab_cache").exists());
    }

    @Test
    public void closedTabsLeaveNoPagesAndANewTabOpensTheSearch() {
        // After tab 1 is closed and a new tab added, the first row loads the plain search address,
        // not tab 1's stored page. "Alle schließen" then removes tab 2's page files.
        write("Tab_cache/1/1.cache", "https://secret.example/account");
        write("Tab_cache/2/1.cache", "https://other.example/");
        write("Tab_cache/2/2.cache", "https://other.example/2");
        put("TAB_anzahl_cachedata_1", "number", "1");
        put("TAB_anzahl_cachedata_2", "number", "2");
        put("Tab", "number", "2");
        put("tabcounter", "opentabs", "2");
        Tabmgr tabmgr = start(Tabmgr.class);
        tabs(tabmgr).getOnItemLongClickListener().onItemLongClick(tabs(tabmgr), null, 0, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        tabmgr = start(Tabmgr.class);
        tap(tabmgr, "+ Neuer Tab");
        tabmgr = start(Tabmgr.class);
        tabs(tabmgr).performItemClick(null, 0, 0);
        assertEquals("https://www.google.com/search?q=", shadowOf(start(Searchpage.class, next(tabmgr)).webView).getLastLoadedUrl());
        tap(tabmgr, "Alle schließen");
        assertFalse(data("Tab_cache/2/2.cache").exists());
    }

    private static History history() {
        // The list shows 2000.txt before 1000.txt, so row 0 is new.example and row 1 old.example.
        write("History/1000.txt", "https://old.example/");
        write("History/2000.txt", "https://new.example/");
        return start(History.class);
    }

    private static void longTap(History history, int position) {
        ListView list = history.findViewById(R.id.Listviewhistory);
        // Calls the long-click listener directly with a null view, then idles so the menu it opens
        // can be tapped by text.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        idle();
    }

    @Test
    public void historyListsOpensCopiesAndDeletes() {
        History history = history();
        ListView list = history.findViewById(R.id.Listviewhistory);
        assertEquals("https://new.example/", list.getAdapter().getItem(0));
        // A plain tap asks before opening; confirming passes the address as the "dekdek" extra.
        list.performItemClick(null, 1, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://old.example/", next(history).getStringExtra("dekdek"));

        history = start(History.class);
        longTap(history, 0);
        tap(history, "Link kopieren");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://new.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting row 0 removes only its file, 2000.txt. "Verlauf löschen" later empties the
        // History folder but keeps the folder, since listFiles returns an empty array rather than
        // null.
        longTap(history, 0);
        tap(history, "Löschen");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(data("History/2000.txt").exists());
        assertTrue(data("History/1000.txt").exists());

        history = start(History.class);
        tap(history, "Verlauf löschen");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, data("History").listFiles().length);
    }

    @Test
    public void openInNewTabReopensOnlyTheFirstClosedTab() {
        History history = history();
        // With no tabs yet, opening in a new tab creates tab 1, writes the address as its first
        // cached page and opens Tabmgr.
        longTap(history, 0);
        tap(history, "In neuem Tab öffnen");
        assertEquals("1", pref("Tab", "number"));
        assertEquals("1", pref("tabcounter", "opentabs"));
        assertEquals("https://new.example/", Searchpage.read(data("Tab_cache/1/1.cache")));
        assertEquals("Tabmgr", nextClass(history));

        // With three slots and tabs 1 and 3 both closed, only the first closed slot, 1, is
        // reopened for old.example. Tab 3 stays closed, no slot 4 is created and Tab/number stays
        // "3".
        put("closedtabs1", "is", "closed");
        put("Tab", "number", "3");
        put("closedtabs3", "is", "closed");
        history = start(History.class);
        longTap(history, 1);
        tap(history, "In neuem Tab öffnen");
        assertEquals("open", pref("closedtabs1", "is"));
        assertEquals("closed", pref("closedtabs3", "is"));
        assertEquals("https://old.example/", Searchpage.read(data("Tab_cache/1/1.cache")));
        assertEquals("3", pref("Tab", "number"));
        assertFalse(data("Tab_cache/4/1.cache").exists());
    }
}
