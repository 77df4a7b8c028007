/*
 * Dagger factory for EditProfileInterestViewModel. An Application provider and a UserRepository
 * provider are stored at construction, then read on each get(), whose results newInstance passes
 * to the constructor.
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
public final class EditProfileInterestViewModel_Factory implements Factory<EditProfileInterestViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditProfileInterestViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Each call creates a new view model from freshly read provider values; nothing is cached here.
  @Override
  public EditProfileInterestViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Wraps both providers; neither is called at this point.
  public static EditProfileInterestViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new EditProfileInterestViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Useful when the Application and repository are already resolved and no provider is needed.
  public static EditProfileInterestViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new EditProfileInterestViewModel(application, userRepository);
  }
}
