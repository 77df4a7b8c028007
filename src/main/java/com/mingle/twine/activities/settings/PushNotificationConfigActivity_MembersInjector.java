/*
 * Fills the viewModelProvider field of a PushNotificationConfigActivity. injectMembers takes a
 * fresh value from the Provider on each call and hands it to the static injectViewModelProvider,
 * which can also be called directly with a ready value.
 */
package com.mingle.twine.activities.settings;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PushNotificationConfigActivity_MembersInjector implements MembersInjector<PushNotificationConfigActivity> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public PushNotificationConfigActivity_MembersInjector(Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(PushNotificationConfigActivity instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  public static void injectViewModelProvider(PushNotificationConfigActivity instance,
      ViewModelProvider viewModelProvider) {
    // Writes the field directly, so it must stay visible to this package.
    instance.viewModelProvider = viewModelProvider;
  }
}
