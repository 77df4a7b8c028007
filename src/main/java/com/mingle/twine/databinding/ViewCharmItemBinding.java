/*
 * Gives typed access to the nine views with ids in the view_charm_item layout. These are a
 * circular avatar image, several text views, an image view, a LinearLayout and a plain View. An
 * instance comes either from inflate, which inflates and binds the layout together, or from bind,
 * which wraps a view already inflated from that layout. Each overload delegates to ViewDataBinding
 * with R.layout.view_charm_item, so the result always matches that one layout.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.hdodenhof.circleimageview.CircleImageView;

import com.mingle.VenezuelaCupid.R;

public abstract class ViewCharmItemBinding extends ViewDataBinding {

  /**
   * Uses the third-party CircleImageView type, so the cast in the subclass needs that class on the
   * classpath.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final AppCompatTextView badgeView;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final AppCompatTextView nameView;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View onlineIndicator;

  @NonNull
  public final LinearLayout rewardContainer;

  @NonNull
  public final AppCompatTextView rewardCountView;

  @NonNull
  public final AppCompatImageView rewardIcon;

  @NonNull
  public final AppCompatTextView timeView;

  /**
   * The parameter order must match the order in which the subclass reads bindings[1] through
   * bindings[9].
   */
  protected ViewCharmItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarView, AppCompatTextView badgeView, AppCompatTextView messageView, AppCompatTextView nameView, View onlineIndicator, LinearLayout rewardContainer, AppCompatTextView rewardCountView, AppCompatImageView rewardIcon, AppCompatTextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.messageView = messageView;
    this.nameView = nameView;
    this.onlineIndicator = onlineIndicator;
    this.rewardContainer = rewardContainer;
    this.rewardCountView = rewardCountView;
    this.rewardIcon = rewardIcon;
    this.timeView = timeView;
  }

  @NonNull
  public static ViewCharmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCharmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only provides
    // layout params.
    return ViewDataBinding.<ViewCharmItemBinding>inflateInternal(inflater, R.layout.view_charm_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCharmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCharmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the views detached and without parent layout params.
    return ViewDataBinding.<ViewCharmItemBinding>inflateInternal(inflater, R.layout.view_charm_item, null, false, component);
  }

  public static ViewCharmItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewCharmItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a view_charm_item layout, since the lookup goes
    // by that layout id.
    return (ViewCharmItemBinding) bind(component, view, R.layout.view_charm_item);
  }
}
