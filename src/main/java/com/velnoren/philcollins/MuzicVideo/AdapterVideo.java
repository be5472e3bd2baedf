package com.velnoren.philcollins.MuzicVideo;

/**
 * One playlist video as FetchData builds it: title, video id and thumbnail URL.
 */
public class AdapterVideo {
    private final String video_title;
    /**
     * Despite the name, this holds the video id that the player cues, not a URL.
     */
    private final String video_url;
    private final String video_thumbnail;

    /**
     * The order is title, id, thumbnail. All three are strings, so swapped arguments still
     * compile.
     */
    public AdapterVideo(String video_title, String video_url, String video_thumbnail) {
        this.video_title = video_title;
        this.video_url = video_url;
        this.video_thumbnail = video_thumbnail;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }
}
