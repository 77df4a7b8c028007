/*
 * Connects an inflated input bar to its binding fields. The static table maps each view id to a
 * slot, mapBindings fills a 21-entry array, and the private constructor hands each slot to the
 * matching superclass field. After clearing the root's tag and tagging the root with this binding,
 * invalidateAll marks one dirty bit and requests a rebind. executeBindings settles that by
 * clearing the bit, as no values are bound.
 */
package com.mingle.sticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.sticker.R;
import com.mingle.sticker.widget.StickerFrame;

public class LayoutInputBarBindingImpl extends LayoutInputBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are indexes into the bindings array and must match the constructor's reads;
        // for example R.id.action_send maps to 16, and bindings[16] becomes actionSend.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.action_quick_reply, 2);
        sViewsWithIds.put(R.id.action_progress, 3);
        sViewsWithIds.put(R.id.separator_button, 4);
        sViewsWithIds.put(R.id.tool_bottom, 5);
        sViewsWithIds.put(R.id.m_gif_expand, 6);
        sViewsWithIds.put(R.id.message_input_global, 7);
        sViewsWithIds.put(R.id.action_attachment, 8);
        sViewsWithIds.put(R.id.action_icon, 9);
        sViewsWithIds.put(R.id.action_mic, 10);
        sViewsWithIds.put(R.id.action_gif, 11);
        sViewsWithIds.put(R.id.action_emoticon, 12);
        sViewsWithIds.put(R.id.m_gif_caption, 13);
        sViewsWithIds.put(R.id.separator_top, 14);
        sViewsWithIds.put(R.id.fl_header, 15);
        sViewsWithIds.put(R.id.action_send, 16);
        sViewsWithIds.put(R.id.message_input, 17);
        sViewsWithIds.put(R.id.frame_container, 18);
        sViewsWithIds.put(R.id.sticker_frame, 19);
        sViewsWithIds.put(R.id.separator_left, 20);
    }
    /**
     * The root at slot 0, kept here because the superclass has no field for it.
     */
    private final RelativeLayout mboundView0;

    /**
     * Starts with all bits set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutInputBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 21 is the twenty mapped ids plus the root at slot 0; adding an id to the table
        // needs this count raised, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutInputBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are watched, matching onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[16]
            , (EmojiAppCompatEditText) bindings[13]
            , (StickerFrame) bindings[19]
            , (EmojiAppCompatEditText) bindings[17]
            , (ImageView) bindings[11]
            , (FrameLayout) bindings[15]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[20]
            , (FrameLayout) bindings[18]
            , (View) bindings[4]
            , (View) bindings[14]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping has read it, leaving the tag free for later use.
        this.mboundView0.setTag(null);
        // Lets the binding be looked up from its root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is the only dirty state this binding tracks.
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
        // Nothing is bound, so executing only clears the pending state that hasPendingBindings
        // reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
