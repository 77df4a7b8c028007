/*
 * Abstract holder whose only exposed view is a FrameLayout, which the subclass constructor sets
 * once and callers read through frameLayout.
 */
package com.mingle.twine.databinding;

import android.view.View;

public abstract class ActivityForgotPasswordBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.FrameLayout frameLayout;

  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
