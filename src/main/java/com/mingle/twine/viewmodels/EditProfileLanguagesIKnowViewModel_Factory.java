/*
 * Dagger factory for EditProfileLanguagesIKnowViewModel. It stores a provider for the Application
 * and one for the UserRepository; get() resolves both and hands them to newInstance, which runs
 * the two-argument constructor.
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
public final class EditProfileLanguagesIKnowViewModel_Factory implements Factory<EditProfileLanguagesIKnowViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditProfileLanguagesIKnowViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Both providers are read on every call, and each call yields a distinct view model instance.
  @Override
  public EditProfileLanguagesIKnowViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Builds the factory around the two providers without reading either.
  public static EditProfileLanguagesIKnowViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new EditProfileLanguagesIKnowViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Constructs the view model straight from already resolved arguments, Application then
  // UserRepository.
  public static EditProfileLanguagesIKnowViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new EditProfileLanguagesIKnowViewModel(application, userRepository);
  }
}
