/*
 * Binding type for the emoji fragment layout, exposing its GridView as emojiGrid, set once by the
 * subclass constructor.
 */
package com.mingle.sticker.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.ViewDataBinding;

public abstract class EmojiFragmentBinding extends ViewDataBinding {
  public final GridView emojiGrid;

  protected EmojiFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView emojiGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiGrid = emojiGrid;
  }

}
