/*
 * Adjusts the website text size. onCreate applies the Darkmode theme, restores the seekbar from
 * websitetextsize and labels it as a percentage. The listener stores every new position back as a
 * decimal string and updates the label. open sends the user to the system accessibility settings.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class bedienungshilfeneinstellungen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("Darkmode", MODE_PRIVATE);
        String darkmode = prefs.getString("vale","");
        if(darkmode.equals("on")) {
            setTheme(R.style.DarkTheme);
        }else if(darkmode.equals("off")){
            setTheme(R.style.LightTheme);
        }
        setContentView(R.layout.activity_bedienungshilfeneinstellungen);
        SeekBar seekBar = findViewById(R.id.seekBar);
        SharedPreferences prefs1 = getSharedPreferences("websitetextsize", MODE_PRIVATE);
        // The stored value must be a decimal integer string, as Welcome's setup writes "100";
        // Integer.valueOf throws NumberFormatException for the empty default returned when the key
        // is missing.
        String restoredText = prefs1.getString("vale","");
        //restore seekbar position
        seekBar.setProgress(Integer.valueOf(restoredText));
        //store the text size whenever the seekbar moves
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        // Read back from the seekbar so the label shows the progress after the seekbar has applied
        // its range limits; with the setup default it reads "100 %".
        int initialProgress = seekBar.getProgress();
        // The label is assigned after the listener is attached; onProgressChanged uses it, so no
        // progress change may be delivered before this line.
        tvProgressLabel = findViewById(R.id.textView);
        tvProgressLabel.setText(initialProgress + " %");
    }
    TextView tvProgressLabel;
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar
            .OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            tvProgressLabel.setText(progress + " %");

            // Commits on every progress step while dragging, not only when the touch ends, so the
            // stored size always matches the label.
            SharedPreferences.Editor editor1 = getSharedPreferences("websitetextsize", MODE_PRIVATE).edit();
            editor1.putString("vale", String.valueOf(progress));
            editor1.commit();

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    public void open(View url) {
        // Launches the system accessibility settings on top of this screen with request code 0.
        startActivityForResult(new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS), 0);
    }
}
