/*
 * Dagger factory for MeViewModel. It stores providers for the Application and the UserRepository,
 * and get() resolves both and hands them to newInstance, which runs the constructor.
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
public final class MeViewModel_Factory implements Factory<MeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Every call reads both providers afresh and returns a separate view model.
  @Override
  public MeViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Only wraps the providers; none is read here.
  public static MeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MeViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Skips the providers when both arguments are already in hand.
  public static MeViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new MeViewModel(application, userRepository);
  }
}
