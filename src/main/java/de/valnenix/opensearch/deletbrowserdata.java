/*
 * Each of the three handlers wraps its deletion in a Runnable and passes it to ask, so nothing is
 * removed until the positive button is pressed. The negative button only closes the dialog.
 */
package de.valnenix.opensearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Deletes cookies, the WebView cache or the history files, each after a question.
 */
public class deletbrowserdata extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(R.layout.activity_deletbrowserdata);
    }

    public void cookies(View view) {
        ask(new Runnable() {
            public void run() {
                // With a null callback no result is reported, and the toast in ask appears right
                // after this call returns.
                CookieManager.getInstance().removeAllCookies(null);
            }
        });
    }

    public void cache(View view) {
        ask(new Runnable() {
            public void run() {
                // The WebView cache belongs to the whole app, so a new throwaway WebView can clear
                // it. Passing true also removes the cached disk files.
                new WebView(deletbrowserdata.this).clearCache(true);
            }
        });
    }

    public void history(View view) {
        ask(new Runnable() {
            public void run() {
                // Only the files directly inside the History folder are deleted. listFiles gives
                // null when the folder is missing, and then nothing happens.
                File[] files = new File(Environment.getExternalStorageDirectory(), "open_web_data/History").listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        });
    }

    private void ask(final Runnable action) {
        AlertDialog alert = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        alert.setMessage(getString(R.string.bistsicher));
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.delcookie2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The action runs first, so the done toast follows the deletion call.
                action.run();
                Toast.makeText(deletbrowserdata.this, getString(R.string.done), Toast.LENGTH_SHORT).show();
            }
        });
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.delcookie3), (DialogInterface.OnClickListener) null);
        alert.show();
    }
}
