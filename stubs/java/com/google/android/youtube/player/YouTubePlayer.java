/* Stand-in for the YouTube Android Player API (not served here): the members this app calls. */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void setFullscreen(boolean fullscreen);

    void cueVideo(String videoId);
}
