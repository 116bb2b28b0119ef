/*
 * Keeps the app's search and start-page settings on screen and in shared-preference files, as an
 * activity that reads the stored values into three spinners, a switch and two text fields, then
 * writes them all back whenever one of them changes. onCreate loads each stored label or text,
 * picks the matching spinner row or fills the field, and only then attaches the listeners, each of
 * which calls Saveitt. Saveitt reads every control again and rewrites each preference file,
 * storing the chosen label and the URL tied to it. The activity works with the stored state only
 * through these named files and keys.
 */
package de.valnenix.opensearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity whose onCreate must run before Saveitt, since Saveitt reads the spinner fields that
 * onCreate assigns.
 */
public class Sucheinstellungen extends AppCompatActivity {

    /**
     * Ten labels used by both the normal and the incognito spinner; each label is also the exact
     * string Saveitt compares and stores under "maschiene", so renaming an entry here without
     * changing Saveitt stops that choice from being saved.
     */
    private static final String[] searchEngines = new String[]{ "Google", "Bing", "duckduckgo", "Yahoo","Ask", "Wikipedia", "Escosia", "Quant", "YouTube", "Own"};
    /**
     * Four labels for the news spinner, stored as they are under key "is" in "Newskey" and matched
     * by equals in Saveitt.
     */
    private static final String[] newsSources = new String[]{"Google News", "Bing News", "Yahoo News","Newstral"};
    // Declaring Your View and Variables

    private Spinner searchSpinner;
    /**
     * Like searchSpinner above, these spinners are assigned in onCreate and read by Saveitt, which
     * reads their selected items each time it runs.
     */
    private Spinner newsSpinner;
    private Spinner incognitoSpinner;

    /**
     * Loads the saved settings into the controls and then registers listeners, so every later edit
     * or selection triggers a full save.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be set before setContentView to take effect; a stored value other than
        // "on" or "off", including the empty default when nothing is saved, keeps the activity's
        // default theme.
        String darkmode=getSharedPreferences("Darkmode", Context.MODE_PRIVATE).getString("vale","");
        if(darkmode.equals("on"))
        {
            setTheme(R.style.DarkTheme);
        } else
            if(darkmode.equals("off"))
            {
                setTheme(R.style.LightTheme);
            }

        setContentView(R.layout.activity_sucheinstellungen);

        // These reads default to null when nothing was saved yet; the normal and incognito values
        // sit under the same key "maschiene" but in separate files.
        final  String  newss =getSharedPreferences("Newskey", Context.MODE_PRIVATE).getString("is",null);
        final String es =getSharedPreferences("Searchkey", Context.MODE_PRIVATE).getString("maschiene",null);
        final String inkognito =getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).getString("maschiene",null);


        searchSpinner =findViewById(R.id.spinner1);
        final ArrayAdapter<String> searchAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, searchEngines);
        searchAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchSpinner.setAdapter(searchAdapter);
        // getPosition looks the saved label up in searchEngines and returns -1 when it is null or
        // not in the list, for example when no label has been saved yet.
        int spinnerPostion = searchAdapter.getPosition(es);
        searchSpinner.setSelection(spinnerPostion);

        newsSpinner =findViewById(R.id.spinnerwww);
        final ArrayAdapter<String> newsAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, newsSources);
        newsAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        newsSpinner.setAdapter(newsAdapter);
        // Same restore for news: a stored "Bing News" gives position 1, the index of that label in
        // newsSources.
        int s = newsAdapter.getPosition(newss);
        newsSpinner.setSelection(s);

        incognitoSpinner =findViewById(R.id.spinner2);
        final ArrayAdapter<String> incognitoAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, searchEngines);
        incognitoAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        incognitoSpinner.setAdapter(incognitoAdapter);
        // The incognito spinner shares the searchEngines list, so the positions of its labels
        // match those of the normal spinner.
        int i = incognitoAdapter.getPosition(inkognito);
        incognitoSpinner.setSelection(i);



        final Switch r1 = findViewById( R.id.checkBox2);

        // The start-page text is shown even when the switch is off, because Saveitt stores the
        // field text under "link" in every branch.
        String k =getSharedPreferences("startpage", Context.MODE_PRIVATE).getString("link","");
        EditText sd = findViewById( R.id.editText3);
        sd.setText(k);

        String ka=getSharedPreferences("startpage", Context.MODE_PRIVATE).getString("vale","");

        // Only "on" turns the switch on; empty or "off" turn it off, and any other stored value
        // leaves the switch as the layout sets it.
        if(ka.isEmpty())
        {
            r1.setChecked(false);
        } else
            if(ka.equals("on")) {
                r1.setChecked(true);
            } else
                if(ka.equals("off")){
                    r1.setChecked(false);
                }

        // The text fields are filled before their watchers are attached below, so these setText
        // calls do not cause a save.
        String  ownLink =  getSharedPreferences("ownsearch", Context.MODE_PRIVATE).getString("Link", "");
        TextView editText = findViewById(R.id.editText5);
        editText.setText(ownLink);
        // With no saved link, the field shows a query template; the first later save writes that
        // template as the stored "Link", because Saveitt always copies this field.
        if(ownLink.equals(""))
        {
            editText.setText("https://www.example.com/search?q=");
        }


        ((EditText)findViewById( R.id.editText3)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke in the start-page field rewrites all
                // settings with synchronous commits.
                Saveitt();
            }
        });

        ((EditText)findViewById(R.id.editText5)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the own-engine URL saves at once; the new text only becomes a search URL
                // when "Own" is selected in a spinner.
                Saveitt();
            }
        });



        // Each spinner listener ignores which item was chosen and calls Saveitt, which reads the
        // current selection of all three spinners itself.
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Saveitt();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        newsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Saveitt();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        incognitoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Saveitt();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }





    /**
     * Its single View parameter fits the signature of a layout click handler; the view is ignored
     * and the work goes to Saveitt. The annotation silences the lint warning for using commit
     * instead of apply.
     */
    @SuppressLint("ApplySharedPref")
    public void Saveit(View view) {

        Saveitt();


    }


    /**
     * Rewrites every setting from the current controls in four steps: normal engine, incognito
     * engine, own link, news source, then the start page. Each step uses its own editors and
     * commits, so the writes land one after another and earlier commits stay even if a later step
     * fails. For a known engine label it stores the label under "maschiene" and a fixed URL under
     * "url"; for "Own" the URL comes from the own-link field instead.
     */
    public void Saveitt()
    {
        // The selected item is the String label from searchEngines, which the chain below compares
        // against each entry.
        String   sel = (String)searchSpinner.getSelectedItem();

        // Each branch writes the label to "Searchkey" and the matching query prefix to
        // "Searchlink", so a reader of "Searchlink" can append the search term straight to "url".
        if(sel.equals("Google"))
        {
            SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
            sharedPreferences2.putString("maschiene", "Google");
            sharedPreferences2.commit();


            SharedPreferences.Editor sharedPre2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
            sharedPre2.putString("url", "https://www.google.com/search?q=");
            sharedPre2.commit();

        } else
            if(sel.equals("Bing"))
            {
                SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
                sharedPreferences2.putString("maschiene", "Bing");
                sharedPreferences2.commit();


                SharedPreferences.Editor sharedPre2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
                sharedPre2.putString("url", "https://www.bing.com/search?q=");
                sharedPre2.commit();

            } else
                if(sel.equals("duckduckgo"))
                {
                    SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
                    sharedPreferences2.putString("maschiene", "duckduckgo");
                    sharedPreferences2.commit();


                    SharedPreferences.Editor sharedPre2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
                    sharedPre2.putString("url", "https://duckduckgo.com/?q=");
                    sharedPre2.commit();
                } else
                if(sel.equals("Yahoo"))
                {
                    SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
                    sharedPreferences2.putString("maschiene", "Yahoo");
                    sharedPreferences2.commit();


                    SharedPreferences.Editor sharedPre2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
                    sharedPre2.putString("url", "https://de.search.yahoo.com/search?p=");
                    sharedPre2.commit();
                }else
                    if(sel.equals("Wikipedia"))
                    {
                        SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
                        sharedPreferences2.putString("maschiene", "Wikipedia");
                        sharedPreferences2.commit();


                        SharedPreferences.Editor sharedPre2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
                        sharedPre2.putString("url", "https://de.wikipedia.org/wiki/");
                        sharedPre2.commit();
                    }else
                        if(sel.equals("Quant"))
                        {
                            SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
                            sharedPreferences2.putString("maschiene", "Quant");
                            sharedPreferences2.commit();


                            SharedPreferences.Editor sharedPre2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
                            sharedPre2.putString("url", "https://www.qwant.com/?q=");
                            sharedPre2.commit();
                        } else
                            if(sel.equals("Escosia"))
                            {
                                SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
                                sharedPreferences2.putString("maschiene", "Escosia");
                                sharedPreferences2.commit();


                                SharedPreferences.Editor sharedPre2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
                                sharedPre2.putString("url", "https://www.ecosia.org/search?q=");
                                sharedPre2.commit();
                            } else
                                if(sel.equals("YouTube"))
                                {
                                    SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
                                    sharedPreferences2.putString("maschiene", "YouTube");
                                    sharedPreferences2.commit();


                                    SharedPreferences.Editor sharedPre2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
                                    sharedPre2.putString("url", "https://www.youtube.com/results?search_query=");
                                    sharedPre2.commit();
                                } else
                                    if(sel.equals("Ask"))
                                    {
                                        SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
                                        sharedPreferences2.putString("maschiene", "Ask");
                                        sharedPreferences2.commit();


                                        SharedPreferences.Editor sharedPre2 = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
                                        sharedPre2.putString("url", "https://de.ask.com/web?q=");
                                        sharedPre2.commit();
                                    }
                                else
                                    if(sel.equals("Own"))
                                    {
                                        // For "Own" the stored URL is whatever is in the own-link
                                        // field, not a fixed string, so the search URL changes as
                                        // that field is edited.
                                        SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Searchkey", Context.MODE_PRIVATE).edit();
                                        sharedPreferences2.putString("maschiene", "Own");
                                        sharedPreferences2.commit();

                                        TextView editText = (findViewById(R.id.editText5));


                                        // The text is stored as typed, with no check that it is a
                                        // URL; an empty field stores an empty "url".
                                        String dd= editText.getText().toString();

                                        SharedPreferences.Editor share = getSharedPreferences("Searchlink", Context.MODE_PRIVATE).edit();
                                        share.putString("url",dd);
                                        share.commit();

                                        // Final state of this editor: "Link" holds the field text
                                        // and "vale" is "off" when the text is empty and "on"
                                        // otherwise, e.g. an empty field gives "off".
                                        SharedPreferences.Editor fg = getSharedPreferences("ownsearch", Context.MODE_PRIVATE).edit();
                                        fg.putString("vale","on");
                                        fg.putString("Link", dd);

                                        if(dd.isEmpty())
                                        {
                                            fg.putString("vale","off");
                                        } else
                                        {
                                            fg.putString("vale","on");
                                        }
                                        fg.commit();



                                    }



        // The incognito selection goes through the same chain but writes to "inkognitoSearchkey"
        // and "inkognitoSearchlink", so the two engine choices are kept apart.
        String   seltInkognito = (String)incognitoSpinner.getSelectedItem();

        if(seltInkognito.equals("Google"))
        {
            SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
            sharedPreferences2.putString("maschiene", "Google");
            sharedPreferences2.commit();


            SharedPreferences.Editor sharedPre2 = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
            sharedPre2.putString("url", "https://www.google.com/search?q=");
            sharedPre2.commit();

        } else
            if(seltInkognito.equals("Bing"))
            {
                SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
                sharedPreferences2.putString("maschiene", "Bing");
                sharedPreferences2.commit();


                SharedPreferences.Editor sharedPre2 = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
                sharedPre2.putString("url", "https://www.bing.com/search?q=");
                sharedPre2.commit();

            } else
                if(seltInkognito.equals("duckduckgo"))
                {
                    SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
                    sharedPreferences2.putString("maschiene", "duckduckgo");
                    sharedPreferences2.commit();


                    SharedPreferences.Editor sharedPre2 = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
                    sharedPre2.putString("url", "https://duckduckgo.com/?q=");
                    sharedPre2.commit();
                } else
                    if(seltInkognito.equals("Yahoo"))
                    {
                        SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
                        sharedPreferences2.putString("maschiene", "Yahoo");
                        sharedPreferences2.commit();


                        SharedPreferences.Editor sharedPre2 = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
                        sharedPre2.putString("url", "https://de.search.yahoo.com/search?p=");
                        sharedPre2.commit();
                    }else
                        if(seltInkognito.equals("Wikipedia"))
                        {
                            SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
                            sharedPreferences2.putString("maschiene", "Wikipedia");
                            sharedPreferences2.commit();


                            SharedPreferences.Editor sharedPre2 = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
                            sharedPre2.putString("url", "https://de.wikipedia.org/wiki/");
                            sharedPre2.commit();
                        }else
                            if(seltInkognito.equals("Quant"))
                            {
                                SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
                                sharedPreferences2.putString("maschiene", "Quant");
                                sharedPreferences2.commit();


                                SharedPreferences.Editor sharedPre2 = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
                                sharedPre2.putString("url", "https://www.qwant.com/?q=");
                                sharedPre2.commit();
                            } else
                                if(seltInkognito.equals("Escosia"))
                                {
                                    SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
                                    sharedPreferences2.putString("maschiene", "Escosia");
                                    sharedPreferences2.commit();


                                    SharedPreferences.Editor sharedPre2 = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
                                    sharedPre2.putString("url", "https://www.ecosia.org/search?q=");
                                    sharedPre2.commit();
                                } else
                                    if(seltInkognito.equals("YouTube"))
                                    {
                                        SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
                                        sharedPreferences2.putString("maschiene", "YouTube");
                                        sharedPreferences2.commit();


                                        SharedPreferences.Editor sharedPre2 = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
                                        sharedPre2.putString("url", "https://www.youtube.com/results?search_query=");
                                        sharedPre2.commit();
                                    } else
                                        if(seltInkognito.equals("Ask"))
                                        {
                                            SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
                                            sharedPreferences2.putString("maschiene", "Ask");
                                            sharedPreferences2.commit();


                                            SharedPreferences.Editor sharedPre2 = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
                                            sharedPre2.putString("url", "https://de.ask.com/web?q=");
                                            sharedPre2.commit();
                                        }
                                        else
                                            if(seltInkognito.equals("Own"))
                                            {
                                                // "Own" in incognito reads the same own-link field
                                                // as the normal spinner, so both modes share one
                                                // custom URL.
                                                SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("inkognitoSearchkey", Context.MODE_PRIVATE).edit();
                                                sharedPreferences2.putString("maschiene", "Own");
                                                sharedPreferences2.commit();

                                                TextView editText = (findViewById(R.id.editText5));


                                                String dd= editText.getText().toString();

                                                SharedPreferences.Editor share = getSharedPreferences("inkognitoSearchlink", Context.MODE_PRIVATE).edit();
                                                share.putString("url",dd);
                                                share.commit();

                                                // Writes the same shared "ownsearch" file as the
                                                // normal branch, so whichever "Own" branch runs last
                                                // sets "vale"; empty text gives "off".
                                                SharedPreferences.Editor fg = getSharedPreferences("ownsearch", Context.MODE_PRIVATE).edit();
                                                fg.putString("vale","on");
                                                fg.putString("Link", dd);

                                                if(dd.isEmpty())
                                                {
                                                    fg.putString("vale","off");
                                                } else
                                                {
                                                    fg.putString("vale","on");
                                                }
                                                fg.commit();


                                            }




        // Stores the own-link field under "Link" whatever engine is selected, so a custom URL is
        // kept while another engine is in use.
        TextView editText = findViewById(R.id.editText5);
        String link =editText.getText().toString();

        SharedPreferences.Editor sharedPre3 = getSharedPreferences("ownsearch", Context.MODE_PRIVATE).edit();
        sharedPre3.putString("Link", link);
        sharedPre3.commit();




        // News labels map to fixed start URLs in "newslink"; the label goes to "Newskey" so
        // onCreate can restore the spinner position.
        String   selt12 = (String)newsSpinner.getSelectedItem();

        if(selt12.equals("Google News"))
        {
            SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Newskey", Context.MODE_PRIVATE).edit();
            sharedPreferences2.putString("is", "Google News");
            sharedPreferences2.commit();


            SharedPreferences.Editor sharedPre2 = getSharedPreferences("newslink", Context.MODE_PRIVATE).edit();
            sharedPre2.putString("url", "https://news.google.com/");
            sharedPre2.commit();

        } else
            if(selt12.equals("Yahoo News"))
            {
                SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Newskey", Context.MODE_PRIVATE).edit();
                sharedPreferences2.putString("is", "Yahoo News");
                sharedPreferences2.commit();


                SharedPreferences.Editor sharedPre2 = getSharedPreferences("newslink", Context.MODE_PRIVATE).edit();
                sharedPre2.putString("url", "https://news.yahoo.com/");
                sharedPre2.commit();

            } else
                if(selt12.equals("Bing News"))
                {
                    SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Newskey", Context.MODE_PRIVATE).edit();
                    sharedPreferences2.putString("is", "Bing News");
                    sharedPreferences2.commit();


                    SharedPreferences.Editor sharedPre = getSharedPreferences("newslink", Context.MODE_PRIVATE).edit();
                    sharedPre.putString("url", "https://www.bing.com/news");
                    sharedPre.commit();
                }
        // This check is a separate if rather than part of the chain above, but since a label
        // matches at most one of the four strings, at most one news branch writes.
        if(selt12.equals("Newstral"))
        {
            SharedPreferences.Editor sharedPreferences2 = getSharedPreferences("Newskey", Context.MODE_PRIVATE).edit();
            sharedPreferences2.putString("is", "Newstral");
            sharedPreferences2.commit();


            SharedPreferences.Editor sharedPre = getSharedPreferences("newslink", Context.MODE_PRIVATE).edit();
            sharedPre.putString("url", "https://newstral.com/");
            sharedPre.commit();
        }



        // onCreate's switch variable is local, so the switch is looked up again here.
        final Switch r1 = findViewById( R.id.checkBox2);

        // A checked switch alone does not turn the start page on; the text must also pass the
        // scheme check below.
        if(r1.isChecked() == true)
        {

            EditText ed = findViewById(R.id.editText3);

            String a =ed.getText().toString();


            // Matches when the text contains either scheme anywhere, not only at the start; both
            // contains calls run because | does not short-circuit, with the same result as ||. For
            // example "abc" fails and goes to the else branch.
            if(a.contains("http://")|a.contains("https://"))
            {

                SharedPreferences.Editor pref = getSharedPreferences("startpage", Context.MODE_PRIVATE).edit();
                pref.putString("vale", "on");
                pref.putString("link", a);

                // Text that reached this branch contains a scheme and so is never empty, which
                // means "vale" always ends up "on" here.
                if(a.isEmpty())
                {
                    pref.putString("vale", "off");
                } else
                {
                    pref.putString("vale", "on");
                }
                pref.commit();




            } else
            {



                // Switch on but no scheme in the text: the start page is stored as "off", while
                // the text is still kept under "link" so it shows again on the next open.
                SharedPreferences.Editor pref = getSharedPreferences("startpage", Context.MODE_PRIVATE).edit();
                pref.putString("vale", "off");
                pref.putString("link", a);
                pref.commit();

            }



        }


        // With the switch off the start page is always stored as "off", and the field text is kept
        // under "link".
        if(r1.isChecked() == false)
        {
            EditText ed = findViewById(R.id.editText3);

            String a =ed.getText().toString();


            SharedPreferences.Editor pref = getSharedPreferences("startpage", Context.MODE_PRIVATE).edit();
            pref.putString("vale", "off");
            pref.putString("link", a);
            pref.commit();
        }
    }





}
