/*
 * Exposes each view of a card layout as a public final field, assigned once in the constructor
 * from views the subclass has already located and cast. The root of the layout is the CardView in
 * rootCard. Unlike the other card bindings in this package, it has no thumbnail, imgPlay,
 * videoCard or player field, and it adds imgFeed.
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

public abstract class ViewFeedPhotoBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout helper that positions itself against the views it references; it draws
     * nothing itself.
     */
    @NonNull
    public final Barrier barrierActionButtons;

    /**
     * The root view of the layout, slot 0 in the subclass's bindings array.
     */
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final FrameLayout hiAnimationParent;

    @NonNull
    public final ImageView icHiAnimation;

    /**
     * Slot 1, the first id-mapped view of the layout.
     */
    @NonNull
    public final ImageView imgFeed;

    @NonNull
    public final ImageView imgLike;

    @NonNull
    public final ImageView imgMessage;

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

    /**
     * A Lottie view for animation files; icHiAnimation is a separate plain ImageView.
     */
    @NonNull
    public final LottieAnimationView lottieHiAnimation;

    @NonNull
    public final FrameLayout matchedAnimationParent;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View onlineView;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMeetScore;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    protected ViewFeedPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrierActionButtons, CardView rootCard, FrameLayout hiAnimationParent,
        ImageView icHiAnimation, ImageView imgFeed, ImageView imgLike, ImageView imgMessage,
        ImageView imgRemind, ImageView imgSayHi, ImageView imgVerified,
        ConstraintLayout layoutActionButtons, CardView layoutActionRemind,
        LottieAnimationView lottieHiAnimation, FrameLayout matchedAnimationParent, View onlineView,
        TextView tvLocation, TextView tvMeetScore, TextView tvName, TextView tvStatus) {
        // The local field count goes straight to ViewDataBinding; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierActionButtons = barrierActionButtons;
        this.rootCard = rootCard;
        this.hiAnimationParent = hiAnimationParent;
        this.icHiAnimation = icHiAnimation;
        this.imgFeed = imgFeed;
        this.imgLike = imgLike;
        this.imgMessage = imgMessage;
        this.imgRemind = imgRemind;
        this.imgSayHi = imgSayHi;
        this.imgVerified = imgVerified;
        this.layoutActionButtons = layoutActionButtons;
        this.layoutActionRemind = layoutActionRemind;
        this.lottieHiAnimation = lottieHiAnimation;
        this.matchedAnimationParent = matchedAnimationParent;
        this.onlineView = onlineView;
        this.tvLocation = tvLocation;
        this.tvMeetScore = tvMeetScore;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }
}
