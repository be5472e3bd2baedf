/* Stand-in for Google Mobile Ads (not served here): the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A plain ad: loadAd answers its listener later on the main thread, with onAdLoaded, or with
 * onAdFailedToLoad(loadError) while a test has set loadError; show then reports onAdClosed.
 */
public class InterstitialAd {
    public static Integer loadError;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final Integer error = loadError;
        handler.post(() -> {
            if (error == null) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    public void show() {
        // This closes even when nothing has loaded; the real ad shows nothing unless it has
        // loaded.
        handler.post(() -> listener.onAdClosed());
    }
}
