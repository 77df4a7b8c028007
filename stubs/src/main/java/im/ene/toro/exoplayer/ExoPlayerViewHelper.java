// Stand-in for Toro (im.ene.toro3:toro + toro-ext-exoplayer, not served): only the members the app calls, over ExoPlayer 2.19.1.
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.Player;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper {
    private final ToroPlayer player;
    private final ExoPlayable playable;

    public ExoPlayerViewHelper(ToroPlayer player, ExoPlayable playable) {
        this.player = player;
        this.playable = playable;
    }

    /**
     * The container is ignored here, whereas Toro's helper keeps a reference to it.
     */
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        if (playbackInfo != null) {
            playable.setPlaybackInfo(playbackInfo);
        }
        playable.prepare(player.getPlayerView());
    }

    public void addEventListener(Player.Listener listener) {
        playable.addEventListener(listener);
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        return playable.getPlaybackInfo();
    }

    public boolean isPlaying() {
        return playable.isPlaying();
    }

    public void play() {
        playable.play();
    }

    public void pause() {
        playable.pause();
    }

    public void release() {
        playable.release();
    }
}
