/* Stand-in for the YouTube Android Player API (not served here): the members this app calls. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/** Hands its listener a player after initialize; the player shows the cued video's id, fullscreen hides the status bar. */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always succeeds and ignores the key, unlike the real view, which can fail to initialize.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        post(() -> listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void setFullscreen(boolean fullscreen) {
                ((Activity) getContext()).getWindow().setFlags(fullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            @Override
            public void cueVideo(String videoId) {
                setText(videoId);
            }
        }, false));
    }
}
