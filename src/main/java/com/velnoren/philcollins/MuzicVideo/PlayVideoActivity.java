/*
 * Plays one YouTube video full screen: onCreate reads the "url" extra and initialises the player
 * view, and the success callback cues that video.
 */
package com.velnoren.philcollins.MuzicVideo;

import android.os.Bundle;

import com.velnoren.philcollins.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class PlayVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    YouTubePlayerView youTubePlayerView;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // getExtras() is null when the intent carries no extras, so this activity must be started
        // with a "url" extra, as MusicVideoActivity.action does.
        url = getIntent().getExtras().getString("url");
        youTubePlayerView =
                findViewById(R.id.playmainvideo);
        youTubePlayerView.initialize(getResources().getString(R.string.jsonbds), this);
    }
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer
            youTubePlayer, boolean b) {
        youTubePlayer.setFullscreen(true);
        // cueVideo loads the video without starting playback; the user starts it.
        youTubePlayer.cueVideo(url);
    }
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult youTubeInitializationResult) {
    }
}
