package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        ImExport screen = start(ImExport.class);
        tap(screen, "Exportieren");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(data("Backup/Backup.txt").exists());

        put("autofill", "Straße", "");
        put("autofill", "ort", "Berlin");
        put("suggests", "vale", "off");
        tap(screen, "Importieren");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Hauptstraße 1", pref("autofill", "Straße"));
        assertEquals("", pref("autofill", "ort"));
        assertEquals("on", pref("suggests", "vale"));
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
