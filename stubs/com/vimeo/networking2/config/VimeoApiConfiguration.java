// Stand-in for the Vimeo networking client (com.vimeo.networking2, not served on Maven Central):
// the client's configuration, holding the access token and cache directory it is built with.
package com.vimeo.networking2.config;

import java.io.File;

public final class VimeoApiConfiguration {

    public final String accessToken;
    public final File cacheDirectory;

    private VimeoApiConfiguration(Builder builder) {
        accessToken = builder.accessToken;
        cacheDirectory = builder.cacheDirectory;
    }

    public static final class Builder {
        private final String accessToken;
        private File cacheDirectory;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Builder withCacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public VimeoApiConfiguration build() {
            return new VimeoApiConfiguration(this);
        }
    }
}
