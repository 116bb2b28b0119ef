/*
 * Static helpers shared by the test classes, all acting on the Robolectric application. The
 * helpers that change the UI end with idle, so listeners and posted tasks have run before a test
 * reads results. Views are found by the text they show rather than by id. Started screens are read
 * from the shadow activity's queue of started intents. State is seeded and read back through the
 * app's shared preference files and its folder on external storage.
 */
package de.valnenix.opensearch;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.Map;

/** What the tests do as a user: set the app up, start screens, tap, read what was started. */
class Support {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grant() {
        // Grants only WRITE_EXTERNAL_STORAGE; tests that need it absent call denyPermissions
        // themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Welcome's setup with the storage permission granted, as after the first run. */
    static void setup() {
        grant();
        Welcome welcome = start(Welcome.class);
        ((CheckBox) welcome.findViewById(R.id.checkBox3)).setChecked(true);
        tap(welcome, "Los geht's");
        // getNextStartedActivity removes each intent it returns. The empty loop therefore drains
        // everything the setup started, so a test's first next() sees only its own screens.
        while (next(welcome) != null) {
            // what the setup started is not the test's
        }
    }

    static <T extends Activity> T start(Class<T> type) {
        // Uses a plain explicit intent with no extras. Tests that need extras, such as a tab
        // intent taken from Tabmgr, pass their own to the two-argument form.
        return start(type, new Intent(app(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible; idle
        // then runs what those callbacks posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Advances the main looper's clock by 300 ms and runs every task due within it. A task
        // delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static Intent next(Activity activity) {
        // Returns null when nothing more was started, which tests use to assert that an action
        // opened nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextClass(Activity activity) {
        Intent intent = next(activity);
        assertNotNull("an activity was started", intent);
        // Explicit intents give the short class name without its leading dot, e.g. ".Home" becomes
        // "Home". An intent with no component gives its action string instead.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName().replaceFirst("^\\.", "");
    }

    /** Taps the view that shows this text. */
    static void tap(Activity activity, String text) {
        // Searches from the decor view, so any view in the window can match, not only those in the
        // content layout.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("a view shows " + text, view);
        // performClick runs the listener at once; idle lets what it posted, such as a dialog or an
        // activity start, settle.
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text with the same content still matches.
        // The first match in depth-first child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void select(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every matching position is selected in turn, so with duplicate labels the last one
            // wins. With no match, the selection stays as it was and nothing fails.
            if (label.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // idle lets any selection listener triggered by the change run before the test reads
        // preferences.
        idle();
    }

    static AlertDialog dialog() {
        // Casts the most recent dialog, throwing ClassCastException if it is not an AlertDialog.
        // With no dialog this returns null, and answer then fails with NullPointerException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static String pref(String file, String key) {
        // Private mode with a null default, so a key never written reads as null, which the
        // assertNull checks rely on.
        return app().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    static void put(String file, String key, String value) {
        // commit writes synchronously, so the value is in place before the next screen starts and
        // reads it.
        app().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    static void offline() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        // Types 0 and 1 are TYPE_MOBILE and TYPE_WIFI; each gets a disconnected entry.
        for (int type = 0; type < 2; type++) {
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** A device without a mobile radio, on Wi-Fi: it reports no mobile network at all. */
    static void wifiOnly() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null entry removes the mobile network altogether, unlike offline, which keeps a
        // disconnected one.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A page's request for this address, as the WebView hands it to its client. */
    static WebResourceRequest request(String url) {
        // Only the URL varies. The request is never for the main frame, a redirect or a gesture;
        // it is always GET and has null headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    static File data(String path) {
        // App data sits under open_web_data on the shadow external storage, so tests can seed
        // files and check which ones remain.
        return new File(Environment.getExternalStorageDirectory(), "open_web_data/" + path);
    }

    static void write(String path, String text) {
        // Seeds through the app's own Searchpage.write, passing false as its last argument.
        Searchpage.write(data(path), text, false);
    }
}
