// Stand-in for Toro (im.ene.toro3:toro + toro-ext-exoplayer, not served): only the members the app calls, over ExoPlayer 2.19.1.
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.upstream.cache.Cache;

public final class Config {
    final Cache cache;

    Config(Cache cache) {
        this.cache = cache;
    }

    public static final class Builder {
        private Cache cache;

        public Builder setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Config build() {
            return new Config(cache);
        }
    }
}
