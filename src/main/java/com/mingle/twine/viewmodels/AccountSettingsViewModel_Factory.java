/*
 * Dagger factory for AccountSettingsViewModel. It keeps a provider for the Application and one for
 * the UserRepository; get() asks each for a value and hands both to newInstance, which runs the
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
public final class AccountSettingsViewModel_Factory implements Factory<AccountSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AccountSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // Nothing is cached: each call reads both providers again and returns a new view model.
  @Override
  public AccountSettingsViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Only wraps the providers; neither one is read until get() runs.
  public static AccountSettingsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new AccountSettingsViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Lets callers that already hold both arguments skip the providers.
  public static AccountSettingsViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new AccountSettingsViewModel(application, userRepository);
  }
}
