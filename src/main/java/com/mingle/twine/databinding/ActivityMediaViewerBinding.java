/*
 * Holds the media viewer screen's views in public final fields: the close and play buttons, the
 * root ConstraintLayout, a video player view, a draggable photo view, a reviewer frame, a progress
 * bar and a download-progress label. A subclass constructor supplies them once. The class stores
 * the views and has no behaviour of its own.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.views.customviews.photoview.DragPhotoView;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

public abstract class ActivityMediaViewerBinding extends ViewDataBinding {

    public final Button closeButton;
    public final Button playButton;
    public final ConstraintLayout rootLayout;
    public final CustomExoPlayerView exoPlayerView;
    public final DragPhotoView photoView;
    public final FrameLayout reviewerBox;
    public final ProgressBar progressBar;
    public final TextView downloadingProgressText;

    /**
     * Two Button parameters come first, close then play; since they share a type, swapping them
     * compiles but wires each field to the other button. localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ActivityMediaViewerBinding(Object bindingComponent, View root, int localFieldCount,
                                         Button closeButton, Button playButton,
                                         ConstraintLayout rootLayout,
                                         CustomExoPlayerView exoPlayerView, DragPhotoView photoView,
                                         FrameLayout reviewerBox, ProgressBar progressBar,
                                         TextView downloadingProgressText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.playButton = playButton;
        this.rootLayout = rootLayout;
        this.exoPlayerView = exoPlayerView;
        this.photoView = photoView;
        this.reviewerBox = reviewerBox;
        this.progressBar = progressBar;
        this.downloadingProgressText = downloadingProgressText;
    }
}
