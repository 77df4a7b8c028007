/*
 * Dagger factory for MeetViewModel. Providers for the Application and the UserRepository are kept,
 * and get() draws one value from each and forwards them through newInstance to the constructor.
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
public final class MeetViewModel_Factory implements Factory<MeetViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MeetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Nothing is cached here; both providers are queried on each call and a new view model results.
  @Override
  public MeetViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Stores the two providers without calling them.
  public static MeetViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MeetViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Argument order, Application then UserRepository, follows the constructor.
  public static MeetViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new MeetViewModel(application, userRepository);
  }
}
