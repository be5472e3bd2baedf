/*
 * Creates a screen from the activity_text layout, the one MoreActivity also uses, and sets its
 * text view to the privacy_policy string.
 */
package com.velnoren.philcollins;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The privacy policy screen. */
public class Privcy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.text)).setText(R.string.privacy_policy);
    }
}
