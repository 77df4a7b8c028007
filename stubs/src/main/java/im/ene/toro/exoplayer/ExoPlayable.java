// Stand-in for Toro (im.ene.toro3:toro + toro-ext-exoplayer, not served): only the members the app calls, over ExoPlayer 2.19.1.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import im.ene.toro.media.PlaybackInfo;

import java.util.ArrayList;
import java.util.List;

/** A media item played by one ExoPlayer made by the creator, shown in the player's view. */
public class ExoPlayable {
    protected final ExoCreator creator;
    protected final Uri mediaUri;
    protected final String fileExt;
    protected ExoPlayer player;
    private PlaybackInfo playbackInfo = new PlaybackInfo();
    private final List<Player.Listener> listeners = new ArrayList<>();

    public ExoPlayable(ExoCreator creator, Uri uri, String fileExt) {
        this.creator = creator;
        this.mediaUri = uri;
        this.fileExt = fileExt;
    }

    public void prepare(View playerView) {
        if (player == null) {
            player = creator.createPlayer();
            for (Player.Listener listener : listeners) {
                player.addListener(listener);
            }
            player.setMediaSource(creator.createMediaSource(mediaUri, fileExt));
            if (playbackInfo.getResumeWindow() >= 0) {
                player.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
            }
            // Only the volume is applied and the mute flag is ignored, whereas Toro sets volume 0
            // when the info is muted.
            player.setVolume(playbackInfo.getVolumeInfo().getVolume());
            player.prepare();
        }
        if (playerView instanceof PlayerView) {
            ((PlayerView) playerView).setPlayer(player);
        } else if (playerView instanceof StyledPlayerView) {
            ((StyledPlayerView) playerView).setPlayer(player);
        }
    }

    public void addEventListener(Player.Listener listener) {
        listeners.add(listener);
        if (player != null) {
            player.addListener(listener);
        }
    }

    public void setPlaybackInfo(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public PlaybackInfo getPlaybackInfo() {
        if (player != null) {
            playbackInfo = new PlaybackInfo(player.getCurrentMediaItemIndex(), Math.max(0, player.getContentPosition()),
                    playbackInfo.getVolumeInfo());
        }
        return playbackInfo;
    }

    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    public void release() {
        if (player != null) {
            getPlaybackInfo();
            // The player is released outright, while Toro hands players back to a pool kept per
            // creator for reuse.
            player.release();
            player = null;
        }
    }
}
