// Stand-in for the YouTube Android player API (com.google.android.youtube.player, not served on
// Maven Central): an androidx Fragment the app adds where the player goes. initialize answers on
// the main thread: with a player stand-in (YouTubePlayer) when a developer key is given, with
// DEVELOPER_KEY_INVALID when it is empty. No video is played.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer player;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (developerKey == null || developerKey.isEmpty()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                return;
            }
            boolean restored = player != null;
            if (!restored) {
                player = new YouTubePlayer();
            }
            listener.onInitializationSuccess(this, player, restored);
        });
    }

    public YouTubePlayer getPlayer() {
        return player;
    }
}
