/*
 * Dagger factory for NotificationsViewModel with one Application provider. get() reads it and
 * newInstance passes the value to the one-argument constructor.
 */
package com.mingle.twine.viewmodels;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<Application> applicationProvider;

  public NotificationsViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  // A new view model is built on every call, with the provider read each time and no instance
  // kept.
  @Override
  public NotificationsViewModel get() {
    return newInstance(applicationProvider.get());
  }

  // Stores the provider; it is first read in get().
  public static NotificationsViewModel_Factory create(Provider<Application> applicationProvider) {
    return new NotificationsViewModel_Factory(applicationProvider);
  }

  public static NotificationsViewModel newInstance(Application application) {
    return new NotificationsViewModel(application);
  }
}
