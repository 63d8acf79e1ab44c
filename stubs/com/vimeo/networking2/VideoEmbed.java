// Stand-in for the Vimeo networking client (com.vimeo.networking2, not served on Maven Central):
// a video's embed html.
package com.vimeo.networking2;

public final class VideoEmbed {

    private final String html;

    public VideoEmbed(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }
}
