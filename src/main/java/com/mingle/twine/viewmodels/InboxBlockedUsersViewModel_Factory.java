/*
 * Dagger factory for InboxBlockedUsersViewModel. An Application provider and a UserRepository
 * provider are kept here, read inside get(), and their values go through newInstance to the
 * two-argument constructor.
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
public final class InboxBlockedUsersViewModel_Factory implements Factory<InboxBlockedUsersViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public InboxBlockedUsersViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  // No instance survives between calls: both providers are read again and a new view model is
  // built.
  @Override
  public InboxBlockedUsersViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  // Stores both providers; nothing is fetched until get() runs.
  public static InboxBlockedUsersViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider) {
    return new InboxBlockedUsersViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  // Constructs the view model directly when both dependencies are already available.
  public static InboxBlockedUsersViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new InboxBlockedUsersViewModel(application, userRepository);
  }
}
