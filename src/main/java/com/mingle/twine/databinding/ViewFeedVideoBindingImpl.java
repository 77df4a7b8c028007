/*
 * Builds the card binding: the constructor walks the layout once into a 22-slot array, casts each
 * slot and passes the views to the superclass in its parameter order. Nothing is bound from data,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags
 * under the instance lock.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ViewFeedVideoBindingImpl extends ViewFeedVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers run from 1 to 21 in id order, and the root takes slot 0, which makes 22
     * slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.video_card, 1);
        // videoPlayer sits in slot 2, between the video card and the thumbnail.
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.videoPlayer, 2);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.thumbnail, 3);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvMeetScore, 4);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgPlay, 5);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgVerified, 6);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvName, 7);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.online_view, 8);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvLocation, 9);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.barrierActionButtons, 10);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutActionButtons, 11);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgMessage, 12);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgSayHi, 13);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgLike, 14);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutActionRemind, 15);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgRemind, 16);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvStatus, 17);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.lottieHiAnimation, 18);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.hi_animation_parent, 19);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ic_hi_animation, 20);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.matched_animation_parent, 21);
    }

    public ViewFeedVideoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array length must cover the highest slot in sViewsWithIds plus the root: 21 plus 1
        // makes 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewFeedVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in parameter order: the barrier from slot 10 first, rootCard from slot 0
        // second, then videoCard from slot 1 and videoPlayer from slot 2 last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.FrameLayout) bindings[21]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[2]
            );
        // The root card's tag is cleared so setRootTag can put this binding in its place.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes the single dirty bit under the lock; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every id without storing anything and reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this always answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the binding clean; there are no views to update from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
