/*
 * Members injector that sets the viewModelProvider field of a NotificationsActivity. injectMembers
 * takes a value from the provider on each call and passes it to the static setter, which can also
 * be called directly with a given ViewModelProvider.
 */
package com.mingle.twine.activities.notification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  private final javax.inject.Provider<ViewModelProvider> viewModelProviderProvider;

  public NotificationsActivity_MembersInjector(
      javax.inject.Provider<ViewModelProvider> viewModelProviderProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectViewModelProvider(NotificationsActivity instance,
      ViewModelProvider viewModelProvider) {
    // Direct field write, so the field must be accessible from this package.
    instance.viewModelProvider = viewModelProvider;
  }
}
