/*
 * Gives typed access to the random reward layout's views: ivBackground, the circular ivUserAvatar,
 * imgTriangle and the emoji-capable tvMessage. The two inflate overloads create the layout and
 * return its binding, and FragmentRandomRewardBindingImpl supplies the views it finds in the tree
 * to the constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.mingle.VenezuelaCupid.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentRandomRewardBinding extends ViewDataBinding {
  public final ImageView imgTriangle;

  public final ImageView ivBackground;

  public final CircleImageView ivUserAvatar;

  public final EmojiAppCompatTextView tvMessage;

  /**
   * Each view is assigned exactly once here; the fields are final and never reassigned.
   */
  protected FragmentRandomRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTriangle, ImageView ivBackground, CircleImageView ivUserAvatar,
      EmojiAppCompatTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTriangle = imgTriangle;
    this.ivBackground = ivBackground;
    this.ivUserAvatar = ivUserAvatar;
    this.tvMessage = tvMessage;
  }

  public static FragmentRandomRewardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRandomRewardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_random_reward through inflateInternal, which attaches the layout
    // to root only if attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_random_reward, root, attachToRoot, component);
  }
}
