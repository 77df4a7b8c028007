/*
 * Holds one typed reference to a frame layout container, assigned once in the constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPreviewMediaBinding extends ViewDataBinding {
  public final FrameLayout containerLayout;

  /**
   * The subclass passes slot 0 of its mapped array here.
   */
  protected ActivityPreviewMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
  }
}
