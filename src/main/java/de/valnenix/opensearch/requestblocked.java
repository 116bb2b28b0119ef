/*
 * fill splits the stored "#"-joined string into hosts and shows them. Removing a host rebuilds the
 * string from the remaining hosts, commits it and calls fill again. file, key and layout are plain
 * fields so that subclasses can set them in instance initializers, which run before onCreate reads
 * them.
 */
package de.valnenix.opensearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The hosts refused the microphone, blockrightrequest/"microphone", each preceded by "#" as
 * Searchpage writes them. Tapping a host removes it. requestblockedgps and passwordmgrsettings
 * list their own values the same way.
 */
public class requestblocked extends AppCompatActivity {

    String file = "blockrightrequest";
    String key = "microphone";
    int layout = R.layout.activity_requestblocked;
    /**
     * Rebuilt by each fill. List positions index it because the adapter is built from this list.
     */
    ArrayList<String> hosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Theme.apply(this);
        setContentView(layout);
        ListView listView = findViewById(R.id.Listviewhistory);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog alert = new AlertDialog.Builder(requestblocked.this, R.style.AlertDialog).create();
                alert.setMessage(getString(R.string.removehost) + "\n" + hosts.get(position));
                alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.alert1ja2), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        hosts.remove(position);
                        StringBuilder value = new StringBuilder();
                        for (String host : hosts) {
                            // Each remaining host gets a leading "#", so "#a#b#c" with b removed
                            // becomes "#a#c".
                            value.append("#").append(host);
                        }
                        // commit is synchronous, so the fill right after it reads the new value.
                        getSharedPreferences(file, MODE_PRIVATE).edit().putString(key, value.toString()).commit();
                        fill();
                    }
                });
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.alert1bo2), (DialogInterface.OnClickListener) null);
                alert.show();
            }
        });
        fill();
    }

    void fill() {
        hosts = new ArrayList<>();
        // The leading "#" makes split yield an empty first part, and an unset key gives a single
        // empty string; both are skipped. Duplicate hosts are kept.
        for (String host : getSharedPreferences(file, MODE_PRIVATE).getString(key, "").split("#")) {
            if (!host.isEmpty()) {
                hosts.add(host);
            }
        }
        // The empty-list text is shown only when no host is left.
        findViewById(R.id.textView196).setVisibility(hosts.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.Listviewhistory)).setAdapter(
                new ArrayAdapter<>(this, R.layout.list_black_text, R.id.list_content, hosts));
    }
}
