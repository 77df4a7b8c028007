/*
 * Dagger factory for PushNotificationConfigViewModel. It keeps an Application provider and a
 * UserRepository provider, and get() resolves both and passes them through newInstance to the
 * two-argument constructor.
 */
package com.mingle.twine.viewmodels;

import android.app.Application;

import com.mingle.twine.repository.UserRepository;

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
public final class PushNotificationConfigViewModel_Factory implements Factory<PushNotificationConfigViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PushNotificationConfigViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // No caching: both providers are read on every call and each call returns a new view model
  // instance.
  @Override
  public PushNotificationConfigViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Builds the factory around the two providers without reading either.
  public static PushNotificationConfigViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new PushNotificationConfigViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Lets callers that already hold the Application and repository construct the view model
  // directly.
  public static PushNotificationConfigViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new PushNotificationConfigViewModel(application, userRepository);
  }
}
