/*
 * Builds AboutMeGeneratorViewModel instances for Dagger's Factory interface. The constructor
 * stores one provider for the Application and one for the UserRepository. Each get() call pulls a
 * value from both providers and hands them to newInstance. create is the static entry point that
 * wraps two providers in a factory, and newInstance is the plain constructor call, which can also
 * be used directly.
 */
package com.mingle.twine.viewmodels.ai;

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
public final class AboutMeGeneratorViewModel_Factory implements Factory<AboutMeGeneratorViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AboutMeGeneratorViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AboutMeGeneratorViewModel get() {
    // Both providers are queried again on every call, so whether repeated calls share the same
    // Application or repository objects depends on those providers.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  public static AboutMeGeneratorViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new AboutMeGeneratorViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  public static AboutMeGeneratorViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new AboutMeGeneratorViewModel(application, userRepository);
  }
}
