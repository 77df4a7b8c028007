/*
 * Holds the ConstraintLayout root of the audio recording dialog layout and returns it from
 * getRoot; no child views are exposed.
 */
package com.mingle.sticker.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentDialogRecordAudioBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  private FragmentDialogRecordAudioBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
