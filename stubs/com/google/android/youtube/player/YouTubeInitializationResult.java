// Stand-in for the YouTube Android player API (com.google.android.youtube.player, not served on
// Maven Central): why a player could not be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
