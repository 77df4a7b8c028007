// Stand-in for Toro (im.ene.toro3:toro + toro-ext-exoplayer, not served): only the members the app calls, over ExoPlayer 2.19.1.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {
    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    int getPlayerOrder();
}
