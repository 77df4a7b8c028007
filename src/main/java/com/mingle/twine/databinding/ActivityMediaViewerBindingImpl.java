/*
 * Binds the media viewer screen's views. The public constructor maps eight slots with mapBindings.
 * Slot 0 is the root ConstraintLayout and slots 1 to 7 come from the id map. The private
 * constructor casts each slot into the superclass fields. The dirtyFlags field, guarded by the
 * instance lock, is set by invalidateAll and cleared by executeBindings. The constructor calls
 * invalidateAll last, so a rebind is pending after construction.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.views.customviews.photoview.DragPhotoView;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

public class ActivityMediaViewerBindingImpl extends ActivityMediaViewerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending: it starts at -1, is set to 1 by invalidateAll and reset
     * to 0 by executeBindings.
     */
    private long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        // Slot 0 is kept for the root layout and has no entry here; slots 1 to 7 follow.
        viewsWithIds.put(R.id.ivPhotoDetail, 1);
        viewsWithIds.put(R.id.post_reviewer_box_video, 2);
        viewsWithIds.put(R.id.exoPlayerView, 3);
        viewsWithIds.put(R.id.btnPlay, 4);
        viewsWithIds.put(R.id.btn_close, 5);
        viewsWithIds.put(R.id.progress_media_loading, 6);
        viewsWithIds.put(R.id.tv_downloading_progress, 7);
    }

    public ActivityMediaViewerBindingImpl(DataBindingComponent bindingComponent,
                                          View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id with true and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ActivityMediaViewerBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // Argument order is not slot order: close is slot 5, play slot 4, root slot 0, player slot
        // 3, photo slot 1, reviewer frame slot 2, progress bar slot 6 and label slot 7.
        super(bindingComponent, root, 0, (Button) bindings[5], (Button) bindings[4],
                (ConstraintLayout) bindings[0], (CustomExoPlayerView) bindings[3],
                (DragPhotoView) bindings[1], (FrameLayout) bindings[2],
                (ProgressBar) bindings[6], (TextView) bindings[7]);
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending pass runs executeBindings.
        invalidateAll();
    }
}
