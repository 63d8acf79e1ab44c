// Stand-in for the Vimeo networking client (com.vimeo.networking2, not served on Maven Central):
// the authenticator, a process-wide instance that keeps the configuration (and so the access
// token) it was initialized with.
package com.vimeo.networking2;

import com.vimeo.networking2.config.VimeoApiConfiguration;

public final class Authenticator {

    private static Authenticator sInstance;

    private final VimeoApiConfiguration configuration;

    private Authenticator(VimeoApiConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void initialize(VimeoApiConfiguration configuration) {
        sInstance = new Authenticator(configuration);
    }

    public static Authenticator instance() {
        if (sInstance == null) {
            throw new IllegalStateException("Authenticator.initialize must be called first");
        }
        return sInstance;
    }
}
