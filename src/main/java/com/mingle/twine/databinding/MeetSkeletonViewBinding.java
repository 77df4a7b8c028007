/*
 * Declares the view fields of a skeleton feed card for data binding. The constructor passes the
 * root and the local field count to ViewDataBinding and stores seven child views for the
 * implementation subclass to supply.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.views.customviews.SquareImageView;

public abstract class MeetSkeletonViewBinding extends ViewDataBinding {
    public final CardView cardView;

    public final Guideline guideline;

    public final SquareImageView imgFeed;

    /**
     * Several children are typed only as View, so callers get no image- or text-specific methods
     * through these fields.
     */
    public final View imgLike;

    public final View imgSaidHi;

    public final View tvLocation;

    public final View tvName;

    protected MeetSkeletonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, Guideline guideline, SquareImageView imgFeed, View imgLike,
        View imgSaidHi, View tvLocation, View tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.guideline = guideline;
        this.imgFeed = imgFeed;
        this.imgLike = imgLike;
        this.imgSaidHi = imgSaidHi;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
    }
}
