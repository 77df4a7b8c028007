/*
 * Exposes the eighteen views of the camera layout as public final fields, including the CameraView
 * preview and the recording controls. It also inflates that layout through the data-binding
 * library. The shorter inflate fills in the default component and defers to the longer one, which
 * hands the layout resource to ViewDataBinding.inflateInternal. The protected constructor stores
 * the views a concrete subclass has already found.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.otaliastudios.cameraview.CameraView;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  public final ImageView btnBack;

  public final ImageView btnSwitch;

  public final CameraView cameraView;

  public final FrameLayout cwacCam2PreviewStack;

  public final FloatingActionButton fabAction;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final ImageView imgCamera;

  /**
   * Typed as a FrameLayout, not an ImageView.
   */
  public final FrameLayout imgGallery;

  public final ImageView imgStartRecording;

  public final ImageView imgStopRecording;

  public final FrameLayout layoutBar;

  public final ConstraintLayout layoutControl;

  public final FrameLayout layoutProgress;

  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final RecyclerView rcModes;

  public final TextView tvRecordingTime;

  /**
   * Each argument must arrive in this exact order, because the subclass passes views by position
   * and every cast only holds when each view lands on its matching field.
   */
  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnSwitch, CameraView cameraView,
      FrameLayout cwacCam2PreviewStack, FloatingActionButton fabAction, Guideline guidelineLeft,
      Guideline guidelineRight, ImageView imgCamera, FrameLayout imgGallery,
      ImageView imgStartRecording, ImageView imgStopRecording, FrameLayout layoutBar,
      ConstraintLayout layoutControl, FrameLayout layoutProgress, ConstraintLayout rootLayout,
      ProgressBar progressBar, RecyclerView rcModes, TextView tvRecordingTime) {
    // Passes the local field count on so ViewDataBinding can size its observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSwitch = btnSwitch;
    this.cameraView = cameraView;
    this.cwacCam2PreviewStack = cwacCam2PreviewStack;
    this.fabAction = fabAction;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgCamera = imgCamera;
    this.imgGallery = imgGallery;
    this.imgStartRecording = imgStartRecording;
    this.imgStopRecording = imgStopRecording;
    this.layoutBar = layoutBar;
    this.layoutControl = layoutControl;
    this.layoutProgress = layoutProgress;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.rcModes = rcModes;
    this.tvRecordingTime = tvRecordingTime;
  }

  public static FragmentCameraBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's global default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCameraBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only lends layout parameters to the inflated tree.
    return ViewDataBinding.inflateInternal(inflater, com.mingle.VenezuelaCupid.R.layout.fragment_camera, root, attachToRoot, component);
  }
}
