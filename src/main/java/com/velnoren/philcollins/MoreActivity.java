/*
 * Creates a screen from the activity_text layout and sets its text view to the more_text string;
 * Privcy reuses that same layout.
 */
package com.velnoren.philcollins;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The "more" screen that the menu opens. */
public class MoreActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.text)).setText(R.string.more_text);
    }
}
