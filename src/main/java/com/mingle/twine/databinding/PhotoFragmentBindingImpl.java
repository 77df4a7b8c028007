/*
 * Builds the photo picker binding from an inflated tree. mapBindings fills a ten-slot array, and
 * the private constructor casts each slot to its declared type for the superclass fields. The
 * RelativeLayout root is kept privately with its tag cleared. With no variables or observed
 * fields, a binding pass only resets the single dirty bit.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PhotoFragmentBindingImpl extends PhotoFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 come from these ids, and slot 0 is the root. The id recyclerview feeds the
        // recyclerView field, and ll_album_name feeds llAlbumName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutDrag, 1);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.handler, 2);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layout_album_name, 3);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ll_album_name, 4);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ivArrow, 5);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tv_album_name, 6);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.ivCloseAlbum, 7);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.recyclerview, 8);
        sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.container_album, 9);
    }
    // views
    private final RelativeLayout mboundView0;

    public PhotoFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 10 covers the highest index, 9, used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PhotoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot numbers: containerAlbum is
        // slot 9 and handler is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.mingle.twine.gallery.ui.widget.DragablePhotoLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.mingle.twine.gallery.ui.DispatchTouchRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // The root RelativeLayout has no public field, so it is held here after its tag is
        // cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding as needing a pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts any id as set without storing it, since no variable fields exist.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
