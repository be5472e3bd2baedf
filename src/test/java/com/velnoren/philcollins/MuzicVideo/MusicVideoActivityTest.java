/*
 * Robolectric tests that drive the app from its launcher through the list screen, the player and
 * the menu screens, using the local Data API server and the ad stubs. Each test starts through
 * StartApp.openList. Its Runnable changes SplashScreenActivity's static settings after the splash
 * has read them and before the list screen is built. The tests then wait with loadedList or
 * idleUntil for the fetch and thumbnails. InterstitialAd.loadError is static and outlives a test,
 * so resetAds clears it after each one.
 */
package com.velnoren.philcollins.MuzicVideo;

import static com.velnoren.philcollins.MuzicVideo.StartApp.idleUntil;
import static com.velnoren.philcollins.MuzicVideo.StartApp.loadedList;
import static com.velnoren.philcollins.MuzicVideo.StartApp.openList;
import static com.velnoren.philcollins.MuzicVideo.StartApp.thumbnail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubePlayerView;
import com.velnoren.philcollins.MoreActivity;
import com.velnoren.philcollins.Privcy;
import com.velnoren.philcollins.R;
import com.velnoren.philcollins.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicVideoActivityTest {

    @After
    public void resetAds() {
        InterstitialAd.loadError = null;
    }

    /**
     * Child index equals adapter position here only because the list is never scrolled.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.deskripsi)).getText().toString();
    }

    /**
     * The first child of the banner container is the ad view; its class shows which ad network was
     * picked.
     */
    private static View banner(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
    }

    @Test
    public void launcherOpensPlaylistAfterGoogleAds() throws Exception {
        MusicVideoActivity activity = openList(() -> { });
        RecyclerView list = loadedList(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Music Video One", title(list, 0));
        assertEquals("Music Video Two", title(list, 1));
        assertNotNull(thumbnail(list, 1).getDrawable());
        // The banner must carry the unit id, and the ad stub must have recorded the app id, both
        // as the splash read them from resources.
        assertEquals(SplashScreenActivity.ads_banner_dua, ((AdView) banner(activity)).getAdUnitId());
        assertEquals(SplashScreenActivity.app_id, MobileAds.appId);
    }

    @Test
    public void tapOnSecondRowCuesItsVideoFullscreen() throws Exception {
        MusicVideoActivity activity = openList(() -> { });
        RecyclerView list = loadedList(activity);
        View row = list.getChildAt(1);
        // A down then an up at one point, 5 pixels inside the second row, forms a single tap,
        // which ReciclerVideo reports as onClick for position 1.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getX() + 5, row.getY() + 5, 0));
        }
        // Robolectric only records the started intent, so it is replayed into a real
        // PlayVideoActivity build.
        Intent play = shadowOf(activity).getNextStartedActivity();
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        YouTubePlayerView view = player.findViewById(R.id.playmainvideo);
        // The player stub cues the video from a posted runnable, so the test idles until the
        // view's text, the cued id, appears.
        idleUntil(() -> view.getText().length() > 0);
        assertEquals("vidTwo00002", view.getText().toString());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void unknownPlaylistLeavesListEmptyAndDialogDismissed() throws Exception {
        // The server answers 404 for a playlist id missing from its file. The list must stay
        // empty, and the progress dialog must still be dismissed.
        MusicVideoActivity activity = openList(() -> SplashScreenActivity.list_vid = "PL_UNKNOWN");
        assertEquals(0, loadedList(activity).getAdapter().getItemCount());
        assertFalse(activity.mProgressDialog.isShowing());
    }

    @Test
    public void itemMissingKeyEndsParseKeepingItemsBefore() throws Exception {
        // The server drops the title key of an entry without one. Parsing stops at that item, so
        // only the item before it is kept.
        RecyclerView list = loadedList(openList(() -> SplashScreenActivity.list_vid = "PL_ITEM_WITHOUT_TITLE"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Complete Item", title(list, 0));
    }

    @Test
    public void audienceNetworkBannerThenListAfterItsInterstitial() throws Exception {
        MusicVideoActivity activity = openList(() -> SplashScreenActivity.active_dua = "fb");
        assertTrue(banner(activity) instanceof com.facebook.ads.AdView);
        assertEquals(3, loadedList(activity).getAdapter().getItemCount());
    }

    @Test
    public void googleInterstitialFailingToLoadStillLoadsList() throws Exception {
        // The stub hands this code to onAdFailedToLoad; the list must load regardless.
        InterstitialAd.loadError = 3;
        assertEquals(3, loadedList(openList(() -> { })).getAdapter().getItemCount());
    }

    /** Selects an item of the menu as the list screen inflates it; returns the intent it started. */
    private static Intent menuItem(int id) throws Exception {
        MusicVideoActivity activity = openList(() -> { });
        // A MenuBuilder made by hand takes the inflated menu, so items can be selected without
        // showing an action bar.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareOffersChooserForAppLink() throws Exception {
        Intent chooser = menuItem(R.id.navigation_home);
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.velnoren.philcollins", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("APP NAME"));
    }

    /**
     * Builds the given screen with the intent the menu started and reads its text view.
     */
    private static String screenText(Intent intent, Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void privacyShowsPolicy() throws Exception {
        // The expected text is read from the same resource, so this checks the wiring, not the
        // wording.
        String policy = RuntimeEnvironment.getApplication().getString(R.string.privacy_policy);
        assertEquals(policy, screenText(menuItem(R.id.navigation_dashboard), Privcy.class));
    }

    @Test
    public void moreShowsMoreScreen() throws Exception {
        String more = RuntimeEnvironment.getApplication().getString(R.string.more_text);
        assertEquals(more, screenText(menuItem(R.id.navigation_more), MoreActivity.class));
    }

    @Test
    public void rateOpensStorePage() throws Exception {
        // Robolectric by default records a started intent without resolving it, so the market link
        // itself is what gets recorded.
        Intent rate = menuItem(R.id.navigation_notifications);
        assertEquals("market://details?id=com.velnoren.philcollins", rate.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT, rate.getFlags());
    }

    @Test
    public void rateFallsBackToWebPageWithoutStoreApp() throws Exception {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.velnoren.philcollins"));
        // With a handler registered only for the web URL and checkActivities on, startActivity
        // throws ActivityNotFoundException for the market intent, which makes the menu fall back
        // to the http store page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), menuItem(R.id.navigation_notifications).getDataString());
    }
}
