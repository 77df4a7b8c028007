/*
 * Keeps one process-wide ExoPlayer disk cache and hands it out in two forms: a Toro Config for
 * Toro players, and progressive media sources that read through the cache. Both paths call init
 * first, so the cache is created on first use.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.mingle.twine.TwineApplication;

import java.io.File;

import im.ene.toro.exoplayer.Config;

public class ToroExoPlayerCacheHelper {
    /**
     * 100 MiB, that is 104,857,600 bytes; beyond this, the least recently used entries are
     * evicted.
     */
    private static final long CACHE_SIZE = 100 * 1024 * 1024;
    private static SimpleCache cache;
    private static Config config;

    /**
     * Synchronized and null-checked so that only one SimpleCache opens the cache folder, since
     * ExoPlayer allows a single instance per folder at a time.
     */
    public static synchronized void init() {
        if (cache == null) {
            Context context = TwineApplication.getInstance();
            cache = new SimpleCache(new File(context.getCacheDir(), "toro_cache"),
                    new LeastRecentlyUsedCacheEvictor(CACHE_SIZE), new StandaloneDatabaseProvider(context));
            config = new Config.Builder().setCache(cache).build();
        }
    }

    public static Config e() {
        init();
        return config;
    }

    public static MediaSource buildDefaultMediaSource(Context context, Uri uri) {
        init();
        DataSource.Factory upstream = new DefaultDataSource.Factory(context);
        // Reads cached bytes first, and fetches misses through the default upstream source while
        // writing them into the cache.
        DataSource.Factory factory = new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream);
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
    }

    public static MediaSource buildMediaSource(Uri uri) {
        return buildDefaultMediaSource(TwineApplication.getInstance(), uri);
    }
}
