// Stand-in for the Vimeo networking client (com.vimeo.networking2, not served on Maven Central):
// a video with its embed (the html that plays it in a page).
package com.vimeo.networking2;

public final class Video {

    private final VideoEmbed embed;

    public Video(VideoEmbed embed) {
        this.embed = embed;
    }

    public VideoEmbed getEmbed() {
        return embed;
    }
}
