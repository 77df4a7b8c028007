/*
 * Dagger factory for EditProfileReligionViewModel. Providers for the Application and the
 * UserRepository are kept, then read on each get(), whose values newInstance forwards to the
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
public final class EditProfileReligionViewModel_Factory implements Factory<EditProfileReligionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EditProfileReligionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // A fresh view model is built on every call from newly read provider values; nothing is cached
  // here.
  @Override
  public EditProfileReligionViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Stores both providers without calling either one.
  public static EditProfileReligionViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new EditProfileReligionViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Lets a caller that already holds both dependencies construct the view model without providers.
  public static EditProfileReligionViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new EditProfileReligionViewModel(application, userRepository);
  }
}
