/*
 * Concrete binding for the inbox conversations screen. A single mapBindings pass over the root
 * fills a fourteen-slot array, and the static table assigns the thirteen listed ids to slots 1 to
 * 13. The private constructor casts those slots, which include two recyclers, a refresh layout and
 * four title texts, and passes them to the superclass in slot order while keeping slot 0 as the
 * root frame. Nothing is bound to variables, so the binding's only state is mDirtyFlags.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutRecyclerView;
import com.mingle.twine.views.customviews.OnlyVerticalSwipeRefreshLayout;

import com.mingle.VenezuelaCupid.R;

public class FragmentInboxConversationsBindingImpl extends FragmentInboxConversationsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionButton, 1);
    sViewsWithIds.put(R.id.iconImage, 2);
    sViewsWithIds.put(R.id.emptyStateLayout, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.listLayout, 5);
    sViewsWithIds.put(R.id.loadingProgressBar, 6);
    sViewsWithIds.put(R.id.conversationsRecycler, 7);
    sViewsWithIds.put(R.id.swipeConversationsRecycler, 8);
    sViewsWithIds.put(R.id.refreshLayout, 9);
    sViewsWithIds.put(R.id.firstTitleText, 10);
    sViewsWithIds.put(R.id.secondTitleText, 11);
    sViewsWithIds.put(R.id.thirdTitleText, 12);
    // The slot number fixes the argument position: fourthTitleText at slot 13 is the last view
    // handed up.
    sViewsWithIds.put(R.id.fourthTitleText, 13);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentInboxConversationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root plus thirteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentInboxConversationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass constructor must take these views in this exact order, and each cast must
    // match the class used in the layout or it throws ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (ProgressBar) bindings[6]
        , (RecyclerView) bindings[7]
        , (SupportSwipeLayoutRecyclerView) bindings[8]
        , (OnlyVerticalSwipeRefreshLayout) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 1, overwriting the -1 the field initializer stored after super returned,
    // and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Accepts any variable id and value without storing either.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flag under the same lock invalidateAll uses; there is nothing to write to the
    // views.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = -1L;
}
