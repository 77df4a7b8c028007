/*
 * Concrete binding for the camera verify photo screen. A static table maps seven view ids to slots
 * 1 to 7, and mapBindings fills an array from it. The constructor then casts each slot to its view
 * type, including a CameraView and a RoundedImageView, and passes them in order to its parent. The
 * FrameLayout root stays in slot 0. Besides the views, the only state is one dirty flag, set by
 * invalidateAll and cleared by executeBindings, since no variables or observable fields are bound.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.cameraview.CameraView;

import com.mingle.VenezuelaCupid.R;

public class FragmentCameraVerifyPhotoBindingImpl extends FragmentCameraVerifyPhotoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slots fix the constructor's casts: 1 preview image, 2 camera view, 3 camera container,
    // 4 close button, 5 photo image, 6 content layout, 7 instruction text. Renumbering one means
    // changing its cast too.
    sViewsWithIds.put(R.id.previewImage, 1);
    sViewsWithIds.put(R.id.cameraView, 2);
    sViewsWithIds.put(R.id.cameraContainer, 3);
    sViewsWithIds.put(R.id.closeButton, 4);
    sViewsWithIds.put(R.id.photoImage, 5);
    sViewsWithIds.put(R.id.contentLayout, 6);
    sViewsWithIds.put(R.id.instructionText, 7);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentCameraVerifyPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 = seven mapped ids plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentCameraVerifyPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow slot order 1 to 7, and each cast must match the view type declared at
    // that id. For example, cameraContainer in slot 3 is cast to FrameLayout and contentLayout in
    // slot 6 to ConstraintLayout.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (CameraView) bindings[2]
        , (FrameLayout) bindings[3]
        , (AppCompatImageButton) bindings[4]
        , (RoundedImageView) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[7]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag after mapping, before setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Placed last so the rebind is requested only after every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial -1 with 1; any nonzero value counts as pending.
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
    // Accepts any id, ignores the value and returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, only the flag is cleared, so no pending work remains.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = -1L;
}
