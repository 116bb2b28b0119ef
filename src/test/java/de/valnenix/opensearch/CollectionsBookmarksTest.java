/*
 * Drives the bookmark, Sammlung and Sammlungs_Editor screens against files written the way
 * Searchpage writes them. It answers their dialogs and checks the intents they start and the files
 * left on disk.
 */
package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9 and 10: bookmarks and collections, with files written the way Searchpage writes them. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsBookmarksTest {

    @Before
    public void setUp() {
        setup();
    }

    @Test
    public void bookmarksListNewestFirstAndOpen() {
        bookmark screen = start(bookmark.class);
        // With no bookmark files written yet, the empty text is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView194).getVisibility());
        write("Bookmarks/1000.txt", "https://old.example/");
        write("Bookmarks/2000.txt", "https://new.example/");
        // A new screen is started so that fill reads the two files just written.
        screen = start(bookmark.class);
        ListView list = screen.findViewById(R.id.Listviewhistory);
        assertEquals(View.GONE, screen.findViewById(R.id.textView194).getVisibility());
        assertEquals("https://new.example/", list.getAdapter().getItem(0));
        // Position 1 is 1000.txt, because 2000.txt sorts first after the reverse.
        list.performItemClick(null, 1, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent open = next(screen);
        assertEquals("https://old.example/", open.getStringExtra("dekdek"));
        assertEquals("Nein", open.getStringExtra("istabactivatet"));
    }

    @Test
    public void bookmarkDeletes() {
        write("Bookmarks/1000.txt", "https://old.example/");
        bookmark screen = start(bookmark.class);
        ListView list = screen.findViewById(R.id.Listviewhistory);
        // The long-click listener is called directly, the way a long press on item 0 would reach
        // it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(data("Bookmarks/1000.txt").exists());
        // The list is rebuilt from disk, so an emptied folder leaves no items.
        assertEquals(0, ((ListView) screen.findViewById(R.id.Listviewhistory)).getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView194).getVisibility());
    }

    @Test
    public void collectionsListOpenRemoveShareAndDelete() {
        // Collection files join their fields with "<//>": an empty first field, then the name,
        // then each link. The umlauts check that non-ASCII text survives reading.
        write("Collections/Küche.txt", "<//>Küche<//>https://a.example/ä<//>https://b.example/");
        Sammlung collections = start(Sammlung.class);
        ListView list = collections.findViewById(R.id.Listviewhistory);
        assertEquals("Küche", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Intent edit = next(collections);
        assertEquals("Küche", edit.getStringExtra("list"));

        Sammlungs_Editor editor = start(Sammlungs_Editor.class, edit);
        ListView links = editor.findViewById(R.id.Listviewhistory);
        assertEquals("https://a.example/ä", links.getAdapter().getItem(0));
        links.performItemClick(null, 0, 0);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://a.example/ä", next(editor).getStringExtra("dekdek"));

        tap(editor, "Teilen");
        Intent share = next(editor).getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected share text begins with "Collection:" and two spaces, followed by the name
        // and the links separated by single spaces.
        assertEquals("Collection:  Küche https://a.example/ä https://b.example/", share.getStringExtra(Intent.EXTRA_TEXT));

        links.performItemClick(null, 1, 0);
        // The negative button removes the tapped link, here the second one, from the file.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("<//>Küche<//>https://a.example/ä", Searchpage.read(data("Collections/Küche.txt")));

        // A fresh editor is started to continue on the rewritten file.
        editor = start(Sammlungs_Editor.class, edit);
        tap(editor, "Sammlung löschen");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(data("Collections/Küche.txt").exists());
        assertTrue(editor.isFinishing());

        // Reopening the deleted collection yields an empty link list.
        editor = start(Sammlungs_Editor.class, edit);
        assertEquals(0, ((ListView) editor.findViewById(R.id.Listviewhistory)).getCount());
    }
}
