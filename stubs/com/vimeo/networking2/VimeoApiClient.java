// Stand-in for the Vimeo networking client (com.vimeo.networking2, not served on Maven Central):
// keeps its configuration and authenticator and never goes to the network. Results are delivered
// on the main thread, as the real client does: a video is answered locally with its embed html (an
// iframe of the player URL for the id taken from the uri "/videos/<id>"); the current user needs
// the server, so that call ends in onError.
package com.vimeo.networking2;

import android.os.Handler;
import android.os.Looper;

import com.vimeo.networking2.config.VimeoApiConfiguration;

import java.util.Map;

import okhttp3.CacheControl;

public final class VimeoApiClient {

    private static VimeoApiClient sInstance;

    private final VimeoApiConfiguration configuration;
    private final Authenticator authenticator;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VimeoApiClient(VimeoApiConfiguration configuration, Authenticator authenticator) {
        this.configuration = configuration;
        this.authenticator = authenticator;
    }

    public static void initialize(VimeoApiConfiguration configuration, Authenticator authenticator) {
        sInstance = new VimeoApiClient(configuration, authenticator);
    }

    public static VimeoApiClient instance() {
        if (sInstance == null) {
            throw new IllegalStateException("VimeoApiClient.initialize must be called first");
        }
        return sInstance;
    }

    public void fetchCurrentUser(String fieldFilter, CacheControl cacheControl, final VimeoCallback<User> callback) {
        mainHandler.post(() -> callback.onError(new VimeoResponse.Error("no network in this stand-in: current user unavailable")));
    }

    public void fetchVideo(String uri, String fieldFilter, Map<String, String> queryParams,
                           CacheControl cacheControl, final VimeoCallback<Video> callback) {
        String prefix = "/videos/";
        final String id = uri != null && uri.startsWith(prefix) ? uri.substring(prefix.length()) : "";
        if (id.isEmpty() || id.contains("/")) {
            mainHandler.post(() -> callback.onError(new VimeoResponse.Error("not a video uri: " + uri)));
            return;
        }
        String html = "<iframe src=\"https://player.vimeo.com/video/" + id
                + "\" width=\"640\" height=\"360\" frameborder=\"0\" allowfullscreen></iframe>";
        final Video video = new Video(new VideoEmbed(html));
        mainHandler.post(() -> callback.onSuccess(new VimeoResponse.Success<>(video)));
    }
}
