/*
 * Exposes the StickerInputBar of the sticker holder fragment layout as a final field. The inflate
 * overloads inflate sticker_holder_fragment through the data binding library and cast the result.
 * The shorter one supplies the default binding component.
 */
package com.mingle.sticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.sticker.R;
import com.mingle.sticker.widget.StickerInputBar;

public abstract class StickerHolderFragmentBinding extends ViewDataBinding {
  public final StickerInputBar stickerInputBar;

  /**
   * The subclass passes the view found at binding slot 1, set once and never changed.
   */
  protected StickerHolderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StickerInputBar stickerInputBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickerInputBar = stickerInputBar;
  }

  public static StickerHolderFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the inflated root is added to parent; with false, parent only
   * supplies layout parameters.
   */
  public static StickerHolderFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (StickerHolderFragmentBinding)inflateInternal(inflater, R.layout.sticker_holder_fragment, parent, attachToParent, component);
  }
}
