/*
 * Binds the fragment_name_age_selection layout, which has no bound expressions. mapBindings fills
 * a 17-slot array: slot 0 is the root ScrollView found by its tag, and slots 1 to 16 hold views
 * found by id. The private constructor passes each slot to the superclass, clears the root's tag,
 * registers the binding on the root and marks it dirty. The remaining overrides only set, test and
 * clear the one dirty flag.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentNameAgeSelectionBindingImpl extends FragmentNameAgeSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts to resolve.
        sIncludes = null;
        // Id-to-slot table. For example, R.id.etName lands in slot 5, so bindings[5] becomes
        // etName; R.id.btnSave lands in slot 16, the highest index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.layoutBack, 2);
        sViewsWithIds.put(R.id.ivBackArrow, 3);
        sViewsWithIds.put(R.id.textLayoutName, 4);
        sViewsWithIds.put(R.id.etName, 5);
        sViewsWithIds.put(R.id.ivError, 6);
        sViewsWithIds.put(R.id.textLayoutAge, 7);
        sViewsWithIds.put(R.id.etAge, 8);
        sViewsWithIds.put(R.id.ivErrorAge, 9);
        sViewsWithIds.put(R.id.itemGender, 10);
        sViewsWithIds.put(R.id.genderTitle, 11);
        sViewsWithIds.put(R.id.layoutOptionGender, 12);
        sViewsWithIds.put(R.id.itemGenderLookingFor, 13);
        sViewsWithIds.put(R.id.genderLookingForTitle, 14);
        sViewsWithIds.put(R.id.layoutOptionGenderLookingFor, 15);
        sViewsWithIds.put(R.id.btnSave, 16);
    }

    /**
     * 17 slots: index 0 for the root plus 16 id-mapped views, with 16 the top index.
     */
    public FragmentNameAgeSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Zero local fields, since nothing is observed. Each cast must match the widget in the layout.
     * For example, bindings[8] is cast to TextInputEditText for etAge, and bindings[4] to
     * TextInputLayout for textLayoutName.
     */
    private FragmentNameAgeSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // The root was located through its tag rather than an id, so the tag is cleared once the
        // view is captured.
        this.scrollRoot.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets flag 0 under the lock and schedules a rebind pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only between invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables. Any id yields true and the value is discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * After this runs, hasPendingBindings returns false until invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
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
