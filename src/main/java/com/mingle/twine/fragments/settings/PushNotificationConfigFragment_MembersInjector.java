/*
 * Fills PushNotificationConfigFragment's viewModelProvider field for Dagger: injectMembers takes
 * one value from the held Provider and passes it to the static setter, which assigns the field
 * directly.
 */
package com.mingle.twine.fragments.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class PushNotificationConfigFragment_MembersInjector implements MembersInjector<PushNotificationConfigFragment> {
  // Given at construction by the component; every injectMembers call asks it for a fresh value.
  private final Provider<ViewModelProvider> viewModelProviderProvider;

  public PushNotificationConfigFragment_MembersInjector(Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(PushNotificationConfigFragment instance) {
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(PushNotificationConfigFragment instance,
      ViewModelProvider viewModelProvider) {
    // Assigns the field directly, which requires the fragment's field to be visible within this
    // package.
    instance.viewModelProvider = viewModelProvider;
  }
}
