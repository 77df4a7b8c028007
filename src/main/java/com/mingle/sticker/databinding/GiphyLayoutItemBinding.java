/*
 * Wraps the FrameLayout root of a Giphy item layout, returned from getRoot, with no child views
 * exposed.
 */
package com.mingle.sticker.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class GiphyLayoutItemBinding implements ViewBinding {

  private final FrameLayout rootView;

  private GiphyLayoutItemBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
