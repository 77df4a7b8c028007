/*
 * Holds a public final field for each view of a card layout that includes a media player view,
 * with the CardView root in rootCard. The subclass locates and casts the views and passes them
 * here in parameter order. Each view is stored once, so a field can never be pointed at another
 * view later. Two same-typed parameters swapped in order would still compile and would silently
 * trade views.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class ViewFeedVideoBinding extends ViewDataBinding {
    /**
     * A Barrier from ConstraintLayout: a layout helper placed by the views it references, with
     * nothing drawn.
     */
    @NonNull
    public final Barrier barrierActionButtons;

    @NonNull
    public final CardView rootCard;

    @NonNull
    public final FrameLayout hiAnimationParent;

    @NonNull
    public final ImageView icHiAnimation;

    @NonNull
    public final ImageView imgLike;

    @NonNull
    public final ImageView imgMessage;

    @NonNull
    public final ImageView imgPlay;

    @NonNull
    public final ImageView imgRemind;

    @NonNull
    public final ImageView imgSayHi;

    @NonNull
    public final ImageView imgVerified;

    @NonNull
    public final ConstraintLayout layoutActionButtons;

    @NonNull
    public final CardView layoutActionRemind;

    @NonNull
    public final LottieAnimationView lottieHiAnimation;

    @NonNull
    public final FrameLayout matchedAnimationParent;

    /**
     * A plain View type, with no widget-specific methods unless it is cast.
     */
    @NonNull
    public final View onlineView;

    /**
     * An ImageView at slot 3 of the subclass array, separate from the player view.
     */
    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMeetScore;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    /**
     * A CardView other than the root, at slot 1.
     */
    @NonNull
    public final CardView videoCard;

    /**
     * An ExoPlayer StyledPlayerView, which shows playback from a player attached to it along with
     * its own controls.
     */
    @NonNull
    public final StyledPlayerView videoPlayer;

    protected ViewFeedVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrierActionButtons, CardView rootCard, FrameLayout hiAnimationParent,
        ImageView icHiAnimation, ImageView imgLike, ImageView imgMessage, ImageView imgPlay,
        ImageView imgRemind, ImageView imgSayHi, ImageView imgVerified,
        ConstraintLayout layoutActionButtons, CardView layoutActionRemind,
        LottieAnimationView lottieHiAnimation, FrameLayout matchedAnimationParent, View onlineView,
        ImageView thumbnail, TextView tvLocation, TextView tvMeetScore, TextView tvName,
        TextView tvStatus, CardView videoCard, StyledPlayerView videoPlayer) {
        // The local field count passes through; the subclass gives 0, as no fields are observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierActionButtons = barrierActionButtons;
        this.rootCard = rootCard;
        this.hiAnimationParent = hiAnimationParent;
        this.icHiAnimation = icHiAnimation;
        this.imgLike = imgLike;
        this.imgMessage = imgMessage;
        this.imgPlay = imgPlay;
        this.imgRemind = imgRemind;
        this.imgSayHi = imgSayHi;
        this.imgVerified = imgVerified;
        this.layoutActionButtons = layoutActionButtons;
        this.layoutActionRemind = layoutActionRemind;
        this.lottieHiAnimation = lottieHiAnimation;
        this.matchedAnimationParent = matchedAnimationParent;
        this.onlineView = onlineView;
        this.thumbnail = thumbnail;
        this.tvLocation = tvLocation;
        this.tvMeetScore = tvMeetScore;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.videoCard = videoCard;
        // Assigned last, matching its place as the final parameter and the final cast in the
        // subclass.
        this.videoPlayer = videoPlayer;
    }
}
