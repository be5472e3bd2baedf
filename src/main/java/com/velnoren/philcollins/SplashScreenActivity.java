package com.velnoren.philcollins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnoren.philcollins.MuzicVideo.MusicVideoActivity;

/**
 * The launcher: loads the app's settings (res/values/settings.xml) for MusicVideoActivity, then
 * opens it and finishes.
 */
public class SplashScreenActivity extends Activity {

    /** "fb" picks Audience Network; any other value picks Google's ads. */
    public static String active_dua;
    public static String ads_banner_dua;
    public static String ads_interssial_dua;
    public static String app_id;
    public static String list_vid; // the playlist id
    public static String api_vid; // the Data API key
    /** The Data API's base address, ending in a slash. */
    public static String api_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These must be set before the startActivity below. Tests overwrite them after this
        // onCreate and before the list screen is built.
        active_dua = getString(R.string.active_dua);
        ads_banner_dua = getString(R.string.ads_banner_dua);
        ads_interssial_dua = getString(R.string.ads_interssial_dua);
        app_id = getString(R.string.app_id);
        list_vid = getString(R.string.list_vid);
        api_vid = getString(R.string.api_vid);
        api_url = getString(R.string.api_url);
        startActivity(new Intent(this, MusicVideoActivity.class));
        // Finishing keeps the splash out of the back stack.
        finish();
    }
}
