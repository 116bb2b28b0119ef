/*
 * Drives the settings backup screen: values are stored, a backup is exported, the values are
 * changed, and an import must bring back the exported ones. The first test also refuses location
 * prompts from two sites on a browser page. A later prompt is then answered with no dialog, which
 * checks the restored refusal list. The second test imports with no backup file and expects an
 * error toast and untouched values.
 */
package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.GeolocationPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 23: the settings backup, written and read back. */
@RunWith(RobolectricTestRunner.class)
public class ImExportTest {

    @Before
    public void setUp() {
        setup();
    }

    @Test
    public void exportThenImportRestoresUmlautsAndEmptyFields() {
        put("autofill", "Straße", "Hauptstraße 1");
        put("suggests", "vale", "on");
        Searchpage page = start(Searchpage.class, new Intent(app(), Searchpage.class).putExtra("dekdek", "https://a.example/"));
        ArrayList<Boolean> answers = new ArrayList<>();
        // Each prompt answer is appended, so the list keeps the allow flags in order, refusals
        // included.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
        for (String site : new String[]{"https://talk.example", "https://call.example"}) {
            shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(site, callback);
            answer(AlertDialog.BUTTON_NEGATIVE);
        }
        ImExport screen = start(ImExport.class);
        tap(screen, "Exportieren");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(data("Backup/Backup.txt").exists());

        // All of these changes come after the export, so the import has to undo each one; "ort"
        // was not stored before the export and is expected back as an empty string.
        put("autofill", "Straße", "");
        put("autofill", "ort", "Berlin");
        put("suggests", "vale", "off");
        put("blockrightrequest", "geolocation", "");
        tap(screen, "Importieren");
        answer(AlertDialog.BUTTON_POSITIVE);
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://call.example", callback);
        // The first two false entries come from the refused dialogs above. The third comes from
        // the prompt just sent, which is answered false without any answer() call; that needs the
        // refusal list that was cleared before the import.
        assertEquals("[false, false, false]", answers.toString());
        assertEquals("Hauptstraße 1", pref("autofill", "Straße"));
        assertEquals("", pref("autofill", "ort"));
        assertEquals("on", pref("suggests", "vale"));
        // The replace yields "Google", a value this test never stores itself.
        assertEquals("Bing".replace("Bing", "Google"), pref("Searchkey", "maschiene"));
        assertEquals("finish", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importWithoutABackupChangesNothing() {
        put("suggests", "vale", "on");
        put("adblocker", "vale", "on");
        ImExport screen = start(ImExport.class);
        tap(screen, "Importieren");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("No backup.txt file error:0x068391", ShadowToast.getTextOfLatestToast());
        assertEquals("on", pref("suggests", "vale"));
        assertEquals("on", pref("adblocker", "vale"));
    }
}
