/*
 * Gives typed access to the eight views with ids in the view_conversation_item layout. These are a
 * horizontal swipe container, the content row it holds, two menu views, a circular avatar and
 * three text views. inflate builds and binds the layout, while bind wraps a view already inflated
 * from it. Every overload ends in ViewDataBinding with R.layout.view_conversation_item, so each
 * instance belongs to that layout.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;
import de.hdodenhof.circleimageview.CircleImageView;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewConversationItemBinding extends ViewDataBinding {

  /**
   * Declared as a plain View, like deleteMenu, so only View methods such as click listeners and
   * visibility are available without a cast.
   */
  @NonNull
  public final View unmatchMenu;

  /**
   * This is a library widget type; the subclass casts bindings[2] to it, so the view with this id
   * must be that class.
   */
  @NonNull
  public final SwipeHorizontalLayout swipeContentLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View deleteMenu;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView unreadCountText;

  /**
   * The parameter order must match the bindings[1] to bindings[8] casts in the subclass.
   */
  protected ViewConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View unmatchMenu, SwipeHorizontalLayout swipeContentLayout, LinearLayout contentLayout, View deleteMenu, CircleImageView avatarImage, AppCompatTextView nameText, AppCompatTextView messageText, AppCompatTextView unreadCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unmatchMenu = unmatchMenu;
    this.swipeContentLayout = swipeContentLayout;
    this.contentLayout = contentLayout;
    this.deleteMenu = deleteMenu;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.messageText = messageText;
    this.unreadCountText = unreadCountText;
  }

  @NonNull
  public static ViewConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout params; with true, the tree is added to
    // root.
    return ViewDataBinding.<ViewConversationItemBinding>inflateInternal(inflater, R.layout.view_conversation_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the row detached and without parent layout params.
    return ViewDataBinding.<ViewConversationItemBinding>inflateInternal(inflater, R.layout.view_conversation_item, null, false, component);
  }

  public static ViewConversationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewConversationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root of a view_conversation_item layout.
    return (ViewConversationItemBinding) bind(component, view, R.layout.view_conversation_item);
  }
}
