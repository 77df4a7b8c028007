// Stand-in for Toro (im.ene.toro3:toro + toro-ext-exoplayer, not served): only the members the app calls, over ExoPlayer 2.19.1.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A RecyclerView that plays the first of its ToroPlayer holders that wants to play once scrolling
 * settles, pauses the others, and keeps each player's playback info by its order.
 */
public class Container extends RecyclerView {
    private final Set<ToroPlayer> initialized = new HashSet<>();
    private final Map<Integer, PlaybackInfo> playbackInfos = new HashMap<>();

    public Container(@NonNull Context context) {
        this(context, null);
    }

    public Container(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addRecyclerListener(holder -> {
            if (holder instanceof ToroPlayer) {
                ToroPlayer player = (ToroPlayer) holder;
                if (initialized.remove(player)) {
                    // Saved info lives only in this map and is lost with the view, while Toro can
                    // also hand it to a CacheManager set on the container.
                    playbackInfos.put(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                    player.release();
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            dispatchPlayers();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            dispatchPlayers();
        }
    }

    private void dispatchPlayers() {
        ToroPlayer toPlay = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolder(child);
            if (holder instanceof ToroPlayer && ((ToroPlayer) holder).wantsToPlay()) {
                ToroPlayer player = (ToroPlayer) holder;
                // The pick is fixed to the lowest order here, while Toro lets a PlayerSelector set
                // on the container choose instead.
                if (toPlay == null || player.getPlayerOrder() < toPlay.getPlayerOrder()) {
                    toPlay = player;
                }
            }
        }
        for (ToroPlayer player : initialized) {
            if (player != toPlay && player.isPlaying()) {
                player.pause();
            }
        }
        if (toPlay != null) {
            if (initialized.add(toPlay)) {
                PlaybackInfo info = playbackInfos.remove(toPlay.getPlayerOrder());
                toPlay.initialize(this, info != null ? info : new PlaybackInfo());
            }
            if (!toPlay.isPlaying()) {
                toPlay.play();
            }
        }
    }
}
