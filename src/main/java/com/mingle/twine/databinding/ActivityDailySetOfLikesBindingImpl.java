/*
 * Maps the daily set of likes layout into ten slots, with slot 0 the root ConstraintLayout and
 * slots 1 to 9 the listed ids, then casts nine of them into the parent's fields. The root stays
 * private here, and with no variables or observables a binding pass only clears the dirty flag set
 * by invalidateAll.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;

public class ActivityDailySetOfLikesBindingImpl extends ActivityDailySetOfLikesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.tv_subtitle, 3);
    sViewsWithIds.put(R.id.rv_users, 4);
    sViewsWithIds.put(R.id.btn_like, 5);
    sViewsWithIds.put(R.id.cb_show_on_daily, 6);
    sViewsWithIds.put(R.id.group_set_of_likes, 7);
    sViewsWithIds.put(R.id.layout_empty, 8);
    sViewsWithIds.put(R.id.btnChangeFilter, 9);
  }

  /**
   * The root is held only here, since the parent exposes no root field for this screen.
   */
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityDailySetOfLikesBindingImpl(DataBindingComponent bindingComponent,
                                            View root) {
    // Ten slots reach index 9, btnChangeFilter, the highest listed id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityDailySetOfLikesBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
    // The order follows the parent's parameters, not the slot numbers: filterButton takes slot 9,
    // closeButton slot 2 and titleView slot 1.
    super(bindingComponent, root, 0, (Button) bindings[9], (AppCompatImageView) bindings[2],
        (Button) bindings[5], (AppCompatCheckBox) bindings[6], (Group) bindings[7],
        (LinearLayout) bindings[8], (RecyclerView) bindings[4], (TextView) bindings[3],
        (TextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 1, so hasPendingBindings reports true until the first pass.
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
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is accepted and dropped, since there are no variables to store.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Zeroing the flags is the whole pass; no view values are set from data.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
