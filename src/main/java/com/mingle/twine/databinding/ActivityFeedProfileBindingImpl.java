/*
 * Maps the feed profile layout into nine slots, with slot 0 the root ConstraintLayout and slots 1
 * to 8 the listed ids, and passes each to the parent constructor. There is no included layout and
 * no variable, so a binding pass does nothing beyond clearing the dirty flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mingle.VenezuelaCupid.R;

public class ActivityFeedProfileBindingImpl extends ActivityFeedProfileBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.pb_loading, 3);
    sViewsWithIds.put(R.id.lottie_hi_animation, 4);
    sViewsWithIds.put(R.id.layout_controls, 5);
    sViewsWithIds.put(R.id.btn_msg, 6);
    sViewsWithIds.put(R.id.btn_hi, 7);
    sViewsWithIds.put(R.id.btn_heart, 8);
  }

  private long mDirtyFlags = -1L;

  public ActivityFeedProfileBindingImpl(DataBindingComponent bindingComponent,
                                        View root) {
    // Nine slots hold indices 0 to 8; btn_heart, at 8, is the highest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityFeedProfileBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
    // The three buttons arrive in reverse slot order: heartButton from slot 8, hiButton from slot
    // 7 and messageButton from slot 6.
    super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[8],
        (ImageView) bindings[7], (ImageView) bindings[6], (FrameLayout) bindings[2],
        (ConstraintLayout) bindings[0], (LinearLayout) bindings[5],
        (LottieAnimationView) bindings[4], (ProgressBar) bindings[3]);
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
      // The flags are changed under the instance lock, so hasPendingBindings and executeBindings
      // see a consistent value.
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
    // Accepts any id; with no declared variables, there is nothing to assign.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
