/*
 * Holds typed references to three plain views of the meet-card tutorial layout, and gives static
 * ways to get them either by inflating that layout or by binding a view tree already inflated from
 * it. Each overload that takes no component fills in the default binding component, then hands off
 * to the data-binding library. The library creates the concrete subclass, which fills these fields
 * once through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutMeetCardTutorialBinding extends ViewDataBinding {

  @NonNull
  public final View midLine;

  @NonNull
  public final View handBottom;

  @NonNull
  public final View handRight;

  protected LayoutMeetCardTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount, View midLine, View handBottom, View handRight) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so each view must be supplied here; a subclass passes them in the same
    // order as this parameter list.
    this.midLine = midLine;
    this.handBottom = handBottom;
    this.handRight = handRight;
  }

  @NonNull
  public static LayoutMeetCardTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMeetCardTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attachToRoot follow LayoutInflater: with attachToRoot false the parent only
    // supplies layout parameters, and the returned root is left detached.
    return ViewDataBinding.<LayoutMeetCardTutorialBinding>inflateInternal(inflater, R.layout.layout_meet_card_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMeetCardTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMeetCardTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container until the caller adds the view.
    return ViewDataBinding.<LayoutMeetCardTutorialBinding>inflateInternal(inflater, R.layout.layout_meet_card_tutorial, null, false, component);
  }

  public static LayoutMeetCardTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMeetCardTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_meet_card_tutorial; the library resolves the binding for
    // that layout id, and the cast narrows it to this type.
    return (LayoutMeetCardTutorialBinding) bind(component, view, R.layout.layout_meet_card_tutorial);
  }
}
