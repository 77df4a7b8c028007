/*
 * Concrete binding for the feed video layout, with no data expressions. mapBindings fills a
 * five-slot array from the static id table. The private constructor passes slots 1 to 4 to the
 * parent and keeps slot 0, the root, in its own private field. The dirty flag starts as all ones;
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings only clears it to 0.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentFeedVideoBindingImpl extends FragmentFeedVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_thumbnail, 1);
        sViewsWithIds.put(R.id.surfaceContainer, 2);
        sViewsWithIds.put(R.id.btnPlayVideo, 3);
        sViewsWithIds.put(R.id.tvDownloadingProgress, 4);
    }
    /**
     * Held here rather than in the parent because the parent declares no root field; it is used
     * only to clear the root's tag during construction.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentFeedVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFeedVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (com.mingle.twine.views.scalableview.CustomExoPlayerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Slot 0 is the layout root, which mapBindings finds through its tag rather than through
        // the id table.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
