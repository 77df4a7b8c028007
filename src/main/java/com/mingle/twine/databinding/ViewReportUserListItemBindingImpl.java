/*
 * Binds one report-list row: a FrameLayout root that takes a click listener, a TextView for the
 * description and an ImageView whose visibility follows a Boolean. setVariable stores each value,
 * sets that value's bit in mDirtyFlags and asks for a rebind. executeBindings later copies and
 * clears the bits under the lock, then updates only the views whose own bit or the full-refresh
 * bit 0x8 is set. The constructor ends in invalidateAll, so the first pass writes all three views.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ViewReportUserListItemBindingImpl extends ViewReportUserListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Left empty, so none of the three views is looked up by id; mapBindings finds them all
    // through their binding tags.
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final ImageView mboundView2;
  @Nullable
  private CharSequence mDescription;
  @Nullable
  private Boolean mIconVisible;
  @Nullable
  private View.OnClickListener mOnclickListener;

  public ViewReportUserListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the number of bound views, which mapBindings returns in the order root, text, image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewReportUserListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, which is why onFieldChange below has nothing to handle.
    super(bindingComponent, root, 0
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-refresh bit, and every mask in executeBindings includes it, so one pass
      // rewrites all three views.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 1 description, 2 iconVisible, 3 onclickListener (the ids the Epoxy model sets)
    if (1 == variableId) {
      mDescription = (CharSequence) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
    } else if (2 == variableId) {
      mIconVisible = (Boolean) variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
    } else if (3 == variableId) {
      mOnclickListener = (View.OnClickListener) variable;
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
    } else {
      // Unknown ids leave every field and flag untouched and return false, so no rebind is
      // requested.
      variableSet = false;
    }
    if (variableSet) {
      requestRebind();
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Because the flags are copied and zeroed under the lock, a setVariable that runs during
      // this pass sets a fresh bit, and the next pass handles it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after setVariable(2, true) the flags are 0x2. 0x2 & 0x9 and 0x2 & 0xC are both 0,
    // so only the 0xA test passes and only the icon is updated.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mDescription);
    }
    if ((dirtyFlags & 0xAL) != 0) {
      // Null counts as false, so the icon stays GONE until TRUE is set.
      this.mboundView2.setVisibility(Boolean.TRUE.equals(mIconVisible) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xCL) != 0) {
      this.mboundView0.setOnClickListener(mOnclickListener);
    }
  }

  /**
   * Java runs this initializer right after the super call, so the constructor's invalidateAll
   * replaces -1 with 0x8 before any pass.
   */
  private long mDirtyFlags = -1L;
}
