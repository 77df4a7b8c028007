/*
 * Builds the interest-edit binding from an inflated tree. mapBindings places the root and the IDs
 * in sViewsWithIds into a 9-slot array, the private constructor casts the slots into the parent's
 * fields, and the root is tagged before a rebind is requested. No variables or observed fields
 * exist, so a rebind only clears dirtyFlags, which is always read and written under this object's
 * monitor once construction ends.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentProfileEditInterestBindingImpl extends FragmentProfileEditInterestBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;


  /**
   * View ID to array slot, with IDs using slots 1 to 8. Example: R.id.rv_interests maps to 8,
   * which becomes the RecyclerView arguments.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_cancel, 1);
    sViewsWithIds.put(R.id.tv_done, 2);
    sViewsWithIds.put(R.id.tv_interests, 3);
    sViewsWithIds.put(R.id.tv_interests_description, 4);
    sViewsWithIds.put(R.id.ll_search, 5);
    sViewsWithIds.put(R.id.et_search, 6);
    sViewsWithIds.put(R.id.ib_clear_search, 7);
    sViewsWithIds.put(R.id.rv_interests, 8);
  }

  // views
  private final FrameLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so a rebind is pending from construction.
   */
  private long dirtyFlags = -1;

  public FragmentProfileEditInterestBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 9 slots: the root at 0 plus the highest mapped index, 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentProfileEditInterestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1, 2, 5, 6, 7 and 8 are each passed twice, so both of the parent's field groups point
    // at the same views. A cast that does not match the inflated view's class throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
    );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root FrameLayout's tag after mapping.
    this.rootLayout.setTag(null);
    View view = root;
    // Lets DataBindingUtil.getBinding(root) return this binding.
    this.setRootTag(view);
    // Comes after all fields are set, so the requested rebind sees a complete binding.
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Locked read of the long flag; true until executeBindings first runs.
    synchronized (this) {
      //noinspection SimplifiableIfStatement
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value marks work pending.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int i, Object variable) {
    // There are no variables, so every id is accepted and the value is ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields, no change is ever observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The only binding work is resetting the pending mask to 0.
      this.dirtyFlags = 0;
    }
  }
}
