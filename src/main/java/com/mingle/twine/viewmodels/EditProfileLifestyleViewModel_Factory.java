/*
 * Dagger factory for EditProfileLifestyleViewModel. The Application provider and UserRepository
 * provider kept here are read in get(), and both results pass through newInstance into the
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
public final class EditProfileLifestyleViewModel_Factory implements Factory<EditProfileLifestyleViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditProfileLifestyleViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Nothing is remembered between calls: both providers are queried again and a new view model is
  // returned.
  @Override
  public EditProfileLifestyleViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Only stores the providers; values are fetched later in get().
  public static EditProfileLifestyleViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new EditProfileLifestyleViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Skips the providers entirely when the caller already has both dependencies in hand.
  public static EditProfileLifestyleViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new EditProfileLifestyleViewModel(application, userRepository);
  }
}
