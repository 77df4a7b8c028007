/*
 * Abstract binding for the splash screen layout, exposing a Lottie animation view and a logo image
 * as final fields that the concrete subclass fills once in its constructor. The static inflate
 * overloads build the view tree through inflateInternal with this layout's resource ID. The bind
 * overloads wrap an existing tree through the library bind call with the same ID. Overloads
 * without a component use DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

import com.mingle.VenezuelaCupid.R;

public abstract class ActivitySplashScreenBinding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView splashAnimation;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * The parameter order, animation first and then logo, matches the subclass's slots 1 and 2.
   */
  protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView splashAnimation, AppCompatImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashAnimation = splashAnimation;
    this.logoImage = logoImage;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add the root to
    // a container or set it as content.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, null, false, component);
  }

  public static ActivitySplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashScreenBinding) bind(component, view, R.layout.activity_splash_screen);
  }
}
