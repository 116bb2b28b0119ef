/*
 * Checks the first-run path. The launcher opens Welcome, and Welcome stores the chosen engine only
 * once consent is ticked. Askforrights requests storage and routes to keinerechte or onward, and
 * the style choice sets the popup mode that Thememgr later shows. This class has no setUp, so each
 * test starts before any setup and calls Support.setup itself where a finished first run is
 * needed.
 */
package de.valnenix.opensearch;

import static de.valnenix.opensearch.Support.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 1 to 4: the launcher, the setup, the storage permission and the welcome style. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensWelcomeWithItsSetup() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        // The first launcher match must be Welcome, found by the same lookup StartApp uses.
        assertEquals(Welcome.class.getName(), found.get(0).activityInfo.name);
        Welcome welcome = start(Welcome.class);
        // Before setup, the engine spinner is shown with "Google" preselected, the progress bar is
        // hidden and nothing has been started.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.spinner55).getVisibility());
        assertEquals("Google", ((Spinner) welcome.findViewById(R.id.spinner55)).getSelectedItem());
        assertEquals(View.GONE, welcome.findViewById(R.id.progressBar).getVisibility());
        assertNull(next(welcome));
    }

    @Test
    public void setupSavesNothingUntilTheConsentIsTicked() {
        Welcome welcome = start(Welcome.class);
        // Without ticking checkBox3 the button saves nothing: Welcome/Screen stays absent and no
        // screen opens.
        tap(welcome, "Los geht's");
        assertNull(pref("Welcome", "Screen"));
        assertNull(next(welcome));
        assertEquals(View.GONE, welcome.findViewById(R.id.progressBar).getVisibility());

        select(welcome.findViewById(R.id.spinner55), "Bing");
        ((CheckBox) welcome.findViewById(R.id.checkBox3)).setChecked(true);
        tap(welcome, "Los geht's");
        // With consent, the chosen engine's name and search link are stored and Screen becomes
        // "1". The custom link is stored as an empty string, and the storage request screen
        // follows.
        assertEquals("Bing", pref("Searchkey", "maschiene"));
        assertEquals("https://www.bing.com/search?q=", pref("Searchlink", "url"));
        assertEquals("1", pref("Welcome", "Screen"));
        assertEquals("", pref("ownsearch", "Link"));
        assertEquals("Askforrights", nextClass(welcome));
        assertTrue(welcome.isFinishing());
        // Once Screen is stored, a new Welcome goes straight to Home.
        assertEquals("Home", nextClass(start(Welcome.class)));
    }

    @Test
    public void storagePermissionGrantedOrRefused() {
        Askforrights ask = start(Askforrights.class);
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The request is made while the activity starts. The answer is then delivered by hand,
        // with request code 1 and a denial.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        ask.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("keinerechte", nextClass(ask));
        assertTrue(ask.isFinishing());

        keinerechte retry = start(keinerechte.class);
        // Retrying while the permission is still missing reopens keinerechte. After grant(), the
        // same tap goes to Home.
        tap(retry, "Erneut versuchen");
        assertEquals("keinerechte", nextClass(retry));
        grant();
        tap(retry, "Erneut versuchen");
        assertEquals("Home", nextClass(retry));

        // With the permission already held, Askforrights moves on to the style choice and finishes
        // itself.
        ask = start(Askforrights.class);
        assertEquals("Wilkommenthemewahl", nextClass(ask));
        assertTrue(ask.isFinishing());
    }

    @Test
    public void welcomeStyleOldKeepsAndNewSetsThePopup() {
        // "Alter Stil" leaves Thememgr on "Old" and "Neues Popup" switches it to "New Popup"; both
        // go to Home.
        setup();
        Wilkommenthemewahl choice = start(Wilkommenthemewahl.class);
        tap(choice, "Alter Stil");
        assertEquals("Home", nextClass(choice));
        assertEquals("Old", ((Spinner) start(Thememgr.class).findViewById(R.id.spinner)).getSelectedItem());
        choice = start(Wilkommenthemewahl.class);
        tap(choice, "Neues Popup");
        assertEquals("Home", nextClass(choice));
        assertEquals("New Popup", ((Spinner) start(Thememgr.class).findViewById(R.id.spinner)).getSelectedItem());
    }

    @Test
    public void shortcutsOpenTheirScreenOnlyAfterSetup() {
        // Welcome2, Welcome3 and Welcome4 each fall back to Welcome before setup, and open News,
        // bookmark and Sammlung after it.
        assertEquals("Welcome", nextClass(start(Welcome2.class)));
        assertEquals("Welcome", nextClass(start(Welcome3.class)));
        assertEquals("Welcome", nextClass(start(Welcome4.class)));
        setup();
        assertEquals("News", nextClass(start(Welcome2.class)));
        assertEquals("bookmark", nextClass(start(Welcome3.class)));
        assertEquals("Sammlung", nextClass(start(Welcome4.class)));
    }
}
