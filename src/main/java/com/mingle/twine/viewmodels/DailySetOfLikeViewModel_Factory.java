/*
 * Dagger factory for DailySetOfLikeViewModel. It holds an Application provider and a
 * UserRepository provider, and get() resolves both and passes them to newInstance, which calls the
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
public final class DailySetOfLikeViewModel_Factory implements Factory<DailySetOfLikeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DailySetOfLikeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Every call resolves both providers afresh and builds a separate view model instance.
  @Override
  public DailySetOfLikeViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Stores the given providers without calling them.
  public static DailySetOfLikeViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new DailySetOfLikeViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // The argument order, Application then UserRepository, matches the constructor it calls.
  public static DailySetOfLikeViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new DailySetOfLikeViewModel(application, userRepository);
  }
}
