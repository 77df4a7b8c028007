// Stand-in for Toro (im.ene.toro3:toro + toro-ext-exoplayer, not served): only the members the app calls, over ExoPlayer 2.19.1.
package im.ene.toro.media;

import com.google.android.exoplayer2.C;

public class PlaybackInfo {
    private int resumeWindow;
    private long resumePosition;
    private final VolumeInfo volumeInfo;

    public PlaybackInfo() {
        this(C.INDEX_UNSET, C.TIME_UNSET, new VolumeInfo(false, 1f));
    }

    public PlaybackInfo(int resumeWindow, long resumePosition, VolumeInfo volumeInfo) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
        this.volumeInfo = volumeInfo;
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }
}
