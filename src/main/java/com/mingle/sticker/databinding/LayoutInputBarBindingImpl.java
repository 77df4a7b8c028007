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
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v, 1);
        sViewsWithIds.put(R.id.t, 2);
        sViewsWithIds.put(R.id.s, 3);
        sViewsWithIds.put(R.id.A, 4);
        sViewsWithIds.put(R.id.u, 5);
        sViewsWithIds.put(R.id.q, 6);
        sViewsWithIds.put(R.id.r, 7);
        sViewsWithIds.put(R.id.o, 8);
        sViewsWithIds.put(R.id.m, 9);
        sViewsWithIds.put(R.id.l, 10);
        sViewsWithIds.put(R.id.i, 11);
        sViewsWithIds.put(R.id.p, 12);
        sViewsWithIds.put(R.id.e, 13);
        sViewsWithIds.put(R.id.B, 14);
        sViewsWithIds.put(R.id.k, 15);
        sViewsWithIds.put(R.id.d, 16);
        sViewsWithIds.put(R.id.h, 17);
        sViewsWithIds.put(R.id.y, 18);
        sViewsWithIds.put(R.id.f, 19);
        sViewsWithIds.put(R.id.x, 20);
    }
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutInputBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutInputBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView0.setTag(null);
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
}
