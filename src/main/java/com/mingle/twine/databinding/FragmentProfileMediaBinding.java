/*
 * Holds typed references to the profile media layout's views, among them image, player and text
 * views, two buttons, two layouts and two guidelines, and offers static inflate helpers. inflate
 * forwards to inflateWithComponent with DataBindingUtil's default component, which inflates
 * fragment_profile_media through inflateInternal and casts the result. The constructor only stores
 * the views a subclass pulled from the inflated tree.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.views.customviews.SquareImageView;
import com.mingle.twine.views.customviews.photoview.PhotoView;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

public abstract class FragmentProfileMediaBinding extends ViewDataBinding {

    /**
     * All thirteen view fields are final and set once in the constructor.
     */
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnMakePrimary;
    @NonNull
    public final CustomExoPlayerView exoPlayerView;
    @NonNull
    public final ImageView imgNotApproved;
    @NonNull
    public final PhotoView imgPhoto;
    @NonNull
    public final ImageView imgVideoThumb;
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final RelativeLayout layoutNotApproved;
    @NonNull
    public final SquareImageView playIcon;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvStatus;
    /**
     * The two Guideline fields are ConstraintLayout positioning views; they are held like any
     * other view.
     */
    @NonNull
    public final Guideline verticalGuideline1;
    @NonNull
    public final Guideline verticalGuideline2;

    /**
     * Thirteen views follow localFieldCount. Several share a type (two Buttons, two ImageViews,
     * two TextViews, two Guidelines), so swapping a pair compiles but binds the wrong views.
     */
    protected FragmentProfileMediaBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                          final int localFieldCount, @NonNull final Button btnDelete,
                                          @NonNull final Button btnMakePrimary,
                                          @NonNull final CustomExoPlayerView exoPlayerView,
                                          @NonNull final ImageView imgNotApproved,
                                          @NonNull final PhotoView imgPhoto,
                                          @NonNull final ImageView imgVideoThumb,
                                          @NonNull final ConstraintLayout layoutBottom,
                                          @NonNull final RelativeLayout layoutNotApproved,
                                          @NonNull final SquareImageView playIcon,
                                          @NonNull final TextView tvDescription,
                                          @NonNull final TextView tvStatus,
                                          @NonNull final Guideline verticalGuideline1,
                                          @NonNull final Guideline verticalGuideline2) {
        // localFieldCount is how many observable fields ViewDataBinding tracks; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnDelete = btnDelete;
        this.btnMakePrimary = btnMakePrimary;
        this.exoPlayerView = exoPlayerView;
        this.imgNotApproved = imgNotApproved;
        this.imgPhoto = imgPhoto;
        this.imgVideoThumb = imgVideoThumb;
        this.layoutBottom = layoutBottom;
        this.layoutNotApproved = layoutNotApproved;
        this.playIcon = playIcon;
        this.tvDescription = tvDescription;
        this.tvStatus = tvStatus;
        this.verticalGuideline1 = verticalGuideline1;
        this.verticalGuideline2 = verticalGuideline2;
    }

    /**
     * With attachToParent true, the root is added to parent. Otherwise parent just supplies layout
     * parameters and may be null.
     */
    @NonNull
    public static FragmentProfileMediaBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup parent,
                                                      final boolean attachToParent) {
        // The component comes from DataBindingUtil's current default, which may be null.
        return FragmentProfileMediaBinding.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileMediaBinding inflateWithComponent(@NonNull final LayoutInflater inflater,
                                                                   @Nullable final ViewGroup parent,
                                                                   final boolean attachToParent,
                                                                   @Nullable final Object bindingComponent) {
        // Throws ClassCastException if the binding created for fragment_profile_media is not this
        // type.
        return (FragmentProfileMediaBinding) inflateInternal(inflater, R.layout.fragment_profile_media, parent, attachToParent, bindingComponent);
    }

}
