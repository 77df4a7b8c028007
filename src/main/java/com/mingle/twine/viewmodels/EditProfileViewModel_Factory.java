/*
 * Dagger factory for EditProfileViewModel. Two providers, for the Application and the
 * UserRepository, are stored and read in get(), and newInstance passes the values to the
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
public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditProfileViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Nothing is cached: every call reads both providers and builds a separate view model.
  @Override
  public EditProfileViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Only wraps the two providers; neither is called here.
  public static EditProfileViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new EditProfileViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Bypasses the providers when the Application and repository are already resolved.
  public static EditProfileViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new EditProfileViewModel(application, userRepository);
  }
}
