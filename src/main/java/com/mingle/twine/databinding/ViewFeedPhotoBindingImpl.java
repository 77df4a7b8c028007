/*
 * Creates the card binding by mapping the layout's views once into a 19-slot array and passing
 * them to the superclass fields. No variables, observed fields or expressions are declared, so the
 * dirty flag is the only state that changes. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it and executeBindings clears it, all under the instance lock.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ViewFeedPhotoBindingImpl extends ViewFeedPhotoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eighteen ids in slots 1 to 18, plus the root in slot 0, give the 19 slots requested in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgFeed, 1);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvMeetScore, 2);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgVerified, 3);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvName, 4);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.online_view, 5);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvLocation, 6);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.barrierActionButtons, 7);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutActionButtons, 8);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgMessage, 9);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgSayHi, 10);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgLike, 11);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutActionRemind, 12);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgRemind, 13);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvStatus, 14);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.lottieHiAnimation, 15);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.hi_animation_parent, 16);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ic_hi_animation, 17);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.matched_animation_parent, 18);
    }

    public ViewFeedPhotoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // sIncludes is null because no included layouts need binding; every other view is found by
        // its id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewFeedPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: the barrier from slot 7 comes
        // first, rootCard from slot 0 second, imgFeed from slot 1 fifth and tvStatus from slot 14
        // last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]);
        // Clears the tag on the root card before setRootTag records this binding on the root view.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored for any id; the result is true every time.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever treated as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the dirty flag changes; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
