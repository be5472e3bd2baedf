/* Stand-in for the YouTube Android Player API (not served here): the members this app calls. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * The only result in this stub; the real enum has many.
     */
    SERVICE_MISSING
}
