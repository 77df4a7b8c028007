/*
 * Builds the general profile-edit binding from an already inflated view tree. The public
 * constructor asks mapBindings to walk the tree and place every view whose ID is listed in
 * sViewsWithIds into its array slot. The private constructor then casts those slots into the
 * parent's constructor arguments, tags the root and requests a rebind. No variables or observed
 * fields exist, so a rebind only moves dirtyFlags between pending and clear, and each access to it
 * after construction holds this object's monitor.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class FragmentProfileEditGeneralBindingImpl extends FragmentProfileEditGeneralBinding {
  /**
   * Null, so mapBindings is given no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;


  /**
   * Maps each view ID to its index in the bindings array; slot 0 is kept for the root FrameLayout,
   * so IDs start at 1. Example: R.id.et_name maps to 7, so bindings[7] holds the AppCompatEditText
   * that becomes etName.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_cancel, 1);
    sViewsWithIds.put(R.id.tv_done, 2);
    sViewsWithIds.put(R.id.tv_general, 3);
    sViewsWithIds.put(R.id.tv_general_description, 4);
    sViewsWithIds.put(R.id.iv_name, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
    sViewsWithIds.put(R.id.et_name, 7);
    sViewsWithIds.put(R.id.tv_name_notify, 8);
    sViewsWithIds.put(R.id.divider_name, 9);
    sViewsWithIds.put(R.id.iv_age, 10);
    sViewsWithIds.put(R.id.tv_age, 11);
    sViewsWithIds.put(R.id.cb_public_age, 12);
    sViewsWithIds.put(R.id.et_age, 13);
    sViewsWithIds.put(R.id.tv_age_notify, 14);
    sViewsWithIds.put(R.id.divider_age, 15);
    sViewsWithIds.put(R.id.iv_location, 16);
    sViewsWithIds.put(R.id.tv_location, 17);
    sViewsWithIds.put(R.id.et_location, 18);
    sViewsWithIds.put(R.id.iv_refresh_location, 19);
    sViewsWithIds.put(R.id.divider_location, 20);
    sViewsWithIds.put(R.id.iv_email, 21);
    sViewsWithIds.put(R.id.tv_email, 22);
    sViewsWithIds.put(R.id.et_email, 23);
    sViewsWithIds.put(R.id.tv_email_notify, 24);
  }

  // views
  private final FrameLayout rootLayout;

  /**
   * Bitmask of pending binding work. It starts at -1, with every bit set, so the binding counts as
   * pending from construction until executeBindings sets it to 0.
   */
  private long dirtyFlags = -1;

  public FragmentProfileEditGeneralBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 25 is the array length: one more than the highest slot in sViewsWithIds (24), so every
    // mapped index fits. A new view ID with a higher slot needs this count raised, or that index
    // falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentProfileEditGeneralBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0 because nothing is observed. Each cast must match the view's real
    // class, or a ClassCastException is thrown while the binding is built. Slots 7, 13, 23, 18, 8,
    // 14, 24, 1, 2, 12 and 19 are each passed twice, which fills the parent's second field group
    // with the same views.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[9]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
    );
    // bindings[0] is the root FrameLayout; its tag is cleared once mapping has finished reading
    // the tree.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    View view = root;
    // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
    // later.
    this.setRootTag(view);
    // Runs last, so the first rebind is requested only after every field has been assigned.
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock matters because a long is not read atomically in Java without it. While dirtyFlags
    // is non-zero this reports pending work, which holds from construction until the first
    // executeBindings.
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
      // Sets only the low bit instead of restoring -1; any non-zero value counts as pending.
      dirtyFlags = 1L;
    }
    // Called after leaving the synchronized block, so ViewDataBinding's scheduling does not run
    // while this object's monitor is held.
    requestRebind();
  }

  @Override
  public boolean setVariable(int i, Object variable) {
    // No binding variables exist, so the id and value are ignored and true is returned for any id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reports that no observed field change needs a rebind; with a local field count of 0, nothing
    // is registered to call this.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is written to the views, so executing bindings only clears the mask to 0. After
      // that, hasPendingBindings returns false until invalidateAll runs again.
      this.dirtyFlags = 0;
    }
  }
}
