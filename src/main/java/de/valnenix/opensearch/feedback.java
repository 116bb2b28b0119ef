/*
 * Opens a mail app through a mailto view intent with recipient, subject and German greeting
 * prefilled, then finishes at once, so only the mail composer remains on screen.
 */
package de.valnenix.opensearch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class feedback extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Intent emailIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mailto:feedback@mail.example?subject=Feedback%20App:%20Open%20Web%20Browser" +
                            "&body=Hallo%20ich%20m%C3%B6chte%20gerne%20Feedback%20mitteilen!"));
        startActivity(emailIntent);
        feedback.super.finish();
    }
}
