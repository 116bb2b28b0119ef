/*
 * Hosts the start screen: a toolbar with a navigation drawer and a text field whose input blogopen
 * sorts into an email share, a direct address, an app command or a search on the stored search
 * URL. onCreate reads the theme and an optional start page from SharedPreferences before anything
 * is shown, so a start page that is switched on opens Searchpage on top of this screen right away.
 * Every other screen is reached through an Intent. The options menu, the drawer and the search
 * field are separate entry points that share no fields.
 */
package de.valnenix.opensearch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be set before setContentView inflates the layout. Any stored value
        // other than "on" or "off", including the empty default, keeps the theme declared for the
        // activity.
        SharedPreferences prefs1 = getSharedPreferences("Darkmode", Context.MODE_PRIVATE);
        String on = prefs1.getString("vale", "");
        if (on.equals("on")) {
            setTheme(R.style.DarkTheme);
        } else
        if (on.equals("off")) {
            setTheme(R.style.LightTheme);
        }

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button, and syncState matches its
        // icon to whether the drawer is open or closed. The lines after it then replace that icon
        // with the menu drawable.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list shows the drawer icons in their own colours instead of a single tint.
        navigationView.setItemIconTintList(null);

        SharedPreferences prefs = getSharedPreferences("startpage", Context.MODE_PRIVATE);
        String on2 = prefs.getString("vale", "");
        // With the start page switched on, the stored link is sent as both dekdek and dekdek2 and
        // Searchpage starts at once. "off" and any other value leave the start screen as it is.
        if (!on2.isEmpty()) {

            if (on2.equals("on")) {

                SharedPreferences prefs3 = getSharedPreferences("startpage", Context.MODE_PRIVATE);
                String ak = prefs3.getString("link", "");

                Intent intent1 = new Intent(MainActivity.this, Searchpage.class);
                intent1.putExtra("dekdek2", ak);
                intent1.putExtra("dekdek", ak);
                intent1.putExtra("istabactivatet", "Nein");
                startActivity(intent1);

            } else if (on2.equals("off")) {

            }

        }


    }

    @SuppressLint("WrongConstant")
    public void blogopen(View v) {

        EditText mEdit2 = findViewById(R.id.editText);
        String input = mEdit2.getText().toString();

        // dev is the stored search URL with the URL-encoded input appended, so "a b" becomes
        // "a%20b". Only the branches that treat the input as a search term use it.
        SharedPreferences prefs = this.getSharedPreferences("Searchlink", Context.MODE_PRIVATE);
        String ShartetLink = prefs.getString("url", null);
        String dev = ShartetLink + Uri.encode(input);

        if (input.startsWith("mailto:")) {

            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            String shareBody = "hallo";
            i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{input.substring(7)});
            i.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(i, "mailto:"));

        } else {
            // Input that already has a scheme is passed on unchanged and without a dekdek2
            // fallback.
            if (input.startsWith("http://") || input.startsWith("https://")) {

                Intent intent1 = new Intent(MainActivity.this, Searchpage.class);
                intent1.putExtra("dekdek", input);
                intent1.putExtra("istabactivatet", "Nein");
                startActivity(intent1);

            } else {
                if (input.startsWith("www.")) {

                    String dek = "https://" + input;
                    String dek2 = "http://" + input;

                    Intent intent1 = new Intent(MainActivity.this, Searchpage.class);
                    intent1.putExtra("dekdek", dek);
                    intent1.putExtra("dekdek2", dek2);
                    intent1.putExtra("istabactivatet", "Nein");
                    startActivity(intent1);

                } else {
                    if (input.contains(".")) {

                        // A dot together with a space, as in "what is 3.5", is treated as a search
                        // phrase rather than a host.
                        if (input.contains(" ")) {
                            Intent intent1 = new Intent(MainActivity.this, Searchpage.class);
                            intent1.putExtra("dekdek", dev);
                            intent1.putExtra("istabactivatet", "Nein");
                            startActivity(intent1);
                        } else {
                            // A trailing dot, as in "end.", is searched. Input like example.com
                            // falls through to the next branch and gets both the https and the
                            // http forms.
                            if (input.endsWith(".")) {
                                Intent intent1 = new Intent(MainActivity.this, Searchpage.class);
                                intent1.putExtra("dekdek", dev);
                                intent1.putExtra("istabactivatet", "Nein");
                                startActivity(intent1);
                            } else {

                                String dek = "https://" + input;
                                String dek2 = "http://" + input;

                                Intent intent1 = new Intent(MainActivity.this, Searchpage.class);
                                intent1.putExtra("dekdek", dek);
                                intent1.putExtra("dekdek2", dek2);
                                intent1.putExtra("istabactivatet", "Nein");
                                startActivity(intent1);

                            }

                        }
                    } else {
                        // The opensearch: commands contain no dot, which is why they are only
                        // checked in this branch. Any other dot-free input, such as cats, is
                        // searched through dev.
                        if (input.equals("opensearch:info")) {
                            Toast letzt =
                                    Toast.makeText(getApplicationContext(),
                                            "Die Such App ist von Jonas Weber", Toast.LENGTH_SHORT);

                            letzt.show();
                        } else {
                            if (input.equals("opensearch:settings")) {
                                Intent intent = new Intent(MainActivity.this, newsettings.class);
                                startActivity(intent);
                            } else {
                                if (input.equals("opensearch:bookmarks")) {
                                    Intent intent = new Intent(MainActivity.this, bookmark.class);
                                    startActivity(intent);
                                } else {

                                    Intent intent1 = new Intent(MainActivity.this, Searchpage.class);
                                    intent1.putExtra("dekdek", dev);
                                    intent1.putExtra("istabactivatet", "Nein");
                                    startActivity(intent1);

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void news(View v) {
        Intent intent = new Intent(this, News.class);
        startActivity(intent);
    }

    /**
     * Back first closes an open drawer and only leaves the activity once the drawer is closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * The ids are checked in separate ifs and the return value always comes from the superclass. A
     * matched item still starts its screen and then reports whatever the default handling returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {

            Intent intent = new Intent(MainActivity.this, newsettings.class);
            startActivity(intent);

        }

        if (id == R.id.Lesezeichen_menu) {

            Intent intent = new Intent(MainActivity.this, bookmark.class);
            startActivity(intent);

        }

        if (id == R.id.History_menu) {

            Intent intent = new Intent(MainActivity.this, History.class);
            startActivity(intent);

        }

        if (id == R.id.about_app) {

            Intent intent = new Intent(MainActivity.this, AboutApp.class);
            startActivity(intent);

        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        // The dialog can only be closed with its button, because cancelling by back or by an
        // outside touch is turned off.
        if (id == R.id.nav_camera) {

            final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Fun? Comming Soon!");
            alertDialog.setButton("Great!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();

        } else if (id == R.id.nav_share) {

            // Shares the app's text from resources through a system chooser.
            Intent mIntent01 = new Intent(Intent.ACTION_SEND);
            mIntent01.setType("text/plain");

            String sharte = getString(R.string.shartethisapptext);

            mIntent01.putExtra(Intent.EXTRA_SUBJECT, "Open Webbrowser");
            mIntent01.putExtra(Intent.EXTRA_TEXT, sharte);
            startActivity(Intent.createChooser(mIntent01, "Share our App!"));

        }


        // The drawer closes after every item, including ids not handled above. Returning true
        // marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
