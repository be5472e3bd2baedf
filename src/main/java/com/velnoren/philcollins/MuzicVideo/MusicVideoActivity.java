/*
 * Lists a playlist's videos and opens a tapped one in PlayVideoActivity, with a banner and an
 * interstitial ad. onCreate uses Audience Network when SplashScreenActivity.active_dua is "fb" and
 * Google Mobile Ads otherwise, and starts the playlist fetch only from the interstitial's
 * callbacks, after the ad closes or fails. FetchData downloads and parses the playlist JSON off
 * the UI thread, then appends the AdapterVideo items to vidList, which the list adapter shares.
 * The options menu shares a store link or opens other screens and the store page.
 */
package com.velnoren.philcollins.MuzicVideo;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.velnoren.philcollins.MoreActivity;
import com.velnoren.philcollins.Privcy;
import com.velnoren.philcollins.R;
import com.velnoren.philcollins.SplashScreenActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicVideoActivity extends AppCompatActivity {

    /**
     * Replaced by each FetchData run in onPreExecute and dismissed in its onPostExecute.
     */
    ProgressDialog mProgressDialog;
    ArrayList<HashMap<String, String>> arraylist;

    public static String JUDUL = "judul";
    public static String LINK = "link";
    RelativeLayout Banner;
    private InterstitialAd interstitialAd;
    private AdView adView;
    private com.facebook.ads.InterstitialAd interstitialFb;
    private com.facebook.ads.AdView fbView;
    /**
     * Set by the row click handler just before action() reads it.
     */
    String vid_url;
    private RecyclerView.Adapter adapter;
    RecyclerView recView;
    /**
     * Shared with the adapter; only FetchData.onPostExecute adds to it, on the UI thread.
     */
    private List<Object> vidList = new ArrayList<>();
    private static final int INTERSTITIAL_SHOW_PERCENT = 50;
    int randomNum = new Random().nextInt(INTERSTITIAL_SHOW_PERCENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_video);
        Banner = findViewById(R.id.banner);
        // Exactly "fb" selects Audience Network; any other value takes the Google Mobile Ads
        // branch below, so only one ad SDK's fields are set per instance.
        if (SplashScreenActivity.active_dua.equals("fb")){
            AudienceNetworkAds.initialize(this);
            fbView = new com.facebook.ads.AdView(this, SplashScreenActivity.ads_banner_dua, AdSize.BANNER_HEIGHT_50);
            Banner.addView(fbView);
            AdSettings.addTestDevice("db69554a-9ba6-4f71-a43c-53f6f1fe290b");
            fbView.loadAd();
            // The list is not fetched until this interstitial is dismissed or reports an error.
            interstitialFb = new com.facebook.ads.InterstitialAd(MusicVideoActivity.this,SplashScreenActivity.ads_interssial_dua);
            interstitialFb.setAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Starting the fetch here means the progress dialog and the list appear only
                    // after the user closes the ad.
                    new MusicVideoActivity.FetchData().execute();

                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed ad must not block the list, so a load error also starts the fetch.
                    new MusicVideoActivity.FetchData().execute();
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    // Shown as soon as it loads; the list then waits for the dismissal callback.
                    interstitialFb.show();
                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialFb.loadAd();
        }else{

            // Google branch: the SDK is initialised with the app id from SplashScreenActivity,
            // then a smart banner is added to the same container.
            MobileAds.initialize(this, SplashScreenActivity.app_id);
            adView = new AdView(this);
            adView.setAdUnitId(SplashScreenActivity.ads_banner_dua);
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            Banner.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
            adView.loadAd(adRequest);
            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(SplashScreenActivity.ads_interssial_dua);
            interstitialAd.loadAd(adRequest1);
            // The listener mirrors the Audience Network branch: show on load, fetch the list on
            // load failure or on close.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {

                    new MusicVideoActivity.FetchData().execute();

                }

                @Override
                public void onAdClosed() {
                    new MusicVideoActivity.FetchData().execute();
                }
            });
        }

        recView = findViewById(R.id.reciclerVideo);
        recView.setLayoutManager(new LinearLayoutManager(this));
        // Declares the view's size independent of its item count, so adding rows doesn't resize
        // the RecyclerView itself.
        recView.setHasFixedSize(true);
        recView.setItemAnimator( new DefaultItemAnimator());
        // The adapter shares vidList with FetchData, which appends to it in onPostExecute and
        // calls notifyDataSetChanged to make the rows appear.
        adapter = new ListVideoActivity(this,vidList);
        recView.setAdapter(adapter);
        // ReciclerVideo turns touches on rows into onClick and onLongClick calls carrying the row
        // position.
        recView.addOnItemTouchListener(
                new ReciclerVideo(this, recView, new ReciclerVideo.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        // The position indexes vidList directly, the same list the adapter draws,
                        // so the tapped row and the item read here match.
                        AdapterVideo video = (AdapterVideo) vidList.get(position);
                        vid_url = video.getVideo_url();
                        action();
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                })
        );
    }

    /**
     * Starts PlayVideoActivity with vid_url under the "url" extra, which PlayVideoActivity reads
     * in onCreate; vid_url must be set first.
     */
    public void action(){
        Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
            intent.putExtra("url", vid_url);
            startActivity(intent);

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    /**
     * Each menu id launches one action; every path ends by returning the superclass result, so
     * this method never itself reports the item as consumed.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.navigation_home) {
            // Shares a plain-text link to this app's Play Store page, built from the package name,
            // through a chooser.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else {
            if (menuItem.getItemId() == R.id.navigation_dashboard) {
                startActivity(new Intent(getApplication(), Privcy.class));
                return super.onOptionsItemSelected(menuItem);
            } else if (menuItem.getItemId() == R.id.navigation_more) {
                startActivity(new Intent(getApplication(), MoreActivity.class));
                return super.onOptionsItemSelected(menuItem);
            } else if (menuItem.getItemId() == R.id.navigation_notifications) {
                // Tries the market: scheme first; if no installed app handles it, startActivity
                // throws ActivityNotFoundException and the web store URL is opened instead.
                Uri marketUri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // Opens the store as a separate document in its own task and keeps it out of this
                // app's back history.
                marketIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                }
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        // Both are set only in the "fb" branch of onCreate, so this checks for that branch before
        // destroying the Audience Network ads.
        if (interstitialFb != null && fbView != null) {
            interstitialFb.destroy();
            fbView.destroy();

        }

        super.onDestroy();
    }

    // LIST VIDEO YOUTUBE

    private class FetchData extends AsyncTask<Void,Void,Void>{
        /**
         * The fields hold the response text and per-item values reused across loop iterations;
         * fetched buffers the results so the background thread never touches vidList.
         */
        String data ="";
        AdapterVideo video;
        String title;
        String thumbnail;
        String videoId;
        List<Object> fetched = new ArrayList<>();
        /**
         * Set only for URL or I/O errors, not for JSON errors.
         */
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog per run, stored in the activity field so onPostExecute can dismiss it.
            mProgressDialog = new ProgressDialog(MusicVideoActivity.this);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Requests up to 50 items of the playlist named by SplashScreenActivity.list_vid,
                // with the snippet part that holds the title, thumbnails and resourceId.
                URL url = new URL(SplashScreenActivity.api_url + "playlistItems?part=snippet&playlistId="+ SplashScreenActivity.list_vid +"&key=" + SplashScreenActivity.api_vid + "&maxResults=50");
                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";

                // Reads the whole body line by line until readLine returns null; line breaks are
                // dropped, which the JSON parser doesn't need between tokens.
                while(line != null){
                    line = bufferedReader.readLine();
                    data = data + line;
                }
                bufferedReader.close();
                httpURLConnection.disconnect();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Each item is read as items[i].snippet.title, snippet.thumbnails.medium.url
                    // and snippet.resourceId.videoId; any missing key throws JSONException and
                    // ends the loop, so with three items and a broken second one only the first is
                    // kept.
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object_item = jsonArray.getJSONObject(i);
                        JSONObject objectSnippet = object_item.getJSONObject("snippet");
                        title = objectSnippet.getString("title");
                        JSONObject object_thumb = objectSnippet.getJSONObject("thumbnails");
                        JSONObject object_medium = object_thumb.getJSONObject("medium");
                        thumbnail = object_medium.getString("url");
                        JSONObject object_resource = objectSnippet.getJSONObject("resourceId");
                        videoId = object_resource.getString("videoId");
                        video = new AdapterVideo(title,videoId,thumbnail);
                        // Collected here and added to vidList on the UI thread in onPostExecute.
                        fetched.add(video);
                        Log.d("Video Title",title);
                       }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                failed = true;
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
            // Parse errors are only logged and network errors are shown in onPostExecute, which
            // still dismisses the dialog, leaving the list empty or partly filled.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread, so appending here and notifying the adapter is when the rows
            // appear; items are appended to whatever the list already holds rather than replacing
            // it.
            vidList.addAll(fetched);
            adapter.notifyDataSetChanged();
            if (failed) {
                Toast.makeText(MusicVideoActivity.this, "Could not load the videos", Toast.LENGTH_LONG).show();
            }
            // Dismissed on every path, including failures, since doInBackground catches its
            // exceptions.
            mProgressDialog.dismiss();
        }

    }
}
