// Stand-in for Toro (im.ene.toro3:toro + toro-ext-exoplayer, not served): only the members the app calls, over ExoPlayer 2.19.1.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public final class ToroExo {
    private final Context context;

    private ToroExo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ToroExo with(Context context) {
        // Toro returns one shared instance, while this makes a new one on every call.
        return new ToroExo(context);
    }

    public ExoCreator getCreator(Config config) {
        return new ExoCreator() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public ExoPlayer createPlayer() {
                return new ExoPlayer.Builder(context).build();
            }

            @Override
            public MediaSource createMediaSource(Uri uri, String fileExt) {
                DataSource.Factory upstream = new DefaultDataSource.Factory(context);
                DataSource.Factory factory = config.cache == null ? upstream
                        : new CacheDataSource.Factory().setCache(config.cache).setUpstreamDataSourceFactory(upstream);
                // fileExt is ignored and every URI becomes a progressive source, while Toro's
                // default builder infers DASH, HLS or SmoothStreaming from the extension or URI.
                return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri));
            }
        };
    }
}
