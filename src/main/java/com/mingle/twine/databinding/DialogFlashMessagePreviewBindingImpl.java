/*
 * Builds the flash-message preview binding from an inflated view tree. The public constructor maps
 * ten slots, and the private one casts them into the nine superclass fields and keeps the root
 * frame layout privately. It then tags the root and sets a single dirty bit. No view is bound to
 * data, so executeBindings only resets that bit.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mingle.VenezuelaCupid.R;

public class DialogFlashMessagePreviewBindingImpl extends DialogFlashMessagePreviewBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // The text, photo, audio, video frame, player, thumbnail, loading bar, progress label and
        // close icon take slots 1 to 9 in that order, after the root in slot 0.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.text_message, 1);
        viewsWithIds.put(R.id.photo_message, 2);
        viewsWithIds.put(R.id.audio_message, 3);
        viewsWithIds.put(R.id.video_message, 4);
        viewsWithIds.put(R.id.exoPlayerView, 5);
        viewsWithIds.put(R.id.video_thumbnail, 6);
        viewsWithIds.put(R.id.pb_loading, 7);
        viewsWithIds.put(R.id.tv_downloading_progress, 8);
        viewsWithIds.put(R.id.ivClose, 9);
    }
    private final android.widget.FrameLayout rootLayout;

    public DialogFlashMessagePreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private DialogFlashMessagePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each cast must match its slot: the audio player is slot 3, the
        // player view slot 5 and the close icon slot 9. The video frame in slot 4 and the root in
        // slot 0 are both FrameLayouts, so a swapped index would still compile.
        super(bindingComponent, root, 0
            , (com.mingle.global.widgets.StreamingMediaAllowOnePlayer) bindings[3]
            , (com.mingle.twine.views.scalableview.CustomExoPlayerView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        // The root frame layout is kept here, because the superclass stores only the nine inner
        // views.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag and requests a rebind that will only clear it.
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
        // No variables are declared, so every call returns true without storing anything.
        return true;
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
