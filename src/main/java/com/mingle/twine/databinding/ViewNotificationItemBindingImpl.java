/*
 * Concrete binding for the notification item layout that finds its views once and keeps a dirty
 * flag for the rebind cycle. The public constructor collects the views into a slot array, and the
 * private one hands four of them to the parent as typed fields. It then clears the root tag and
 * marks everything dirty. Because the layout binds no expressions or variables, executeBindings
 * only resets the flag, and field changes are never handled.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewNotificationItemBindingImpl extends ViewNotificationItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so ids take
   * slots 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so a fresh instance reports pending bindings even before
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.imgAvatar, 1);

      sViewsWithIds.put(R.id.tvMessage, 2);

      sViewsWithIds.put(R.id.imgIconIndicator, 3);

      sViewsWithIds.put(R.id.tvTime, 4);

  }

  public ViewNotificationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, ViewNotificationItemBindingImpl.sIncludes, ViewNotificationItemBindingImpl.sViewsWithIds));
  }

  private ViewNotificationItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes the views in its own order, not in slot order. For example, iconIndicator
    // comes from slot 3 and message from slot 2.
    super(bindingComponent, root, 0, (CircleImageView) bindings[1],
        (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag left on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so the first frame runs executeBindings once.
    this.invalidateAll();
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
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:  {
        return false;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id and stores nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    // With nothing to evaluate, running the bindings only clears the dirty flag, so
    // hasPendingBindings then returns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
