/*
 * Concrete binding for the camera layout that locates its views once and has no bound expressions.
 * The id table assigns slots 1 to 17, and mapBindings fills an 18-slot array with the root at slot
 * 0. The private constructor casts each slot into the parent's field order. Unlike the generator
 * bindings, it keeps no separate root field: slot 0 becomes the parent's rootLayout. dirtyFlags,
 * guarded by the instance lock, is the only mutable state; invalidateAll sets it and
 * executeBindings clears it.
 */
package com.mingle.twine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentCameraBindingImpl extends FragmentCameraBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 sets all bits; the constructor's invalidateAll replaces it with 1.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets a fixed slot in the bindings array, and the constructor reads views back by
    // these numbers.
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutBar, 1);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.btnBack, 2);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.btnSwitch, 3);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.cwacCam2PreviewStack, 4);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.cameraView, 5);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutProgress, 6);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.progressBar, 7);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.tvRecordingTime, 8);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.layoutControl, 9);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.guidelineLeft, 10);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.guidelineRight, 11);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.rcModes, 12);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgGallery, 13);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.fabAction, 14);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgCamera, 15);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgStartRecording, 16);
    sViewsWithIds.put(com.mingle.VenezuelaCupid.R.id.imgStopRecording, 17);
  }

  public FragmentCameraBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 18 slots: the root at 0 plus seventeen ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example of the position mapping: cameraView is the third argument and comes from slot 5,
    // while rootLayout is read from slot 0, the root itself.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (com.otaliastudios.cameraview.CameraView) bindings[5], (android.widget.FrameLayout) bindings[4], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14], (androidx.constraintlayout.widget.Guideline) bindings[10], (androidx.constraintlayout.widget.Guideline) bindings[11], (android.widget.ImageView) bindings[15], (android.widget.FrameLayout) bindings[13], (android.widget.ImageView) bindings[16], (android.widget.ImageView) bindings[17], (android.widget.FrameLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (android.widget.FrameLayout) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ProgressBar) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[12], (android.widget.TextView) bindings[8]);
    // Clears the root's tag after mapping; setRootTag then attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that a first binding pass is requested.
    invalidateAll();
  }

  // Whether bindings are still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  // Marks all bindings dirty and requests a rebind.
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are observed, so nothing ever reports a change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Keeps no variables and returns true for any id.
    return true;
  }

  // Clears the dirty flags; there are no bound expressions.
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
