/*
 * Concrete binding for view_profile_question_answer_item that finds five child views by id and
 * passes them to the base class. mapBindings fills a six-slot array, with the root FrameLayout at
 * index 0 and the mapped views at indexes 1 to 5. Slots 1, 2 and 4 are each passed twice, so the
 * named fields and their v-prefixed twins reference the same views. The constructor then tags the
 * root and calls invalidateAll, and with no expressions executeBindings only clears the dirty
 * flag.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public class ViewProfileQuestionAnswerItemBindingImpl extends ViewProfileQuestionAnswerItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbering follows the order of the puts: questionDisplayValue 1, answer 2, spacer 3,
    // container 4 and iv_hint 5.
    sViewsWithIds.put(R.id.questionDisplayValue, 1);
    sViewsWithIds.put(R.id.answer, 2);
    sViewsWithIds.put(R.id.spacer, 3);
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.iv_hint, 5);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public ViewProfileQuestionAnswerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewProfileQuestionAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match the base constructor, whose first four views come from slots 1 to
    // 4 and last four from slots 1, 2, 4 and 5. For example, bindings[1] becomes both
    // questionDisplayValue and vQuestion. A wrong view class in any slot makes its cast throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[3]
        , (LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tag left on the root by mapping before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the single dirty bit, then requests a rebind.
      mDirtyFlags = 0x1L;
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
    // Stores nothing and returns true for any id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only marks the binding clean; no view is written.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts at -1 and is overwritten with 1 during construction.
   */
  private long mDirtyFlags = -1L;
}
