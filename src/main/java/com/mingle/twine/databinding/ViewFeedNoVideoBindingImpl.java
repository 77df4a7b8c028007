/*
 * Builds the card binding for this layout by walking its view tree once and handing every mapped
 * view to the superclass fields. It declares no variables, observed fields or expressions, so its
 * only state is mDirtyFlags. That flag is set by invalidateAll, tested by hasPendingBindings and
 * reset by executeBindings, each under the instance lock. Construction maps the views, clears the
 * root tag, registers the binding on the root and then requests the first rebind.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ViewFeedNoVideoBindingImpl extends ViewFeedNoVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 20 view ids to slots 1 to 20; together with the root at slot 0, this is why mapBindings
     * is asked for 21 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.video_card, 1);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.thumbnail, 2);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvMeetScore, 3);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgPlay, 4);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgVerified, 5);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvName, 6);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.online_view, 7);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvLocation, 8);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.barrierActionButtons, 9);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutActionButtons, 10);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgMessage, 11);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgSayHi, 12);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgLike, 13);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutActionRemind, 14);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgRemind, 15);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvStatus, 16);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.lottieHiAnimation, 17);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.hi_animation_parent, 18);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ic_hi_animation, 19);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.matched_animation_parent, 20);
    }

    public ViewFeedNoVideoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills the array with views from root: the root goes in slot 0, and each view
        // whose id is in sViewsWithIds goes in its mapped slot. sIncludes is null because no
        // included layouts are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ViewFeedNoVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: the barrier comes first
        // from slot 9, rootCard next from slot 0, and videoCard last from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.FrameLayout) bindings[20]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[1]);
        // rootCard is the root itself, so this clears the root's tag before setRootTag places this
        // binding there.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flag to the single bit in use, replacing any earlier value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Stores nothing for any id and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no change schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, this only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
