/*
 * Exercises the password manager screens: listing entries, setting and changing the master
 * password, viewing, editing and deleting one entry, and the settings screen with its sites that
 * are never saved. The vault is built and checked directly in User/pw.txt. There each entry is an
 * address, a password run through Passwordmanager_edit.crypt and a user name, every field led by
 * "##openweb##". The master password is checked through its Masterpassword.md5 value under
 * pwhash/is.
 */
package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 28: the password manager, its master password, an entry and its settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        setup();
    }

    /**
     * Fills the old password and both new password fields, then saves; the new value goes into
     * both new fields, so those two always match.
     */
    private static void masterpassword(String old, String neu) {
        Masterpassword screen = start(Masterpassword.class);
        ((EditText) screen.findViewById(R.id.edittext5)).setText(old);
        ((EditText) screen.findViewById(R.id.edittext3)).setText(neu);
        ((EditText) screen.findViewById(R.id.edittext4)).setText(neu);
        tap(screen, "Speichern");
    }

    private static void entries() {
        // Writes two entries encrypted with "alt", a.example for anna and b.example for bert;
        // split, they give seven fields with an empty one first.
        write("User/pw.txt", "##openweb##https://a.example/##openweb##" + Passwordmanager_edit.crypt(true, "alt", "pa")
                + "##openweb##anna##openweb##https://b.example/##openweb##" + Passwordmanager_edit.crypt(true, "alt", "pb") + "##openweb##bert");
    }

    private static String[] fields() {
        // Newlines are dropped before splitting, and the limit of -1 keeps trailing empty strings,
        // so an entry with an empty user name still yields its last field.
        return Searchpage.read(data("User/pw.txt")).replace("\n", "").split("##openweb##", -1);
    }

    @Test
    public void listsEntriesAndWarnsWithoutMasterPassword() {
        Passwordmanager manager = start(Passwordmanager.class);
        // With no master password stored, opening the manager shows this toast and makes
        // textView193 visible.
        assertEquals(app().getString(R.string.nomasterpw), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.textView193).getVisibility());
        entries();
        manager = start(Passwordmanager.class);
        ListView list = manager.findViewById(R.id.Listviewhistory);
        assertEquals(2, list.getCount());
        // Position 1 is the second entry, so its address reaches the edit screen as "list".
        list.performItemClick(null, 1, 0);
        assertEquals("https://b.example/", next(manager).getStringExtra("list"));
        tap(manager, "Einstellungen");
        assertEquals("passwordmgrsettings", nextClass(manager));
    }

    @Test
    public void masterPasswordSetChangeAndRefuseAWrongOne() {
        masterpassword("", "alt");
        assertEquals(Masterpassword.md5("alt"), pref("pwhash", "is"));
        entries();
        // The assertions below show this text lands after the two entries: it becomes fields 7 to
        // 9, address c, its encrypted password and an empty user name at index 9.
        Searchpage.write(data("User/pw.txt"), "##openweb##https://c.example/##openweb##" + Passwordmanager_edit.crypt(true, "alt", "pc") + "##openweb##", true);
        // A wrong old password must leave the stored hash on "alt".
        masterpassword("falsch", "neu");
        assertEquals(Masterpassword.md5("alt"), pref("pwhash", "is"));
        masterpassword("alt", "neu");
        assertEquals(Masterpassword.md5("neu"), pref("pwhash", "is"));
        // Every entry, including the one with the empty user name, must now decrypt with "neu".
        String[] fields = fields();
        assertEquals("pa", Passwordmanager_edit.crypt(false, "neu", fields[2]));
        assertEquals("pb", Passwordmanager_edit.crypt(false, "neu", fields[5]));
        assertEquals("bert", fields[6]);
        assertEquals("pc", Passwordmanager_edit.crypt(false, "neu", fields[8]));
        assertEquals("", fields[9]);
    }

    @Test
    public void masterPasswordChangeKeepsAllWhenAnEntryDoesNotDecrypt() {
        put("pwhash", "is", Masterpassword.md5("alt"));
        // This entry was encrypted with "anders", so the current master password "alt" cannot
        // decrypt it.
        write("User/pw.txt", "##openweb##https://a.example/##openweb##" + Passwordmanager_edit.crypt(true, "anders", "pa") + "##openweb##anna");
        String vault = Searchpage.read(data("User/pw.txt"));
        masterpassword("alt", "neu");
        assertEquals(app().getString(R.string.masterpwunchanged), ShadowToast.getTextOfLatestToast());
        assertEquals(Masterpassword.md5("alt"), pref("pwhash", "is"));
        // The refused change leaves the vault text the same as it was read before.
        assertEquals(vault, Searchpage.read(data("User/pw.txt")));
    }

    @Test
    public void entryShowsSavesAndDeletesWithTheMasterPassword() {
        put("pwhash", "is", Masterpassword.md5("alt"));
        entries();
        Intent edit = new Intent(app(), Passwordmanager_edit.class).putExtra("list", "https://a.example/");
        Passwordmanager_edit screen = start(Passwordmanager_edit.class, edit);
        assertEquals("anna", ((EditText) screen.findViewById(R.id.username)).getText().toString());
        ((EditText) screen.findViewById(R.id.masterpw)).setText("falsch");
        tap(screen, "Anzeigen");
        assertEquals(app().getString(R.string.wrongmasterpw), ShadowToast.getTextOfLatestToast());
        // A wrong master password shows the toast and keeps the password field empty.
        assertEquals("", ((EditText) screen.findViewById(R.id.password)).getText().toString());
        ((EditText) screen.findViewById(R.id.masterpw)).setText("alt");
        ((EditText) screen.findViewById(R.id.username)).setText("anne");
        // Saving with only the user name changed keeps the stored password decrypting to "pa".
        tap(screen, "Speichern");
        assertEquals("pa", Passwordmanager_edit.crypt(false, "alt", fields()[2]));
        tap(screen, "Anzeigen");
        assertEquals("pa", ((EditText) screen.findViewById(R.id.password)).getText().toString());
        ((EditText) screen.findViewById(R.id.password)).setText("neues");
        tap(screen, "Speichern");
        String[] fields = fields();
        assertEquals("neues", Passwordmanager_edit.crypt(false, "alt", fields[2]));
        assertEquals("anne", fields[3]);
        assertEquals("https://b.example/", fields[4]);

        int toasts = ShadowToast.shownToastCount();
        tap(screen, "Löschen");
        // Tapping delete only asks first: both entries stay in the vault until the confirmation.
        assertEquals(7, fields().length);
        assertEquals(app().getString(R.string.bistsicher), shadowOf(dialog()).getMessage());
        answer(android.app.AlertDialog.BUTTON_POSITIVE);
        // Confirming shows no further toast, as the count taken before the tap proves.
        assertEquals(toasts, ShadowToast.shownToastCount());
        fields = fields();
        // Four fields remain, the empty lead field and the b.example entry, and the edit screen
        // finishes.
        assertEquals(4, fields.length);
        assertEquals("https://b.example/", fields[1]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsSwitchAndNeverSavedSites() {
        // Blocked sites are kept in one string, each host led by "#".
        put("pwblock", "is", "#a.example");
        passwordmgrsettings screen = start(passwordmgrsettings.class);
        // The auto-fill switch starts checked here, though pwautofill/is was never stored.
        assertTrue(((Switch) screen.findViewById(R.id.checkBox15)).isChecked());
        ((Switch) screen.findViewById(R.id.checkBox15)).toggle();
        tap(screen, "Speichern");
        assertEquals("off", pref("pwautofill", "is"));
        ListView list = screen.findViewById(R.id.Listviewhistory);
        // Tapping the only listed site and confirming removes it, leaving an empty string and an
        // empty list.
        list.performItemClick(null, 0, 0);
        answer(android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals("", pref("pwblock", "is"));
        assertFalse(list.getCount() > 0);
    }
}
