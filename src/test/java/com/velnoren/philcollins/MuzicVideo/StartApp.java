package com.velnoren.philcollins.MuzicVideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnoren.philcollins.R;
import com.velnoren.philcollins.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.DataApiStub;

/** Starts the app with the Data API stand-in and prints the list's rows; the tests reuse its steps. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Launches SplashScreenActivity, points api_url at a new stand-in, applies settings, opens the list screen. */
    static MusicVideoActivity openList(Runnable settings) throws Exception {
        // A new port each time, so that thumbnails an earlier test left loading in Glide don't stand in.
        DataApiStub api = new DataApiStub(0);
        // The splash is built only for its started intent and to fill the settings statics.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // This is set after the splash's onCreate, which would otherwise overwrite it with the
        // resource value.
        SplashScreenActivity.api_url = api.baseUrl();
        // Runs after onCreate, so a test's changes to the statics win.
        settings.run();
        return Robolectric.buildActivity(MusicVideoActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
    }

    static void idleUntil(Callable<Boolean> done) throws Exception {
        // At most 200 rounds of 50 ms sleep plus 100 ms of looper time, about 10 s of wall time.
        // It returns without failing and leaves the test's assertions to report.
        for (int i = 0; i < 200 && !done.call(); i++) {
            // The sleep lets the server thread and background loads run; idleFor then runs work
            // posted to the main thread.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static ImageView thumbnail(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.thumneil_video);
    }

    /** Idles until the fetch has ended, the list is laid out and each row shown has its thumbnail. */
    static RecyclerView loadedList(MusicVideoActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.reciclerVideo);
        idleUntil(() -> {
            boolean done = activity.mProgressDialog != null && !activity.mProgressDialog.isShowing()
                    && !list.isLayoutRequested();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Waiting for the thumbnails too keeps image loads from landing after the test's
                // assertions.
                done &= thumbnail(list, i).getDrawable() != null;
            }
            return done;
        });
        return list;
    }

    @Test
    public void start() throws Exception {
        RecyclerView list = loadedList(openList(() -> { }));
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.deskripsi)).getText()
                    + (thumbnail(list, i).getDrawable() == null ? "" : ", thumbnail shown"));
        }
    }
}
