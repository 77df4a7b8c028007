/*
 * Dagger factory for EditProfileGeneralViewModel. It holds providers for the Application and the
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
public final class EditProfileGeneralViewModel_Factory implements Factory<EditProfileGeneralViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditProfileGeneralViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // No instance is kept between calls; both providers are read again and a fresh view model is
  // built.
  @Override
  public EditProfileGeneralViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Just wraps the two providers; reading them waits until get().
  public static EditProfileGeneralViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new EditProfileGeneralViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Takes the dependencies directly, Application first, then UserRepository, in constructor order.
  public static EditProfileGeneralViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new EditProfileGeneralViewModel(application, userRepository);
  }
}
