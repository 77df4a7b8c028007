/*
 * Wraps a layout whose root is a LinearLayout and returns that same view from getRoot.
 */
package com.mingle.twine.databinding;

import androidx.viewbinding.ViewBinding;

public final class ViewFeedLoadingBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  private ViewFeedLoadingBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return this.rootView;
  }

}
