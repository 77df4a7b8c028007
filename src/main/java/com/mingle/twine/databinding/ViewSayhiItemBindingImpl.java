/*
 * Concrete binding for the swipeable row, which wraps an included charm-item layout and hands most
 * of its work to that child binding. The constructor registers the child with setContainedBinding.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each forward to the
 * child, so refreshing the row also refreshes its content. This binding has no variables, and its
 * dirty bits only mark a pending pass: 0x1 when the child reports a change, 0x2 after
 * invalidateAll.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;

import com.mingle.VenezuelaCupid.R;

public class ViewSayhiItemBindingImpl extends ViewSayhiItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 is the root, 1 is swipeLayout, 2 is the included layout's binding and 3 is the
    // delete view.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The include sits directly under the root (index 0), and its binding, built from
    // view_charm_item, goes into slot 2.
    sIncludes.setIncludes(0, new String[] {"view_charm_item"}, new int[] {2}, new int[] {R.layout.view_charm_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeLayout, 1);
    // tv_delete goes into slot 3, which the constructor passes on as deleteView.
    sViewsWithIds.put(R.id.tv_delete, 3);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public ViewSayhiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewSayhiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field, the contained binding, which onFieldChange receives as local field 0.
    super(bindingComponent, root, 1
        , (SwipeHorizontalLayout) bindings[1]
        , (ViewCharmItemBinding) bindings[2]
        , (AppCompatImageView) bindings[3]
    );
    // Links the child to this binding, so the child's rebinding is driven from this parent.
    setContainedBinding(this.contentBinding);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so the next pass also rebuilds the included row content
    // and not only this wrapper.
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // clear.
    if (contentBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Only field id 0 marks the row dirty with 0x1; any other id returns false.
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared first, then the child runs its own pending bindings; this wrapper
    // writes to no view itself.
    executeBindingsOn(contentBinding);
  }

  private long mDirtyFlags = -1L;
}
