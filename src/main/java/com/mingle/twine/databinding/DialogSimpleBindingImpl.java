package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class DialogSimpleBindingImpl extends DialogSimpleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.btn_ok, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, H(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        V(root);
        E();
    }

    @Override
    protected void n() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean C() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean W(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void E() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        M();
    }

    @Override
    protected boolean I(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
