// Stand-in for the YouTube Android player API (com.google.android.youtube.player, not served on
// Maven Central): a player that plays nothing but remembers the style, control flags and cued
// video it is given; setFullscreen is the user pressing the fullscreen button, which tells the
// fullscreen listener.
package com.google.android.youtube.player;

public final class YouTubePlayer {

    public enum PlayerStyle { DEFAULT }

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    private PlayerStyle playerStyle = PlayerStyle.DEFAULT;
    private int fullscreenControlFlags;
    private String videoId;
    private OnFullscreenListener fullscreenListener;

    YouTubePlayer() {
    }

    public void setPlayerStyle(PlayerStyle style) {
        playerStyle = style;
    }

    public void setFullscreenControlFlags(int flags) {
        fullscreenControlFlags = flags;
    }

    public void cueVideo(String videoId) {
        this.videoId = videoId;
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    public void setFullscreen(boolean fullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    public String getVideoId() {
        return videoId;
    }
}
