/*
 * Lists the link fields of the saved password entries and opens one for editing on tap. onCreate
 * sets the theme, makes sure open_web_data/User exists on external storage and warns when no
 * master password hash is stored. onResume rereads pw.txt each time the screen comes back, so
 * changes made on other screens show without a restart. Two buttons open the master password and
 * settings screens.
 */
package de.valnenix.opensearch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class Passwordmanager extends AppCompatActivity {

    ArrayList<File> dateinliste;
    ListView listView;
    /**
     * Holds the list rows. The adapter and the click handler both read it, so a row's position
     * maps straight to the link that is passed on.
     */
    ArrayList<String> texteliste;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs1 = getSharedPreferences("Darkmode", Context.MODE_PRIVATE);
        String on = prefs1.getString("vale", "");
        if (on.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else
        if (on.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        setContentView(R.layout.activity_passwordmanager);

        // mkdirs creates every missing level of the path, not just the last one.
        File dir = new File(Environment.getExternalStorageDirectory(), "open_web_data/User");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        SharedPreferences prefs = getSharedPreferences("pwhash", Context.MODE_PRIVATE);
        String pwhash = prefs.getString("is", "");
        if (pwhash.equals("")) {
            Toast.makeText(getApplicationContext(),  getString(R.string.nomasterpw), Toast.LENGTH_LONG).show();
        }

    }

    public void masterpwopen(View v) {
        Intent intent = new Intent(this, Masterpassword.class);
        startActivity(intent);
    }

    public void settings(View v) {
        Intent intent = new Intent(this, passwordmgrsettings.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        listView = findViewById(R.id.Listviewhistory);

        dateinliste = new ArrayList<>();
        texteliste = new ArrayList<>();



        File file8 = new File(Environment.getExternalStorageDirectory(), "open_web_data/User/pw.txt");

        String text = "";

        if (file8.exists()) {
            BufferedReader bReader8 = null;

            try {
                bReader8 = new BufferedReader(new InputStreamReader(new FileInputStream(file8), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


            // A file that can't be opened or read lists what was read so far.
            while(bReader8 != null) {
                String line = null;

                try {
                    line = bReader8.readLine();
                    if (line == null) {
                        bReader8.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }

                if(line != null) {
                    text = text + line;
                } else {
                    break;
                }
            }
        }

        // Splitting without a limit drops trailing empty fields. Any field containing http: or
        // https: becomes a row, which in the stored layout means the link fields.
        String[] fields = text.split(Pattern.quote("##openweb##"));

        for(int i = 0; i < fields.length; i ++) {

            if (fields[i].contains("https:") | fields[i].contains("http:")) {
                texteliste.add(fields[i]);
            }

            // The empty-list hint is hidden once a row is found. It stays visible when pw.txt is
            // missing or holds no link.
            if (!texteliste.isEmpty()) {
                View mEdit = findViewById(R.id.textView193);
                mEdit.setVisibility(View.GONE);
            }
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_black_text, R.id.list_content, texteliste);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The tapped link text is sent to the edit screen under the key list.
                Intent intent = new Intent(Passwordmanager.this, Passwordmanager_edit.class);
                intent.putExtra("list", texteliste.get(position));
                startActivity(intent);


            }

        });


    }
}
