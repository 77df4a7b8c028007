/*
 * Audio message player: a play/pause button beside a progress bar. The button reports clicks to
 * the listener; the holder tells the view which state to show and how far playback is (0..1).
 */
package com.mingle.twine.views.customviews.audioplayerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class AudioPlayerView extends LinearLayout {

    public interface OnPlayPauseClickListener {
        void onPlayPauseClick();
    }

    /**
     * Bar resolution: progress 0..1 is spread over 0..1000 steps.
     */
    private static final int MAX = 1000;

    private final ImageView playPauseButton;
    private final ProgressBar progressBar;
    private OnPlayPauseClickListener onPlayPauseClickListener;

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        playPauseButton = new ImageView(context);
        // With no listener set, clicks are ignored; the icon never changes on its own, only
        // through showPlaying, showPaused or showIdle.
        playPauseButton.setOnClickListener(v -> {
            if (onPlayPauseClickListener != null) {
                onPlayPauseClickListener.onPlayPauseClick();
            }
        });
        addView(playPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(MAX);
        // Width 0 with weight 1 gives the bar all the width the button leaves.
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Starts idle: play icon and an empty bar.
        showIdle();
    }

    public void setOnPlayPauseClickListener(OnPlayPauseClickListener listener) {
        onPlayPauseClickListener = listener;
    }

    public void showPlaying() {
        playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    /**
     * Paused keeps the bar where it is; only showIdle resets it to zero.
     */
    public void showPaused() {
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void showIdle() {
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        progressBar.setProgress(0);
    }

    public void setProgress(float progress) {
        // Clamped to 0..1 before scaling and rounding, e.g. 0.2504 gives 250 and 1.3 gives 1000.
        progressBar.setProgress(Math.round(Math.max(0f, Math.min(1f, progress)) * MAX));
    }
}
