/*
 * Dagger factory for FeedFilterViewModel. It holds providers for the Application and the
 * UserRepository; get() pulls one value from each and routes them through newInstance to the
 * constructor.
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
public final class FeedFilterViewModel_Factory implements Factory<FeedFilterViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FeedFilterViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Each call resolves both providers anew and returns a new view model instance.
  @Override
  public FeedFilterViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Builds the factory from the providers without reading them.
  public static FeedFilterViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FeedFilterViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // The argument order, Application then UserRepository, matches the constructor.
  public static FeedFilterViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new FeedFilterViewModel(application, userRepository);
  }
}
