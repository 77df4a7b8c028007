/*
 * Maps the banned screen's layout into an eight-slot array, with the root in slot 0 and the seven
 * listed ids in slots 1 to 7, then passes each slot to the parent constructor. There are no
 * variables, so a binding pass only clears the dirty flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ActivityBannedBindingImpl extends ActivityBannedBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_banned, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_sub_title, 3);
    sViewsWithIds.put(R.id.tv_code_of_conduct, 4);
    sViewsWithIds.put(R.id.tv_description, 5);
    sViewsWithIds.put(R.id.btn_delete_account, 6);
    sViewsWithIds.put(R.id.tv_note, 7);
  }

  private long mDirtyFlags = -1L;

  public ActivityBannedBindingImpl(DataBindingComponent bindingComponent,
                                   View root) {
    // Eight slots cover indices 0 to 7; a smaller count would leave tv_note, at slot 7, without a
    // place.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityBannedBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
    // Slots are picked by id, not in order: deleteAccountButton comes from slot 6
    // (btn_delete_account), while titleView comes from slot 2 (tv_title).
    super(bindingComponent, root, 0, (Button) bindings[6], (ConstraintLayout) bindings[0],
        (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7],
        (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
    // Clears the root's tag now that mapping has placed it in slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Asks ViewDataBinding to schedule a pass, which here runs executeBindings and sets the flags
    // back to 0.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
