/*
 * Typed holder for the blurry unpublished-profile layout: three buttons, an image view, a frame
 * and a linear container, each stored once as a public final field. The static inflate overloads
 * create the layout by its id through ViewDataBinding.inflateInternal. The bind overloads wrap a
 * view that is already inflated. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). LayoutBlurryUnpublicProfileBindingImpl finds the views
 * and passes them to the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class LayoutBlurryUnpublicProfileBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView blurryView;

  @NonNull
  public final AppCompatButton buttonUnhide;

  @NonNull
  public final FrameLayout layoutBlurry;

  @NonNull
  public final AppCompatButton btnUnlock;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * The arguments are stored in order; the Impl passes bindings[1] to bindings[6] in this same
   * order, so the parameter order must match its slot table.
   */
  protected LayoutBlurryUnpublicProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionButton, ImageView blurryView, AppCompatButton buttonUnhide, FrameLayout layoutBlurry, AppCompatButton btnUnlock, LinearLayout searchContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.blurryView = blurryView;
    this.buttonUnhide = buttonUnhide;
    this.layoutBlurry = layoutBlurry;
    this.btnUnlock = btnUnlock;
    this.searchContainer = searchContainer;
  }

  @NonNull
  public static LayoutBlurryUnpublicProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, so it behaves the same as the four-argument form
    // given getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBlurryUnpublicProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // also added to root.
    return ViewDataBinding.<LayoutBlurryUnpublicProfileBinding>inflateInternal(inflater, R.layout.layout_blurry_unpublic_profile, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBlurryUnpublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBlurryUnpublicProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<LayoutBlurryUnpublicProfileBinding>inflateInternal(inflater, R.layout.layout_blurry_unpublic_profile, null, false, component);
  }

  public static LayoutBlurryUnpublicProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBlurryUnpublicProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_blurry_unpublic_profile.
    return (LayoutBlurryUnpublicProfileBinding) bind(component, view, R.layout.layout_blurry_unpublic_profile);
  }
}
